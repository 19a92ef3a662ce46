/*
 * Creates a second circle through the app and checks that the server then lists both circles for
 * the account, in creation order. The store marks the account premium before login. Without that,
 * the same path leads to the premium offer, as the free-account test shows.
 */
package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.create.FamilyCreateActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Create another circle: from the settings' list of circles, create a second one; the account belongs to both.
 * A free account has one circle: the test makes the account premium.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleCreateTest {

	@Test
	public void creatingASecondCircleAddsItToMyCircles() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("jade@example.org", "jade-pass", "Fontaine");
			long jade = app.server.getStore().findAccountId("jade@example.org");
			// Set on the server before logIn, so the account is already premium when the app first
			// loads it.
			app.server.getStore().setPremium(jade, true);
			app.logIn("jade@example.org", "jade-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			app.clickListItem("Manage circles");
			app.waitFor(FamilyPickActivity.class);
			app.clickListItem("Create a new circle");

			FamilyCreateActivity create = app.waitFor(FamilyCreateActivity.class);
			app.type(R.id.edtName, "Fontaine-Ski");
			app.click(R.id.btnSend);

			// Waits for both the second circle on the server and the create screen finishing, so
			// the assertion below does not run against a save still in progress.
			app.waitUntil(() -> app.server.getStore().familyNames(jade).size() == 2 && create.isFinishing(), "the new circle");
			// The circle from account creation comes first, the new one second.
			assertEquals(Arrays.asList("Fontaine", "Fontaine-Ski"), app.server.getStore().familyNames(jade));
		} finally {
			app.stop();
		}
	}
}
