/*
 * Drives the app through a login while the account has not accepted the operator terms, and checks
 * both outcomes of the terms dialog. Before the app starts, a logged API request sets the terms
 * flag to false on the server. The app then logs in twice. Cancel must bring up a new first-use
 * screen and leave no user logged in. Accept must reach the dashboard, and a fresh request must
 * then read the flag as true on the server.
 */
package com.draladex.jobs;

import android.app.Activity;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.firstuse.FirstUseActivity;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Operator terms at login: an account that has not accepted the terms gets the terms dialog at login; Cancel
 * logs out to the first-use screen, Accept stores the terms on the server and opens the dashboard.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsAtLoginTest {

	@Test
	public void theTermsAreAcceptedOrTheUserIsLoggedOut() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			IApiClientRequest bob = AppDriver.loggedRequest("bob@example.org", "right-pass");
			bob.getStub(IAccountApiFutured.class).setTerms(null, null, null, false, null);
			bob.doRequest();

			// The first-use screen is kept so that the wait after Cancel can require a different
			// instance.
			Activity firstUse = app.waitFor(FirstUseActivity.class);
			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DialogActivity.class);
			app.click(R.id.btnNegative);
			// The old first-use activity also passes the instanceof check, so without the identity
			// test the wait could succeed before the logout has happened.
			app.waitUntil(() -> app.shown instanceof FirstUseActivity && app.shown != firstUse, "the first-use screen after the logout");
			assertFalse(DralaDexApplication.getApplicationManager().isUserLogguedIn());

			app.logIn("bob@example.org", "right-pass");
			app.waitFor(DialogActivity.class);
			app.click(R.id.btnPositive);
			app.waitFor(DashboardActivity.class);
			// A new logged request reads the account as the server holds it after Accept.
			bob = AppDriver.loggedRequest("bob@example.org", "right-pass");
			FutureResult<IAccount> account = bob.getStub(IAccountApiFutured.class).getLoggedAccount();
			bob.doRequest();
			// The result is read after doRequest has run, so the future is already filled.
			assertTrue(account.getResult().getTermsSprintChecked());
		} finally {
			app.stop();
		}
	}
}
