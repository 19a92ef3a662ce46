package com.draladex.jobs;

import android.view.View;

import com.draladex.R;
import com.draladex.app.task.list.ListHistoryActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A list's history: the history of a list shared with the whole circle shows the list's done tasks only. */
@RunWith(RobolectricTestRunner.class)
public class ListHistoryTest {

	@Test
	public void theHistoryShowsTheDoneTasks() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, "Groceries", "Milk", "Eggs");
			// another device of Bob's ticks a task; the list stays in its custom order, which hides the sorting's bar
			TaskBean milk = app.server.getStore().objectsOf(TaskBean.class).stream().filter(t -> "Milk".equals(t.getText())).findFirst().get();
			IApiClientRequest request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			request.getStub(ITaskApiFutured.class).markCompleted(milk.getMetaId(), true, null);
			request.doRequest();
			TaskSteps.openList(app, "Groceries");
			app.waitFor(TaskListActivity.class);
			app.waitUntil(() -> AppDriver.laidOut(app.shown.findViewById(R.id.viewHistory)), "the history button");
			app.click(R.id.viewHistory);

			ListHistoryActivity history = app.waitFor(ListHistoryActivity.class);
			app.waitUntil(() -> TaskSteps.findRow(history.findViewById(android.R.id.list), R.id.txtText, "Milk") != null, "the done task");
			View row = TaskSteps.findRow(history.findViewById(android.R.id.list), R.id.txtText, "Milk");
			assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
			assertNull(TaskSteps.findRow(history.findViewById(android.R.id.list), R.id.txtText, "Eggs"));
		} finally {
			app.stop();
		}
	}
}
