/*
 * Logs in through the UI with an existing account and checks that the dashboard shows the
 * account's circle name.
 */
package com.draladex.jobs;

import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Log in: the two-step login from the first-use screen with an existing account. */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

	@Test
	public void theDashboardShowsTheAccountsCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.logIn("bob@example.org", "right-pass");

			app.waitFor(DashboardActivity.class);
			// The circle name shown must be the family name given when the account was created.
			assertEquals("Dupont", ((TextView) app.shown.findViewById(R.id.txtFamilyName)).getText().toString());
		} finally {
			app.stop();
		}
	}
}
