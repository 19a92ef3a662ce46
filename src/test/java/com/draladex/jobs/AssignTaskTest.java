/*
 * Drives the app through an AppDriver and its in-process server. Bob and Marc get accounts and are
 * joined in one circle, Bob's first name is set through the profile API, and Bob adds a
 * "Groceries" list holding "Milk". The UI then opens that task's assignees screen and clicks
 * Marc's row. The test waits until the server store holds a task no longer for everyone and checks
 * that its assignees are Bob's account alone.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.task.detail.assigneeSelector.AssigneesSelectorActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.profile.IProfileApiFutured;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/**
 * Assign a task: a task for everyone in the circle, with one member unticked on its assignees screen, then going
 * back twice, goes to the other members only on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignTaskTest {

	@Test
	public void untickingAMemberOfEveryoneLeavesTheOthers() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bob@example.org", "right-pass", "Dupont");
			app.createAccount("marc@example.org", "marc-pass", "Klein");
			RemoveMemberTest.join("bob@example.org", "right-pass", "marc@example.org", "marc-pass");
			IApiClientRequest request = AppDriver.loggedRequest("bob@example.org", "right-pass");
			ProfileBean profile = new ProfileBean();
			profile.setFirstName("Bob");
			// The stub call is queued; doRequest below sends it, as with every request built by
			// loggedRequest here.
			request.getStub(IProfileApiFutured.class).update(profile, null);
			request.doRequest();
			// a task made with no assignee is for everyone
			TaskSteps.addList("bob@example.org", "right-pass", "Groceries", "Milk");
			// Bob's account id is the only one expected among the assignees at the end.
			long bob = app.server.getStore().findAccountId("bob@example.org");
			app.logIn("bob@example.org", "right-pass");
			TaskSteps.openList(app, "Groceries");
			app.waitFor(TaskListActivity.class);
			TaskSteps.clickRow(app, android.R.id.list, R.id.txtText, "Milk", View.NO_ID);

			app.waitFor(TaskDetailActivity.class);
			// Waits until the detail screen has loaded the task, so the assignees block is clicked
			// on Milk and not on an empty form.
			app.waitUntil(() -> "Milk".contentEquals(((TextView) app.shown.findViewById(R.id.edtTitle)).getText()), "the task's title");
			app.click(R.id.conAssigneesBlock);
			app.waitFor(AssigneesSelectorActivity.class);
			app.clickListItem("Marc");
			app.shown.onBackPressed();

			app.waitFor(TaskDetailActivity.class);
			// The assignee change is awaited on the server only after this second back press.
			app.shown.onBackPressed();
			// getToAll turning false is what marks the task as no longer for everyone, so polling
			// stops as soon as the change lands.
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().anyMatch(t -> !t.getToAll()), "the task's new assignees on the server");
			TaskBean milk = app.server.getStore().objectsOf(TaskBean.class).get(0);
			// Comparing as a set ignores order, so the test fails only if an id other than Bob's
			// appears or Bob's is missing.
			assertEquals(Collections.singleton(bob), milk.getAssignee().stream().map(AssigneeBean::getAccountId).collect(Collectors.toSet()));
		} finally {
			// Stopping in finally shuts the driver down even when a wait or assertion throws.
			app.stop();
		}
	}
}
