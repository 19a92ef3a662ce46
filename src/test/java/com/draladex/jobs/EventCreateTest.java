package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
			openTile(app, R.string.navigation_calendar);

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
			app.waitUntil(() -> findText(app.shown.getWindow().getDecorView(), "Dentist"), "the event in the calendar");
		} finally {
			app.stop();
		}
	}

	/** Clicks the dashboard tile with this title. */
	private static void openTile(AppDriver app, int title) throws Exception {
		String text = app.shown.getString(title);
		app.waitUntil(() -> findText(app.shown.findViewById(R.id.recycler), text), "the tile " + text);
		ViewGroup tiles = app.shown.findViewById(R.id.recycler);
		for (int i = 0; i < tiles.getChildCount(); i++) {
			if (findText(tiles.getChildAt(i), text)) {
				tiles.getChildAt(i).findViewById(R.id.cardView2).performClick();
			}
		}
	}

	private static boolean findText(View view, String text) {
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (findText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
