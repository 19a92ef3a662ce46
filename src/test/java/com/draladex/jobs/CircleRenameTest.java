package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.family.edit.FamilyEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rename the circle: settings, manage circles, pick the circle, its profile; the new name is saved. */
@RunWith(RobolectricTestRunner.class)
public class CircleRenameTest {

	@Test
	public void renamingTheCircleSavesItsNewName() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("carol@example.org", "carol-pass", "Durand");
			app.logIn("carol@example.org", "carol-pass");
			SettingsSteps.manageCircle(app, "Durand", "Circle profile");

			FamilyEditActivity edit = app.waitFor(FamilyEditActivity.class);
			app.waitUntil(() -> "Durand".equals(text(app.shown.findViewById(R.id.edtName))), "the circle's name");
			app.type(R.id.edtName, "Durand-Petit");
			shadowOf(edit).clickMenuItem(R.id.action_save);

			// the screen closes once its progress dialog has shown the success for a while: the main looper's clock runs on
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return edit.isFinishing();
			}, "the saved circle");
			long accountId = app.server.getStore().findAccountId("carol@example.org");
			assertEquals("Durand-Petit", app.server.getStore().familyNames(accountId).get(0));
		} finally {
			app.stop();
		}
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
