/*
 * JPA entity on table TEST_ITEM used only by the DAO tests, with a generated id plus name and
 * amount columns.
 */
package cn.com.priritra.si.core.dao;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 仅供测试使用的实体
 */
@Entity
@Table(name = "TEST_ITEM")
public class TestItem {
	@Id
	@GeneratedValue
	private Long id;

	private String name;

	private int amount;

	/**
	 * No-argument constructor lets Hibernate instantiate rows it loads.
	 */
	public TestItem() {
	}

	public TestItem(String name, int amount) {
		this.name = name;
		this.amount = amount;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
