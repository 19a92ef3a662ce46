/*
 * Drives the app under Robolectric through a password change and checks both the screen and the
 * server. The app first tries to save with a wrong current password, then with the right one. Each
 * step waits on an AppDriver helper for the expected activity or state before acting. accepts()
 * checks the server with its own logged request, separate from the app's session. The driver is
 * stopped in finally, so it is stopped even when an assertion fails.
 */
package com.draladex.jobs;

import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.password.PasswordEditActivity;
import com.draladex.app.settings.SettingsActivity;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Change my password: settings, change password; a wrong current password is refused with the screen's
 * message; with the right one, the server then takes the new password, not the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangeTest {

	@Test
	public void theServerTakesTheNewPasswordOnly() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("eve@example.org", "old-pass-1", "Girard");
			app.logIn("eve@example.org", "old-pass-1");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			ListView list = app.shown.findViewById(android.R.id.list);
			// A one-element array, because the lambda can only capture effectively final locals;
			// it carries the row index found by the wait to the click below, with -1 meaning not
			// found yet.
			int[] row = { -1 };
			app.waitUntil(() -> (row[0] = AppDriver.rowOf(list, "Change password")) >= 0, "the change password row");
			// performItemClick needs the row's view, position and id, so the adapter builds the
			// view for that position and the position also serves as the id.
			list.performItemClick(list.getAdapter().getView(row[0], null, list), row[0], row[0]);

			PasswordEditActivity edit = app.waitFor(PasswordEditActivity.class);
			// Waits until the screen reports its data displayed, so the typed text lands in the
			// loaded form.
			app.waitUntil(((DataActivity) edit)::isDataDisplayed, "the password screen");
			app.type(R.id.edtNewPassword, "new-pass-2");
			app.type(R.id.edtConfirmNewPassword, "new-pass-2");
			// a wrong current password: the screen says so and stays, the server keeps the password
			app.type(R.id.edtCurrentPassword, "wrong-pass");
			shadowOf(edit).clickMenuItem(R.id.action_save);
			String wrong = edit.getString(R.string.EditPassword_toast_failureInvalidPassword);
			app.waitUntil(() -> wrong.equals(ShadowToast.getTextOfLatestToast()), "the wrong-password message");
			// A refused save must leave the screen open.
			assertFalse(edit.isFinishing());
			// The old password still logs in, so the refused save changed nothing on the server.
			assertTrue(accepts("eve@example.org", "old-pass-1"));

			// Only the current password is retyped; the new and confirm fields keep their earlier
			// text.
			app.type(R.id.edtCurrentPassword, "old-pass-1");
			shadowOf(edit).clickMenuItem(R.id.action_save);

			// The accepted save reaches the server asynchronously, so the check is polled.
			app.waitUntil(() -> accepts("eve@example.org", "new-pass-2"), "the new password on the server");
			assertFalse(accepts("eve@example.org", "old-pass-1"));
		} finally {
			app.stop();
		}
	}

	/** Whether the server logs another device in with this password. */
	private static boolean accepts(String email, String password) {
		// Any exception, such as a refused login, counts as not accepted; otherwise acceptance
		// means the logged account came back non-null.
		try {
			IApiClientRequest request = AppDriver.loggedRequest(email, password);
			FutureResult<IAccount> account = request.getStub(IAccountApiFutured.class).getLoggedAccount();
			// The future is read only after doRequest has sent the queued call.
			request.doRequest();
			return account.getResult() != null;
		} catch (Exception e) {
			return false;
		}
	}
}
