/*
 * Checks that logging out from the settings menu returns the app to the first-use screen. It also
 * checks that the server no longer accepts the access token of the session that was ended. The
 * logout menu item opens a confirmation dialog, and the test presses its positive button.
 */
package com.draladex.jobs;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.settings.SettingsActivity;
import com.draladex.backend.preferences.AppPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Log out: from the dashboard's settings, the logout returns to the first-use screen and ends the session on the server. */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {

	@Test
	public void loggingOutReturnsToTheFirstUseScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			// The access token is read before logging out, so it can still be looked up on the
			// server afterwards.
			String token = AppPrefsHelper.get(app.shown).getOauthAccessToken();
			shadowOf(app.shown).clickMenuItem(R.id.action_logout);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			app.waitFor(FirstUseActivity.class);
			// The app must report that no user is logged in.
			assertFalse(DralaDexApplication.getApplicationManager().isUserLogguedIn());
			// The server may end the session only after the first-use screen appears, so the test
			// waits until the store no longer knows the token.
			app.waitUntil(() -> !app.server.getStore().knowsAccessToken(token), "the session ended on the server");
		} finally {
			app.stop();
		}
	}
}
