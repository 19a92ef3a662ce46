/*
 * Creates a lesson on the server and deletes it before the app has seen it, then opens the
 * timetable lesson screen directly on that lesson's id, as a stale widget row would. The setup
 * uses separate logged requests: one creates the timetable, one creates the event in the
 * timetable's calendar, and one deletes it with the All option using the id returned by the create
 * call. The test passes once the screen is finishing and the latest toast shows the app's
 * model-does-not-exist text.
 */
package com.draladex.jobs;

import android.content.Intent;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.timetables.TimetableEventDetailActivity;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Open a lesson deleted meanwhile, as a calendar widget's row shown before the deletion does (premium only: the
 * account is made premium on the server first): the lesson's screen says that it no longer exists and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableLessonGoneTest {

	@Test
	public void aDeletedLessonIsReportedGone() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			TimetableLessonAddTest.createTimetable("bob@example.org", "right-pass", "School");
			// The timetable's MetaId is both the lesson's calendar id and the "timetable" extra of
			// the screen.
			MetaId timetable = app.server.getStore().objectsOf(TimetableBean.class).get(0).getMetaId();
			IApiClientRequest request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			EventInputBean maths = new EventInputBean();
			maths.setCalendarId(timetable);
			maths.setText("Maths");
			maths.setStartDate(new Date());
			maths.setEndDate(new Date(System.currentTimeMillis() + 3600000));
			FutureResult<IEvent> lesson = request.getStub(IEventApiFutured.class).create(maths);
			request.doRequest();
			// A new request carries the delete; lesson.get() is read only after the create request
			// has been sent.
			request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			request.getStub(IEventApiFutured.class).delete(RecurrencyActionOptionEnum.All, lesson.get().getMetaId());
			request.doRequest();
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);

			app.start(new Intent(app.shown, TimetableEventDetailActivity.class).putExtra("timetable", timetable).putExtra("forceNotEditable", true)
					.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, lesson.get().getMetaId()));
			// The text is resolved from resources, so the comparison holds in whatever locale the
			// test runs.
			String gone = app.shown.getString(R.string.common_exception_modelDoesNotExist);
			// Both conditions are checked in one wait: a closing screen without the toast, or the
			// toast without closing, does not pass.
			app.waitUntil(() -> app.shown.isFinishing() && gone.equals(ShadowToast.getTextOfLatestToast()), "the lesson reported gone");
		} finally {
			app.stop();
		}
	}
}
