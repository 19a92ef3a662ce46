/*
 * Checks the list menu's check-all and uncheck-all. First, check-all must tick both tasks on
 * screen and complete them on the server. Then another device unticks one task on the server, and
 * the network is turned off. Offline, uncheck-all and then check-all are used, and each change
 * must show on screen. Once the network returns, every task must be complete on the server again,
 * as it is on screen.
 */
package com.draladex.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.task.list.TaskListActivity;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Mark a whole list done: the list menu's "check all" completes every task on the server and ticks each on screen. */
@RunWith(RobolectricTestRunner.class)
public class MarkAllDoneTest {

	@Test
	public void everyTaskIsCompleteOnTheServerAndOnScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			TaskSteps.logIn(app, "Groceries", "Milk", "Eggs");
			TaskSteps.openList(app, "Groceries");

			TaskListActivity list = app.waitFor(TaskListActivity.class);
			// The menu is used only after the last task has loaded.
			app.waitUntil(() -> TaskSteps.findRow(list.findViewById(android.R.id.list), R.id.txtText, "Eggs") != null, "the tasks");
			shadowOf(list).clickMenuItem(R.id.action_checkall);

			// the list reloads a moment after the answer
			app.waitUntil(() -> {
				// idleFor moves the main looper's clock 200 ms on each try, which runs the delayed
				// reload that would otherwise never fire.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return ticked(list, "Milk") && ticked(list, "Eggs");
			}, "both tasks ticked on screen");
			// Every task in the store must be complete; allMatch also holds when the store has no
			// tasks.
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().allMatch(t -> Boolean.TRUE.equals(t.getComplete())), "the tasks done on the server");

			// another device unticks Milk; offline, "uncheck all" then "check all" while the first still waits to be sent
			IApiClientRequest other = AppDriver.loggedRequest("bob@example.org", "right-pass");
			TaskBean milk = app.server.getStore().objectsOf(TaskBean.class).stream().filter(t -> "Milk".equals(t.getText())).findFirst().get();
			// Passing false unticks Milk on the server only; the app has not been told of this.
			other.getStub(ITaskApiFutured.class).markCompleted(milk.getMetaId(), false, null);
			other.doRequest();
			ConnectivityManager network = (ConnectivityManager) DralaDexApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
			// The current network info is kept so it can be put back when the device goes online
			// again.
			NetworkInfo online = network.getActiveNetworkInfo();
			// Setting the active network to null makes the device look offline, so the app's
			// changes wait to be sent.
			shadowOf(network).setActiveNetworkInfo(null);
			shadowOf(list).clickMenuItem(R.id.action_uncheckall);
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return !ticked(list, "Milk") && !ticked(list, "Eggs");
			}, "both tasks unticked on screen");
			// Check-all is used again while still offline, so both changes are waiting to be sent
			// when the network returns.
			shadowOf(list).clickMenuItem(R.id.action_checkall);
			app.waitUntil(() -> {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return ticked(list, "Milk") && ticked(list, "Eggs");
			}, "both tasks ticked again on screen");
			shadowOf(network).setActiveNetworkInfo(online);
			// The connectivity broadcast tells the app the network is back, so it sends the
			// changes it held.
			list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// The server had Milk unticked, so only the last change the app sent can make every
			// task complete again.
			app.waitUntil(() -> app.server.getStore().objectsOf(TaskBean.class).stream().allMatch(t -> Boolean.TRUE.equals(t.getComplete())), "the tasks done on the server again, as on screen");
		} finally {
			app.stop();
		}
	}

	/**
	 * Returns false when the task's row is not in the list yet, so a missing row reads as unticked
	 * and does not throw.
	 */
	private static boolean ticked(TaskListActivity list, String task) {
		View row = TaskSteps.findRow(list.findViewById(android.R.id.list), R.id.txtText, task);
		return row != null && ((CheckBox) row.findViewById(R.id.chkComplete)).isChecked();
	}
}
