package com.draladex.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.wall.WallActivity;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.wall.IWallMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/** Tick a task on the wall: the wall's entry of a new task is ticked; the task is done on the server and the entry stays ticked once the wall reloads. */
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
			app.waitUntil(() -> tick(wall, "Milk") != null, "the task on the wall");
			tick(wall, "Milk").performClick();

			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().anyMatch(t -> "Milk".equals(t.getText()) && Boolean.TRUE.equals(t.getComplete())),
					"the task done on the server");
			// the wall opened again shows the task ticked
			app.shown = dashboard;
			app.click(R.id.cardView);
			app.waitUntil(() -> app.shown != wall && app.shown instanceof WallActivity, "the wall again");
			Activity again = app.shown;
			app.waitUntil(() -> tick(again, "Milk") != null && ((CheckBox) ((View) tick(again, "Milk").getParent()).findViewById(R.id.chkComplete)).isChecked(),
					"the ticked task on the wall");
			assertTrue(tick(again, "Milk").getWidth() > 0);
		} finally {
			app.stop();
		}
	}

	/**
	 * The shown tick button of the wall's entry of the task with this text, or null, the wall scrolled to that entry if it is not shown:
	 * the entry of the task's list, changed with it, may come first and fill the screen.
	 */
	private static View tick(Activity wall, String task) {
		View tick = tick(wall.getWindow().getDecorView(), task);
		ListView list = wall.findViewById(android.R.id.list);
		int row = tick == null ? AppDriver.rowOf(list, task) : -1;
		if (row >= 0) {
			list.setSelection(row);
		}
		return tick;
	}

	private static View tick(View view, String task) {
		if (view.getId() == R.id.btnComplete && view.isShown() && view.getTag() instanceof IWallMessage && ((IWallMessage) view.getTag()).getNested() instanceof TaskBean
				&& task.equals(((TaskBean) ((IWallMessage) view.getTag()).getNested()).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = tick(((ViewGroup) view).getChildAt(i), task);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
