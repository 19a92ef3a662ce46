package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.event.edit.colorselector.ColorListActivity;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.color.ColorSystemEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Create an event: from the calendar's add button, a titled event is saved with a colour chosen from the circle's
 * colours; it reaches the server and shows in the calendar, its detail shows the colour, and a rename keeps it.
 */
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
			((View) app.shown.findViewById(R.id.txtEventColor).getParent()).performClick();
			app.waitFor(ColorListActivity.class);
			app.clickText("Tomato");
			app.waitFor(EventEditActivity.class);
			save(app, EventBrowseActivity.class);
			assertEquals("Dentist", app.server.getStore().objectsOf(IEvent.class).get(0).getText());
			assertEquals(ColorSystemEnum.TOMATO, app.server.getStore().objectsOf(IEvent.class).get(0).getColorInfo().getColorSystem());

			app.clickText("Dentist");
			app.waitFor(EventDetailActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.findViewById(R.id.conColor), "Tomato") != null, "the event's colour");
			shadowOf(app.shown).clickMenuItem(R.id.action_edit);
			app.waitFor(EventEditActivity.class);
			app.waitUntil(() -> "Tomato".contentEquals(((TextView) app.shown.findViewById(R.id.txtEventColor)).getText()), "the colour in the editor");
			app.type(R.id.edtTitle, "Orthodontist");
			save(app, EventDetailActivity.class);
			app.waitUntil(() -> "Orthodontist".equals(app.server.getStore().objectsOf(IEvent.class).get(0).getText()), "the renamed event");
			assertEquals(ColorSystemEnum.TOMATO, app.server.getStore().objectsOf(IEvent.class).get(0).getColorInfo().getColorSystem());
		} finally {
			app.stop();
		}
	}

	/** Saves the shown event editor and waits for the screen it returns to (the saving dialog closes a second after its success). */
	private static void save(AppDriver app, Class<?> back) throws Exception {
		shadowOf(app.shown).clickMenuItem(R.id.action_save);
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return back.isInstance(app.shown);
		}, back.getSimpleName());
	}
}
