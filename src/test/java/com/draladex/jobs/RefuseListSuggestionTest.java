package com.draladex.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.app.task.category.list.OnNegativeButtonStart;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Refuse a suggested list: Bob keeps a "Groceries" list in his other circle (a second circle is premium-only:
 * the test makes him premium); the lists screen of his first circle suggests making it there too, and he refuses. The
 * server suggests it no more, and the lists screen, then and opened again, shows his lists without the refused one.
 */
@RunWith(RobolectricTestRunner.class)
public class RefuseListSuggestionTest {

	@Test
	public void aRefusedListIsNeitherMadeNorSuggestedAgain() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bob@example.org"), true);
			IApiClientRequest request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			FutureResult<Long> other = request.getStub(IAccountApiFutured.class).createFamily("Grandparents", null, null, null);
			request.getStub(ITaskApiFutured.class).createList(list("Chores"));
			request.doRequest();
			request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			request.setScope(new MetaId(MetaIdTypeEnum.family, other.getResult()));
			request.getStub(ITaskApiFutured.class).createList(list("Groceries"));
			request.doRequest();
			app.logIn("bob@example.org", "right-pass");
			Activity dashboard = app.waitFor(DashboardActivity.class);
			openLists(app);

			app.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Grandparents") != null, "the suggestion");
			Dialog suggestion = ShadowDialog.getLatestDialog();
			assertTrue(AppDriver.findText(suggestion.getWindow().getDecorView(), "Grandparents").getWidth() > 0);
			((AlertDialog) suggestion).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			// the app's request has ended too: its answers are in the app's cache
			app.waitUntil(() -> suggested() == null && Thread.getAllStackTraces().keySet().stream().noneMatch(OnNegativeButtonStart.class::isInstance), "the refusal");
			showsOwnLists(app);

			// the lists screen opens again, and its lists open
			app.shown.onBackPressed();
			app.shown = dashboard;
			openLists(app);
			showsOwnLists(app);
			TaskSteps.clickRow(app, android.R.id.list, R.id.txtName, "Chores", View.NO_ID);
			app.waitFor(TaskListActivity.class);
			assertEquals(2, app.server.getStore().objectsOf(TaskListBean.class).size());
		} finally {
			app.stop();
		}
	}

	/** From the dashboard's lists tile, the lists screen. */
	private static void openLists(AppDriver app) throws Exception {
		TaskSteps.clickRow(app, R.id.recycler, R.id.textView, app.shown.getString(R.string.navigation_tasks), R.id.cardView2);
		app.waitFor(CategoryListActivity.class);
	}

	/** The lists screen shows Bob's "Chores", and not the refused "Groceries". */
	private static void showsOwnLists(AppDriver app) throws Exception {
		app.waitUntil(() -> AppDriver.laidOut(TaskSteps.findRow(app.shown.findViewById(android.R.id.list), R.id.txtName, "Chores")), "Chores");
		assertNull(TaskSteps.findRow(app.shown.findViewById(android.R.id.list), R.id.txtName, "Groceries"));
	}

	private static TaskListBean list(String name) {
		TaskListBean list = new TaskListBean();
		list.setName(name);
		return list;
	}

	/** The list that the server suggests in Bob's first circle, or null. */
	private static ITaskList suggested() {
		IApiClientRequest request = AppDriver.loggedRequest("bob@example.org", "right-pass");
		FutureResult<ITaskList> suggestion = request.getStub(ITaskApiFutured.class).getSuggestedList();
		try {
			request.doRequest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return suggestion.getResult();
	}
}
