/*
 * Fetches push messages from the server and turns them into notifications, recording each message
 * id so that an id already recorded is skipped, and later acknowledging it. A periodic job calls
 * doWork, which runs fetchPushMessage when the device is online and the user is logged in. A push
 * wake-up instead shows an offline notification at once, while a parallel fetch may replace it.
 * Under lockPref, each handled id goes into a stored pending-ack set and an in-process set, and an
 * id found in either is not shown. showNotification then sends the stored ids as acks and, on
 * success, removes them from storage.
 */
package com.draladex.applicationmanagement;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.draladex.ApplicationLifecycleManager;
import com.draladex.DralaDexApplication;
import com.draladex.analytics.impl.FirebaseAnalyticsHelper;
import com.draladex.app.common.data.DataActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.FizTokenNeededException;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Service for background push request
 *
 */
public class PushBackgroundService implements ApplicationBackgroundManager.UnitOfWork {
    /**
     * Serves as both the first delay and the repeat period of the periodic job registered below.
     */
    private static final long WAKE_UP_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(6);

    /**
     * Sets the minimum gap between two analytics activity events from background wake-ups. A gap
     * of exactly 12 hours does not qualify, because the check below is strictly greater.
     */
    private static final long ANALYTICS_ACTIVITY_PERIOD_MILLIS = TimeUnit.HOURS.toMillis(12);

    /**
     * Is true while a loadPushMessage call is running. It is read and written only under the class
     * monitor, so a second normal fetch returns early instead of running in parallel.
     */
    private static boolean fetching = false;

    /**
     * Guards each read-copy-write of the stored pending-ack set and of the analytics timestamp, so
     * concurrent updates cannot overwrite each other's changes.
     */
    private static final Object lockPref = new Object();
    /**
     * Shrinks only when an offline notification is replaced: other ids added in this process stay
     * filtered until the process dies, even after they are removed from the stored set by a successful ack.
     */
    private static Set<String> pendingAckCurrentProcess = new HashSet<>();

    /**
     * Returns STOP on every path: offline, logged out, or after a fetch.
     */
    @Override
    public ApplicationBackgroundManager.StatusOfWorkEnum doWork(final Context context, final Bundle bundleExtra) {
        // Without a network there is nothing to fetch, so the work ends before analytics is
        // touched.
        if (!WriteCacheAndroidJobService.isNetworkConnected(context.getApplicationContext())) {
            return ApplicationBackgroundManager.StatusOfWorkEnum.STOP;
        }
        //verify if the app is on foreground or not, and then send the information on analytics
        if (pingServer(context)) {
            // Passes true so the server is told that this fetch comes from a wake-up.
            fetchPushMessage(context, true);
        }
        return ApplicationBackgroundManager.StatusOfWorkEnum.STOP;
    }

    /**
     * The analytics wake-up is recorded before the login check, so it is sent even for a
     * logged-out user. The result only says whether a fetch is worth doing.
     */
    private static boolean pingServer(final Context context) {
        sendAnalyticsActivityWakeUp(context.getApplicationContext());
        if (!DralaDexApplication.getApplicationManager().isUserLogguedIn()) {
            return false;
        }
        return true;
    }

    private static void sendAnalyticsActivityWakeUp(final Context context) {
        //send analytics only if app has been sent to background
        if (!ApplicationLifecycleManager.isAppInForeground()) {
            boolean wakeupSent = false;
            // The read, comparison and write of the timestamp share one lock, so two simultaneous
            // wake-ups send at most one event. The event itself is logged after the lock is
            // released.
            synchronized (lockPref) {
                AppPrefsHelper prefHelper = AppPrefsHelper.get(context);
                Long lastActivityWakeup = prefHelper.getAnalyticsActivityLastWakeUpMillis();
                // A missing value counts as time zero, so the first background wake-up always
                // sends the event.
                if (lastActivityWakeup == null) {
                    lastActivityWakeup = 0L;
                }
                long now = System.currentTimeMillis();
                // For example, with the last event stored at 08:00, a wake-up at 19:00 gives 11
                // hours and sends nothing. A wake-up at 20:30 gives 12.5 hours, so the timestamp
                // is updated and the event is logged.
                if (now - lastActivityWakeup > ANALYTICS_ACTIVITY_PERIOD_MILLIS) {
                    wakeupSent = true;
                    prefHelper.putAnalyticsActivityLastWakeUpMillis(now);
                }
            }
            if (wakeupSent) {
                FirebaseAnalyticsHelper.logActivityScreen(context);
            }
        }
    }

    /**
     * Returns an empty list on a concurrent fetch, an IO error, an interrupt or a server error;
     * only a decode failure throws. The finally block resets the flag on every exit of a call that
     * set it.
     */
    private static List<PushMessageBean> loadPushMessage(Context context, boolean notifyServerWakeUp, boolean ignoreAlreadyHandled) {
        // Keeps the early-return path from clearing a flag owned by another fetch that is still
        // running.
        boolean started = false;
        try {
            synchronized (PushBackgroundService.class) {
                // With ignoreAlreadyHandled, the push wake-up path fetches even while another
                // fetch runs, but it still sets the flag.
                if (fetching && !ignoreAlreadyHandled) {
                    return Collections.emptyList();
                }
                fetching = true;
                started = true;
            }
            // execute
            final IApiClientRequest request = ApiClientRequestFactory.newRequest();

            // get deviceId
            final String deviceId = EnvironmentUtil.getUniqueDeviceId(context);
            // The config sent to the server carries only the device id.
            final DeviceConfigBean deviceConfig = new DeviceConfigBean();
            deviceConfig.setDeviceId(deviceId);
            IDeviceConfigApiFutured api = request.getStub(IDeviceConfigApiFutured.class);
            // The call is queued on the request object and sent by doRequest below. Its result is
            // read from the future afterwards.
            final FutureResult<List<PushMessageBean>> futureResult = api.checkPush(deviceConfig, notifyServerWakeUp);
            try {
                request.doRequest();
            } catch (IOException e) {
                return Collections.emptyList();
            } catch (FizApiCodecException e) {
                throw new FizRuntimeException("cannot decode push", e);
            }
            try {
                return futureResult.get();
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
                // A token-needed error triggers a fresh push token registration with true. This
                // call still returns an empty list.
                if (e.getCause() instanceof FizTokenNeededException) {
                    // device not configured, try to resend device id to server
                    FcmFirebaseInstanceIdService.registerForPushToken(context, true);
                } else {
                    Log.e(e.getCause(), "error while fetching message");
                }
            }
        } finally {
            synchronized (PushBackgroundService.class) {
                if (started) {
                    fetching = false;
                }
            }
        }
        // Reached after an interrupt or an execution error.
        return Collections.emptyList();
    }

    public static void fetchPushMessage(Context context, boolean notifyServerWakeUp) {
        // Even an empty list reaches showNotification, which still retries sending any stored
        // pending acks.
        final List<PushMessageBean> messages = loadPushMessage(context, notifyServerWakeUp, false);
        showNotification(context, messages);
    }

    public static void registerBackgroundTaskForBackgroundService(Application application) {
        // Registers doWork as a periodic job that first runs after 6 hours and then every 6 hours,
        // on any network, with no idle or charging condition. The job may be killed and is not
        // retried when that happens.
        ApplicationBackgroundManager.registerBackgroundTask(application,
                new ApplicationBackgroundManager.BackgroundJobInfoBuilder()
                        .setJobId(ApplicationBackgroundJobId.PushBackgroundService)
                        .setIsPeriodic(true)
                        .setInitialTimerMs(WAKE_UP_PERIOD_MILLIS)
                        .setPeriodTimerMs(WAKE_UP_PERIOD_MILLIS)
                        .setRequireIdle(false)
                        .setRequireCharging(false)
                        .setRequireNetwork(ApplicationBackgroundManager.NetworkReqEnum.ANY)
                        .setClassNameUnitOfWork(PushBackgroundService.class)
                        .setCanKill(true)
                        .setRetryIfKilled(false)
                        .createBackgroundJobInfo()
        );
    }

    /**
     * Shows the pushed message at once as an offline notification, while a parallel fetch that
     * ignores the fetching flag loads the full messages. If that fetch returns messages after the
     * offline notification id is stored, it cancels the offline notification and clears its id
     * before showing them. The wake lock is held for at most 2 minutes and is released when this
     * method exits, not when the fetch ends.
     */
    public static void onPushWakeUpFetchAndShowNotification(final Application application, PushMessageBean pushMessage) {
        final NotificationManager notificationManager = new NotificationManager(application);
        PowerManager powerManager = (PowerManager) application.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "draladex:fetchpush");
        wakeLock.acquire(120000 /*2mn max*/);
        try {
            sendAnalyticsActivityWakeUp(application);
            // Is shared with the background task and stays null until the offline notification is
            // shown. A fetch that finishes earlier therefore finds nothing to cancel.
            final AtomicReference<String> notificationId = new AtomicReference<>(null);
            final Object notificationIdLock = new Object();
            // try to get new push message while we wait for sending a notification
            DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
                List<PushMessageBean> messages = loadPushMessage(application, false, true);
                if (messages.isEmpty()) {
                    // nothing to show
                    return;
                } else {
                    // a message has been fetched, hide first notification
                    synchronized (notificationIdLock) {
                        if (notificationId.get() != null) {
                            notificationManager.cancelOfflineNotification(notificationId.get(), pushMessage.getShadowMessageType());
                            // Removing the id from both pending sets lets a fetched message with
                            // the same id pass the filter in showNotification just below.
                            removePrefPendingIds(application, pushMessage.getMetaId());
                        }
                    }
                    showNotification(application, messages);
                }
            });
            // wait 4s to still filter fast response
            try {
                // The pause gives a fast fetch time to add its ids to the pending sets first, so
                // the check below then skips the offline copy.
                Thread.sleep(4000);
            } catch (InterruptedException e) {
            }
            // if no metaid, we have no way to check notification unicity --> do nothing
            if (pushMessage.getMetaId() == null) {
                // Returning here still releases the wake lock in finally, while the background
                // fetch keeps running.
                return;
            }
            // The check and the add share one lock, so a concurrent showNotification cannot show
            // the same id between them.
            synchronized (lockPref) {
                // check already notified
                Set<String> pendingAcks = getPrefPendingAcks(application);
                if (isPendingAck(pendingAcks, pushMessage.getMetaId())) {
                    // already handled
                    return;
                }
                addPrefPendingIds(application, pushMessage.getMetaId());
            }
            // now display the notification
            String notificationIdValue;
            try {
                notificationIdValue = notificationManager.showOfflineNotification(pushMessage);
            } catch (Exception e) {
                Log.e(e, "cannot display notification %s", pushMessage.toString());
                return;
            }
            // Publishing the id under the same lock the background task uses means the task either
            // sees the id and cancels the notification, or finishes its check before the id
            // exists.
            synchronized (notificationIdLock) {
                notificationId.set(notificationIdValue);
            }
        } finally {
            wakeLock.release();
        }
    }

    /**
     * Skips ids already pending and marks the others pending before showing them. A single reload
     * broadcast follows if any notification reports that it was shown.
     */
    private static void showNotification(final Context context, final List<PushMessageBean> messages) {
        final NotificationManager notificationManager = new NotificationManager(context);
        final List<PushMessageBean> toShow = new ArrayList<>();
        synchronized (lockPref) {
            final Set<String> pendingAcks = getPrefPendingAcks(context);
            for (PushMessageBean message : messages) {
                if (isPendingAck(pendingAcks, message.getMetaId())) {
                    continue;
                }
                toShow.add(message);
                // Because the id is marked before display, a message whose display throws is still
                // treated as handled and later acked.
                addPrefPendingIds(context, message.getMetaId());
            }
        }
        // all handled
        boolean gonnaReload = false;
        for (final PushMessageBean currentMsg : toShow) {
            boolean shown = false;
            try {
                shown = notificationManager.showNotification(currentMsg);
            } catch (Exception e) {
                Log.e(e, "Could not compute notification");
            }

            // Once any message is shown, gonnaReload stays true for the rest of the loop.
            if (gonnaReload || shown) {
                gonnaReload = true;
            }
        }

        if (gonnaReload) {
            DataActivity.sendReloadBroadcast(context, CacheControl.NETWORK);
        }
        // send received pending ACK
        sendPendingAcks(context, getPrefPendingAcks(context));
    }

    private static Set<String> getPrefPendingAcks(final Context context) {
        return AppPrefsHelper.get(context).getPendingAckPushMessageIds();
    }

    /**
     * Both callers in this class hold lockPref when they call this. The in-process set still
     * blocks ids that the stored set dropped after an ack.
     */
    private static boolean isPendingAck(final Set<String> prefPendingAcks, final MetaId metaId) {
        return prefPendingAcks.contains(metaId.toString()) || pendingAckCurrentProcess.contains(metaId.toString());
    }

    /**
     * On failure the stored ids are kept for the next call; on success the acked ids are removed
     * from the stored set.
     */
    private static void sendPendingAcks(final Context context, final Set<String> prefPendingAcks) {
        // A null or empty set means no request is sent.
        if (prefPendingAcks == null || prefPendingAcks.isEmpty()) {
            return;
        }
        final List<MetaId> metaIdPendingIds = new ArrayList<>();
        for (String currentAck : prefPendingAcks) {
            metaIdPendingIds.add(MetaId.parse(currentAck, false));
        }
        final IApiClientRequest request = ApiClientRequestFactory.newRequest();
        final IDeviceConfigApiFutured api = request.getStub(IDeviceConfigApiFutured.class);
        api.ackPush(metaIdPendingIds);
        try {
            request.doRequest();
        } catch (Exception e) {
            Log.e(e, "cannot send ack");
            return;
        }
        // Only the ids that were sent are removed, so ids added by another thread during the
        // request stay for the next send.
        removePrefPendingIds(context, prefPendingAcks);
    }

    /**
     * Is used when an offline notification is replaced. Unlike the set version, it also clears the
     * in-process set, so the id can be shown again.
     */
    private static void removePrefPendingIds(final Context context, final MetaId metaId) {
        synchronized (lockPref) {
            AppPrefsHelper prefHelper = AppPrefsHelper.get(context);
            final Set<String> prefPendingAckPushMessages = prefHelper.getPendingAckPushMessageIds();
            // The stored set is copied, changed, and then written back whole.
            Set<String> newAcks = new HashSet<>(prefPendingAckPushMessages);
            newAcks.remove(metaId.toString());
            pendingAckCurrentProcess.remove(metaId.toString());
            prefHelper.putPendingAckPushMessageIds(newAcks);
        }
    }

    /**
     * Leaves the in-process set untouched, so acked ids keep being filtered for the life of this
     * process.
     */
    private static void removePrefPendingIds(final Context context, final Set<String> ackedIds) {
        synchronized (lockPref) {
            AppPrefsHelper prefHelper = AppPrefsHelper.get(context);
            Set<String> remaining = new HashSet<>(prefHelper.getPendingAckPushMessageIds());
            remaining.removeAll(ackedIds);
            prefHelper.putPendingAckPushMessageIds(remaining);
        }
    }

    /**
     * Adds the id to the in-process set and to a copy of the stored set, which then replaces the
     * stored set. Adding an id that is already present changes nothing.
     */
    private static void addPrefPendingIds(final Context context, final MetaId metaId) {
        synchronized (lockPref) {
            pendingAckCurrentProcess.add(metaId.toString());
            AppPrefsHelper prefHelper = AppPrefsHelper.get(context);
            final Set<String> prefPendingAcks = prefHelper.getPendingAckPushMessageIds();
            Set<String> newAcks = new HashSet<>(prefPendingAcks);
            newAcks.add(metaId.toString());
            prefHelper.putPendingAckPushMessageIds(newAcks);
        }
    }
}
