/*
 * Tests ToEntityUtil, which copies values from positional arrays, maps and other objects onto bean
 * properties. For arrays, a label array names the property that each position fills. The tests fix
 * these rules: blank strings count as null, a value that cannot be converted skips only that
 * property, labels with no matching property are ignored, and the CopyNull variants overwrite
 * properties with null where the plain variants keep the existing value. entityToMap goes the
 * other way and keeps null properties as keys.
 */
package cn.com.priritra.si.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ToEntityUtilTest {

	/**
	 * Position 0 fills investmentAmount, 1 planAmount and 2 d.
	 */
	private static final String[] LABELS = { "investmentAmount", "planAmount", "d" };

	/** 带字符串与数字属性的测试实体 */
	static class Row {
		private String name;
		private int count;

		public void setName(String name) {
			this.name = name;
		}

		public void setCount(int count) {
			this.count = count;
		}
	}

	/**
	 * A null argument leaves that property null; dates are parsed with the shared DateUtils
	 * format.
	 */
	private static TestDD dd(String investment, String plan, String date) throws Exception {
		TestDD t = new TestDD();
		t.setInvestmentAmount(investment == null ? null : new BigDecimal(investment));
		t.setPlanAmount(plan == null ? null : new BigDecimal(plan));
		t.setD(date == null ? null : DateUtils.datetimeFormat.parse(date));
		return t;
	}

	@Test
	public void mainPrintsAmountsAndDate() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			ToEntityUtil.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buffer.toString().split("\\R");
		// The first line must begin with the given digits, the second be exactly 1234.567, and the
		// third look like yyyy-MM-dd HH:mm:ss.
		assertTrue(lines[0].startsWith("1234.567000000000007"));
		assertEquals("1234.567", lines[1]);
		assertTrue(lines[2].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}

	@Test
	public void rowsToEntities() throws Exception {
		// Row one: " " leaves planAmount null. Row two: "x" cannot become a number, so only
		// investmentAmount is skipped while the BigDecimal and null pass through.
		List<TestDD> list = ToEntityUtil.toEntityList(Arrays.asList(
				new Object[] { "10.5", " ", "2026-01-02 03:04:05" },
				new Object[] { "x", new BigDecimal("2"), null }), TestDD.class, LABELS);
		assertEquals(2, list.size());
		assertEquals(new BigDecimal("10.5"), list.get(0).getInvestmentAmount());
		assertNull(list.get(0).getPlanAmount());
		assertEquals(DateUtils.datetimeFormat.parse("2026-01-02 03:04:05"), list.get(0).getD());
		// 无法解析的值只跳过该属性
		assertNull(list.get(1).getInvestmentAmount());
		assertEquals(new BigDecimal("2"), list.get(1).getPlanAmount());

		// "missing" has no property, so "y" is dropped; "42" becomes int 42.
		Row row = ToEntityUtil.toEntity(Row.class, new Object[] { "abc", "42", "y" },
				new String[] { "name", "count", "missing" });
		assertEquals("abc", row.name);
		assertEquals(42, row.count);
	}

	@Test
	public void fillsObjectFromArray() throws Exception {
		// Plain toEntity skips "", keeping investmentAmount at 1; toEntityCopyNull below writes
		// null instead.
		TestDD t = ToEntityUtil.toEntity(dd("1", "2", null), new Object[] { "", "3.5" }, "investmentAmount", "planAmount");
		assertEquals(new BigDecimal("1"), t.getInvestmentAmount());
		assertEquals(new BigDecimal("3.5"), t.getPlanAmount());

		ToEntityUtil.toEntityCopyNull(t, new Object[] { "", "4" }, "investmentAmount", "planAmount");
		assertNull(t.getInvestmentAmount());
		assertEquals(new BigDecimal("4"), t.getPlanAmount());
	}

	@Test
	public void convertsObjectToObject() throws Exception {
		TestDD source = dd("1.25", null, "2026-03-04 05:06:07");
		TestDD copy = ToEntityUtil.convertObj(TestDD.class, source);
		assertEquals(source.getInvestmentAmount(), copy.getInvestmentAmount());
		assertNull(copy.getPlanAmount());
		assertEquals(source.getD(), copy.getD());

		// Copying into an existing target skips the source's null planAmount, so 8 survives.
		TestDD target = dd("9", "8", null);
		ToEntityUtil.convertObj(target, source);
		assertEquals(new BigDecimal("1.25"), target.getInvestmentAmount());
		assertEquals(new BigDecimal("8"), target.getPlanAmount());
		assertEquals(source.getD(), target.getD());
	}

	@Test
	public void mapsToEntityAndBack() throws Exception {
		// An empty map yields null, not an empty instance.
		assertNull(ToEntityUtil.toEntity(TestDD.class, Collections.<String, Object>emptyMap()));

		Map<String, Object> m = new HashMap<>();
		m.put("investmentAmount", new BigDecimal("7"));
		m.put("planAmount", "");
		m.put("d", "2026-05-06 07:08:09");
		TestDD created = ToEntityUtil.toEntity(TestDD.class, m);
		assertEquals(new BigDecimal("7"), created.getInvestmentAmount());
		assertNull(created.getPlanAmount());

		// "" in the map leaves the existing planAmount 5, and the date string is parsed as it is
		// for a new instance.
		TestDD kept = ToEntityUtil.toEntity(dd(null, "5", null), m);
		assertEquals(new BigDecimal("5"), kept.getPlanAmount());
		assertEquals(created.getD(), kept.getD());

		TestDD cleared = dd(null, "5", null);
		assertSame(cleared, ToEntityUtil.toEntityCopyNull(cleared, m));
		assertNull(cleared.getPlanAmount());
		assertEquals(new BigDecimal("7"), cleared.getInvestmentAmount());

		// All three properties appear, planAmount as a key mapped to null, and the map converts
		// back to the same date.
		Map<String, Object> back = ToEntityUtil.entityToMap(created);
		assertEquals(3, back.size());
		assertEquals(new BigDecimal("7"), back.get("investmentAmount"));
		assertTrue(back.containsKey("planAmount") && back.get("planAmount") == null);
		assertEquals(created.getD(), back.get("d"));
		assertEquals(created.getD(), ToEntityUtil.toEntity(TestDD.class, back).getD());
	}
}
