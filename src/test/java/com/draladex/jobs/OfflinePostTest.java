/*
 * Cuts the emulated network by clearing the connectivity manager's active network, then shares a
 * photo to the wall. The post must sit there paused and be absent from the server. The saved
 * network info is then put back and a connectivity broadcast is sent, after which the server must
 * hold the post with its one photo.
 */
package com.draladex.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.wall.IWallMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post offline: a photo posted without network waits on the wall, paused; once the network is back it is uploaded and posted. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePostTest {

	@Test
	public void aPhotoPostedOfflineIsUploadedOnceTheNetworkIsBack() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("erin@example.org", "erin-pass", "Moreau");
			app.logIn("erin@example.org", "erin-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			ConnectivityManager network = (ConnectivityManager) DralaDexApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			// Kept so the same network can be restored later.
			NetworkInfo online = network.getActiveNetworkInfo();
			shadowOf(network).setActiveNetworkInfo(null);

			SharePhotoToCircleTest.sharePhoto(app, "Moreau", "Offline garden");
			app.waitUntil(() -> app.shown.isFinishing(), "the post saved on the device");
			// The share screen is finishing, so shown is set back to the dashboard for the next
			// click to land there.
			app.shown = dashboard;
			app.click(R.id.cardView);
			WallActivity wall = app.waitFor(WallActivity.class);
			String paused = wall.getString(R.string.uploading_paused_no_network);
			app.waitUntil(() -> AppDriver.findText(wall.getWindow().getDecorView(), paused) != null, "the paused upload on the wall");
			assertTrue(app.server.getStore().objectsOf(IWallMessage.class).stream().noneMatch(m -> "Offline garden".equals(m.getText())));

			shadowOf(network).setActiveNetworkInfo(online);
			// The broadcast tells the app's connectivity listeners that the network is back.
			wall.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			app.waitUntil(() -> app.server.getStore().objectsOf(IWallMessage.class).stream().anyMatch(m -> "Offline garden".equals(m.getText()) && m.getMedias().size() == 1),
					"the uploaded post on the server");
		} finally {
			app.stop();
		}
	}
}
