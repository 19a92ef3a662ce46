/*
 * Checks that EventUtil gives an all-day event with no end date the same local end as its start.
 * setUp switches the JVM-wide default zone to New York, away from GMT, and tearDown restores the
 * saved zone for later tests.
 */
package com.draladex.util;

import com.dranero.fiz.api.event.EventBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class EventUtilTest {

	private TimeZone mDefault;

	@Before
	public void setUp() {
		mDefault = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(mDefault);
	}

	@Test
	public void anAllDayEventWithoutEndEndsWhereItStartsInLocalTime() {
		// all-day events are stored at midnight GMT
		Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// clear() zeroes every field, so the start is exactly midnight GMT.
		gmt.clear();
		gmt.set(2024, Calendar.MARCH, 12);
		EventBean event = new EventBean();
		event.setAllDay(true);
		event.setStartDate(gmt.getTime());
		event.setEndDate(null);

		assertEquals(EventUtil.getStartDateWithLocalTZForAllDayEvents(event),
				EventUtil.getEndDateWithLocalTZForAllDayEvents(event));
	}
}
