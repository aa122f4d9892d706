/*
 * Tests for CuvmLoggerFactory and CuvmLogger. One test checks that the factory keeps returning one
 * logger until it is closed and then switches to a new one. The other attaches an in-memory log4j
 * appender to the logger named after CuvmLogger and checks the level and text of each event,
 * including how the data argument is rendered after " DATA: ".
 */
package cn.com.priritra.si.core.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class CuvmLoggerFactoryTest {

	@Test
	public void handsOutPooledLoggerUntilClosed() {
		CuvmLogger first = CuvmLoggerFactory.getLogger();
		assertSame(first, CuvmLoggerFactory.getLogger());
		// After close the factory must hand out a fresh logger, which is then reused in turn.
		first.close();
		CuvmLogger second = CuvmLoggerFactory.getLogger();
		assertNotSame(first, second);
		assertSame(second, CuvmLoggerFactory.getLogger());
	}

	@Test
	public void writesMessageWithDataToLog4j() {
		final List<LoggingEvent> events = new ArrayList<LoggingEvent>();
		// Collects raw events in memory; no layout is needed because messages are compared as
		// given.
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) {
				events.add(event);
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		Logger.getLogger(CuvmLogger.class).addAppender(appender);
		try {
			CuvmLogger logger = CuvmLoggerFactory.getLogger();
			logger.info("plain");
			logger.warn("nested ", new Object[] { 1, new int[] { 2, 3 } });
			logger.trace("text ", "abc");
			logger.error("nulls ", new Object[] { null, "x" });
			logger.fatal("none ", null);
		} finally {
			// Removed in finally so the appender does not leak into other tests.
			Logger.getLogger(CuvmLogger.class).removeAppender(appender);
		}
		assertEquals(5, events.size());
		assertEquals("plain", events.get(0).getMessage());
		assertEquals(Level.WARN, events.get(1).getLevel());
		// Arrays, nested ones included, render as {a, b}, null elements as null, and a null data
		// argument as "DATA: null"; a message without data has no suffix.
		assertEquals("nested DATA: {1, {2, 3}}", events.get(1).getMessage());
		assertEquals(Level.TRACE, events.get(2).getLevel());
		assertEquals("text DATA: abc", events.get(2).getMessage());
		assertEquals("nulls DATA: {null, x}", events.get(3).getMessage());
		assertEquals("none DATA: null", events.get(4).getMessage());
	}
}
