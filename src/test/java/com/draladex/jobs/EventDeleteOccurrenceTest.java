package com.draladex.jobs;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.task.RecurrencyEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Event detail, a weekly event: deleting only the occurrence opened from the calendar leaves the series on the server, without that occurrence. */
@RunWith(RobolectricTestRunner.class)
public class EventDeleteOccurrenceTest {

	@Test
	public void onlyTheOpenedOccurrenceIsDeleted() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			EventDeleteTest.createEvent("bob@example.org", "right-pass", "Swimming", new RecurrencyDescriptor(RecurrencyEnum.WEEKLY, null, 1, null));
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);

			app.waitFor(EventBrowseActivity.class);
			app.clickText("Swimming");
			app.waitFor(EventDetailActivity.class);
			app.waitUntil(() -> app.shown.findViewById(R.id.txtRecurrence).isShown(), "the event's recurrence");
			shadowOf(app.shown).clickMenuItem(R.id.action_delete);
			// the server offers this occurrence or the whole series: the first choice is this occurrence
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "the choice of occurrences");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// the deleting dialog closes a second after its success
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.shown instanceof EventBrowseActivity;
			}, "the calendar");
			IEvent series = app.server.getStore().objectsOf(IEvent.class).get(0);
			assertEquals(Collections.singleton(0), series.getRecurrencyDescriptor().getRecurrencyDeletedOccurence());
		} finally {
			app.stop();
		}
	}
}
