package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.timetables.TimeTableActivity;
import com.draladex.app.timetables.TimetableEventEditActivity;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.event.TimetableBean;
import com.dranero.fiz.api.event.TimetableInputBean;
import com.dranero.fiz.api.task.RecurrencyEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Add a lesson to a timetable (premium only: the account is made premium on the server first): the add button of
 * a day of the timetable opens the lesson editor, and the saved lesson is an event of the timetable on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TimetableLessonAddTest {

	@Test
	public void theNewLessonBelongsToTheTimetable() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			createTimetable("bob@example.org", "right-pass", "School");
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.timetable_title);

			app.waitFor(TimeTableActivity.class);
			app.waitUntil(() -> find(app.shown.getWindow().getDecorView(), R.id.btnAddEvent) != null, "a day's add button");
			find(app.shown.getWindow().getDecorView(), R.id.btnAddEvent).performClick();
			app.waitFor(TimetableEventEditActivity.class);
			app.type(R.id.edtTitle, "Maths");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			// the saving dialog closes a second after its success, and the editor with it
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.shown.isFinishing();
			}, "the editor to close");
			IEvent lesson = app.server.getStore().objectsOf(IEvent.class).get(0);
			assertEquals("Maths", lesson.getText());
			assertEquals(app.server.getStore().objectsOf(TimetableBean.class).get(0).getMetaId(), lesson.getCalendarId());
		} finally {
			app.stop();
		}
	}

	/** Creates a weekly timetable from today for a year in the account's circle on the server, with a client of its own. */
	static void createTimetable(String email, String password, String name) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		TimetableInputBean timetable = new TimetableInputBean();
		timetable.setName(name);
		timetable.setStartDate(new Date());
		timetable.setFinishDate(new Date(System.currentTimeMillis() + 365L * 86400000));
		timetable.setRecurrencyDescriptor(new RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, 1, null));
		request.getStub(IEventApiFutured.class).timetablePut(timetable);
		request.doRequest();
	}

	/** The first shown view with this id. */
	private static View find(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
