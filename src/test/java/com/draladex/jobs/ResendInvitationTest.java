package com.draladex.jobs;

import com.draladex.R;
import com.dranero.fiz.api.account.InvitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Edit and resend a pending invitation: from the circle's members, open the pending invitation, correct the
 * invitee's first name and send it again; the circle's invitation holds the new name and is marked as resent.
 */
@RunWith(RobolectricTestRunner.class)
public class ResendInvitationTest {

	@Test
	public void resendingAnEditedInvitationKeepsTheNewNameAndRemindsTheInvitee() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("iris@example.org", "iris-pass", "Moreno");
			long iris = app.server.getStore().findAccountId("iris@example.org");
			CancelInvitationTest.invite("iris@example.org", "iris-pass", "jules@example.org", "Jule");

			app.logIn("iris@example.org", "iris-pass");
			CancelInvitationTest.openInvitation(app, "Moreno", "Jule");
			app.type(R.id.edtFirstName, "Jules");
			app.click(R.id.btnSend);

			app.waitUntil(() -> app.server.getStore().invitationsOf(iris).get(0).isReminderSet(), "the resent invitation");
			List<InvitationBean> invitations = app.server.getStore().invitationsOf(iris);
			assertEquals(1, invitations.size());
			assertEquals("Jules", invitations.get(0).getFirstname());
			assertEquals("jules@example.org", invitations.get(0).getToken().getEmail());
		} finally {
			app.stop();
		}
	}
}
