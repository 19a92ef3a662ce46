/*
 * Checks that logging in with a wrong password fails. The login screen must show the generic
 * failure toast, stay on screen, and leave nobody logged in.
 */
package com.draladex.jobs;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.sprint.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Log in with a wrong password: the login screen shows its error and nobody is logged in. */
@RunWith(RobolectricTestRunner.class)
public class LogInWrongPasswordTest {

	@Test
	public void aWrongPasswordShowsTheErrorAndStaysOnTheLoginScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.logIn("bob@example.org", "wrong-pass");

			// The expected text comes from the app's resources, so the comparison holds in any
			// language.
			String error = app.shown.getString(R.string.login_login_fail_generic);
			// The toast appears after the server answers, so the test waits for it rather than
			// checking at once.
			app.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()), "the error");
			// The exact class is compared, so the login screen must still be the activity shown.
			assertEquals(LoginActivity.class, app.shown.getClass());
			assertFalse(DralaDexApplication.getApplicationManager().isUserLogguedIn());
		} finally {
			app.stop();
		}
	}
}
