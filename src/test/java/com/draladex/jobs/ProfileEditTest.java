package com.draladex.jobs;

import android.os.Looper;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.member.edit.MemberEditActivity;
import com.draladex.app.settings.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Edit one's profile (job P2): from the header of the settings, change one's first name; the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

	@Test
	public void editingMyProfileSavesMyNewFirstName() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			app.logIn("dan@example.org", "dan-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.imageView2);

			app.waitFor(SettingsActivity.class);
			app.waitUntil(() -> list(app) != null && list(app).getAdapter() != null && list(app).getAdapter().getCount() > 0, "the settings");
			list(app).getAdapter().getView(0, null, list(app)).performClick();

			MemberEditActivity edit = app.waitFor(MemberEditActivity.class);
			app.waitUntil(((DataActivity) edit)::isDataDisplayed, "my profile");
			app.type(R.id.edtFirstName, "Daniel");
			shadowOf(edit).clickMenuItem(R.id.action_save);

			// the screen closes once its progress dialog has shown the success for a while: the main looper's clock runs on
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return edit.isFinishing();
			}, "the saved profile");
			assertEquals("Daniel", app.server.getStore().firstName(app.server.getStore().findAccountId("dan@example.org")));
		} finally {
			app.stop();
		}
	}

	private static ListView list(AppDriver app) {
		return app.shown.findViewById(android.R.id.list);
	}
}
