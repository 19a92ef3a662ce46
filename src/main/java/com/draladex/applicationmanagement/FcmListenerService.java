/*
 * Receives Firebase messages and acts on those that carry a data payload. The payload map is
 * rebuilt as a JSON object, decoded into a PushMessageBean and checked against this device's id. A
 * message for another id makes the backend delete that id, a wake-up message is passed to
 * PushBackgroundService, and any other type is shown as a notification. Token refreshes are
 * handled by the inherited onNewToken.
 */
package com.draladex.applicationmanagement;

import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.log.Log;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.server.InitFizApiFactory;
import com.dranero.fiz.core.codec.ByteBufferJsonCodecFormat;
import com.dranero.fiz.core.codec.CodecServiceFactory;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.ICodecEngine;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IJsonCodecFormat;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmListenerService extends FcmFirebaseInstanceIdService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Only data messages are processed; a notification-only message is just logged.
        if (!remoteMessage.getData().isEmpty()) {
            handleRegularMessage(remoteMessage.getData());
        } else {
            // we got a notification message without data
            Log.d("Notification message: body=%s", remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : "null");

        }
    }

    private void handleRegularMessage(Map<String, String> data) {
        // Each value is put as the string the map holds. A key that fails to insert is logged and
        // skipped rather than aborting the message.
        JSONObject jsonObject = new JSONObject(); // convert the data map to json
        for (String key : data.keySet()) {
            try {
                jsonObject.put(key, data.get(key));
            } catch (JSONException e) {
                // not normal
                Log.e(e, "bundleToJson for key=" + key + " val=" + data.get(key));
            }
        }

        // ApplicationManager may run this init on a background executor, so it is called here as
        // well before the codec service is used.
        InitFizApiFactory.init();// initialize fiz api (to be sure it is initialized)
        ICodecEngine codecEngine = CodecServiceFactory.get().getCodecEngine(IJsonCodecFormat.class, ICodecService.EngineType.STREAMED_GENERATED);
        ByteBufferJsonCodecFormat byteBufferJsonCodecFormat = ByteBufferJsonCodecFormat.fromJsonString(jsonObject.toString());
        PushMessageBean pushMessageBean;
        try {
            // A payload that cannot be decoded, for either exception type, is logged and dropped.
            pushMessageBean = (PushMessageBean) codecEngine.decode(GenerifiedClass.get(PushMessageBean.class), byteBufferJsonCodecFormat, false);
        } catch (IOException e) {
            Log.e(e, "Unable to decode the push message!");
            return;
        } catch (FizApiCodecException e) {
            Log.e(e, "Unable to decode the push message!");
            return;
        }
        // Check push's device id
        String currentDeviceId = EnvironmentUtil.getUniqueDeviceId(getApplicationContext());
        if (!pushMessageBean.getDeviceId().equals(currentDeviceId)) {
            // If the device id of the message isn't the same as our device id, then, tell the backend
            // that this device id is not valid anymore by calling /device/delete
            unregisterDeviceId(pushMessageBean.getDeviceId());
        } else {
            if (pushMessageBean.getMessageType() == PushTypeEnum.PersistentPushWakeUp) {
                // Wake-up messages are not shown directly; they are passed to
                // PushBackgroundService, which fetches and shows the notification.
                PushBackgroundService.onPushWakeUpFetchAndShowNotification(getApplication(), pushMessageBean);
            } else {
                NotificationManager notificationManager = new NotificationManager(getApplication());
                // display push notification
                try {
                    // A failure while showing the notification is logged together with the bean's
                    // contents and otherwise ignored.
                    notificationManager.showNotification(pushMessageBean);
                } catch (Exception e) {
                    Log.e(e, "cannot display notification %s", pushMessageBean.toString());
                }
            }
        }
    }

    /**
     * Queues a device delete for the given id and sends it asynchronously without waiting for or
     * checking the result; only a codec error raised while sending is logged.
     */
    protected void unregisterDeviceId(String deviceId) {
        IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
        request.getStub(IDeviceConfigApiFutured.class).delete(deviceId);
        try {
            request.doRequestAsync();
        } catch (FizApiCodecException e) {
            Log.w(e,"unregisterDeviceId Could not call devicedelete");
            return;
        }
    }

}
