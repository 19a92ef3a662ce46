package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Mark a task done: ticking a task in its list completes it on the server and leaves it ticked on screen. */
@RunWith(RobolectricTestRunner.class)
public class MarkTaskDoneTest {

	@Test
	public void theTickedTaskIsCompleteOnTheServerAndOnScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			// the host's media player plays the tick's sound as a short silence
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
			TaskSteps.logIn(app, "Groceries", "Milk");
			TaskSteps.openList(app, "Groceries");

			app.waitFor(TaskListActivity.class);
			TaskSteps.clickRow(app, android.R.id.list, R.id.txtText, "Milk", R.id.btnComplete);

			// the tick is sent once its strike-through animation ends
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.server.getStore().objectsOf(TaskBean.class).stream().anyMatch(t -> "Milk".equals(t.getText()) && Boolean.TRUE.equals(t.getComplete()));
			}, "the task completed on the server");
			app.waitUntil(() -> {
				View row = TaskSteps.findRow(app.shown.findViewById(android.R.id.list), R.id.txtText, "Milk");
				return row != null && ((CheckBox) row.findViewById(R.id.chkComplete)).isChecked()
						&& ((TextView) row.findViewById(R.id.txtDueDate)).getText().length() > 0;
			}, "the task ticked on screen, with the date it was done (it has no due date)");
		} finally {
			app.stop();
		}
	}
}
