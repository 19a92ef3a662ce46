package com.draladex.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draladex.DralaDexApplication;
import com.draladex.util.EnvironmentUtil;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps that the push job tests share. There is no Firebase here: the tests do what it does, handing the app's
 * messaging service its token, then, as data messages, the pushes that the server keeps for the device.
 */
class PushSteps {

	/** Firebase gives the device's token to the app's messaging service (the one that the manifest declares), on a thread of its own. */
	static FirebaseMessagingService newToken(AppDriver app, String token) throws Exception {
		Context context = DralaDexApplication.getApplication();
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
		Class<?> declared = Class.forName(context.getPackageManager().resolveService(event, 0).serviceInfo.name);
		FirebaseMessagingService service = Robolectric.buildService(declared.asSubclass(FirebaseMessagingService.class), event).create().get();
		inBackground(app, () -> service.onNewToken(token), "the token sent");
		return service;
	}

	/**
	 * The push of this kind that the server keeps for this device of the account, as the data message that Firebase
	 * delivers: the server answers the device's checkpush only when the device is registered.
	 */
	static RemoteMessage pushed(String email, String password, PushTypeEnum type) throws Exception {
		DeviceConfigBean device = new DeviceConfigBean();
		device.setDeviceId(EnvironmentUtil.getUniqueDeviceId(DralaDexApplication.getApplication()));
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		FutureResult<List<PushMessageBean>> waiting = request.getStub(IDeviceConfigApiFutured.class).checkPush(device, false);
		request.doRequest();
		PushMessageBean push = waiting.getResult().stream().filter(p -> p.getMessageType() == type).findFirst().get();
		// every field that the server sent, as text; those of the address at the top level, as the app's decoder reads them
		Map<String, Object> fields = new HashMap<>();
		fields.put("messageType", push.getMessageType());
		fields.put("shadowMessageType", push.getShadowMessageType());
		fields.put("metaId", push.getMetaId());
		fields.put("accountId", push.getAccountId());
		fields.put("deviceId", push.getDeviceId());
		fields.put("familyId", push.getFamilyId());
		fields.put("targetId", push.getTargetId());
		fields.put("message", push.getMessage());
		fields.put("title", push.getTitle());
		fields.put("extraInfo", push.getExtraInfo());
		fields.put("authorIcon", push.getAuthorIcon());
		fields.put("image", push.getImage());
		GeocodedAddress address = push.getGeocodedAddress();
		if (address != null) {
			fields.put("formattedAddress", address.getFormattedAddress());
			fields.put("attribute0Country", address.getAttribute0Country());
			fields.put("attribute1State", address.getAttribute1State());
			fields.put("attribute2Town", address.getAttribute2Town());
			fields.put("attribute3ZipCode", address.getAttribute3ZipCode());
			fields.put("attribute4Line", address.getAttribute4Line());
			fields.put("latitudeE6", address.getLatitudeE6());
			fields.put("longitudeE6", address.getLongitudeE6());
			fields.put("accuracy", address.getAccuraccy());
			fields.put("radius", address.getRadius());
		}
		Map<String, String> data = new HashMap<>();
		fields.forEach((key, value) -> {
			if (value != null) {
				data.put(key, value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
			}
		});
		return new RemoteMessage.Builder("draladex@fcm.googleapis.com").setData(data).build();
	}

	/** Firebase hands the message to the app's messaging service, on a thread of its own. */
	static void receive(AppDriver app, FirebaseMessagingService service, RemoteMessage message) throws Exception {
		inBackground(app, () -> service.onMessageReceived(message), "the push handled");
	}

	/** The one notification that the app shows. */
	static Notification theNotification() {
		NotificationManager notifications = (NotificationManager) DralaDexApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		return shadowOf(notifications).getAllNotifications().get(0);
	}

	/** The user types this text in the notification's Reply action; the app's service that the action starts sends it. */
	static void reply(AppDriver app, Notification notification, String text) throws Exception {
		Notification.Action action = Arrays.stream(notification.actions).filter(a -> a.getRemoteInputs() != null).findFirst().get();
		Intent reply = new Intent(shadowOf(action.actionIntent).getSavedIntent());
		Bundle typed = new Bundle();
		typed.putCharSequence(com.draladex.applicationmanagement.NotificationManager.KEY_TEXT_REPLY, text);
		RemoteInput.addResultsToIntent(action.getRemoteInputs(), reply, typed);
		Service service = Robolectric.buildService(Class.forName(reply.getComponent().getClassName()).asSubclass(Service.class), reply).create().get();
		service.onStartCommand(reply, 0, 1);
		app.waitUntil(() -> shadowOf(service).isStoppedBySelf(), "the reply sent");
	}

	private static void inBackground(AppDriver app, Runnable work, String what) throws Exception {
		Thread thread = new Thread(work);
		thread.start();
		app.waitUntil(() -> !thread.isAlive(), what);
	}
}
