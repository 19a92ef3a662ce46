/*
 * Checks that a comment notification opens the commented list's page. Gus gets an account and
 * invites Fay into his circle. Gus logs in, and the app is given a push token. Fay, acting through
 * the API, creates a list, adds two tasks and comments on the list. A push for that comment is
 * then delivered to Gus's app. The test checks the notification's title and text, starts the
 * intent its tap would launch, and waits for the list page to show how many items are left.
 */
package com.draladex.jobs;

import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskListBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A list's detail page, from the notification of a comment on the list: Fay makes a list with two items and
 * comments on it from her own phone; Gus's phone tells of her comment, and its tap opens the list's page with the items
 * left.
 */
@RunWith(RobolectricTestRunner.class)
public class ListDetailTest {

	@Test
	public void theCommentsNotificationOpensTheListsPage() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("gus@example.org", "gus-pass", "Leroy");
			IApiClientRequest request = AppDriver.loggedRequest("gus@example.org", "gus-pass");
			// Inviting Fay with a login and a password gives her an account she can then use
			// through the API.
			request.getStub(IAccountApiFutured.class).inviteToFamily("fay", "fay-pass", FamilyRoleTypeEnum.Daughter, null, "Fay", null, null, null, null, null, null, null);
			request.doRequest();
			app.logIn("gus@example.org", "gus-pass");
			app.waitFor(DashboardActivity.class);
			// newToken gives the app a push token and returns the messaging service that later
			// receives the push.
			FirebaseMessagingService service = PushSteps.newToken(app, "gus-fcm-token");

			TaskListBean input = new TaskListBean();
			input.setName("Groceries");
			IApiClientRequest fay = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
			// The list is created in its own request, and its result is read after doRequest,
			// because the tasks and the comment below need its meta id.
			FutureResult<ITaskList> list = fay.getStub(ITaskApiFutured.class).createList(input);
			fay.doRequest();
			// A fresh request is built; the two tasks and the comment are then sent together in
			// one doRequest.
			fay = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
			for (String task : new String[] { "Milk", "Eggs" }) {
				fay.getStub(ITaskApiFutured.class).create2(task, null, null, null, null, null, list.getResult().getMetaId(), null, null, null, null);
			}
			fay.getStub(IMetaApiFutured.class).comment(list.getResult().getMetaId(), "Whole milk please", null, null);
			fay.doRequest();
			// The push is built for Gus's account with the list-commented type and handed to the
			// service, which posts the notification.
			PushSteps.receive(app, service, PushSteps.pushed("gus@example.org", "gus-pass", PushTypeEnum.TaskListCommmented));

			Notification notification = PushSteps.theNotification();
			assertEquals("Fay", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("New comment on Groceries: Whole milk please", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// getSavedIntents returns the intents the notification's PendingIntent was built with;
			// the test starts the last of them, as the tap would.
			Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
			app.start(tap[tap.length - 1]);
			TextView remaining = app.shown.findViewById(R.id.txtRemaining);
			// Two tasks were created and neither is done, so the page must read "2 items left".
			// The text loads asynchronously, so the test waits for it.
			app.waitUntil(() -> "2 items left".contentEquals(remaining.getText()), "the items left");
			assertTrue(remaining.isShown() && remaining.getWidth() > 0 && remaining.getHeight() > 0);
		} finally {
			app.stop();
		}
	}
}
