/*
 * Takes a phone-number invitation through to a completed account. The inviter's account is set up
 * and sends the invitation directly through the API. The app, starting at its first-use screen,
 * then logs in with that number. It is given a wrong SMS code, then the code the server store
 * holds, and fills in the profile form. The final checks read the server store. They confirm that
 * the account found by number has the typed first name and belongs only to the inviter's circle.
 * They also confirm it is the same account as the typed email.
 */
package com.draladex.jobs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.sprint.family.create.InviteeProfileCreateActivity;
import com.draladex.app.sprint.login.LoginActivity;
import com.draladex.app.sprint.msisdn.MsisdnValidationActivity;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * Log in with a phone number and an SMS code: a person invited by phone number logs in with it, types a
 * wrong code and then the texted one, and completes the profile; the new account is a member of the inviting circle.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberLoginTest {

	@Test
	public void anInvitedPersonLogsInWithTheTextedCodeAndCompletesTheProfile() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest alice = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			// The invitation goes to the same number typed at login below.
			alice.getStub(IFamilyApiFutured.class).sendNewInvitation(null, "+33612345678", null, null, null, null, "Paul", null, false, false);
			alice.doRequest();

			app.waitFor(FirstUseActivity.class);
			app.click(R.id.btnLogin);
			app.waitFor(LoginActivity.class);
			app.type(R.id.edtLogin1, "+33612345678");
			app.click(R.id.btnNext);
			app.waitFor(MsisdnValidationActivity.class);
			View pin = app.shown.findViewById(R.id.conPin);
			// Both the stored code and the shown pin section are required; reading the code
			// earlier could give null, and the equals call on the next lines would throw.
			app.waitUntil(() -> app.server.getStore().validationCode("+33612345678") != null && pin.isShown(), "the code step");
			// The next line types a code sure to differ from this one: "1111" when it is "0000",
			// otherwise "0000".
			String code = app.server.getStore().validationCode("+33612345678");
			((TextView) pin.findViewById(R.id.edtPin)).setText(code.equals("0000") ? "1111" : "0000");
			pin.findViewById(R.id.btnContinue).performClick();
			String invalid = app.shown.getString(R.string.family_create_invalidPin);
			// The wrong-code message comes in a dialog, so the latest dialog's view tree is
			// searched for the invalid-pin string.
			app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), invalid) != null, "the wrong code's message");
			// The message dialog is closed before the right code is typed and sent.
			ShadowDialog.getLatestDialog().dismiss();
			((TextView) pin.findViewById(R.id.edtPin)).setText(code);
			pin.findViewById(R.id.btnContinue).performClick();

			app.waitFor(InviteeProfileCreateActivity.class);
			app.waitUntil(() -> app.shown.findViewById(R.id.edtFirstName) != null, "the profile form");
			app.type(R.id.edtFirstName, "Paul");
			app.type(R.id.edtEmail, "paul@example.org");
			app.type(R.id.edtPassword, "paul-pass");
			app.click(R.id.txtBirthday);
			DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months are zero-based, so 4 gives 12 May 1990.
			birthday.updateDate(1990, 4, 12);
			birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits until the confirmed date fills the birthday text.
			app.waitUntil(() -> ((TextView) app.shown.findViewById(R.id.txtBirthday)).length() > 0, "the birthday");
			((CheckBox) app.shown.findViewById(R.id.chkAgree)).setChecked(true);
			app.click(R.id.btnNext);

			app.waitFor(DashboardActivity.class);
			// The dashboard shows the inviting circle's name once the account has joined it.
			app.waitUntil(() -> "Martin".contentEquals(((TextView) app.shown.findViewById(R.id.txtFamilyName)).getText()), "the inviting circle");
			long paul = app.server.getStore().findAccountId("+33612345678");
			assertEquals("Paul", app.server.getStore().firstName(paul));
			// Exactly one circle, the inviter's.
			assertEquals(Arrays.asList("Martin"), app.server.getStore().familyNames(paul));
			// The email typed in the profile resolves to the same account id as the phone number.
			assertEquals(Long.valueOf(paul), app.server.getStore().findAccountId("paul@example.org"));
		} finally {
			app.stop();
		}
	}
}
