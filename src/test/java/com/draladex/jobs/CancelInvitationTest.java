/*
 * Checks that cancelling a pending invitation from the app deletes it on the server while the
 * circle stays. An account is made and, from a separate logged client, invites someone by e-mail.
 * The app then goes from the dashboard through the circle's members to that invitation. There it
 * deletes the invitation, confirms the dialog, and polls the server's store until the account has
 * no invitations left. invite and openInvitation are package-level so other tests can reuse them.
 */
package com.draladex.jobs;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.family.manage.members.FamilyListMembersActivity;
import com.draladex.app.invitation.edit.InvitationEditDialogActivity;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

import static org.junit.Assert.assertTrue;

/**
 * Cancel a pending invitation: from the circle's members, the pending invitation's remove button opens the
 * invitation, which is deleted; the circle no longer holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelInvitationTest {

	@Test
	public void cancellingAPendingInvitationTakesItOutOfTheCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("gina@example.org", "gina-pass", "Rossi");
			// The id lets later checks read the server's store directly rather than through the
			// app.
			long gina = app.server.getStore().findAccountId("gina@example.org");
			invite("gina@example.org", "gina-pass", "hugo@example.org", "Hugo");

			app.logIn("gina@example.org", "gina-pass");
			openInvitation(app, "Rossi", "Hugo");
			app.click(R.id.btnDelete);
			// The delete only asks first; its positive button is what sends the deletion.
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, "the delete confirmation");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// The deletion reaches the server after the click, so the store is polled rather than
			// read once.
			app.waitUntil(() -> app.server.getStore().invitationsOf(gina).isEmpty(), "the cancelled invitation");
			// Only the invitation goes: the circle name is still listed for the account.
			assertTrue(app.server.getStore().familyNames(gina).contains("Rossi"));
		} finally {
			app.stop();
		}
	}

	/** The inviter invites by e-mail into its circle, from another device; the invitation's link. */
	static URI invite(String inviter, String password, String email, String firstName) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(inviter, password);
		FutureResult<InvitationSendingBean> sent = request.getStub(IFamilyApiFutured.class).sendNewInvitation(email, null, null, null, null, null, firstName, null, false, false);
		request.doRequest();
		// The result is read only after doRequest, which fills the FutureResult.
		return sent.getResult().getInvitationLink();
	}

	/** From the dashboard, through the settings and the circle's members, to the pending invitation of this invitee. */
	static void openInvitation(AppDriver app, String circle, String invitee) throws Exception {
		SettingsSteps.manageCircle(app, circle, DralaDexApplication.getApplication().getString(R.string.family_manage_dispatch_btnMembers_title));
		app.waitFor(FamilyListMembersActivity.class);
		int[] row = { -1 };
		// rowOf gives a negative row while the invitee is absent; the one-element array carries
		// the found row out of the lambda.
		app.waitUntil(() -> (row[0] = AppDriver.rowOf(app.shown.findViewById(android.R.id.list), invitee)) >= 0, "the pending invitation");
		ListView list = app.shown.findViewById(android.R.id.list);
		// The row is built from the adapter instead of taken from the list's children, so its
		// button can be clicked even if the row is not laid out.
		list.getAdapter().getView(row[0], null, list).findViewById(R.id.btnLeaveOrRemove).performClick();

		DataActivity invitation = app.waitFor(InvitationEditDialogActivity.class);
		app.waitUntil(invitation::isDataDisplayed, "the invitation");
	}
}
