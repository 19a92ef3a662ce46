package com.draladex.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.task.category.list.CategoryListActivity;
import com.draladex.backend.net.AndroidMultipartHttpClient;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps that the task and list job tests share. */
class TaskSteps {

	/** Makes bob's account with its circle, with a list holding these tasks when a list is named, then logs in. */
	static void logIn(AppDriver app, String list, String... tasks) throws Exception {
		app.createAccount("bob@example.org", "right-pass", "Dupont");
		if (list != null) {
			addList("bob@example.org", "right-pass", list, tasks);
		}
		app.logIn("bob@example.org", "right-pass");
	}

	/** From the dashboard's lists tile, opens the list with this name. */
	static void openList(AppDriver app, String list) throws Exception {
		app.waitFor(DashboardActivity.class);
		clickRow(app, R.id.recycler, R.id.textView, app.shown.getString(R.string.navigation_tasks), R.id.cardView2);
		app.waitFor(CategoryListActivity.class);
		clickRow(app, android.R.id.list, R.id.txtName, list, View.NO_ID);
	}

	/** Clicks the row of a list on screen that shows this text, or its view with clickId. */
	static void clickRow(AppDriver app, int listId, int textId, String text, int clickId) throws Exception {
		// time passes on the main looper meanwhile: the lists screen shows its list a second after it loads
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			View row = findRow(app.shown.findViewById(listId), textId, text);
			if (row != null) {
				(clickId == View.NO_ID ? row : row.findViewById(clickId)).performClick();
			}
			return row != null;
		}, text);
	}

	/** The row of a list on screen that shows this text, or null. */
	static View findRow(View list, int textId, String text) {
		RecyclerView rows = (RecyclerView) list;
		for (int i = 0; rows != null && rows.isShown() && i < rows.getChildCount(); i++) {
			TextView shown = rows.getChildAt(i).findViewById(textId);
			if (shown != null && text.contentEquals(shown.getText())) {
				return rows.getChildAt(i);
			}
		}
		return null;
	}

	/** Creates a list with these tasks in the account's circle on the server, with a client of its own. */
	static void addList(String email, String password, String name, String... tasks) throws Exception {
		AndroidMultipartHttpClient client = new AndroidMultipartHttpClient(DralaDexApplication.getApplication(), Config.HEADER_PARTNER_SCOPE, null, null);
		client.setServerUrl(Config.getApiUrl());
		client.setCodecConfiguration(InitFizApiFactory.getCodecConfiguration());
		IApiClientRequest request = InitFizApiFactory.getApiRequestCodec().newRequest(client);
		request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(AccountIdentifierTypeEnum.Email, email, "US", password, AccessTokenTypeEnum.Bearer, "other-device");
		TaskListBean list = new TaskListBean();
		list.setName(name);
		FutureResult<ITaskList> created = request.getStub(ITaskApiFutured.class).createList(list);
		request.doRequest();
		request = InitFizApiFactory.getApiRequestCodec().newRequest(client);
		for (String task : tasks) {
			request.getStub(ITaskApiFutured.class).create2(task, null, null, null, null, null, created.getResult().getMetaId(), null, null, null, null);
		}
		request.doRequest();
	}
}
