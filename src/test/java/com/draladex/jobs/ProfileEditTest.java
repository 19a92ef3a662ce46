/*
 * Creates an account on the test server, logs in through the app, changes the first name on the
 * profile edit screen and saves it, then reads the name back from the server's store rather than
 * from the screen.
 */
package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.member.edit.MemberEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Edit one's profile: from the header of the settings, change one's first name; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

	@Test
	public void editingMyProfileSavesMyNewFirstName() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			app.logIn("dan@example.org", "dan-pass");
			MemberEditActivity edit = SettingsSteps.openMyProfile(app);
			app.type(R.id.edtFirstName, "Daniel");
			SettingsSteps.saveProfile(app, edit);
			// Checked on the server, so a name that changed only on screen would not pass.
			assertEquals("Daniel", app.server.getStore().firstName(app.server.getStore().findAccountId("dan@example.org")));
		} finally {
			app.stop();
		}
	}
}
