/*
 * Supplies a shared sequence number by asking the Oracle-style sequence for its next value through
 * the inherited Hibernate session. A main method starts the Spring XML contexts, prints every bean
 * name, then fetches the commonDao bean and prints one sequence value.
 */
package cn.com.priritra.si.core.dao;

import java.util.List;

import org.hibernate.Query;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.stereotype.Repository;

/**
 * 公共Dao的实现类
 * 
 *
 */
@Repository
public class CommonDao extends GenericDao implements ICommonDao, IGenericDao {

	/**
	 * 获取公共的序列号
	 * 
	 * @return String
	 */
	@Override
	public String getSequenceNo() {
		Query query = this.getSession().createSQLQuery(
				"select BPS_OLAP_COMMON_SEQ.nextval from dual");
		List seq = query.list();

		// The query yields a single row with a single column, so element 0 holds the new number;
		// toString turns the driver's numeric value into text.
		return seq.get(0).toString();

	}

	public static void main(String[] args) {
		ApplicationContext ac = new ClassPathXmlApplicationContext(
				"/config/spring-*.xml");
		for (String string : ac.getBeanDefinitionNames()) {
			System.out.println(string);
		}
		CommonDao commonDao = (CommonDao) ac.getBean("commonDao");
		System.out.println(commonDao.getSequenceNo());

	}
}
