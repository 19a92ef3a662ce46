/*
 * Checks the Kotlin helpers in CalendarUtilsKt that collect activated calendars from a
 * CalendarGroupBean and from folders. The calendar builder makes a CalendarBean of the given type,
 * object id, activation and children, with the middle MetaId argument always 1. The assertions
 * compare only object ids, gathered by ids().
 */
package com.draladex.util;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.CalendarGroupBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CalendarUtilsTest {

	private static CalendarBean calendar(MetaIdTypeEnum type, long id, boolean activated, CalendarBean... subCalendars) {
		CalendarBean calendar = new CalendarBean();
		calendar.setMetaId(new MetaId(type, 1L, id));
		calendar.setActivated(activated);
		// The varargs are copied into a mutable ArrayList, so later setCalendars calls on a built
		// folder do not touch a fixed-size list.
		calendar.setCalendars(new ArrayList<>(Arrays.asList(subCalendars)));
		return calendar;
	}

	private static List<Long> ids(Collection<CalendarBean> calendars) {
		List<Long> ids = new ArrayList<>();
		for (CalendarBean calendar : calendars) {
			ids.add(calendar.getMetaId().getObjectId());
		}
		return ids;
	}

	@Test
	public void activatedCalendarsOpenTheActivatedFoldersOnly() {
		CalendarBean activeSub = calendar(MetaIdTypeEnum.calendar, 2, true);
		CalendarBean inactiveSub = calendar(MetaIdTypeEnum.calendar, 3, false);
		CalendarBean folder = calendar(MetaIdTypeEnum.calendarFolder, 1, true, activeSub, inactiveSub);
		CalendarBean closedFolder = calendar(MetaIdTypeEnum.calendarFolder, 4, false, calendar(MetaIdTypeEnum.calendar, 5, true));
		CalendarBean own = calendar(MetaIdTypeEnum.calendar, 6, true);
		CalendarBean inactiveOwn = calendar(MetaIdTypeEnum.calendar, 7, false);
		CalendarBean family = calendar(MetaIdTypeEnum.calendar, 8, true);
		CalendarBean inactiveSuggested = calendar(MetaIdTypeEnum.calendar, 9, false);

		CalendarGroupBean group = new CalendarGroupBean();
		group.setMine(Arrays.asList(folder, closedFolder, own, inactiveOwn));
		// the same calendar reached twice is listed once
		group.setFamilies(Arrays.asList(family, own));
		group.setSuggested(Collections.singletonList(inactiveSuggested));
		group.setGoogles(Collections.emptyList());
		group.setOutlooks(Collections.emptyList());
		group.setTimetables(Collections.emptyList());

		// Traced case: folder 1 is activated, so child 2 is listed and child 3 is not. Folder 4 is
		// deactivated, so its activated child 5 is skipped. Calendar 6 is listed once though
		// reached twice, 7 and 9 are inactive, and 8 comes from families. Folders themselves are
		// not listed, which leaves 2, 6 and 8.
		List<Long> ids = ids(CalendarUtilsKt.getActivatedCalendarsAndSubCalendars(group));
		// The ids are sorted because the helper's output order is not part of the expectation.
		Collections.sort(ids);
		assertEquals(Arrays.asList(2L, 6L, 8L), ids);
	}

	@Test
	public void subCalendarsOfAFolder() {
		CalendarBean folder = calendar(MetaIdTypeEnum.calendarFolder, 1, true, calendar(MetaIdTypeEnum.calendar, 2, true), calendar(MetaIdTypeEnum.calendar, 3, false));
		assertEquals(Collections.singletonList(2L), ids(CalendarUtilsKt.getActivatedSubCalendars(folder)));
		// A null child list must yield an empty result, not an exception.
		folder.setCalendars(null);
		assertTrue(CalendarUtilsKt.getActivatedSubCalendars(folder).isEmpty());
		// getCalendarFolders keeps only the calendarFolder entry, id 1, and drops the plain
		// calendar.
		assertEquals(Collections.singletonList(1L), ids(CalendarUtilsKt.getCalendarFolders(Arrays.asList(folder, calendar(MetaIdTypeEnum.calendar, 2, true)))));
	}
}
