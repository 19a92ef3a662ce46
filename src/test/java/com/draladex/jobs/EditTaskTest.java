/*
 * Logs in with a list holding one task, opens that task from the list's rows, retitles it on the
 * detail screen and leaves with back, then waits for both the list row and the server's stored
 * task to carry the new title.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Edit a task: renaming a task on its detail screen, then going back, renames it on the server and in its list. */
@RunWith(RobolectricTestRunner.class)
public class EditTaskTest {

	@Test
	public void theRenamedTaskIsOnTheServerAndInTheList() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, "Groceries", "Milk");
			TaskSteps.openList(app, "Groceries");
			app.waitFor(TaskListActivity.class);
			TaskSteps.clickRow(app, android.R.id.list, R.id.txtText, "Milk", View.NO_ID);

			app.waitFor(TaskDetailActivity.class);
			// Typing waits for the field to show the loaded title, so the typed text is not
			// replaced by the task's loading.
			app.waitUntil(() -> "Milk".contentEquals(((TextView) app.shown.findViewById(R.id.edtTitle)).getText()), "the task's title");
			app.type(R.id.edtTitle, "Oat milk");
			// No save action is clicked: leaving with back is the step whose effect the test
			// checks.
			app.shown.onBackPressed();

			app.waitFor(TaskListActivity.class);
			app.waitUntil(() -> TaskSteps.findRow(app.shown.findViewById(android.R.id.list), R.id.txtText, "Oat milk") != null, "the renamed task in the list");
			// A wait, not an assertion, as the rename may reach the store after the list shows it.
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().anyMatch(t -> "Oat milk".equals(t.getText())), "the renamed task on the server");
		} finally {
			app.stop();
		}
	}
}
