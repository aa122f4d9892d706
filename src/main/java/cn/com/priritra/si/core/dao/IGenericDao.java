/*
 * Declares the generic persistence contract that CommonDao implements. It covers saving, updating
 * and deleting entities and looking them up by id or by property. It also runs queries written as
 * HQL, as native SQL or as detached criteria.
 */
package cn.com.priritra.si.core.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;

/**
 * DAO接口
 * 
 */
public interface IGenericDao {

	public Class<?> getEntityByTableName(String tableName);

	/**
	 * Returns a Serializable result, unlike saveReturnObj, which hands back a value of the
	 * entity's own type.
	 */
	public <T> Serializable save(T entity);

	public <T> T saveReturnObj(T entity);

	public <T> void batchSave(List<T> entitys);

	public <T> void saveOrUpdate(T entity);

	/**
	 * 删除实体
	 */
	public <T> void delete(T entity);

	/**
	 * 通过ID获取实体
	 */
	public <T> T get(Class<T> entityClass, Serializable id);

	/**
	 * 通过属性的name获取唯一的实体
	 */
	public <T> T findUniqueByProperty(Class<T> entityClass, String propertyName,
			Object value);

	public <T> List<T> findByProperty(Class<T> entityClass, String propertyName,
			Object value);

	public <T> List<T> loadAll(final Class<T> cls);

	public <T> T getEntity(Class entityName, Serializable id);

	/**
	 * 根据id删除实体
	 */
	public <T> void deleteEntityById(Class entityName, Serializable id);

	public <T> void deleteAllEntitie(Collection<T> entities);

	/**
	 * 修改
	 */
	public <T> void updateEntitie(T entity);

	/**
	 * 根据id更新实体
	 */
	public <T> void updateEntityById(Class entityClass, Serializable id);

	/**
	 * 使用HQL语句进行查询
	 */
	public <T> List<T> findByQueryString(String hql);

	/**
	 * 返回单个结果对象
	 */
	public <T> T singleResult(String hql);

	/**
	 * 更新数据库
	 */
	public int updateBySqlString(String sql);

	/**
	 * 使用SQL语句进行查询
	 */
	public <T> List<T> findListbySql(String sql);

	/**
	 * Exposes the Hibernate Session so callers such as CommonDao.getSequenceNo can build queries
	 * the other methods do not cover.
	 */
	public Session getSession();
	
	public <T> List<T> findHql(final String query, final Object... param);

	public Integer executeHql(final String query);

	/**
	 * Combines a detached criteria with a first-result position and a maximum count, so one call
	 * returns one slice of the matches.
	 */
	public <T> List<T> pageList(final DetachedCriteria dc, final int firstResult,
			final int maxResult);

	public <T> List<T> findByDetached(final DetachedCriteria dc);

}
