/*
 * Holds two BigDecimal amounts and a date for test use, each reached through a plain getter and
 * setter. The class is package-private, so only code in this package can use it.
 */
package cn.com.priritra.si.core.utils;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 仅供测试使用
 *
 *
 */
class TestDD {
	/**
	 * 投资金额
	 */
	private BigDecimal investmentAmount;

	/**
	 * 计划金额
	 */
	private BigDecimal planAmount;

	/**
	 * 测试专用日期
	 */
	private Date d;

	public BigDecimal getPlanAmount() {
		return planAmount;
	}

	public void setPlanAmount(BigDecimal planAmount) {
		this.planAmount = planAmount;
	}

	public BigDecimal getInvestmentAmount() {
		return investmentAmount;
	}

	public void setInvestmentAmount(BigDecimal investmentAmount) {
		this.investmentAmount = investmentAmount;
	}

	public Date getD() {
		return d;
	}

	/**
	 * Keeps the caller's Date reference, so later changes to that object show through getD.
	 */
	public void setD(Date d) {
		this.d = d;
	}

}
