package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Add a task: opening a list from the lists screen and adding a task there puts it on the server and in the list. */
@RunWith(RobolectricTestRunner.class)
public class AddTaskTest {

	@Test
	public void theNewTaskIsOnTheServerAndInTheList() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, "Groceries");
			TaskSteps.openList(app, "Groceries");

			app.waitFor(TaskListActivity.class);
			app.waitUntil(() -> app.shown.findViewById(R.id.edtNewItem) != null, "the new-task field");
			app.type(R.id.edtNewItem, "Milk");
			app.click(R.id.icoAddTask);

			app.waitUntil(() -> TaskSteps.findRow(app.shown.findViewById(android.R.id.list), R.id.txtText, "Milk") != null, "the new task in the list");
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().anyMatch(t -> "Milk".equals(t.getText())), "the task on the server");
		} finally {
			app.stop();
		}
	}
}
