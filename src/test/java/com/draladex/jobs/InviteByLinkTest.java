/*
 * Checks that sharing an invitation link sends the server's invitation link, with its token, to
 * WhatsApp. Robolectric's package manager is given a WhatsApp activity that accepts shared plain
 * text. The app user then taps invite on the circle's page and picks the share-a-link row. The
 * test fetches the link from the server itself and checks that the intent the app sent out
 * contains it.
 */
package com.draladex.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invite by link: from the circle's page, the invitation link is shared to WhatsApp; it is the circle's link, with its token, that the server gives. */
@RunWith(RobolectricTestRunner.class)
public class InviteByLinkTest {

	@Test
	public void theSharedLinkHoldsTheCirclesInvitationToken() throws Exception {
		AppDriver app = new AppDriver();
		try {
			// the device has WhatsApp, which takes shared text
			ShadowPackageManager apps = shadowOf(DralaDexApplication.getApplication().getPackageManager());
			// The activity only has to exist on the simulated device; its package name is what the
			// assertion on the shared intent looks for.
			ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
			apps.addActivityIfNotPresent(whatsApp);
			// The filter matches ACTION_SEND with the default category and text/plain, so a
			// plain-text share resolves to this activity.
			IntentFilter sharing = new IntentFilter(Intent.ACTION_SEND);
			sharing.addCategory(Intent.CATEGORY_DEFAULT);
			sharing.addDataType("text/plain");
			apps.addIntentFilterForActivity(whatsApp, sharing);
			app.createAccount("erin@example.org", "erin-pass", "Lefebvre");
			app.logIn("erin@example.org", "erin-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.family_detail_title);
			app.waitFor(FamilyProfileActivity.class);
			app.click(R.id.btnInvite);

			app.waitFor(PhonebookInviteActivity.class);
			// The row must be present and visible, not just in the layout, before the test clicks
			// it.
			app.waitUntil(() -> app.shown.findViewById(R.id.conInviteOther) != null && app.shown.findViewById(R.id.conInviteOther).isShown(), "the share-a-link row");
			app.click(R.id.conInviteOther);
			// sentOut collects the intents the app starts outside itself; the first one is the
			// share.
			app.waitUntil(() -> !app.sentOut.isEmpty(), "the shared link");
			// A separate API request, logged in as the same user, asks the server for the
			// invitation link to use as the expected value.
			IApiClientRequest erin = AppDriver.loggedRequest("erin@example.org", "erin-pass");
			FutureResult<URI> link = erin.getStub(IFamilyApiFutured.class).getinvitationlink();
			erin.doRequest();
			Intent shared = app.sentOut.get(0);
			assertEquals("com.whatsapp", shared.getPackage());
			// The link's query must carry a TK= parameter, which is the token this test is about.
			assertTrue(link.getResult().getQuery().contains("TK="));
			// The shared text must contain the whole link, not just the token.
			assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(link.getResult().toString()));
		} finally {
			app.stop();
		}
	}
}
