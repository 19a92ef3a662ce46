/*
 * Drives the invite-by-hand flow through the UI: circle management, the members page, the invite
 * screen and then the invitation form. Once the form closes, the test reads the server's store to
 * check the invitation. The store must hold exactly one invitation, with the typed e-mail address
 * and first name.
 */
package com.draladex.jobs;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.family.manage.members.FamilyListMembersActivity;
import com.draladex.app.invitation.edit.InvitationEditActivity;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.dranero.fiz.api.account.InvitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Invite a member by e-mail: from the circle's members, invite by hand with a first name and an
 * e-mail address; the circle holds the pending invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteByEmailTest {

	@Test
	public void invitingByEmailLeavesAPendingInvitationInTheCircle() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("erin@example.org", "erin-pass", "Lefebvre");
			app.logIn("erin@example.org", "erin-pass");
			// The members button is found by its displayed title, which is read from the app's own
			// resources so it matches the current language.
			SettingsSteps.manageCircle(app, "Lefebvre", DralaDexApplication.getApplication().getString(R.string.family_manage_dispatch_btnMembers_title));
			app.waitFor(FamilyListMembersActivity.class);
			app.clickListItem(app.shown.getString(R.string.circle_management_invite_members_title));

			app.waitFor(PhonebookInviteActivity.class);
			// The test clicks the invite-by-hand row only after findViewById finds it, so the
			// click has a view to act on.
			app.waitUntil(() -> app.shown.findViewById(R.id.conInviteManually) != null, "the invite-by-hand row");
			app.click(R.id.conInviteManually);
			app.waitFor(InvitationEditActivity.class);
			app.type(R.id.edtFirstName, "Frank");
			app.type(R.id.edtEmailOrPhone, "frank@example.org");
			app.click(R.id.btnSend);

			// Leaving the form signals that the send has finished, so the store is read only after
			// that.
			app.waitUntil(() -> !(app.shown instanceof InvitationEditActivity), "the sent invitation");
			// Invitations are looked up by the inviter's account id, which comes from the
			// account's e-mail address.
			List<InvitationBean> invitations = app.server.getStore().invitationsOf(app.server.getStore().findAccountId("erin@example.org"));
			// Exactly one invitation is expected; a second one would mean the send ran twice.
			assertEquals(1, invitations.size());
			assertEquals("frank@example.org", invitations.get(0).getToken().getEmail());
			assertEquals("Frank", invitations.get(0).getFirstname());
		} finally {
			app.stop();
		}
	}
}
