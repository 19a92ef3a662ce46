/*
 * Turns one notification kind off through the settings screens. It then polls the server's
 * settings until the change lands, and checks that another kind was left on.
 */
package com.draladex.jobs;

import android.widget.CompoundButton;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.settings.SettingsActivity;
import com.draladex.app.settings.notifications.NotificationListActivity;
import com.dranero.fiz.api.settings.SettingsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Notification preferences per kind: settings, manage notifications, the events switch off; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class NotificationKindOffTest {

	@Test
	public void turningEventNotificationsOffIsSavedOnTheServer() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dora@example.org", "dora-pass", "Leroy");
			app.logIn("dora@example.org", "dora-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			ListView list = app.shown.findViewById(android.R.id.list);
			// Holds the index found inside the wait so it can be used after it, since lambdas
			// capture only effectively final locals; it stays -1 until the row is found.
			int[] row = { -1 };
			app.waitUntil(() -> (row[0] = AppDriver.rowOf(list, "Manage notifications")) >= 0, "the manage notifications row");
			list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);

			app.waitFor(NotificationListActivity.class);
			CompoundButton events = app.shown.findViewById(R.id.swiEvents);
			// The switch is enabled and on only once the settings have loaded, so the click
			// toggles the loaded value.
			app.waitUntil(() -> events.isEnabled() && events.isChecked(), "the loaded switches");
			app.click(R.id.swiEvents);

			SettingsBean[] saved = { null };
			// Each poll fetches the settings afresh and keeps them for the message check that
			// follows.
			app.waitUntil(() -> !(saved[0] = SettingsSteps.serverSettings("dora@example.org", "dora-pass")).getPushForEvent(), "the saved setting");
			assertEquals(true, saved[0].getPushForMessage());
		} finally {
			app.stop();
		}
	}
}
