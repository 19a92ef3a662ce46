package com.draladex.jobs;

import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.shout.edit.ShoutEditActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.wall.IWallMessage;
import com.leinardi.android.speeddial.FabWithLabelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Post a shout: from the dashboard's wall card, the speed dial's note opens the editor; the shout reaches the server and shows on the wall. */
@RunWith(RobolectricTestRunner.class)
public class PostShoutTest {

	@Test
	public void aPostedShoutReachesTheServerAndShowsOnTheWall() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			app.click(R.id.cardView);

			WallActivity wall = app.waitFor(WallActivity.class);
			((FabWithLabelView) app.shown.findViewById(R.id.btnAddShout)).getFab().performClick();
			app.waitFor(ShoutEditActivity.class);
			app.type(R.id.edtText, "Dinner is ready");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the "saved" dialog closes the editor a second later
				return app.shown.isFinishing();
			}, "the saved shout");
			// the editor was not started for a result: the wall under it comes back
			InstrumentationRegistry.getInstrumentation().callActivityOnPause(wall);
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(wall);
			app.shown = wall;
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Dinner is ready") != null, "the shout on the wall");
			app.waitUntil(() -> app.server.getStore().objectsOf(IWallMessage.class).stream().anyMatch(m -> "Dinner is ready".equals(m.getText())), "the shout on the server");
		} finally {
			app.stop();
		}
	}
}
