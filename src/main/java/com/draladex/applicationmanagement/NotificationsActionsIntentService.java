/*
 * Handles taps on notification action buttons and inline replies in the background, one intent at
 * a time on the IntentService worker thread. onHandleIntent dispatches on the intent action.
 * Replies and check-in messages send a chat message or create a new thread, comment and like
 * actions post to a family scope, and location or pick-me-up accepts answer a request. A location
 * accept without the needed permission opens the map screen instead. The requestFailed field
 * carries a failure from the comment and message senders back to the dispatcher, which then
 * returns without touching the notification. A successful reply or comment replaces the
 * notification with a confirmation for five seconds before clearing it.
 */
package com.draladex.applicationmanagement;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.draladex.app.location.request.PickMeUpRequestCallActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.Smiley;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * IntentService queues intents and handles them serially on one worker thread, so requestFailed is
 * only used by one intent at a time, and each five-second sleep delays the next queued intent.
 */
public class NotificationsActionsIntentService extends IntentService {

    /**
     * Building extra keys from the class name keeps them from clashing with keys used by other
     * components.
     */
    private final static String PREFIX = NotificationsActionsIntentService.class.getName() + ".";
    /**
     * Carries the serializable notification kind that is passed on when the notification and its
     * counter are cleared.
     */
    public static final String NOTIFICATION_KIND = PREFIX + "NOTIFICATION_KIND";
    public static final String MESSAGE_BEAN = PREFIX + "MESSAGE_BEAN";

    // Set when the last comment or message request of the current intent failed.
    private boolean requestFailed;


    public NotificationsActionsIntentService() {
        // The name given to the worker thread.
        super(NotificationsActionsIntentService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (intent != null) {
            // The same service instance can handle several intents, so a failure from a previous
            // one must not leak into this one.
            requestFailed = false;
            Context appContext = getApplicationContext();

            // get Notification kind if any
            NotificationManager.NotificationKind notificationKind = (NotificationManager.NotificationKind) intent.getSerializableExtra(NOTIFICATION_KIND);

            if (NotificationManager.REPLY_ACTION.equals(intent.getAction())) {
                // Defaults to 0 when the extra is missing; the confirmation is posted under this
                // ID so it replaces the original notification.
                int notificationId = intent.getIntExtra(NotificationManager.KEY_NOTIFICATION_ID, 0);
                this.processSendMessage(intent, IntentUtil.getMetaId(intent), appContext, notificationId, notificationKind);
            } else if (PickMeUpRequestCallActivity.ACTION_ACCEPT.equals(intent.getAction())) {
                // pick me up request accept button
                Long profileDeviceId = IntentUtil.getIdAsLong(intent);

                // Returns at once because the accept runs on its own thread, so the notification
                // is cleared whatever the outcome of the request.
                acceptPickMeUpRequest(profileDeviceId, this);
                NotificationManager.clearNotificationAndResetCounter(appContext, NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);
            } else if (LocationRequestCallActivity.ACTION_ACCEPT.equals(intent.getAction())) {
                // location request accept button
                Long profileDeviceId = IntentUtil.getIdAsLong(intent);

                // From Android Q, background location is a separate runtime permission, so both
                // must be granted before accepting without user interaction.
                Boolean permission = PermissionManager.checkPermission(this, FWPermission.LOCATION);
                if (permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
                }
                if (permission) {
                    // A validity of -1 sends no validity map; acceptLocationSharingRequest only
                    // builds one for positive values.
                    acceptLocationSharingRequest(profileDeviceId, -1L, appContext);
                    NotificationManager.clearNotificationAndResetCounter(appContext, NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);
                } else {
                    // Without permission the map screen is opened with the same ID, profile,
                    // family scope and accept action, and the notification is not cleared in this
                    // branch.
                    Intent mapActivitIntent = new Intent(this, LocationMapActivity.class);
                    IntentUtil.setId(mapActivitIntent, IntentUtil.getId(intent));
                    IntentUtil.setProfile(mapActivitIntent, IntentUtil.getProfile(intent));
                    IntentUtil.setFamilyScope(mapActivitIntent, IntentUtil.getFamilyScope(intent));
                    mapActivitIntent.setAction(LocationRequestCallActivity.ACTION_ACCEPT);
                    mapActivitIntent.putExtra("FORCE_SHOW_WINDOW", true);
                    // started from a service, so a new task is needed
                    // Starting an activity from a non-activity context without
                    // FLAG_ACTIVITY_NEW_TASK throws.
                    mapActivitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mapActivitIntent);
                    // Collapses the notification shade so the newly started activity is visible.
                    appContext.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }

            } else if (LocationRequestCallActivity.ACTION_ACCEPT_TEMPORARY.equals(intent.getAction())) {
                // location request accept temporary button
                Long profileDeviceId = IntentUtil.getIdAsLong(intent);

                Boolean permission = PermissionManager.checkPermission(this, FWPermission.LOCATION);
                if (permission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permission = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_BACKGROUND_LOCATION") == PackageManager.PERMISSION_GRANTED;
                }
                if(permission) {
                    // 3600 seconds limits this acceptance to one hour.
                    acceptLocationSharingRequest(profileDeviceId, 3600L, appContext);
                    NotificationManager.clearNotificationAndResetCounter(appContext, NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);
                } else {
                    Intent mapActivitIntent = new Intent(this, LocationMapActivity.class);
                    IntentUtil.setId(mapActivitIntent, IntentUtil.getId(intent));
                    IntentUtil.setProfile(mapActivitIntent, IntentUtil.getProfile(intent));
                    IntentUtil.setFamilyScope(mapActivitIntent, IntentUtil.getFamilyScope(intent));
                    mapActivitIntent.setAction(LocationRequestCallActivity.ACTION_ACCEPT_TEMPORARY);
                    mapActivitIntent.putExtra("FORCE_SHOW_WINDOW", true);
                    // started from a service, so a new task is needed
                    mapActivitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mapActivitIntent);
                    appContext.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }
            } else if (NotificationManager.COMMENT_ACTION.equals(intent.getAction())) {
                // Defaults to 0 when missing; the comment confirmation below replaces the
                // notification with this ID.
                int notificationId = intent.getIntExtra(NotificationManager.KEY_NOTIFICATION_ID, 0);
                // Post the comment
                this.postComment(getReplyMessage(intent), IntentUtil.getMetaId(intent), IntentUtil.getFamilyScope(intent));
                // On failure the original notification stays, with no confirmation shown.
                if (requestFailed) {
                    return;
                }

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
                // Posted on the comments channel under the original ID, so it replaces the
                // notification the user commented on.
                NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(appContext, NotificationHelper.COMMENTS_LIKES_CHANNEL)
                        .setSmallIcon(R.drawable.ic_stat_generic)
                        .setContentText(getString(R.string.notification_comment_sent_label))
                        .setAutoCancel(true);
                int color = ResourcesCompat.getColor(appContext.getResources(), R.color.common_notification_background_color, null);
                nBuilder.setColor(color);
                nBuilder.setLights(color, 300, 2000);
                notificationManager.notify(notificationId, nBuilder.build());
                try {
                    // Keeps the confirmation visible for five seconds; an interrupt only cuts the
                    // wait short, and the clearing below still runs.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                }
                // The kind comes from the NOTIFICATION_KIND extra and is null when the intent
                // lacks it.
                NotificationManager.clearNotificationAndResetCounter(appContext, notificationKind);
            } else if (NotificationManager.LIKE_ACTION.equals(intent.getAction())) {
                // sendLike records no failure, so the notification is cleared even when the like
                // could not be sent.
                this.sendLike(IntentUtil.getMetaId(intent), IntentUtil.getFamilyScope(intent));
                NotificationManager.clearNotificationAndResetCounter(appContext, notificationKind);
            } else if (NotificationManager.CHECKIN_MESSAGE_ACTION.equals(intent.getAction())) {
                int notificationId = intent.getIntExtra(NotificationManager.KEY_NOTIFICATION_ID, 0);
                // A meta ID means an existing thread to reply to; without one a new thread is
                // created for the selected profile.
                MetaId metaIdOfLocatedMember = IntentUtil.getMetaId(intent);
                if (metaIdOfLocatedMember != null) {
                    // send message to existing thread
                    this.processSendMessage(intent, metaIdOfLocatedMember, appContext, notificationId, notificationKind);
                } else {
                    // first create a new thread
                    Long selectedProfileId = intent.getLongExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, 0L);
                    // Null when the intent carries no inline-reply result.
                    String textMessage = getReplyMessage(intent);
                    createNewThread(textMessage, selectedProfileId);
                    if (requestFailed) {
                        return;
                    }
                    // Confirmation and clearing happen only after the thread was created without
                    // error.
                    updateAndClearNotification(appContext, textMessage, notificationId, notificationKind);
                }
            }
        }
    }

    /**
     * Shared by the reply and check-in paths.
     */
    private void processSendMessage(Intent intent, MetaId threadMetaId, Context appContext, int notificationId, NotificationManager.NotificationKind notificationKind) {
        // Chat messages
        String textMessage = getReplyMessage(intent);
        // A null reply sends nothing and leaves requestFailed false, so the confirmation is still
        // shown, with a null text.
        this.sendRepliedMessage(textMessage, threadMetaId);
        if (requestFailed) {
            return;
        }
        updateAndClearNotification(appContext, textMessage, notificationId, notificationKind);
    }

    private void updateAndClearNotification(Context appContext, String textMessage, int notificationId, NotificationManager.NotificationKind notificationKind) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(appContext);
        // Shows the sent text as a single message from the user on the chat channel, replacing the
        // original notification under the same ID.
        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(appContext, NotificationHelper.CHAT_MESSAGES_CHANNEL)
                .setStyle(new NotificationCompat.MessagingStyle(appContext.getString(R.string.common_you))
                        .addMessage(textMessage, 200, appContext.getString(R.string.common_you))
                )
                .setSmallIcon(R.drawable.ic_stat_generic)
                .setAutoCancel(true);
        int color = ResourcesCompat.getColor(appContext.getResources(), R.color.common_notification_background_color, null);
        nBuilder.setColor(color);
        nBuilder.setLights(color, 300, 2000);
        notificationManager.notify(notificationId, nBuilder.build());
        // Same five-second display as for comments, blocking this worker thread before the clear.
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
        NotificationManager.clearNotificationAndResetCounter(appContext, notificationKind);
    }

    private String getReplyMessage(Intent intent) {
        // Null when the intent came from a plain button rather than an inline reply, in which case
        // the reply text is null too.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getString(NotificationManager.KEY_TEXT_REPLY);
        }
        return null;
    }


    private void postComment(String commentText, MetaId metaId, String familyReference) {
        // Smiley codes in the typed text are converted before sending.
        commentText = Smiley.replaceSmileyCodesByText(commentText);
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        try {
            // The comment is sent in the family scope parsed from the reference, not necessarily
            // the current family.
            request.setScope(MetaId.parse(familyReference, true));
            request.getStub(IMetaApiFutured.class).comment(metaId, commentText, null, null);
            // Only a comment on the current family triggers a wall refresh; any other family just
            // sends the request.
            if (familyReference.equals(MultiFamilyManager.get().getFamilyScope())) {
                // only in this case update the family wall
                // refresh wall to see the new comment
                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                // In this branch the request is run through the cache request together with a
                // network reload of the current family's wall, instead of by doRequest.
                dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
                cacheRequest.doItInThisThread();
                cacheRequest.get(); // throws when the request failed
            } else {
                // do simple net request
                request.doRequest();
            }
        } catch (Exception e) {
            // Any failure, including a scope parse error, is logged and recorded so the caller
            // shows no confirmation.
            Log.e(e, "BroadcastMessageReceiver." + e.getMessage());
            requestFailed = true;
        }
    }

    private void sendRepliedMessage(String replyText, MetaId metaId) {
        // A null reply sends nothing and sets no failure flag.
        if (replyText != null) {
            // track this message
            AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_MESSAGE, Event.Label.FROM_NOTIFICATION));

            String messageFiled = Smiley.replaceSmileyCodesByText(replyText);
            IApiClientRequest request = ApiClientRequestFactory.newRequest();
            CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
            try {
                // The thread meta ID is given and the profile array is null, which targets an
                // existing thread; createNewThread does the reverse.
                request.getStub(IIMApiFutured.class).send(metaId, null, messageFiled, null, IMMessageTypeEnum.Text, null, null);
                // refresh threads and activity dashboard, as createNewThread does
                DataAccessFactory.getDataAccess().getIMThreadsAndMessages(cacheRequest, CacheControl.CACHE_AND_NETWORK_FORCE);
                // Marks the cached account activity as stale so it is reloaded on next use.
                DataAccessFactory.getDataAccess().getAccountActivityBean(cacheRequest, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());
                cacheRequest.doItInThisThread();
                cacheRequest.get(); // throws when the request failed
            } catch (Exception e) {
                Log.d(e, "BroadcastMessageReceiver." + e.getMessage());
                requestFailed = true;
            }
        }
    }

    /**
     * Creates a thread by sending with recipient profile IDs and no thread ID; unlike
     * sendRepliedMessage there is no null check on the text here.
     */
    private void createNewThread(String messageToSend, Long selectedProfileId) {
        // track this message
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_MESSAGE, Event.Label.FROM_NOTIFICATION));
        // A single recipient; the ID is 0 when the intent had no selected profile extra.
        Long[] profileIds = new Long[]{selectedProfileId};
        String messageFiled = Smiley.replaceSmileyCodesByText(messageToSend);
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        try {
            request.getStub(IIMApiFutured.class).send(/*filled in case of reply to existing thread*/null,
                    /*filled when creating new thread*/profileIds,
                    messageFiled, null, IMMessageTypeEnum.Text, null, null);
            // refresh threads and activity dashboard
            dataAccess.getIMThreadsAndMessages(cacheRequest, CacheControl.CACHE_AND_NETWORK_FORCE);
            dataAccess.getAccountActivityBean(cacheRequest, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());
            cacheRequest.doItInThisThread();
            cacheRequest.get(); // throws when the request failed
        } catch (Exception e) {
            Log.d(e, "BroadcastMessageReceiver." + e.getMessage());
            requestFailed = true;
        }
    }

    /**
     * Static and asynchronous: the work runs on a new thread, so the caller gets no result and
     * failures are only logged.
     */
    public static void acceptPickMeUpRequest(final Long profileDeviceId, final Context context) {
        Thread acceptPickMeUpRequestThread = new Thread() {
            @Override
            public void run() {
                super.run();
                IApiClientRequest request = ApiClientRequestFactory.newRequest();
                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                Map<Long, Boolean> geolocRequestMaps = new HashMap<>();
                geolocRequestMaps.put(profileDeviceId, true);
                try {
                    request.getStub(ILocationApiFutured.class).acceptPickMeUp(profileDeviceId);
                    LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
                    // Updates the location flags for this device's unique ID and reloads the
                    // location list from the network in the same cache request.
                    locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(context));
                    dataAccess.locationDeviceFlagUpdate(cacheRequest, locationDeviceFlags);
                    dataAccess.getLocationList(cacheRequest, CacheControl.NETWORK);

                    cacheRequest.doItInThisThread();

                    // A Handler created with no Looper binds to the current thread, so it is built
                    // on the UI thread to delay the broadcast there.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // The broadcast carries an empty intent; the broadcast type
                                    // tells receivers that a pick-me-up was accepted.
                                    BaseActivity.sendNotifyBroadCast(context, intent, BaseActivityBroadcastTypeEnum.PICKME_UP_ACCEPT);
                                }
                            }, 2000);
                        }
                    });
                } catch (Exception e) {
                    Log.d(e, "BroadcastMessageReceiver." + e.getMessage());
                }
            }
        };
        acceptPickMeUpRequestThread.start();
    }

    /**
     * Runs synchronously on the caller's thread, which from onHandleIntent is the worker thread;
     * failures are only logged and no flag is set.
     */
    public static void acceptLocationSharingRequest(Long profileDeviceId, long validitySeconds, Context context) {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        Map<Long, Boolean> geolocRequestMaps = new HashMap<>();
        // Maps the device to true, marking the request as accepted.
        geolocRequestMaps.put(profileDeviceId, true);
        try {
            Map<Long, Long> geolocValiditySeconds = null;
            // Only a positive validity is sent: 3600 gives a map of the device ID to 3600, while
            // -1 or 0 sends null.
            if (validitySeconds > 0) {
                geolocValiditySeconds = new HashMap<>();
                geolocValiditySeconds.put(profileDeviceId, validitySeconds);
            }
            request.getStub(ILocationApiFutured.class).respondToGeolocRequest(geolocRequestMaps, geolocValiditySeconds, null, null);
            LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
            // After answering, this device's location flags are updated and the location list is
            // reloaded from the network.
            locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(context));
            dataAccess.locationDeviceFlagUpdate(cacheRequest, locationDeviceFlags);
            dataAccess.getLocationList(cacheRequest, CacheControl.NETWORK);

            cacheRequest.doItInThisThread();
        } catch (Exception e) {
            Log.d(e, "BroadcastMessageReceiver." + e.getMessage());
        }
    }

    private void sendLike(MetaId metaId, String familyScope) {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        try {
            // A one-element set holding only STAR is the mood sent as the like.
            Set<MoodEnum> newMoodsOrNull = new HashSet<>(1);
            newMoodsOrNull.add(MoodEnum.STAR);
            request.setScope(MetaId.parse(familyScope, true));
            request.getStub(IMetaApiFutured.class).setMood(metaId, newMoodsOrNull, null, null);
            // As in postComment, only a like in the current family refreshes the wall and
            // invalidates the cached dashboard images.
            if (familyScope.equals(MultiFamilyManager.get().getFamilyScope())) {
                // only in this case update the family wall
                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                // Passed as the timestamp for the network wall reload.
                Long timestampToNetwork = -1L;
                dataAccess.getWallMessageList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), timestampToNetwork);

                // invalidate information about dashboard images
                dataAccess.getMediaFilterFrontImageList(cacheRequest, CacheControl.INVALIDATE);

                cacheRequest.doItInThisThread();
            } else {
                // do simple net request
                request.doRequest();
            }
        } catch (Exception e) {
            // Failures are only logged; requestFailed is not set, so the caller still clears the
            // notification.
            Log.d(e, "BroadcastMessageReceiver." + e.getMessage());
        }
    }
}
