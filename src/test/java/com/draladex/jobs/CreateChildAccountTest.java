/*
 * Runs the child-account wizard from the circle's members list and checks the result on the server
 * and through a new login. The wizard is one activity whose pages change in place, so each page is
 * awaited by a view it holds before typing or clicking. Afterwards the test finds the account by
 * its login id and checks that it belongs to the circle. Logging in with that login id and the
 * chosen password must return the same account, whose identifier is of type Login.
 */
package com.draladex.jobs;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.family.manage.members.FamilyListMembersActivity;
import com.draladex.app.invitation.child.InvitationChildActivity;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Create a child account: from the circle's members, the child-account wizard (name, birthday, login id,
 * password) makes a login account in the circle, with which the child logs in from a device of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateChildAccountTest {

	@Test
	public void theWizardMakesALoginAccountInTheCircleThatTheChildLogsInWith() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ines@example.org", "ines-pass", "Moreau");
			app.logIn("ines@example.org", "ines-pass");
			SettingsSteps.manageCircle(app, "Moreau", DralaDexApplication.getApplication().getString(R.string.family_manage_dispatch_btnMembers_title));
			app.waitFor(FamilyListMembersActivity.class);
			// The label comes from the app's strings, so the test does not hard-code the row text.
			app.clickListItem(app.shown.getString(R.string.circle_management_invite_members_title));
			app.waitFor(PhonebookInviteActivity.class);
			app.waitUntil(() -> app.shown.findViewById(R.id.conChildAccount) != null, "the child-account row");
			app.click(R.id.conChildAccount);

			app.waitFor(InvitationChildActivity.class);
			// The first page shows an accept button before the name page.
			shows(app, R.id.btnAccept);
			app.click(R.id.btnAccept);
			shows(app, R.id.edtFirstName);
			app.type(R.id.edtFirstName, "Leo");
			app.click(R.id.btnContinue);
			shows(app, R.id.dateField);
			// Nothing is picked on the birthday page, so the date field keeps its starting value.
			app.click(R.id.btnContinue);
			shows(app, R.id.edtLogin);
			app.type(R.id.edtLogin, "leomoreau");
			app.click(R.id.btnContinue);
			shows(app, R.id.edtPassword);
			app.type(R.id.edtPassword, "leo-pass-1");
			app.click(R.id.btnContinue);
			shows(app, R.id.btnAccept);
			app.click(R.id.btnAccept);
			// The wizard's activity being replaced marks the end of the steps; the server checks
			// follow.
			app.waitUntil(() -> !(app.shown instanceof InvitationChildActivity), "the closed wizard");

			// findAccountId gives null until the account exists, so this waits for the server to
			// make it.
			app.waitUntil(() -> app.server.getStore().findAccountId("leomoreau") != null, "the child account");
			Long child = app.server.getStore().findAccountId("leomoreau");
			assertTrue(app.server.getStore().familyNames(child).contains("Moreau"));
			// A separate client logs in with the login-type identifier and the password typed into
			// the wizard.
			IApiClientRequest request = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "leomoreau", "leo-pass-1");
			FutureResult<IAccount> account = request.getStub(IAccountApiFutured.class).getLoggedAccount();
			request.doRequest();
			assertEquals(child, account.getResult().getAccountId());
			// Only the first identifier is checked; it must be the login the wizard made.
			IAccountIdentifier login = account.getResult().getAccountIdentifiers().iterator().next();
			assertEquals(AccountIdentifierTypeEnum.Login, login.getTypeEnum());
			assertEquals("leomoreau", login.getValue());
		} finally {
			app.stop();
		}
	}

	/** Runs the app until the wizard's step that holds this view shows. */
	private static void shows(AppDriver app, int id) throws Exception {
		// The view's resource entry name labels the wait, naming the step being awaited.
		app.waitUntil(() -> app.shown.findViewById(id) != null && app.shown.findViewById(id).isShown(), app.shown.getResources().getResourceEntryName(id));
	}
}
