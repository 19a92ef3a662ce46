/*
 * Seeds a weekly event from a separate client, logs in, and opens the event's detail directly with
 * an intent carrying the event's server id, not through the calendar. It then renames the event
 * through the editor's save action and waits until the detail screen is back and the stored series
 * carries the new title.
 */
package com.draladex.jobs;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Edit an event, a weekly one opened by its own id, as a notification opens it: the server offers only to
 * change the whole series, and the new title reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSeriesRenameTest {

	@Test
	public void aSeriesOpenedByItsOwnIdIsRenamed() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			// The event starts at noon today and repeats weekly.
			EventDeleteTest.createEvent("bob@example.org", "right-pass", "Swimming", new RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, 1, null));
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);

			// The intent names only the event's meta id, read from the server's store, so no
			// occurrence is picked in a calendar.
			Intent detail = new Intent(app.shown, EventDetailActivity.class);
			IntentUtil.setId(detail, app.server.getStore().objectsOf(IEvent.class).get(0).getMetaId());
			app.start(detail);
			// The recurrence line showing tells that the detail has loaded the event as a series
			// before its menu is used.
			app.waitUntil(() -> app.shown.findViewById(R.id.txtRecurrence).isShown(), "the event's recurrence");
			shadowOf(app.shown).clickMenuItem(R.id.action_edit);
			app.waitFor(EventEditActivity.class);
			// Typing waits for the loaded title, so the new text is not replaced by it.
			app.waitUntil(() -> "Swimming".contentEquals(((TextView) app.shown.findViewById(R.id.edtTitle)).getText()), "the title in the editor");
			app.type(R.id.edtTitle, "Swimming pool");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			// the saving dialog closes a second after its success
			app.waitUntil(() -> {
				// Each poll advances the main looper 200 ms so the dialog's delayed close and the
				// return to the detail can run.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.shown instanceof EventDetailActivity;
			}, "the event's detail");
			// get(0) is the one event created, so the rename must show on that stored series.
			app.waitUntil(() -> "Swimming pool".equals(app.server.getStore().objectsOf(IEvent.class).get(0).getText()), "the renamed series");
		} finally {
			app.stop();
		}
	}
}
