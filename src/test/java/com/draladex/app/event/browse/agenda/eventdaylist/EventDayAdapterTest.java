/*
 * Builds an EventBrowseActivity, a calendar shared by account 5 with the subtitle "Work", a family
 * in which account 5 is Alice, and one event occurring now in that calendar. Clicking the row
 * twice must each time start an activity whose "calendar" extra has the sharer's subtitle,
 * formatted by calendar_type_sharedby_member. Afterwards the adapter's own calendar must still
 * read "Work", so the clicks leave the bean held by the adapter unchanged.
 */
package com.draladex.app.event.browse.agenda.eventdaylist;

import android.content.Intent;
import android.widget.FrameLayout;

import com.draladex.R;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.backend.event.Day;
import com.draladex.backend.event.DayEvent;
import com.draladex.backend.event.EventOccurrence;
import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The agenda: an event of one of the user's calendars that a member shares opens, at every click, with the calendar's
 * subtitle naming that member once.
 */
@RunWith(RobolectricTestRunner.class)
public class EventDayAdapterTest {

	@Test
	public void eachClickNamesTheSharerOnce() {
		// get() without setup() only builds the instance; that is enough as a context and for the
		// shadow to record started activities.
		EventBrowseActivity activity = Robolectric.buildActivity(EventBrowseActivity.class).get();
		CalendarBean calendar = new CalendarBean();
		calendar.setMetaId(new MetaId(MetaIdTypeEnum.calendar, 1L));
		calendar.setSubtitle("Work");
		// Account 5 links the calendar to the member set up below.
		calendar.setSharedByAccountId(5L);
		ExtendedFamilyMemberBean alice = new ExtendedFamilyMemberBean();
		alice.setAccountId(5L);
		alice.setFirstName("Alice");
		ExtendedFamilyBean family = new ExtendedFamilyBean();
		family.setExtendedFamilyMembers(Collections.singleton(alice));
		EventBean event = new EventBean();
		event.setMetaId(new MetaId(MetaIdTypeEnum.event, 1L, 2L));
		// Ties the event to the calendar by its meta id.
		event.setCalendarId(calendar.getMetaId());
		Date now = new Date();
		EventDayAdapter adapter = new EventDayAdapter(activity);
		// Calendars are keyed by the text of their meta id; the arguments the test does not need
		// stay null.
		adapter.setAccountProperties(null, family, null, Collections.singletonMap(calendar.getMetaId().toString(), calendar), null);
		adapter.setEventList(Collections.singletonList(new DayEvent(new Day(now), new EventOccurrence(event, now, now, false, null))));
		EventDayAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
		// Set by hand because no bind runs for this holder.
		row.day = new Day(now);

		// A second click catches a subtitle that is built on an already extended one, which would
		// name Alice twice.
		for (int click = 0; click < 2; click++) {
			adapter.onClickItem(0, row);
			// getNextStartedActivity removes the intent it returns, so each pass reads the intent
			// of its own click.
			Intent detail = shadowOf(activity).getNextStartedActivity();
			assertEquals(activity.getString(R.string.calendar_type_sharedby_member, "Work", "Alice"), ((CalendarBean) detail.getSerializableExtra("calendar")).getSubtitle());
		}
		assertEquals("Work", calendar.getSubtitle());
	}
}
