package com.draladex.jobs;

import android.view.View;
import android.widget.CheckBox;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/** Tick a task on the wall (jobs C1, E1): the wall's entry of a new task is ticked; the task is done on the server and the entry stays ticked once the wall reloads. */
@RunWith(RobolectricTestRunner.class)
public class WallTaskTickTest {

	@Test
	public void aTaskTickedOnTheWallIsDoneOnTheServer() throws Exception {
		AppDriver app = new AppDriver();
		try {
			// the host's media player plays the tick's sound as a short silence
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
			TaskSteps.logIn(app, "Groceries", "Milk");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			app.click(R.id.cardView);
			WallActivity wall = app.waitFor(WallActivity.class);
			app.waitUntil(() -> entry(wall) != null, "the task on the wall");
			entry(wall).findViewById(R.id.btnComplete).performClick();

			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().anyMatch(t -> "Milk".equals(t.getText()) && Boolean.TRUE.equals(t.getComplete())),
					"the task done on the server");
			// the wall opened again shows the entry ticked
			app.shown = dashboard;
			app.click(R.id.cardView);
			app.waitUntil(() -> app.shown != wall && app.shown instanceof WallActivity, "the wall again");
			WallActivity again = (WallActivity) app.shown;
			app.waitUntil(() -> entry(again) != null && ((CheckBox) entry(again).findViewById(R.id.chkComplete)).isChecked(), "the ticked task on the wall");
			assertTrue(entry(again).getWidth() > 0);
		} finally {
			app.stop();
		}
	}

	/** The wall's entry of the task, or null. */
	private static View entry(WallActivity wall) {
		View entry = AppDriver.findText(wall.getWindow().getDecorView(), "Milk");
		while (entry != null && entry.findViewById(R.id.btnComplete) == null) {
			entry = entry.getParent() instanceof View ? (View) entry.getParent() : null;
		}
		return entry;
	}
}
