package cn.com.priritra.si.core.dao;

/**
 * 公共Dao的接口 
 * 
 *
 */
public  interface ICommonDao  extends IGenericDao{

	/**
	 * 获取公共的序列号
	 * 
	 * @return String
	 */
	String getSequenceNo();

}
