package com.draladex.jobs;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Event detail: an event of today opens from the calendar's list, shows its title, and its deletion reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class EventDeleteTest {

	@Test
	public void theDetailShowsTheEventAndDeletesIt() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			createEvent("bob@example.org", "right-pass", "Swimming", null);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);

			app.waitFor(EventBrowseActivity.class);
			app.clickText("Swimming");
			app.waitFor(EventDetailActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Swimming") != null, "the event's title");
			shadowOf(app.shown).clickMenuItem(R.id.action_delete);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// the deleting dialog closes a second after its success
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.shown instanceof EventBrowseActivity;
			}, "the calendar");
			assertEquals(0, app.server.getStore().objectsOf(IEvent.class).size());
		} finally {
			app.stop();
		}
	}

	/** Creates an event of an hour (repeated if a recurrence is given), from noon today, the day the calendar opens on, in the account's circle on the server, with a client of its own. */
	static void createEvent(String email, String password, String title, RecurrencyDescriptor recurrence) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		EventInputBean event = new EventInputBean();
		event.setText(title);
		Calendar noon = Calendar.getInstance();
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		event.setStartDate(noon.getTime());
		event.setEndDate(new Date(noon.getTimeInMillis() + 3600000));
		event.setAllDay(false);
		event.setRecurrencyDescriptor(recurrence);
		request.getStub(IEventApiFutured.class).create(event);
		request.doRequest();
	}
}
