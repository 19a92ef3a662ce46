/*
 * Checks that a shout pushed to the logged-in device becomes a notification that opens the shout.
 * Alice's account and Bob, a member of her circle, are set up over the API. Alice then logs in on
 * the driven app and registers a push token, and Bob publishes the shout from his own client. The
 * push the server built for Alice is handed to the app's messaging service. The test then checks
 * the notification's title, text, actions and tap intent before starting that intent.
 */
package com.draladex.jobs;

import android.app.Notification;
import android.content.Intent;

import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.shout.detail.ShoutDetailActivity;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push of a shout: a member's shout that the server pushes to the registered device shows as a notification
 * with its comment and like actions, whose tap opens the shout in its circle.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoutPushTest {

	@Test
	public void aPushedShoutShowsAsANotificationThatOpensIt() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest alice = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			// Bob gets login "bob" and password "bob-pass", which the request below uses with the
			// Login identifier type.
			alice.getStub(IAccountApiFutured.class).inviteToFamily("bob", "bob-pass", FamilyRoleTypeEnum.Son, null, "Bob", null, null, null, null, null, null, null);
			alice.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			// The service returned here is the one that receives the push further down.
			FirebaseMessagingService service = PushSteps.newToken(app, "alice-fcm-token");

			IApiClientRequest bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			bob.getStub(IWallMessageApiFutured.class).publishTagLine("Who takes the bins out?");
			bob.doRequest();
			RemoteMessage push = PushSteps.pushed("alice@example.org", "alice-pass", PushTypeEnum.New_Status);
			PushSteps.receive(app, service, push);

			Notification notification = PushSteps.theNotification();
			assertEquals("Bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("Who takes the bins out?", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertEquals(2, notification.actions.length);
			// A pending intent can hold several intents; the last one saved is the screen the tap
			// brings to the front.
			Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
			Intent opened = tap[tap.length - 1];
			assertEquals(ShoutDetailActivity.class.getName(), opened.getComponent().getClassName());
			// The push's targetId names the shout, and the opened intent must carry the same id.
			assertEquals(push.getData().get("targetId"), IntentUtil.getId(opened));
			app.start(opened);
			app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "Who takes the bins out?") != null, "the shout");
		} finally {
			app.stop();
		}
	}
}
