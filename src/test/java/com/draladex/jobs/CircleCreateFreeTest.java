/*
 * Checks what a free account gets when it asks for a second circle. The account is made and logged
 * in, then walked from the dashboard through settings and the circle list to the "Create a new
 * circle" row. It must land on the premium offer, and the server must still list only the circle
 * made with the account.
 */
package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Create another circle, free account: the app offers premium instead of the create screen. */
@RunWith(RobolectricTestRunner.class)
public class CircleCreateFreeTest {

	@Test
	public void aFreeAccountIsOfferedPremiumForASecondCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("jade@example.org", "jade-pass", "Fontaine");
			app.logIn("jade@example.org", "jade-pass");
			app.waitFor(DashboardActivity.class);
			// imageView2 is the dashboard view this test uses to reach the settings.
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			app.clickListItem("Manage circles");
			app.waitFor(FamilyPickActivity.class);
			app.clickListItem("Create a new circle");

			app.waitFor(PremiumSuggestActivity.class);
			// The account's circles on the server stay the single "Fontaine" given at account
			// creation.
			assertEquals(Collections.singletonList("Fontaine"), app.server.getStore().familyNames(app.server.getStore().findAccountId("jade@example.org")));
		} finally {
			app.stop();
		}
	}
}
