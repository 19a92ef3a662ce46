/*
 * Puts two accounts on the test server and makes Marc a member of Lena's circle through API
 * requests sent outside the app. It then drives Lena's app from the dashboard to the circle's
 * page, to Marc's profile and its edit screen, and through the removal confirmation. The result is
 * read from the server's store: Marc's circle names lose "Schmidt" and keep only "Klein". join
 * runs before login, so Marc is already in the circle when the app first loads it.
 */
package com.draladex.jobs;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.profile.FamilyProfileActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.member.edit.MemberEditActivity;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remove a member: the circle's admin opens a member's profile from the circle's page, edits it and removes
 * the member; the member no longer belongs to the circle.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveMemberTest {

	@Test
	public void anAdminRemovingAMemberTakesItOutOfTheCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("lena@example.org", "lena-pass", "Schmidt");
			app.createAccount("marc@example.org", "marc-pass", "Klein");
			// Marc's account id, used by every check on his circles.
			long marc = app.server.getStore().findAccountId("marc@example.org");
			join("lena@example.org", "lena-pass", "marc@example.org", "marc-pass");
			// Makes sure Marc really joined, named after Lena's last name; without this the final
			// wait would pass at once.
			assertTrue(app.server.getStore().familyNames(marc).contains("Schmidt"));

			app.logIn("lena@example.org", "lena-pass");
			app.waitFor(DashboardActivity.class);
			app.openTile(R.string.family_detail_title, FamilyProfileActivity.class);
			// Rows appear only after loading and binding. Each poll runs the main looper for 200
			// ms so that pending work runs, then scans the bound children for the row whose name
			// reads "Marc".
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				RecyclerView rows = app.shown.findViewById(R.id.recycler);
				for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
					TextView name = rows.getChildAt(i).findViewById(R.id.txtName);
					if (name != null && "Marc".contentEquals(name.getText())) {
						// The row's name must be laid out before its member-info area is clicked.
						assertTrue(AppDriver.laidOut(name));
						rows.getChildAt(i).findViewById(R.id.conMemberInfo).performClick();
						return true;
					}
				}
				return false;
			}, "Marc's row");

			MemberDetailActivity detail = app.waitFor(MemberDetailActivity.class);
			// The edit menu item is clicked only once the profile's data shows.
			app.waitUntil(((DataActivity) detail)::isDataDisplayed, "Marc's profile");
			shadowOf(detail).clickMenuItem(R.id.action_edit);
			MemberEditActivity edit = app.waitFor(MemberEditActivity.class);
			app.waitUntil(((DataActivity) edit)::isDataDisplayed, "Marc's profile to edit");
			// btnRevoke opens a confirmation dialog; its positive button confirms the removal.
			app.click(R.id.btnRevoke);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the removal confirmation");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// The app sends the removal in the background, so the store is polled until "Schmidt"
			// leaves Marc's circles.
			app.waitUntil(() -> !app.server.getStore().familyNames(marc).contains("Schmidt"), "Marc out of the circle");
			assertEquals(Collections.singletonList("Klein"), app.server.getStore().familyNames(marc));
		} finally {
			app.stop();
		}
	}

	/** The admin invites the member by e-mail, who accepts, each from another device. */
	static void join(String admin, String adminPassword, String member, String memberPassword) throws Exception {
		// The invitation gives the first name "Marc", which is the name the row scan looks for.
		IApiClientRequest invite = AppDriver.loggedRequest(admin, adminPassword);
		FutureResult<InvitationSendingBean> sent = invite.getStub(IFamilyApiFutured.class)
				.sendNewInvitation(member, null, null, null, null, null, "Marc", null, false, false);
		invite.doRequest();
		IApiClientRequest accept = AppDriver.loggedRequest(member, memberPassword);
		// The accept needs the invitation's meta id from the send's result, so it can only be
		// built after invite.doRequest.
		accept.getStub(IFamilyApiFutured.class).acceptInvitation(sent.getResult().getInvitation().getMetaId(), null);
		accept.doRequest();
	}
}
