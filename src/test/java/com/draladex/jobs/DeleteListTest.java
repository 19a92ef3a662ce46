package com.draladex.jobs;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Delete a list: deleting an open list from its menu, once confirmed, removes it and its tasks from the server and closes it. */
@RunWith(RobolectricTestRunner.class)
public class DeleteListTest {

	@Test
	public void theDeletedListLeavesTheServerAndCloses() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, "Groceries", "Milk");
			TaskSteps.openList(app, "Groceries");

			TaskListActivity list = app.waitFor(TaskListActivity.class);
			shadowOf(list).clickMenuItem(R.id.action_delete);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			// the list closes once its "deleted" message has shown for a while
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return list.isFinishing();
			}, "the list closed");
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskListBean.class).isEmpty()
					&& app.server.getStore().objectsOf(TaskBean.class).isEmpty(), "the list gone from the server");
		} finally {
			app.stop();
		}
	}
}
