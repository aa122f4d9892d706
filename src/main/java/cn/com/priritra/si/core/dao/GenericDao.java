/*
 * Wraps Hibernate's session API in one generic DAO for saving, loading, updating and deleting
 * entities and for running Criteria, HQL and native SQL queries. Every method reaches the database
 * through getSession, so all calls made within one Spring transaction share one session and its
 * first-level cache. The bulk and by-id helpers (batchSave, deleteAllEntitie, deleteEntityById,
 * updateEntityById) only loop over or chain the single-entity methods, so they behave exactly as
 * those methods called in sequence. getEntityByTableName reads Hibernate's metamodel instead of
 * querying data.
 */
package cn.com.priritra.si.core.dao;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.hibernate.persister.entity.EntityPersister;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO的实现类，所有方法都在当前Spring事务的Hibernate会话中执行
 * 
 */
@Transactional
@SuppressWarnings("unchecked")
public class GenericDao implements IGenericDao {

	/**
	 * Injected by Spring; getSession depends on it to supply the session bound to the running
	 * transaction.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	@Override
	public Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	@Override
	public Class<?> getEntityByTableName(String tableName) {
		// Scans every entity persister; only AbstractEntityPersister exposes a table name, so
		// other persisters are skipped. The comparison ignores case, so "test_item" finds the
		// entity mapped to TEST_ITEM; the first match is returned and no match gives null.
		for (EntityPersister persister : ((SessionFactoryImplementor) sessionFactory).getMetamodel()
				.entityPersisters().values()) {
			if (persister instanceof AbstractEntityPersister
					&& ((AbstractEntityPersister) persister).getTableName().equalsIgnoreCase(tableName)) {
				return persister.getMappedClass();
			}
		}
		return null;
	}

	@Override
	public <T> Serializable save(T entity) {
		// Returns the identifier Hibernate assigns on save, which for a generated id is set on the
		// entity as well.
		return getSession().save(entity);
	}

	@Override
	public <T> T saveReturnObj(T entity) {
		// Hands back the same instance it was given, whose id field save has just filled in.
		getSession().save(entity);
		return entity;
	}

	@Override
	public <T> void batchSave(List<T> entitys) {
		// Saves in caller order inside one session; nothing here flushes or clears between saves.
		for (T entity : entitys) {
			save(entity);
		}
	}

	@Override
	public <T> void saveOrUpdate(T entity) {
		// Inserts an entity with no id and updates one that already has an id.
		getSession().saveOrUpdate(entity);
	}

	@Override
	public <T> void delete(T entity) {
		getSession().delete(entity);
	}

	@Override
	public <T> T get(Class<T> entityClass, Serializable id) {
		// Returns null when no row has this id.
		return getSession().get(entityClass, id);
	}

	@Override
	public <T> T findUniqueByProperty(Class<T> entityClass, String propertyName, Object value) {
		// uniqueResult gives null when nothing matches and throws when more than one row matches,
		// so the property should be unique in the data.
		return (T) getSession().createCriteria(entityClass).add(Restrictions.eq(propertyName, value)).uniqueResult();
	}

	@Override
	public <T> List<T> findByProperty(Class<T> entityClass, String propertyName, Object value) {
		return getSession().createCriteria(entityClass).add(Restrictions.eq(propertyName, value)).list();
	}

	@Override
	public <T> List<T> loadAll(Class<T> cls) {
		return getSession().createCriteria(cls).list();
	}

	@Override
	public <T> T getEntity(Class entityName, Serializable id) {
		// The raw Class parameter means the result is cast unchecked to whatever T the caller asks
		// for.
		return (T) getSession().get(entityName, id);
	}

	@Override
	public <T> void deleteEntityById(Class entityName, Serializable id) {
		// Loads the entity first so that delete receives a session-managed instance rather than a
		// bare id.
		delete(getEntity(entityName, id));
	}

	@Override
	public <T> void deleteAllEntitie(Collection<T> entities) {
		for (T entity : entities) {
			delete(entity);
		}
	}

	@Override
	public <T> void updateEntitie(T entity) {
		getSession().update(entity);
	}

	@Override
	public <T> void updateEntityById(Class entityClass, Serializable id) {
		// Reloads the entity and passes it to update, so no new values are written; the row stays
		// as it was loaded.
		updateEntitie(getEntity(entityClass, id));
	}

	@Override
	public <T> List<T> findByQueryString(String hql) {
		return getSession().createQuery(hql).list();
	}

	@Override
	public <T> T singleResult(String hql) {
		return (T) getSession().createQuery(hql).uniqueResult();
	}

	@Override
	public int updateBySqlString(String sql) {
		// Returns the number of rows the native statement changed.
		return getSession().createSQLQuery(sql).executeUpdate();
	}

	@Override
	public <T> List<T> findListbySql(String sql) {
		// With a single selected column each element is that column's value, as the sql test reads
		// plain names.
		return getSession().createSQLQuery(sql).list();
	}

	@Override
	public <T> List<T> findHql(String query, Object... param) {
		// Hibernate 5 的位置参数写作 ?1、?2，按给出的顺序绑定
		Query q = getSession().createQuery(query);
		// param[0] goes to ?1, param[1] to ?2: for ("... name = ?1 and amount = ?2", "item1", 1)
		// name gets "item1" and amount 1. An empty varargs binds nothing.
		for (int i = 0; i < param.length; i++) {
			q.setParameter(i + 1, param[i]);
		}
		return q.list();
	}

	@Override
	public Integer executeHql(String query) {
		// Returns the count of rows touched by an HQL update or delete.
		return getSession().createQuery(query).executeUpdate();
	}

	@Override
	public <T> List<T> pageList(DetachedCriteria dc, int firstResult, int maxResult) {
		// firstResult is a zero-based offset: (dc, 20, 10) skips 20 rows and returns up to the
		// next 10 in the criteria's order.
		return dc.getExecutableCriteria(getSession()).setFirstResult(firstResult).setMaxResults(maxResult).list();
	}

	@Override
	public <T> List<T> findByDetached(DetachedCriteria dc) {
		return dc.getExecutableCriteria(getSession()).list();
	}

}
