/*
 * Checks that the history of a list with no tasks shows its empty view. The test logs in with one
 * empty list, opens it, and presses the history button. It then waits for the empty view to exist
 * and be visible.
 */
package com.draladex.jobs;

import android.view.View;

import com.draladex.R;
import com.draladex.app.task.list.ListHistoryActivity;
import com.draladex.app.task.list.TaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A list's history of a list without any task: the history shows its empty screen, not a blank one. */
@RunWith(RobolectricTestRunner.class)
public class ListHistoryEmptyTest {

	@Test
	public void theHistoryOfAnEmptyListShowsTheEmptyScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			// Only a list name is given, so the list starts with no tasks.
			TaskSteps.logIn(app, "Groceries");
			TaskSteps.openList(app, "Groceries");
			app.waitFor(TaskListActivity.class);
			// The test clicks only once the history button is laid out.
			app.waitUntil(() -> AppDriver.laidOut(app.shown.findViewById(R.id.viewHistory)), "the history button");
			app.click(R.id.viewHistory);

			ListHistoryActivity history = app.waitFor(ListHistoryActivity.class);
			// The empty view must be VISIBLE; a view that is present but hidden would leave a
			// blank screen.
			app.waitUntil(() -> history.findViewById(R.id.vieEmptyView) != null
					&& history.findViewById(R.id.vieEmptyView).getVisibility() == View.VISIBLE, "the empty screen");
		} finally {
			app.stop();
		}
	}
}
