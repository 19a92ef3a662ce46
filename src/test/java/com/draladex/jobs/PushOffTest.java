/*
 * Logs a fresh account in, opens the settings from the dashboard's settings icon and flips the
 * global notifications switch, then checks two things: the saved value on the server, polled
 * through a separate logged request, and the settings list, where the per-kind row must be gone.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Push notifications off: the settings' notifications switch; the server keeps it and the per-kind row goes. */
@RunWith(RobolectricTestRunner.class)
public class PushOffTest {

	@Test
	public void turningNotificationsOffIsSavedAndHidesTheirPreferences() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("gus@example.org", "gus-pass", "Roux");
			app.logIn("gus@example.org", "gus-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			ListView list = app.shown.findViewById(android.R.id.list);
			// The list fills once its data arrives; the "Manage notifications" row has to be there
			// at the start, since the final assertion expects it gone.
			app.waitUntil(() -> AppDriver.rowOf(list, "Manage notifications") >= 0, "the settings");
			// getView with a null convertView builds a fresh row view from the adapter, and its
			// switch is clicked directly.
			View alerts = list.getAdapter().getView(AppDriver.rowOf(list, "Notifications"), null, list);
			alerts.findViewById(R.id.swiSettingItem).performClick();

			app.waitUntil(() -> !SettingsSteps.serverSettings("gus@example.org", "gus-pass").getPushGlobal(), "the saved setting");
			// rowOf returns -1 when no row has that text.
			assertEquals(-1, AppDriver.rowOf(list, "Manage notifications"));
		} finally {
			app.stop();
		}
	}
}
