package com.draladex.jobs;

import android.os.Looper;
import android.view.ViewGroup;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.dranero.fiz.api.event.IEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Create an event (job D3): from the calendar's add button, a titled event is saved, reaches the server and shows in the calendar. */
@RunWith(RobolectricTestRunner.class)
public class EventCreateTest {

	@Test
	public void aNewEventReachesTheServerAndShowsInTheCalendar() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);

			app.waitFor(EventBrowseActivity.class);
			((ViewGroup) app.shown.findViewById(R.id.conCoordinator)).getChildAt(0).performClick();

			app.waitFor(EventEditActivity.class);
			app.type(R.id.edtTitle, "Dentist");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			// the saving dialog closes a second after its success
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.shown instanceof EventBrowseActivity;
			}, "the calendar");
			assertEquals("Dentist", app.server.getStore().objectsOf(IEvent.class).get(0).getText());
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Dentist") != null, "the event in the calendar");
		} finally {
			app.stop();
		}
	}
}
