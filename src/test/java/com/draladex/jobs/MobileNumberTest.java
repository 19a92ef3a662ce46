/*
 * Edits Dan's own profile in the app. A first name is typed, a mobile field is added through the
 * dialog of field types, a number is typed into it and the profile is saved. The private helper
 * then reads Dan's profile back from the server with a separate logged request, so the check sees
 * what the server kept rather than what the screen shows.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.member.edit.MemberEditActivity;
import com.dranero.fiz.api.addressbook.DeviceTypeEnum;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.profile.IProfileApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Add one's mobile number: on the edit screen of one's profile, a mobile field takes the number; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class MobileNumberTest {

	@Test
	public void myMobileNumberIsSaved() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			app.logIn("dan@example.org", "dan-pass");
			MemberEditActivity edit = SettingsSteps.openMyProfile(app);
			app.type(R.id.edtFirstName, "Dan"); // a profile needs a first name
			app.click(R.id.btnAddMoreFields);
			ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
			int mobile = AppDriver.rowOf(types, "Mobile");
			// The row's view is built from the adapter so that the click goes through the list's
			// item click handling, as a tap would.
			types.performItemClick(types.getAdapter().getView(mobile, null, types), mobile, mobile);

			// the new field, under its name
			String name = edit.getString(R.string.invitation_edit_edtEmailOrPhone_hint_smsOnly);
			// A one-slot array lets the wait condition hand back the field it found, since a
			// lambda can only capture effectively final locals.
			EditText[] number = new EditText[1];
			app.waitUntil(() -> AppDriver.findText(edit.getWindow().getDecorView(), name) != null
					&& (number[0] = ((View) AppDriver.findText(edit.getWindow().getDecorView(), name).getParent()).findViewById(R.id.edtValue)).getWidth() > 0
					&& number[0].getHeight() > 0, "the mobile field laid out");
			number[0].setText("+33 6 12 34 56 78");
			SettingsSteps.saveProfile(app, edit);

			// get() throws when no device of the mobile type was saved, which fails the test.
			IDevice saved = myProfile(app).getDevices().stream().filter(d -> d.getDeviceType() == DeviceTypeEnum.MOBILE).findFirst().get();
			assertEquals("+33 6 12 34 56 78", saved.getValue());
		} finally {
			app.stop();
		}
	}

	/** Dan's profile as the server holds it. */
	private static IProfile myProfile(AppDriver app) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest("dan@example.org", "dan-pass");
		FutureResult<Map<MetaId, ? extends IProfile>> profiles = request.getStub(IProfileApiFutured.class).getProfileMap();
		request.doRequest();
		// The server's profile map is keyed by a MetaId of the account type and Dan's account id.
		return profiles.getResult().get(new MetaId(MetaIdTypeEnum.account, app.server.getStore().findAccountId("dan@example.org")));
	}
}
