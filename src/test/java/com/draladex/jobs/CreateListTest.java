/*
 * Logs in through the task helper, opens the lists tile from the dashboard, and creates a list
 * named "Groceries" from the list screen's footer. The app must then open the new list with that
 * name as its title, and the server must hold a list of that name.
 */
package com.draladex.jobs;

import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.task.category.CategoryCreateActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.TaskListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Create a list: from the dashboard's lists tile, the add button and the creation screen open the new list. */
@RunWith(RobolectricTestRunner.class)
public class CreateListTest {

	@Test
	public void theNewListIsOnTheServerAndOpens() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, null);
			app.waitFor(DashboardActivity.class);
			// The arguments give the recycler, the row's text view, the tasks label to match and
			// the view to click in that row.
			TaskSteps.clickRow(app, R.id.recycler, R.id.textView, app.shown.getString(R.string.navigation_tasks), R.id.cardView2);

			app.waitFor(CategoryListActivity.class);
			app.click(R.id.conFooter);
			app.waitFor(CategoryCreateActivity.class);
			app.type(R.id.edtListName, "Groceries");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			app.waitFor(TaskListActivity.class);
			// The title is awaited rather than asserted, as the list screen may fill it after it
			// opens.
			app.waitUntil(() -> "Groceries".contentEquals(((TextView) app.shown.findViewById(R.id.txtTitle)).getText()), "the list's title");
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskListBean.class).stream().anyMatch(l -> "Groceries".equals(l.getName())), "the list on the server");
		} finally {
			app.stop();
		}
	}
}
