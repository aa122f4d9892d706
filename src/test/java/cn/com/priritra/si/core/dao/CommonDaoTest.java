/*
 * Integration tests that run CommonDao against the database configured by the Spring XML files,
 * using TestItem as the entity. The context is loaded once for the class, and every row of
 * TestItem is removed before each test, so each test's counts start from zero. Tests build data
 * through saveItems, whose predictable names and amounts the assertions rely on. One test also
 * runs CommonDao.main and checks its printed output against getSequenceNo.
 */
package cn.com.priritra.si.core.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class CommonDaoTest {

	/**
	 * Shared by all tests; filled once in loadContext.
	 */
	private static CommonDao dao;

	@BeforeClass
	public static void loadContext() {
		// The wildcard loads every spring-*.xml file under /config into one context.
		dao = (CommonDao) new ClassPathXmlApplicationContext("/config/spring-*.xml").getBean("commonDao");
	}

	@Before
	public void clear() {
		// Clearing before each test is what makes size and sum assertions exact.
		dao.executeHql("delete from TestItem");
	}

	/**
	 * Item i is named "item"+i with amount i, e.g. count 3 gives item0/0, item1/1, item2/2; ids
	 * come back in save order.
	 */
	private static Long[] saveItems(int count) {
		Long[] ids = new Long[count];
		for (int i = 0; i < count; i++) {
			ids[i] = (Long) dao.save(new TestItem("item" + i, i));
		}
		return ids;
	}

	@Test
	public void mainPrintsBeansThenSequenceGivesConsecutiveNumbers() {
		// Swaps System.out for a buffer and restores it in finally, even if main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			CommonDao.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R splits on any line-break style.
		List<String> lines = Arrays.asList(buffer.toString().split("\\R"));
		// main must print the bean name "commonDao" and end with a number; the next two
		// getSequenceNo calls must return that number plus 1 and plus 2.
		assertTrue(lines.contains("commonDao"));
		long printed = Long.parseLong(lines.get(lines.size() - 1));
		assertEquals(printed + 1, Long.parseLong(dao.getSequenceNo()));
		assertEquals(printed + 2, Long.parseLong(dao.getSequenceNo()));
	}

	@Test
	public void saves() {
		Serializable id = dao.save(new TestItem("a", 1));
		assertEquals("a", dao.get(TestItem.class, id).getName());

		TestItem b = new TestItem("b", 2);
		assertSame(b, dao.saveReturnObj(b));
		assertTrue(b.getId() != null);

		dao.batchSave(Arrays.asList(new TestItem("c", 3), new TestItem("d", 4)));
		TestItem e = new TestItem("e", 5);
		dao.saveOrUpdate(e);
		e.setName("e2");
		dao.saveOrUpdate(e);
		assertEquals("e2", dao.<TestItem>getEntity(TestItem.class, e.getId()).getName());
		// Five rows: a, b, c, d and e, because the second saveOrUpdate of e updates its row
		// instead of adding one.
		assertEquals(5, dao.loadAll(TestItem.class).size());
	}

	@Test
	public void finds() {
		Long[] ids = saveItems(3);
		// A second "item1" makes findByProperty return 2 while "item2" stays unique for
		// findUniqueByProperty.
		dao.save(new TestItem("item1", 9));
		assertEquals(ids[0], dao.get(TestItem.class, ids[0]).getId());
		assertEquals(ids[2], dao.findUniqueByProperty(TestItem.class, "name", "item2").getId());
		assertNull(dao.findUniqueByProperty(TestItem.class, "name", "none"));
		assertEquals(2, dao.findByProperty(TestItem.class, "name", "item1").size());
		assertTrue(dao.findByProperty(TestItem.class, "name", "none").isEmpty());
		assertEquals(4, dao.loadAll(TestItem.class).size());
	}

	@Test
	public void updates() {
		TestItem item = dao.get(TestItem.class, saveItems(1)[0]);
		item.setAmount(7);
		dao.updateEntitie(item);
		assertEquals(7, dao.get(TestItem.class, item.getId()).getAmount());
		// updateEntityById writes back only what it loads, so the amount stays 7.
		dao.updateEntityById(TestItem.class, item.getId());
		assertEquals(7, dao.get(TestItem.class, item.getId()).getAmount());
	}

	@Test
	public void deletes() {
		Long[] ids = saveItems(4);
		dao.delete(dao.get(TestItem.class, ids[0]));
		dao.deleteEntityById(TestItem.class, ids[1]);
		assertNull(dao.get(TestItem.class, ids[1]));
		// Four saved minus two deleted leaves 2.
		assertEquals(2, dao.loadAll(TestItem.class).size());
		dao.deleteAllEntitie(dao.loadAll(TestItem.class));
		assertTrue(dao.loadAll(TestItem.class).isEmpty());
	}

	@Test
	public void hql() {
		saveItems(3);
		assertEquals(3, dao.findByQueryString("from TestItem").size());
		assertEquals(Long.valueOf(3), dao.singleResult("select count(*) from TestItem"));
		List<TestItem> found = dao.findHql("from TestItem where name = ?1 and amount = ?2", "item1", 1);
		assertEquals(1, found.size());
		assertTrue(dao.findHql("from TestItem where name = ?1 and amount = ?2", "item1", 2).isEmpty());
		// Amounts 0+1+2 each gain 10, so the sum becomes 33.
		assertEquals(Integer.valueOf(3), dao.executeHql("update TestItem set amount = amount + 10"));
		assertEquals(Long.valueOf(33), dao.singleResult("select sum(amount) from TestItem"));
	}

	@Test
	public void sql() {
		saveItems(2);
		// Native SQL uses table and column names (TEST_ITEM, NAME, ID) and || string
		// concatenation.
		assertEquals(2, dao.updateBySqlString("update TEST_ITEM set NAME = NAME || '!'"));
		assertEquals(Arrays.asList("item0!", "item1!"), dao.findListbySql("select NAME from TEST_ITEM order by ID"));
	}

	@Test
	public void criteria() {
		// Amounts run 0 to 29, so amount >= 25 matches 25..29, five rows; ordering by ascending id
		// with offset 20 and size 10 yields ids[20] to ids[29].
		Long[] ids = saveItems(30);
		List<TestItem> big = dao.findByDetached(DetachedCriteria.forClass(TestItem.class).add(Restrictions.ge("amount", 25)));
		assertEquals(5, big.size());
		List<TestItem> page = dao.pageList(DetachedCriteria.forClass(TestItem.class).addOrder(Order.asc("id")), 20, 10);
		assertEquals(10, page.size());
		assertEquals(ids[20], page.get(0).getId());
		assertEquals(ids[29], page.get(9).getId());
	}

	@Test
	public void entityByTableName() {
		// Lower-case input still matches through the case-insensitive lookup; an unknown table
		// gives null.
		assertEquals(TestItem.class, dao.getEntityByTableName("test_item"));
		assertNull(dao.getEntityByTableName("NO_SUCH_TABLE"));
	}
}
