package com.draladex.jobs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.debug.DebugActivity;
import com.dranero.fiz.api.event.IEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The hidden debug screen's test events: the phone's secret code opens the debug screen, whose button puts 30
 * test events in the circle's calendar, all in one request.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugTestEventsTest {

	@Test
	public void theDebugScreenMakesThirtyEvents() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			app.logIn("dan@example.org", "dan-pass");
			app.waitFor(DashboardActivity.class);
			// the dialer broadcasts *#*#37252339#*#*; Robolectric registers the manifest's receivers without their data, so the
			// broadcast names the receiver that the package manager finds for it
			Intent code = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://37252339"));
			ActivityInfo receiver = app.shown.getPackageManager().queryBroadcastReceivers(code, 0).get(0).activityInfo;
			app.shown.sendBroadcast(code.setClassName(receiver.packageName, receiver.name));

			app.waitForOpened(DebugActivity.class);
			View button = app.shown.findViewById(R.id.btnCreateEvents);
			assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
			button.performClick();
			app.waitUntil(() -> app.server.getStore().objectsOf(IEvent.class).size() >= 30, "the test events on the server");
			assertEquals(30, app.server.getStore().objectsOf(IEvent.class).size());
		} finally {
			app.stop();
		}
	}
}
