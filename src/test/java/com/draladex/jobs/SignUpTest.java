/*
 * Walks a new user through sign-up using only the screens. The first-use screen leads to the
 * account form, sending that form leads to circle creation, and sending the circle reaches the
 * dashboard. The test then checks that the account exists in the test server's store and that the
 * dashboard shows the circle's name.
 */
package com.draladex.jobs;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.account.create.AccountCreateActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.create.FamilyCreateActivity;
import com.draladex.app.firstuse.FirstUseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Sign up: from the first-use screen, create an account and its first circle; the dashboard shows it. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Test
	public void signingUpCreatesTheAccountAndItsFirstCircleAndShowsTheDashboard() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.waitFor(FirstUseActivity.class);
			app.click(R.id.btnSignUp);

			app.waitFor(AccountCreateActivity.class);
			app.type(R.id.edtFirstName, "Alice");
			app.type(R.id.edtLastName, "Martin");
			app.type(R.id.edtEmail, "alice@example.org");
			app.type(R.id.edtPassword, "secret-pass");
			app.click(R.id.txtBirthDate);
			// Tapping the birth date opens a date picker, taken here as the most recently shown
			// dialog.
			DatePickerDialog birthDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from zero, so 4 sets May.
			birthDate.updateDate(1985, 4, 12);
			birthDate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			app.click(R.id.chkTerms);
			app.click(R.id.btnSend);

			app.waitFor(FamilyCreateActivity.class);
			// The circle name field is filled from the last name typed earlier, so it is waited
			// for rather than read at once.
			app.waitUntil(() -> "Martin".contentEquals(((TextView) app.shown.findViewById(R.id.edtName)).getText()), "the circle named after the last name");
			app.click(R.id.btnSend);

			app.waitFor(DashboardActivity.class);
			assertNotNull(app.server.getStore().findAccountId("alice@example.org"));
			assertEquals("Martin", ((TextView) app.shown.findViewById(R.id.txtFamilyName)).getText().toString());
		} finally {
			app.stop();
		}
	}
}
