/*
 * Obtains the Firebase messaging token and reports it, with this device's details, to the
 * backend's device-config API. registerForPushToken fetches the token either through listeners on
 * a thread pool or by blocking the calling thread. Both paths pass the token to
 * sendDeviceSetConfig, as does onNewToken whenever Firebase issues a new one. sendDeviceSetConfig
 * does nothing while no user is logged in. Network failures only produce a warning, while other
 * failures are also reported to Crashlytics.
 */
package com.draladex.applicationmanagement;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.draladex.DralaDexApplication;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class FcmFirebaseInstanceIdService extends FirebaseMessagingService {

    /**
     * With sync false this returns at once and the token is sent later from AsyncTask's thread
     * pool. With sync true the caller blocks in Tasks.await, which rejects the main thread, so
     * that mode belongs on a background thread, as ApplicationManager uses it.
     */
    public static void registerForPushToken(Context context, boolean sync) {
        if (!sync) {
            Task<InstanceIdResult> aTask = FirebaseInstanceId.getInstance().getInstanceId();
            aTask.addOnSuccessListener(AsyncTask.THREAD_POOL_EXECUTOR, result -> {
                Log.i("Firebase FCM Refreshed token (background) with id=" + result.getId());
                sendDeviceSetConfig(context, result.getToken());
            });
            // A failed lookup is only reported to Crashlytics; nothing is sent to the server.
            aTask.addOnFailureListener(e -> CrashlyticsHelper.get().logException(new FizRuntimeException("Cannot retrieve firebase push token on bg thread", e)));
        } else {
            Task<InstanceIdResult> aTask = FirebaseInstanceId.getInstance().getInstanceId();
            Throwable throwable = null;
            try {
                // blocks until the token is available
                Tasks.await(aTask);
            } catch (ExecutionException e) {
                throwable = e;
                // ExecutionException carries the task's own exception as its cause, so that cause
                // is unwrapped when present and the report shows the real failure.
                if (e.getCause() != null) {
                    throwable = e.getCause();
                }
            } catch (InterruptedException ignored) {
                // An interrupted wait ends registration without logging or reporting anything.
                return;
            }
            if (throwable != null) {
                CrashlyticsHelper.get().logException(new FizRuntimeException("Cannot retrieve firebase push token on same thread while awaiting result:" + throwable, throwable));
                return;
            }

            InstanceIdResult results;
            try {
                // Any throwable from reading the result is reported like the await failures and
                // stops registration.
                results = aTask.getResult();
            } catch (Throwable t) {
                CrashlyticsHelper.get().logException(new FizRuntimeException("Cannot retrieve firebase push token on same thread while getting result:" + t, t));
                return;
            }

            String refreshedToken = results.getToken();
            Log.i("Firebase FCM Refreshed token (foreground) with id=" + results.getId());
            sendDeviceSetConfig(context, refreshedToken);
        }
    }

    public static void sendDeviceSetConfig(Context context, String refreshedToken) {
        // Registration is tied to a logged-in user, so a token arriving while logged out,
        // including one from onNewToken, is dropped here.
        if (!DralaDexApplication.getApplicationManager().isUserLogguedIn()) {
            return;
        }

        // The version code is sent as a decimal string, and the SDK level below is sent the same
        // way.
        String applicationVersion = Integer.toString(DralaDexApplication.getApplicationManager().getVersionCode());
        String deviceId = EnvironmentUtil.getUniqueDeviceId(context);
        String languageSystem = Locale.getDefault().toString();
        DeviceModelTypeEnum modelType = DeviceModelTypeEnum.Android_PersistentPush_FCM;
        String systemName = Build.DEVICE;
        String systemVersion = Integer.toString(Build.VERSION.SDK_INT);
        String MCC = EnvironmentUtil.getMcc(context);
        String MNC = EnvironmentUtil.getMnc(context);

        DeviceConfigBean devConfigBean = new DeviceConfigBean();
        devConfigBean.setApplicationVersion(applicationVersion);
        devConfigBean.setDeviceId(deviceId);
        devConfigBean.setLanguageSystem(languageSystem);
        devConfigBean.setModelType(modelType);
        devConfigBean.setNotificationTokenId(refreshedToken);
        devConfigBean.setSystemName(systemName);
        devConfigBean.setSystemVersion(systemVersion);
        devConfigBean.setMCC(MCC);
        devConfigBean.setMNC(MNC);

        // The stub call below only queues setConfig on this request; doRequest sends it, and get()
        // then surfaces the server's outcome.
        IApiClientRequest request = ApiClientRequestFactory.newRequest();

        IDeviceConfigApiFutured devices = request.getStub(IDeviceConfigApiFutured.class);
        FutureResult<Boolean> futureSetConfig = devices.setConfig(devConfigBean);

        try {
            request.doRequest();
            futureSetConfig.get(); // throws if the server call failed
        } catch (Exception e) {
            // The global handler is consulted first; if it consumed the exception, nothing else is
            // logged.
            if (GlobalExceptionHandler.get().handleException(null, e, false).hasHandledException) {
                return;
            }
            // An IOException anywhere in the cause chain counts as a network problem and is only
            // logged as a warning. Any other failure is logged as an error and reported to
            // Crashlytics.
            IOException ioException = ExceptionUtil.findCause(e, IOException.class);
            if (ioException != null) {
                Log.w(ioException, "exception during push message");
            } else {
                Log.e(e, "server error while registering gcm");
                CrashlyticsHelper.get().logException(new FizRuntimeException("server error while registering gcm", e));
            }
        }
    }

    /**
     * Called when a new FCM token is generated; sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.i("Firebase FCM Refreshed token");

        // The new token is sent at once, on the thread Firebase calls this on.
        sendDeviceSetConfig(this, token);
    }
}
