/*
 * Runs a message through the whole push path. Alice logs in and registers a push token. Bob,
 * invited into her circle through the API, sends her a message, and the push the server made for
 * it is handed to the app's messaging service. The resulting notification is checked for its
 * sender and text, and its tap intent is started to show the thread. A reply sent from the
 * notification must then appear when the thread is opened again.
 */
package com.draladex.jobs;

import android.app.Notification;
import android.content.Intent;

import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push of a message: once logged in, the device registers its push token with the server; a member's
 * message that the server pushes to it shows as a notification whose tap opens the conversation; a reply from the
 * notification shows in the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePushTest {

	@Test
	public void aPushedMessageShowsAsANotificationThatOpensItsThread() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest alice = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			// Inviting with a login and password creates Bob's account, which later signs in by
			// that login rather than by an e-mail.
			alice.getStub(IAccountApiFutured.class).inviteToFamily("bob", "bob-pass", FamilyRoleTypeEnum.Son, null, "Bob", null, null, null, null, null, null, null);
			alice.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			FirebaseMessagingService service = PushSteps.newToken(app, "alice-fcm-token");

			IApiClientRequest bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			// Bob's message is addressed by Alice's account id, looked up in the server's store.
			bob.getStub(IIMApiFutured.class).send(null, new Long[] { app.server.getStore().findAccountId("alice@example.org") }, "Are you home?", null, null, null, null);
			bob.doRequest();
			RemoteMessage push = PushSteps.pushed("alice@example.org", "alice-pass", PushTypeEnum.New_Message);
			PushSteps.receive(app, service, push);

			Notification notification = PushSteps.theNotification();
			assertEquals("Bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("Are you home?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// The tap's pending intent may hold several intents; the last one is the screen that
			// actually opens.
			Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
			Intent opened = tap[tap.length - 1];
			assertEquals(MessageListActivity.class.getName(), opened.getComponent().getClassName());
			// The thread id that the push carries as targetId must be the one the opened intent
			// holds.
			assertEquals(push.getData().get("targetId"), IntentUtil.getId(opened));
			app.start(opened);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Are you home?") != null, "the message in its thread");

			// a reply from the notification shows in the thread, opened again
			PushSteps.reply(app, notification, "On my way");
			// The thread is started again so that it reloads and shows the reply.
			app.start(opened);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "On my way") != null, "the reply in its thread");
		} finally {
			app.stop();
		}
	}
}
