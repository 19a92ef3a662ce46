package com.draladex.jobs;

import android.app.Notification;

import com.draladex.app.dashboard.DashboardActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Push of a changed event: a member changes an event of the circle, and the push that says so, when it carries no
 * extra info on who changed it, shows as a notification in the name of the event's author.
 */
@RunWith(RobolectricTestRunner.class)
public class EventUpdatePushTest {

	@Test
	public void aPushedEventChangeWithoutItsAuthorShowsAsANotification() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("alice@example.org", "alice-pass", "Martin");
			IApiClientRequest alice = AppDriver.loggedRequest("alice@example.org", "alice-pass");
			alice.getStub(IAccountApiFutured.class).inviteToFamily("bob", "bob-pass", FamilyRoleTypeEnum.Son, null, "Bob", null, null, null, null, null, null, null);
			alice.doRequest();
			app.logIn("alice@example.org", "alice-pass");
			app.waitFor(DashboardActivity.class);
			FirebaseMessagingService service = PushSteps.newToken(app, "alice-fcm-token");

			// Bob makes an event for tomorrow at noon, then renames it
			Calendar noon = Calendar.getInstance();
			noon.add(Calendar.DAY_OF_YEAR, 1);
			noon.set(Calendar.HOUR_OF_DAY, 12);
			noon.set(Calendar.MINUTE, 0);
			EventInputBean gym = new EventInputBean();
			gym.setText("Gym");
			gym.setStartDate(noon.getTime());
			gym.setEndDate(new Date(noon.getTimeInMillis() + 3600000));
			gym.setAllDay(false);
			IApiClientRequest bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			FutureResult<IEvent> created = bob.getStub(IEventApiFutured.class).create(gym);
			bob.doRequest();
			EventInputBean renamed = EventInputBean.copyFrom(created.getResult());
			renamed.setMetaId(created.getResult().getMetaId());
			renamed.setText("Swimming");
			bob = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "bob", "bob-pass");
			bob.getStub(IEventApiFutured.class).update(null, renamed);
			bob.doRequest();

			// the push, as a server that does not tell who made the change sends it
			Map<String, String> data = new HashMap<>(PushSteps.pushed("alice@example.org", "alice-pass", PushTypeEnum.Update_Event).getData());
			data.remove("extraInfo");
			PushSteps.receive(app, service, new RemoteMessage.Builder("draladex@fcm.googleapis.com").setData(data).build());

			Notification notification = PushSteps.theNotification();
			assertEquals("Bob", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		} finally {
			app.stop();
		}
	}
}
