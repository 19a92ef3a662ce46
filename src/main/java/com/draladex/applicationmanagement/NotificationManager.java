/*
 * Turns incoming push message beans into Android system notifications, and also handles reminder
 * occurrences, location refresh pushes and counter resets. showNotification picks a builder method
 * by push type. Most builders queue several fetches on one CacheRequest, block on doItAndGet, and
 * read the cached results. They then render avatar or map layouts to bitmaps, pass text, intent
 * and images to NotificationHelper.computeNotification, and add comment, like, reply or location
 * actions. Every notification is posted under an id equal to its NotificationKind ordinal, with a
 * tag where items must not replace each other. Per-kind counters and the EVENT and TASK tag sets
 * live in preferences, and the static clear methods reset them.
 */
package com.draladex.applicationmanagement;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draladex.ApplicationLifecycleManager;
import com.draladex.Config;
import com.draladex.DralaDexApplication;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.checkin.detail.CheckinDetailActivity;
import com.draladex.app.common.detail.CommentableDetailActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.detail.BirthdayDetailActivity;
import com.draladex.app.event.detail.EventDetailActivity;
import com.draladex.app.family.receivedinvitation.ReceivedInvitationDialogActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingRequestForegroundService;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.draladex.app.location.request.PickMeUpRequestCallActivity;
import com.draladex.app.mealplanner.MealPlannerActivity;
import com.draladex.app.media.set.detail.preview.MediaSetDetailPreviewActivity;
import com.draladex.app.member.NewMemberDetailsActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.premium.suggest.PremiumSuggestActivity;
import com.draladex.app.shout.detail.ShoutDetailActivity;
import com.draladex.app.task.category.TaskListDetailActivity;
import com.draladex.app.task.detail.TaskDetailActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IIMMessageComparator;
import com.draladex.backend.cache.IMMessageBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.event.EventOccurrence;
import com.draladex.backend.event.RecurrencyOccurrence;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EventUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.TextUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;
import com.draladex.widget.AvatarView;
import com.draladex.widget.UrlPreviewer;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.event.EventTypeEnum;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ExecutionException;

public class NotificationManager
{
    /**
     * Boolean extra key put on the dashboard intent of the premium on-hold notification. Unlike
     * the keys further down it has no class-name prefix, so receivers match the bare string as
     * written.
     */
    public static final String FROM_ONHOLD_NOTIFICATION = "FROM_ONHOLD_NOTIFICATION";
    /**
     * Error codes that a position refresh error push carries as its extra info.
     * handlePositionRefreshError maps each of these five codes to its own string resource. For any
     * other code it logs a warning and sends no broadcast.
     */
    public static final String TELEFONICA_GMLC_ERROR_CODE_1 = "gmlc.1";
    public static final String TELEFONICA_GMLC_ERROR_CODE_2 = "gmlc.2";
    public static final String TELEFONICA_GMLC_ERROR_CODE_4 = "gmlc.4";
    public static final String TELEFONICA_GMLC_ERROR_CODE_5 = "gmlc.5";
    public static final String TELEFONICA_GMLC_ERROR_CODE_301 = "gmlc.301";

    /**
     * Prevent name conflict
     */
    private static final String PREFIX = NotificationManager.class.getName() + ".";

    //ACTIONS
    public static final String KEY_TEXT_REPLY = PREFIX + "KEY_TEXT_REPLY";
    /**
     * Every constant in this block starts with the fully qualified class name and a dot. For
     * example, KEY_TEXT_REPLY is
     * "com.draladex.applicationmanagement.NotificationManager.KEY_TEXT_REPLY". Moving or
     * renaming the class changes all of them, and pending intents or remote input results already
     * issued under the old strings stop matching.
     */
    public static final String REPLY_ACTION = PREFIX + "REPLY_ACTION";
    /**
     * COMMENT_ACTION goes on comment pending intents and LIKE_ACTION on like ones. Both use the
     * hash of an object id as request code, and that id is often the same for both. A pending
     * intent with the same request code and an equal intent is the same pending intent, so the
     * differing actions are what keep a notification's comment and like actions apart.
     */
    public static final String COMMENT_ACTION = PREFIX + "COMMENT_ACTION";
    public static final String LIKE_ACTION = PREFIX + "LIKE_ACTION";
    /**
     * getSendMessageIntent sets this action on Android N and later, whatever notification the
     * send-message action belongs to. The check-in, pick-me-up, location sharing and panic
     * builders all reach it.
     */
    public static final String CHECKIN_MESSAGE_ACTION = PREFIX + "CHECKIN_MESSAGE_ACTION";
    /**
     * Extra key for the numeric notification id, which is the NotificationKind ordinal. It is put
     * on reply, comment, send-message and pick-me-up accept intents. The tag the notification was
     * posted under is not sent along.
     */
    public static final String KEY_NOTIFICATION_ID = PREFIX + "KEY_NOTIFICATION_ID";
    /**
     * The key string ends in ".NOTIFICATION", not in the constant's own name. The message, event,
     * task and task-list content intents set it to true.
     */
    public static final String EXTRA_FROM_NOTIFICATION = PREFIX + "NOTIFICATION";

    /**
     * Context used to inflate avatar layouts, resolve strings and resources, start activities and
     * create every pending intent. The manager keeps it for its whole lifetime.
     */
    private Context context;
    /**
     * Builds the base NotificationCompat.Builder through computeNotification and supplies the
     * system notification manager used for notify and cancel.
     */
    private NotificationHelper notificationHelper;

    /**
     * Renders a detached view to a bitmap for use as a notification image. The view is measured at
     * its natural size, laid out at the origin, and drawn onto a canvas backed by a new ARGB_8888
     * bitmap of that size.
     */
    private static Bitmap getBitmapFromView(View view)
    {
        // UNSPECIFIED in both directions lets the view report the size its content and fixed
        // dimensions ask for. The views passed here are inflated with no parent, so nothing
        // outside limits them.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Bitmap.createBitmap throws IllegalArgumentException when width or height is zero. A
        // layout that measures to nothing therefore makes the whole notification build fail.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // Without layout the view keeps zero bounds and draw paints nothing, even though measure
        // already ran.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(canvas);
        return returnedBitmap;

    }

    /**
     * Writes the legacy priority field after build, overriding whatever priority
     * computeNotification set. Android 8 and later ignore this field and use the importance of the
     * notification's channel instead.
     */
    private static void setNotificationMaxPriority(Notification notification)
    {
        notification.priority = NotificationCompat.PRIORITY_MAX;
    }

    /**
     * Cancels every notification of the kind that was posted under a tag recorded in preferences,
     * then stores an empty tag set. When no tags are recorded it does nothing, including the
     * reset.
     */
    private static void clearNotificationsWithTagAndReset(Context context, NotificationKind notificationKind)
    {
        Set<String> tagSet = getNotificationTag(context, notificationKind);
        if (!tagSet.isEmpty())
        {
            for (String tag : tagSet)
            {
                android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);
                // The system keys a notification by tag and id together, so this removes only the
                // tagged entries. The untagged one under the same id is cancelled by the caller.
                notificationManager.cancel(tag, getNotificationId(notificationKind));

            }
            // Clearing the set after cancelling keeps the tags of dismissed reminders from piling
            // up in preferences.
            setNotificationTag(context, notificationKind, new HashSet<String>());
        }
    }

    /**
     * Cancels the untagged notification of one kind, or of every kind for ALL, and sets that
     * kind's stored counter to zero. For EVENT and TASK it also cancels the tagged reminder
     * notifications recorded for the kind. Tagged notifications of other kinds, such as geofence,
     * panic or offline ones, stay on screen.
     */
    public static void clearNotificationAndResetCounter(Context context, NotificationKind notificationKind)
    {
        if (notificationKind == NotificationKind.ALL)
        {
            // ALL itself is skipped, so nothing posted untagged under id 0 is cancelled here. The
            // location request ongoing notification goes through
            // cancelLocationRequestOngoingNotification with its tag instead.
            for (NotificationKind kind : NotificationKind.values())
                if (kind != NotificationKind.ALL)
                {
                    android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(
                            Context.NOTIFICATION_SERVICE);
                    // cancel with only an id removes just the notification posted with a null tag,
                    // which is how showNotification posts most kinds.
                    notificationManager.cancel(getNotificationId(kind));
                    setNotificationCount(context, kind, 0);
                    // Only EVENT and TASK record tags, through the reminder branches of
                    // showNotification, so only these two kinds get the tagged pass as well.
                    if (kind == NotificationKind.EVENT || kind == NotificationKind.TASK)
                    {
                        clearNotificationsWithTagAndReset(context, kind);
                    }
                }
        }
        else
        {
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(getNotificationId(notificationKind));
            setNotificationCount(context, notificationKind, 0);

            if (notificationKind == NotificationKind.EVENT || notificationKind == NotificationKind.TASK)
            {
                clearNotificationsWithTagAndReset(context, notificationKind);
            }
        }
    }

    /**
     * Maps a push type to the kind that decides the notification id, the stored counter and the
     * kind extra on action intents. Several push types share a kind, so their untagged
     * notifications replace each other. For example, a New_Task and a later Complete_Task both
     * land on TASK.
     */
    static NotificationKind getNotificationKind(PushTypeEnum pushTypeEnum)
    {
        switch (pushTypeEnum)
        {
            case Promo:
                return NotificationKind.PROMO;
            case TaskListAdded:
                return NotificationKind.TASKLIST_ADD;
            // A change to a task list's content and a comment on it share TASKLIST_COMMENTED,
            // while a new list has its own TASKLIST_ADD.
            case TaskListContentModified:
                return NotificationKind.TASKLIST_COMMENTED;
            case TaskListCommmented:
                return NotificationKind.TASKLIST_COMMENTED;
            case New_Message:
                return NotificationKind.MESSAGE;

            case New_Checkin:
            case Comment_Checkin:
                return NotificationKind.CHECKIN;

            case New_Event:
            case Update_Event:
            case Comment_Event:
            case Event_Reminder:
                return NotificationKind.EVENT;

            case New_Picture:
            case New_Multiple_Picture:
            case Comment_Picture:
            case Multiple_Picture_Comment:
                return NotificationKind.PICTURE;

            case Task_Reminder:
                return NotificationKind.TASK;
            case New_Task:
            case Update_Task:
            case Comment_Task:
            case Complete_Task:
                return NotificationKind.TASK;
            case CategoryAdded:
                return NotificationKind.CATEGORY_ADDED;

            case PremiumLost:
            case PremiumOnHold:
            case PremiumRecovered:
                return NotificationKind.PREMIUM;

            case FamilyInvitation:
                return NotificationKind.FAMILY_INVITATION;

            case New_Status:
            case Comment_Status:
                return NotificationKind.SHOUT;
            case QuotaExceeded:
            case QuotaAlmostExceeded:
                return NotificationKind.QUOTA;
            case Member_Joined:
                return NotificationKind.MEMBER_JOIN;
            case GeolocFencingRequest:
            case GeolocAutotrackRequest:
            case GeolocPickMeUpRequest:
                return NotificationKind.LOCATION_SHARING_REQUEST;
            case GeoFencingIn:
            case GeoFencingOut:
                return NotificationKind.GEOFENCING_IN_OUT;
            case AlarmPanicButton:
                return NotificationKind.PANIC;
        }
        // Every push type not listed falls here: the autotrack accepted and temporary pushes, the
        // pick-me-up response, panic cleared and the two trial-period pushes. They all share id 12
        // and, when posted untagged, replace each other. A null push type throws
        // NullPointerException at the switch.
        return NotificationKind.SOMETHING_ELSE;
    }

    /**
     * The id is the enum ordinal: TASK gives 7 and PROMO gives 20. It stays stable only while the
     * order of the NotificationKind constants stays the same.
     */
    public static int getNotificationId(NotificationKind type)
    {
        return type.ordinal();
    }

    private static void setNotificationTag(Context context, NotificationKind type, HashSet<String> tagsSet)
    {
        // The tag set is stored under "notification.count.tags" followed by the kind name with no
        // dot in between, for example "notification.count.tagsEVENT".
        AppPrefsHelper.get(context).edit().putStringSet("notification.count.tags" + type, tagsSet).apply();
    }

    private static void addNotificationTag(Context context, NotificationKind type, String tag)
    {
        // The stored set is copied into a new HashSet before the tag is added, so the set returned
        // by the preferences read is never changed in place. Adding a tag that is already present
        // leaves the set unchanged.
        HashSet<String> tagSet = new HashSet<>(getNotificationTag(context, type));
        tagSet.add(tag);
        setNotificationTag(context, type, tagSet);
    }

    private static Set<String> getNotificationTag(Context context, NotificationKind type)
    {
        // Returns a new empty set when nothing is stored for the kind. Callers copy the result
        // before changing it, as addNotificationTag does.
        return AppPrefsHelper.get(context).getStringSet("notification.count.tags" + type, new HashSet<String>());
    }

    /**
     * Writes the counter under "notification.count." plus the kind name, for example
     * "notification.count.MESSAGE". It returns the same value so incrementNotificationCount can
     * hand it straight back.
     */
    private static int setNotificationCount(Context context, NotificationKind type, int count)
    {
        AppPrefsHelper.get(context).edit().putInt("notification.count." + type, count).apply();
        return count;
    }

    /**
     * Reads the count, adds one and writes it back: a stored 2 becomes 3 and 3 is returned. With
     * nothing stored the read gives 0 and the result is 1. The read and the write are separate
     * steps with no locking between them.
     */
    static int incrementNotificationCount(Context context, NotificationKind type)
    {
        return setNotificationCount(context, type, getNotificationCount(context, type) + 1);
    }

    private static int getNotificationCount(Context context, NotificationKind type)
    {
        // Returns 0 when the key was never written or was reset by
        // clearNotificationAndResetCounter.
        return AppPrefsHelper.get(context).getInt("notification.count." + type, 0);
    }

    /**
     * Get the bean corresponding to the message
     *
     * @param messageBean the message to find
     * @param comments where to find the comment
     * @return the comment represented by the message or null if not found
     */
    private static IComment findComment(Collection<? extends IComment> comments, PushMessageBean messageBean)
    {
        // The push's extra info must hold the comment id in the same text form as
        // getCommentId().toString(). The match is exact string equality, and the first matching
        // comment wins. A null extra info throws NullPointerException as soon as there is a
        // comment to compare.
        String extraInfo = messageBean.getExtraInfo();
        for (IComment comment : comments)
        {
            if (extraInfo.equals(comment.getCommentId().toString()))
            {
                return comment;
            }
        }

        // Most callers treat the null result as a reason to post nothing.
        // computeTasklistNotification instead keeps its default channel and created message.
        Log.w("findComment Could not find comment " + extraInfo + " in comment list");
        return null;
    }

    public NotificationManager(Context context)
    {
        // The helper is created once per manager with the same context, so all notifications built
        // by this instance go through it.
        this.context = context;
        this.notificationHelper = new NotificationHelper(context);
    }

    /**
     * Posts a notification built only from the push's own fields, without fetching anything.
     * Returns the random tag it used, or null when building failed. The id comes from the shadow
     * message type, so the caller must pass the same shadow type and the returned tag to
     * cancelOfflineNotification to remove it.
     */
    public String showOfflineNotification(PushMessageBean messageBean) throws Exception
    {
        PushTypeEnum shadowMessageType = messageBean.getShadowMessageType();
        // A random tag keeps each offline notification separate instead of replacing the previous
        // one of the same kind. The tag is the decimal text of a double between 0 and 1.
        String tag = String.valueOf(Math.random());
        NotificationKind notificationKind = getNotificationKind(shadowMessageType);
        Notification notification;
        try
        {
            notification = buildOfflineNotification(messageBean);
        }
        catch (Exception e)
        {
            // Any exception from building is swallowed here, so build failures never leave through
            // the throws clause. The caller only sees null.
            Log.e("error while building temporary notifications", e);
            return null;
        }

        int id = getNotificationId(notificationKind);
        notificationHelper.getNotificationManager().notify(tag, id, notification);
        return tag;
    }

    /**
     * Same flow as showOfflineNotification, but it builds the meal planner reminder. Returns the
     * random tag for a later cancel, or null if building threw.
     */
    public String showMealplannerReminderNotification(PushMessageBean messageBean) {
        PushTypeEnum shadowMessageType = messageBean.getShadowMessageType();
        String tag = String.valueOf(Math.random());
        NotificationKind notificationKind = getNotificationKind(shadowMessageType);
        Notification notification;
        try
        {
            notification = buildMealplannerReminderNotification(messageBean);
        }
        catch (Exception e)
        {
            Log.e("error while building temporary notifications", e);
            return null;
        }

        int id = getNotificationId(notificationKind);
        notificationHelper.getNotificationManager().notify(tag, id, notification);
        return tag;
    }

    public void cancelOfflineNotification(String tag, PushTypeEnum shadowMessageType)
    {
        // Recomputes the id from the shadow type the same way showOfflineNotification did. A
        // different shadow type or tag cancels nothing.
        NotificationKind kind = getNotificationKind(shadowMessageType);
        int notificationId = getNotificationId(kind);
        notificationHelper.getNotificationManager().cancel(tag, notificationId);
    }

    public void cancelLocationRequestOngoingNotification(String tag)
    {
        // Matches a notification posted under id 0, the ordinal of ALL, with the given tag.
        // buildLocationRequestOngoingNotification builds its content with kind ALL.
        int notificationId = getNotificationId(NotificationKind.ALL);
        notificationHelper.getNotificationManager().cancel(tag, notificationId);
    }

    /**
     * Entry point for all notifications. Decide the type of notification to show according to the
     * PushMessageBean item.
     *
     * @param messageBean is the notification to display
     * @throws Exception if it fails
     */
    public boolean showNotification(PushMessageBean messageBean) throws Exception
    {

        // Dispatch uses getMessageType, while the offline and meal planner paths use the shadow
        // type.
        PushTypeEnum pushTypeEnum = messageBean.getMessageType();

        // A null tag means one notification per kind, so a new push of the same kind replaces the
        // one showing. Only the reminder, geofence and panic branches below set a tag.
        String tag = null;
        // The returned flag says whether the push type counts toward the counters. Promo and
        // CategoryAdded are posted but return false. The location refresh and new place pushes
        // post nothing and also return false.
        boolean updateCounters = false;
        Notification notification = null;

        // Push types with no case here leave notification null and the flag false, so they are
        // ignored without a log.
        switch (pushTypeEnum)
        {
        case Promo:
            notification = computePromoNotification(messageBean);
            updateCounters = false;
            break;
        case TaskListAdded:
        case TaskListCommmented:
            notification = computeTasklistNotification(messageBean);
            updateCounters = true;
            break;
        case TaskListContentModified:
            notification = computeTaskListContentModified(messageBean);
            updateCounters = true;
            break;
        case New_Message:
            notification = computeMessageNotification(messageBean);
            updateCounters = true;
            break;
        case New_Checkin:
        case Comment_Checkin:
            notification = computeCheckInNotification(messageBean);
            updateCounters = true;
            break;
        case New_Event:
            notification = computeEventNotification(messageBean);
            updateCounters = true;
            break;
        case Update_Event:
        case Comment_Event:
            notification = computeEventNotification(messageBean);
            updateCounters = true;
            break;
        case New_Picture:
        case New_Multiple_Picture:
        case Comment_Picture:
        case Multiple_Picture_Comment:
            notification = computePictureNotification(messageBean);
            updateCounters = true;
            break;
        case New_Task:
        case Update_Task:
        case Comment_Task:
        case Complete_Task:
            notification = computeTaskNotification(messageBean);
            updateCounters = true;
            break;
        case New_Status:
        case Comment_Status:
            notification = computeStatusNotification(messageBean);
            updateCounters = true;
            break;
        case Task_Reminder:
            // Task reminders are tagged with the task id, and the tag is recorded for clearing.
            // However, computeTaskNotification returns null for Task_Reminder after handing the
            // alarm to ReminderManager, so this branch posts nothing.
            tag = messageBean.getTargetId().toString();
            addNotificationTag(context, getNotificationKind(messageBean.getMessageType()), tag);
            notification = computeTaskNotification(messageBean);
            updateCounters = true;
            break;
        case Event_Reminder:
            // computeEventReminderNotification always returns null after running the reminder
            // alarm. This branch therefore only refreshes data and records the tag, and posts
            // nothing itself.
            notification = computeEventReminderNotification(messageBean);
            tag = messageBean.getTargetId().toString();
            addNotificationTag(context, getNotificationKind(messageBean.getMessageType()), tag);
            updateCounters = true;
            break;
        case PremiumOnHold:
            notification = computePremiumOnHoldNotification(messageBean);
            updateCounters = true;
            break;
        case PremiumRecovered:
            notification = computePremiumRecoveredNotification(messageBean);
            updateCounters = true;
            break;
        case QuotaAlmostExceeded:
            notification = computeQuotaAlmostExpiredNotification(messageBean);
            updateCounters = true;
            break;
        case CategoryAdded:
            notification = computeNewListCatgoryNotification(messageBean);
            updateCounters = false;
            break;
        case PremiumLost:
            notification = computePremiumLostNotification(messageBean);
            updateCounters = true;
            break;
        case Member_Joined:
            notification = computeMemberJoinNotification(messageBean);
            updateCounters = true;
            break;
        case FamilyInvitation:
            notification = computeFamilyInvitationNotification(messageBean);
            updateCounters = true;
            break;
        case GeolocFencingRequest:
        case GeolocAutotrackRequest:
            notification = computeLocationSharingRequest(messageBean);
            updateCounters = true;
            break;
        case GeolocPickMeUpRequest:
            notification = computeLocationPickMeUpRequest(messageBean);
            updateCounters = true;
            break;
        case GeolocAutotrackAccepted:
        case GeolocAutotrackTemporaryStarted:
            notification = computeLocationSharingRequestAccepted(messageBean);
            updateCounters = true;
            break;
        case GeolocAutotrackTemporaryFinished:
            notification = computeLocationSharingFinished(messageBean);
            updateCounters = true;
            break;
        case GeoFencingIn:
        case GeoFencingOut:
            notification = computeGeofenceInOutNotification(messageBean);
            // A random tag keeps every geofence entry or exit as its own notification instead of
            // replacing the last one.
            tag = String.valueOf(Math.random());
            updateCounters = true;
            break;
        case GeolocPickMeUpResponse:
            notification = computeLocationPickMeUpResponse(messageBean);
            updateCounters = true;
            break;
        case GeolocFencingNewPlace:
            // These four push types only start background work or send in-process broadcasts.
            // notification stays null, so nothing is posted.
            refreshGeofences(messageBean);
            break;
        case GeolocPositionRefreshRequest:
            refreshGeotracking(messageBean);
            break;
        case GeolocPositionRefreshResponse:
            handlePositionRefreshResponse(messageBean);
            break;
        case GeolocPositionRefreshError:
            handlePositionRefreshError(messageBean);
            break;
        case AlarmPanicButton:
            // The panic tag is the target account id, so each account can have its own panic
            // notification.
            tag = messageBean.getTargetId().toString();
            notification = computePanicNotification(messageBean);
            updateCounters = true;
            break;
        case AlamPanicCleared:
            tag = messageBean.getTargetId().toString();
            // The alarm is cancelled under the PANIC id. The cleared notice built next is posted
            // under the id for AlamPanicCleared, which falls to SOMETHING_ELSE, so it shares the
            // alarm's tag but not its id.
            notificationHelper.getNotificationManager().cancel(tag, getNotificationId(NotificationKind.PANIC));
            notification = computePanicNotification(messageBean);
            updateCounters = true;
            break;
        case SprintTrialMiddle:
            notification = computeSprintTrialMiddle(messageBean);
            updateCounters = true;
            break;
        case SprintTrialEnd:
            notification = computeSprintTrialEnd(messageBean);
            updateCounters = true;
            break;
        }


        // When a builder returns null (unknown account, missing comment or failed fetch), nothing
        // is posted, yet the counter flag set above is still returned.
        if (notification != null)
        {
            // The id is derived from the push type again here, so the kind a builder passes to
            // computeNotification never changes where the notification is posted.
            int id = getNotificationId(getNotificationKind(pushTypeEnum));
            notificationHelper.getNotificationManager().notify(tag, id, notification);
        }

        return updateCounters;
    }

    /**
     * Builds the notification for a task list being added or commented. It fetches profiles and
     * the list over the network in one batch and uses the acting account's first name as the
     * title. It adds a comment action and, unless the push is a comment on the list, a Like
     * action. Returns null when the acting account has no profile or the fetch fails.
     */
    private Notification computeTasklistNotification(PushMessageBean messageBean)
    {

        String familyId = messageBean.getFamilyId().toString();
        // Most builders follow this pattern. Each da call only queues a fetch on cacheReq and
        // returns a result holder, and nothing is filled until doItAndGet runs the batch.
        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, familyId);
        CacheResult<ITaskList> cachedTaskList = da.getTaskList(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        // The wall list and launchpad results are never read here. Queuing them in the same batch
        // refreshes those cached lists along with the notification data.
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);

        boolean isComment = false;
        try
        {
            cacheReq.doItAndGet();
        }
        catch (InterruptedException e)
        {
            // An interrupt is only logged, and the method goes on with whatever the holders
            // contain. An execution failure returns null, so nothing is posted.
            Log.e("interrupted while displaying notif", e);
        }
        catch (ExecutionException e)
        {
            Log.e("Cannot load notif", e);
            return null;
        }

        ITaskList taskList = cachedTaskList.getCurrent();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();

        // Set Title
        String title = taskList.getName();
        if ("SYS-CAT-SHOPPINGLIST".equals(title))
        {
            title = context.getString(R.string.task_category_shoppingList);
        }
        else if ("SYS-CAT-TODOS".equals(title))
        {
            title = context.getString(R.string.task_category_todo);
        }
        // The acting account comes from the push's account id, wrapped as an account MetaId so it
        // matches the keys of the profile map.
        MetaId refAccountId = new MetaId(MetaIdTypeEnum.account, messageBean.getAccountId());
        IProfile refProfileName = mapIdProfile.get(refAccountId);
        if (refProfileName == null)
        {
            Log.w("Received a notification with a non existing account id=" + refAccountId);
            return null;
        }

        String contentTitle = refProfileName.getFirstName();
        String message = context.getString(R.string.notification_tasklist_created, title);

        // profile pic
        LayoutInflater inflater = LayoutInflater.from(context);
        // The avatar layout is inflated with no parent, filled with the profile, and later turned
        // into a bitmap by getBitmapFromView for the notification image.
        View commentNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        vieAvatar0.fill(refProfileName);

        // comment
        IComment comment = findComment(taskList.getComments(), messageBean);
        // Starts on the new-activity channel and switches to the comments channel whenever the
        // extra info names an existing comment, even for a TaskListAdded push.
        String channelId = "sprint_new_activity";
        if (comment != null)
        {
            channelId = "sprint_comments";
            refAccountId = new MetaId(MetaIdTypeEnum.account, comment.getAccountId());
            IProfile profileAvatarCommentator = mapIdProfile.get(refAccountId);
            // Only a TaskListCommmented push rewrites the message. A STAR mood gives the liked
            // text, and anything else gives the commented text. For example, a comment "Milk" on
            // list "Groceries" fills the commented string with those two values.
            if (messageBean.getMessageType() == PushTypeEnum.TaskListCommmented)
            {
                if (comment.getMood() == MoodEnum.STAR)
                {
                    message = context.getString(R.string.notification_tasklist_liked, title);
                }
                else
                {
                    message = context.getString(R.string.notification_tasklist_commented, title, comment.getText());
                }
                isComment = true;
            }
        }

        // Create the view to render
        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        Intent intent = new Intent(context, TaskListDetailActivity.class);
        IntentUtil.setId(intent, taskList);
        IntentUtil.setFamilyScope(intent, familyId);
        String commentLabel = context.getResources().getString(R.string.notification_comment_label);
        // The kind passed here, TASKLIST_ADD or TASKLIST_COMMENTED, is the same one that sets the
        // id showNotification posts under.
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle,
                                                                                    message, true, intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_SOCIAL, channelId);

        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_comment_notif_24dp, commentLabel,
                                                                                                getCommentIntent(TaskListDetailActivity.class,
                                                                                                                 messageBean.getTargetId(),
                                                                                                                 messageBean.getMessageType(),
                                                                                                                 familyId));
        // RemoteInput inline replies exist from Android N (API 24) on. Older versions get a plain
        // action that opens the detail activity with the keyboard requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(commentLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }

        builder.addAction(actionBuilder.build());



        // LIKE
        Intent mark_read_intent = new Intent(context, NotificationsActionsIntentService.class);
        IntentUtil.setId(mark_read_intent, messageBean.getTargetId());
        IntentUtil.setFamilyScope(mark_read_intent, familyId);
        mark_read_intent.setAction(LIKE_ACTION);
        mark_read_intent.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, getNotificationKind(messageBean.getMessageType()));
        mark_read_intent.putExtra(NotificationsActionsIntentService.MESSAGE_BEAN, messageBean);
        // The request code is the hash of the target id. A later like for the same list therefore
        // reuses this pending intent, and FLAG_UPDATE_CURRENT replaces its extras, message bean
        // included, with the newest ones.
        PendingIntent like_pending_intent = PendingIntent.getService(context, messageBean.getTargetId().hashCode(), mark_read_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Likes are offered only for the list itself, not when the notification is about a
        // comment.
        if (!isComment)
        {
            builder.addAction(R.drawable.ic_best_moment_heart, "Like", like_pending_intent);
        }

        Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;

    }

    /**
     * Builds a plain notification for a change in a task list's content, using the push's message
     * text and no title. Besides the list it refreshes profiles, the wall, the launchpad and all
     * of the family's task lists. A callback on the same request refreshes the tasks widget.
     */
    private Notification computeTaskListContentModified(PushMessageBean messageBean)
    {

        String familyId = messageBean.getFamilyId().toString();
        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        da.getProfileMap(cacheReq, CacheControl.NETWORK, familyId);
        CacheResult<ITaskList> cachedTaskList = da.getTaskList(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);
        // This overload queues the family's whole collection of task lists, separate from the
        // single list fetched by target id above.
        da.getTaskList(cacheReq, CacheControl.NETWORK, familyId);
        // The callback asks TasksWidgetProvider to refresh the widget for this family when the
        // request reports its data.
        cacheReq.addCallback(data -> TasksWidgetProvider.Refresh.refreshWidget(context, -1, familyId), null);

        try
        {
            cacheReq.doItAndGet();
        }
        catch (InterruptedException e)
        {
            Log.e("interrupted while displaying notif", e);
        }
        catch (ExecutionException e)
        {
            Log.e("Cannot load notif", e);
            return null;
        }

        ITaskList category = cachedTaskList.getCurrent();
        Intent intent = new Intent(context, TaskListActivity.class);
        // The activity gets the whole list object and its MetaId, plus flags that make it editable
        // and force a cache refresh when it opens.
        intent.putExtra(TaskListActivity.CATEGORY_EXTRA, category);
        intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, true);
        intent.putExtra(TaskListActivity.SHOULD_REFRESH_CACHE, true);
        intent.putExtra(TaskListActivity.CATEGORY_METAID_EXTRA, category.getMetaId());
        intent.putExtra(NotificationManager.EXTRA_FROM_NOTIFICATION, true);
        IntentUtil.setFamilyScope(intent, familyId);

        // No title, avatar or big picture is passed. The text is exactly the message the server
        // put in the push.
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), null, messageBean.getMessage(), false,
                                                                                    intent, null, null, null,
                                                                                    Notification.CATEGORY_SOCIAL,"sprint_new_activity");
        Notification notification = builder.build();
        setNotificationMaxPriority(notification);

        return notification;
    }

    /**
     * Builds the chat notification for a thread. It loads all threads and messages, takes the last
     * message after sorting, and shows the sender's avatar and first name. Image and GIF messages
     * get their photo attached, and a Reply action is added. Fetch failures propagate to the
     * caller as exceptions.
     */
    private Notification computeMessageNotification(PushMessageBean messageBean) throws Exception
    {

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess da = DataAccessFactory.getDataAccess();

        // This builder uses CACHE_AND_NETWORK_FORCE rather than the NETWORK control most builders
        // use.
        CacheResult<? extends IMThreadsAndMessages> imThreadsAndMessagesResult = da.getIMThreadsAndMessages(cacheReq,
                                                                                                             CacheControl.CACHE_AND_NETWORK_FORCE);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);

        // Unlike the task list builders, this one catches neither interrupts nor execution
        // failures; both leave through the throws clause.
        cacheReq.doItAndGet();
        IMThreadsAndMessages imThreadsAndMessages = imThreadsAndMessagesResult.getCurrent();
        MetaId targetId = messageBean.getTargetId();
        List<IMMessageBean> list = imThreadsAndMessages.getMessageList(targetId);
        // A thread id that is missing from the loaded data gives a null list, and no notification
        // is built.
        if (list == null)
        {
            Log.w("computeMessageNotification Received a notification for thread id=" + targetId + " that was not found");
            return null;
        }
        // Collections.sort reorders the returned list in place. The message used is the last one
        // after sorting, and an empty list makes get(-1) throw IndexOutOfBoundsException.
        Collections.sort(list, new IIMMessageComparator());
        IMMessageBean data = list.get(list.size() - 1);
        Map<Object, IIMParticipant> participants = new HashMap<Object, IIMParticipant>();

        IIMParticipant refUserName = null;
        // Participants are indexed by account id so the message's sender id can be resolved. A
        // sender who is no longer in the thread resolves to null.
        for (IIMParticipant participant : imThreadsAndMessages.getThread(targetId).getParticipants())
        {
            participants.put(participant.getAccountId(), participant);

        }

        refUserName = participants.get(data.getFromId());
        URI photoUrl = null;
        String text = null;


        LayoutInflater inflater = LayoutInflater.from(context);
        View commentNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        vieAvatar0.fill(refUserName);

        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        String title = refUserName.getAccountFirstname();

        text = data.getText();
        MediaType mediaType = MediaUtil.getMediaType(data);
        // Only image and GIF messages get a picture URL for the expanded notification. Video and
        // audio messages show text only.
        if (mediaType == MediaType.IMAGE || mediaType == MediaType.GIF)
        {
            photoUrl = PictureUtil.getPictureUrl(data);
        }

        // An empty text falls back to a media string that names the sender, such as the new-photo
        // string for an image. Any other media type leaves the text empty.
        if (TextUtils.isEmpty(text))
        {
            switch (mediaType)
            {
            case GIF:
            case IMAGE:
                text = context.getString(R.string.notification_message_newPhoto, refUserName.getAccountFirstname());
                break;
            case VIDEO:
                text = context.getString(R.string.notification_message_newVideo, refUserName.getAccountFirstname());
                break;
            case AUDIO:
                text = context.getString(R.string.notification_message_newAudio, refUserName.getAccountFirstname());
                break;
            }
        }
        else
        {
            // If the text contains a URL that UrlPreviewer recognizes and also the substring
            // ".gif" anywhere, it is replaced by the new-GIF string. All other texts are shown as
            // written.
            if (!UrlPreviewer.parseUrl(data.getText()).isEmpty()) {
                if (data.getText().contains(".gif")){
                    text = context.getString(R.string.notification_message_new_gif, refUserName.getAccountFirstname());
                }
            }
        }
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);

        IntentUtil.setId(intent, targetId);

        // The category literal "msg" is the value of Notification.CATEGORY_MESSAGE.
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), title, text, true,
                                                                                    intent, photoUrl, homeImage, null,
                                                                                    "msg","sprint_chat");

        String replyLabel = context.getResources().getString(R.string.notification_reply_label);
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.common_message_24dp, replyLabel,
                                                                                                getReplyIntent(MessageListActivity.class, targetId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(replyLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;
    }

    /**
     * Builds the Reply action's pending intent for a thread. On Android N and later it targets
     * NotificationsActionsIntentService, so an inline reply is handled without opening the app.
     * Earlier versions open the given activity in a new task. Both carry REPLY_ACTION, the thread
     * id, and the MESSAGE kind with its id.
     */
    private PendingIntent getReplyIntent(Class clazz, MetaId id)
    {
        // The kind is always the one for New_Message, MESSAGE with id 1.
        NotificationKind notificationKind = getNotificationKind(PushTypeEnum.New_Message);
        int notificationId = getNotificationId(notificationKind);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Intent it = new Intent(context, NotificationsActionsIntentService.class);
            IntentUtil.setId(it, id);
            it.setAction(REPLY_ACTION);
            it.putExtra(KEY_NOTIFICATION_ID, notificationId);
            it.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, notificationKind);
            // All reply pending intents share request code 100 and the same action. Each new
            // message notification therefore updates the one existing pending intent, and its
            // thread id is always the latest. MESSAGE notifications are untagged, so only one
            // shows at a time anyway.
            return PendingIntent.getService(context, 100, it, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        else
        {
            Intent it = new Intent(context, clazz);
            IntentUtil.setId(it, id);
            it.setAction(REPLY_ACTION);
            it.putExtra(KEY_NOTIFICATION_ID, notificationId);
            it.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, notificationKind);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(context, 100, it, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Builds a notification from the push text alone that opens the wall on the target, with no
     * fetch and no title. The kind passed here comes from getMessageType, while
     * showOfflineNotification takes the posting id from the shadow type.
     */
    private Notification buildOfflineNotification(PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();
        Intent intent = new Intent(context, WallActivity.class);

        IntentUtil.setId(intent, messageBean.getTargetId());
        IntentUtil.setFamilyScope(intent, familyId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), null, messageBean.getMessage(), false,
                                                                                    intent, null, null, null,Notification.CATEGORY_SOCIAL,"sprint_new_activity");
        Notification notification = builder.build();
        setNotificationMaxPriority(notification);

        return notification;
    }

    /**
     * Builds a silent, ongoing notification with kind ALL for the time a location request runs. It
     * is only built here; cancelLocationRequestOngoingNotification removes a notification with the
     * ALL id and a given tag.
     */
    public Notification buildLocationRequestOngoingNotification()
    {

        NotificationCompat.Builder builder = notificationHelper.computeNotification(NotificationKind.ALL, context.getString(
                                                                                            R.string.notification_geoloc_update_title),
                                                                                    context.getString(R.string.notification_geoloc_update_text), false, null,
                                                                                    null, null, null,Notification.CATEGORY_SOCIAL,"sprint_new_activity");
        // Ongoing stops the user from swiping it away, and turning off auto-cancel stops a tap
        // from removing it, so it stays until code cancels it.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setSound(null);
        // A vibration pattern starts with a delay followed by on and off lengths, so a single 0
        // means no vibration at all. On Android 8 and later the channel's sound and vibration
        // settings apply instead of these builder settings.
        builder.setVibrate(new long[] { 0L });

        Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;
    }

    /**
     * Builds the meal planner reminder from the push alone. It opens the meal planner on the
     * target, in the push's family, and uses the reminder category.
     */
    private Notification buildMealplannerReminderNotification(PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();
        Intent intent = new Intent(context, MealPlannerActivity.class);
        IntentUtil.setId(intent, messageBean.getTargetId());
        IntentUtil.setFamilyScope(intent, familyId);

        // The code point is turned into emoji text and inserted into the title string.
        String bellUnicode = TextUtil.getEmojiByUnicode(0x1F514);
        String title = context.getString(R.string.notification_mealplanner_reminder_title, bellUnicode);
        String content = context.getString(R.string.mealplanner_reminder_notification_description);


        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), title,
                                                                 content, false, intent, null,
                                                                 null, null, Notification.CATEGORY_REMINDER, "sprint_new_activity");
        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);

        return notification;

    }

    /**
     * Builds the notification for a new status or a comment on one, after fetching the status and
     * the family profiles. A new status shows the author and the status text. A comment shows the
     * commenter and either the best-moment text or the comment text. Any other push type leaves
     * the title and message null.
     */
    private Notification computeStatusNotification(PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<IWallMessage> cachedStatus = da.getWallMessage(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, familyId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        cacheReq.doItAndGet();
        IWallMessage status = cachedStatus.getCurrent();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        // The status author's profile must exist even for comment pushes. If it is missing, the
        // method returns null before looking at the comment.
        MetaId statusAccountId = new MetaId(MetaIdTypeEnum.account, status.getAccountId());
        IProfile profile = mapIdProfile.get(statusAccountId);

        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + statusAccountId);
            return null;
        }

        String contentTitle = null;
        String message = null;
        boolean isComment = false;

        LayoutInflater inflater = LayoutInflater.from(context);
        View commentNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        String channelId = "sprint_new_activity";
        switch (messageBean.getMessageType())
        {
        case New_Status:
            contentTitle = profile.getFirstName();
            message = status.getText();
            vieAvatar0.fill(profile);
            break;
        case Comment_Status:
            // Comments come as a sorted set and are found by the id in the push's extra info. An
            // empty set or no match returns null.
            SortedSet<? extends IComment> comments = status.getComments();
            if (comments.isEmpty())
            {
                Log.w(new Exception(), "Received a comment push, but the object has no comments");
                return null;
            }
            channelId = "sprint_comments";
            isComment = true;

            IComment comment = findComment(comments, messageBean);
            if (comment == null)
            {
                return null;
            }

            MetaId commentAccountId = new MetaId(MetaIdTypeEnum.account, comment.getAccountId());
            IProfile commentProfile = mapIdProfile.get(commentAccountId);


            contentTitle = commentProfile.getFirstName();

            if (comment.getMood() == MoodEnum.STAR)
            {
                message = context.getString(R.string.notification_bestMoment, commentProfile.getFirstName());
            }
            else
            {
                message = context.getString(R.string.notification_newComment, commentProfile.getFirstName(), comment.getText());
            }
            vieAvatar0.fill(commentProfile);
            break;
        }

        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        Intent intent = new Intent(context, ShoutDetailActivity.class);
        IntentUtil.setId(intent, messageBean.getTargetId());
        IntentUtil.setFamilyScope(intent, familyId);
        // When opened from a comment notification, the detail screen is asked to scroll to the
        // end.
        if (isComment)
        {
            intent.putExtra(CommentableDetailActivity.EXTRA_SCROLL_DOWN, true);

        }
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_SOCIAL,	channelId);
        String commentLabel = context.getResources().getString(R.string.notification_comment_label);
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_comment_notif_24dp, commentLabel,
                                                                                                getCommentIntent(ShoutDetailActivity.class,
                                                                                                                 messageBean.getTargetId(),
                                                                                                                 messageBean.getMessageType(),
                                                                                                                 familyId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(commentLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }

        builder.addAction(actionBuilder.build());

        // The like action is only offered for the status itself. Its kind is always SHOUT, which
        // matches the id this push type gets in showNotification.
        if (!isComment)
        {
            Intent like_intent = new Intent(context, NotificationsActionsIntentService.class);
            IntentUtil.setId(like_intent, messageBean.getTargetId());
            IntentUtil.setFamilyScope(like_intent, familyId);
            like_intent.setAction(LIKE_ACTION);
            like_intent.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, NotificationKind.SHOUT);
            like_intent.putExtra(NotificationsActionsIntentService.MESSAGE_BEAN, messageBean);
            PendingIntent like_pending_intent = PendingIntent.getService(context, messageBean.getTargetId().hashCode(), like_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.ic_best_moment_heart, "Like", like_pending_intent);
        }

        Notification notification = builder.build();
        setNotificationMaxPriority(notification);

        return notification;
    }

    /**
     * Builds a comment action's pending intent for a commentable object. On Android N and later it
     * goes to NotificationsActionsIntentService, so the RemoteInput text can be handled in the
     * background. Earlier versions open the given activity in a new task with the keyboard
     * requested. The id, family scope, kind and notification id for the push type go along.
     */
    private PendingIntent getCommentIntent(Class clazz, MetaId id, PushTypeEnum pushType, String familyId)
    {
        NotificationKind notificationKind = getNotificationKind(pushType);
        int notificationId = getNotificationId(notificationKind);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Intent it = new Intent(context, NotificationsActionsIntentService.class);

            IntentUtil.setId(it, id);
            IntentUtil.setFamilyScope(it, familyId);
            it.setAction(COMMENT_ACTION);
            it.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, notificationKind);
            it.putExtra(KEY_NOTIFICATION_ID, notificationId);
            // The request code is the object id's hash, so two notifications for the same object
            // share one pending intent, and the newer extras replace the older ones.
            return PendingIntent.getService(context, id.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        else
        {
            Intent it = new Intent(context, clazz);

            IntentUtil.setId(it, id);
            IntentUtil.setFamilyScope(it, familyId);
            it.setAction(COMMENT_ACTION);

            it.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, notificationKind);
            it.putExtra(KEY_NOTIFICATION_ID, notificationId);
            it.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(context, id.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Builds the check-in notification. It finds the checked-in place in the family's place list,
     * loads a square map image of it, and combines that map with the avatar into one picture. It
     * adds a send-message action and a directions action. Returns null when the author has no
     * profile, no place matches, or a commented check-in's comment cannot be found.
     */
    private Notification computeCheckInNotification(PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<IWallMessage> cachedCheckin = da.getWallMessage(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, familyId);
        CacheResult<List<IPlace>> placeListResult = da.getPlaceList(cacheReq, CacheControl.NETWORK, familyId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        // The threads are loaded only to find an existing one-to-one conversation with the author
        // for the send-message action.
        CacheResult<? extends IMThreadsAndMessages> imThreadsAndMessages = da.getIMThreadsAndMessages(cacheReq, CacheControl.CACHE_AND_NETWORK_FORCE);

        cacheReq.doItAndGet();
        IMThreadsAndMessages imThreadsAndMessagesList = imThreadsAndMessages.getCurrent();

        IWallMessage checkin = cachedCheckin.getCurrent();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        List<IPlace> places = placeListResult.getCurrent();

        MetaId statusAccountId = new MetaId(MetaIdTypeEnum.account, checkin.getAccountId());
        IProfile profile = mapIdProfile.get(statusAccountId);

        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + statusAccountId);
            return null;
        }

        final String defaultChannelId = "sprint_new_activity";
        String channelId = defaultChannelId;

        String contentTitle = null;
        String message = null;

        LayoutInflater inflater = LayoutInflater.from(context);

        View commentNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        // Two layouts are inflated: the avatar layout alone for the small image, and a check-in
        // layout that later holds both the avatar bitmap and the map.
        View checkinNotifLayout = inflater.inflate(R.layout.notification_checkin_improved, null, false);
        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);

        String url = "";
        // The place is matched by the check-in's referenced object id, and only the first match is
        // used. If the place is not in the list, message stays null.
        for (IPlace place : places)
        {
            if (checkin.getRefObjectId().equals(place.getPlaceId()))
            {
                // Both cases take the map image URL from the place. The comment case also switches
                // to the comments channel before looking up the comment.
                switch (messageBean.getMessageType())
                {
                case New_Checkin:
                    String postPrefix = TextUtil.getEmojiByUnicode(0x1F3C1);

                    contentTitle = profile.getFirstName();
                    message = context.getString(R.string.CheckInCompletion_defaultMessage, postPrefix, place.getName());

                    vieAvatar0.fill(profile);

                    url = PictureUtil.getMapPictureUrlStr(place);
                    break;
                case Comment_Checkin:
                    SortedSet<? extends IComment> comments = checkin.getComments();
                    if (comments.isEmpty())
                    {
                        Log.w(new Exception(), "Received a comment push, but the object has no comments");
                        return null;
                    }
                    channelId = "sprint_comments";
                    IComment comment = findComment(comments, messageBean);
                    if (comment == null)
                    {
                        return null;
                    }
                    MetaId commentAccountId = new MetaId(MetaIdTypeEnum.account, comment.getAccountId());
                    IProfile commentProfile = mapIdProfile.get(commentAccountId);

                    contentTitle = commentProfile.getFirstName();

                    if (comment.getMood() == MoodEnum.STAR)
                    {
                        message = context.getString(R.string.notification_bestMoment, commentProfile.getFirstName());
                    }
                    else
                    {
                        message = context.getString(R.string.notification_newComment, commentProfile.getFirstName(), comment.getText());
                    }
                    url = PictureUtil.getMapPictureUrlStr(place);

                    vieAvatar0.fill(commentProfile);
                    break;
                }
                break;
            }
        }

        // message is still null when no place matched or the push type was neither case, and the
        // method then posts nothing.
        if (message == null)
        {
            return null;
        }

        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        Intent intent = new Intent(context, CheckinDetailActivity.class);
        IntentUtil.setId(intent, checkin);
        IntentUtil.setFamilyScope(intent, familyId);

        Bitmap mapImage = null;
        if (url != null && !url.isEmpty())
        {
            int mapSize = context.getResources().getDimensionPixelOffset(R.dimen.notificationBigPictureWidth);
            // Glide loads the map as a square of the big-picture width, and get blocks until the
            // bitmap is ready. A load failure throws out of this method.
            mapImage = GlideApp.with(context).asBitmap().override(mapSize, mapSize).load(new CustomImageSizeModel(url)).submit().get();
        }

        if (mapImage != null)
        {
            // copy makes a separate mutable bitmap, so the view below does not hold the same
            // bitmap object Glide returned.
            mapImage = mapImage.copy(mapImage.getConfig(), true);
        }

        ImageView imgMap = (ImageView) checkinNotifLayout.findViewById(R.id.imgMap);
        ImageView imgAvatar = (ImageView) checkinNotifLayout.findViewById(R.id.imgAvatar);

        imgAvatar.setImageBitmap(homeImage);
        imgMap.setImageBitmap(mapImage);

        // The check-in layout, now holding avatar and map, is turned into one picture and passed
        // to computeNotification after the avatar bitmap.
        Bitmap checkinLayoutImage = getBitmapFromView(checkinNotifLayout);
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, homeImage, checkinLayoutImage,
                                                                                    Notification.CATEGORY_SOCIAL, channelId);

        IMThreadBean friendIMThread = null;
        // A one-to-one thread is one that contains the author and has exactly two participants,
        // and the first such thread wins. Without one, the action starts a new thread with the
        // author preselected.
        for (IMThreadBean threadBean : imThreadsAndMessagesList.getThreadList())
        {
            IIMParticipant participant = threadBean.getParticipant(profile.getAccountId());
            if (participant != null && threadBean.getParticipants().size() == 2)
            {
                friendIMThread = threadBean;
                break;
            }
        }

        final PendingIntent sendMessageIntent;
        final String messageLabel = context.getResources().getString(R.string.notification_message_label);
        if (friendIMThread != null)
        {
            sendMessageIntent = getSendMessageIntent(MessageListActivity.class, friendIMThread.getMetaId(), messageBean.getMessageType(),
                                                     profile.getAccountId());
        }
        else
        {
            sendMessageIntent = getSendMessageIntent(ThreadCreateActivity.class, null, messageBean.getMessageType(), profile.getAccountId());
        }

        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.common_message_24dp, messageLabel, sendMessageIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(messageLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        // Reverse geocoding turns the check-in's coordinates into a formatted address. After URL
        // encoding, that address is the destination of a maps directions link.
        String geolocalisationCheckin = getEncodedLocation(checkin);
        String encodedStringLocation = null;
        try
        {
            // Every Java platform must support the "utf-8" charset, so the ignored exception is
            // not expected here.
            encodedStringLocation = URLEncoder.encode(geolocalisationCheckin, "utf-8");
        }
        catch (UnsupportedEncodingException ignored)
        {
        }

        Uri location = Uri.parse("http://maps.google.com/maps?f=d&daddr=" + encodedStringLocation);

        Intent geolocalisationIntent = new Intent(Intent.ACTION_VIEW, location);
        // All directions actions share request code 0, but pending intents with different data
        // URIs are still distinct, and FLAG_ONE_SHOT lets each be sent only once.
        PendingIntent pGeolocalisationIntent = PendingIntent.getActivity(context, 0, geolocalisationIntent, PendingIntent.FLAG_ONE_SHOT);

        builder.addAction(R.drawable.ic_checkin, context.getString(R.string.notification_checkin_get_to_label), pGeolocalisationIntent);

        // The check-in notification keeps the priority computeNotification gave it;
        // setNotificationMaxPriority is not applied here.
        return builder.build();
    }

    /**
     * Builds the send-message action's pending intent. With a thread id it targets that thread.
     * With a null id it carries the account id instead, so a new thread can be started with that
     * profile selected. On Android N and later it goes to NotificationsActionsIntentService with
     * CHECKIN_MESSAGE_ACTION; earlier versions open the given activity in a new task with the
     * keyboard requested.
     */
    private PendingIntent getSendMessageIntent(Class clazz, MetaId id, PushTypeEnum pushType, Long accountId)
    {
        NotificationKind notificationKind = getNotificationKind(pushType);
        int notificationId = getNotificationId(notificationKind);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Intent it = new Intent(context, NotificationsActionsIntentService.class);
            if (id == null)
            {
                it.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, accountId);
            }
            else
            {
                IntentUtil.setId(it, id);
            }
            it.setAction(CHECKIN_MESSAGE_ACTION);
            it.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, notificationKind);
            it.putExtra(KEY_NOTIFICATION_ID, notificationId);
            // Without a thread id the request code is the account id's hash. Long.hashCode xors
            // the high and low 32 bits, so account 42 gives 42. A null account id together with a
            // null thread id throws NullPointerException.
            return PendingIntent.getService(context, id != null ? id.hashCode() : accountId.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT);

        }
        else
        {
            Intent it = new Intent(context, clazz);
            if (id == null)
            {
                it.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, accountId);
                // Only the pre-N new-thread path sets EXTRA_SELECT_FAMILY to false; the service
                // path sends the profile id alone.
                it.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false);
            }
            else
            {
                IntentUtil.setId(it, id);
            }
            it.putExtra(CommentableDetailActivity.EXTRA_OPEN_KEYBOARD, true);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return PendingIntent.getActivity(context, id != null ? id.hashCode() : accountId.hashCode(), it, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }

    /**
     * Fills the custom check-in layout with two bitmaps, a name, a location text, and click
     * targets for the message and route buttons. The first bitmap parameter goes into imgMap and
     * the second into imgAvatar.
     */
    private RemoteViews getComplexNotificationView(Bitmap maHeadImage, Bitmap maPhotoImage, PendingIntent contactIntent, PendingIntent routeIntent, String title,
                                                   String location)
    {

        RemoteViews notificationView = new RemoteViews(context.getPackageName(), R.layout.notification_checking);
        notificationView.setImageViewBitmap(R.id.imgAvatar, maPhotoImage);
        notificationView.setTextViewText(R.id.txtName, title);
        notificationView.setTextViewText(R.id.txtDescription, location);
        notificationView.setImageViewBitmap(R.id.imgMap, maHeadImage);
        notificationView.setOnClickPendingIntent(R.id.btnMessage, contactIntent);
        notificationView.setOnClickPendingIntent(R.id.btnRoute, routeIntent);

        return notificationView;
    }

    private String getEncodedLocation(IWallMessage checkin)
    {
        // Coordinates are stored as integer millionths of a degree. Dividing by the double 1E6
        // keeps the fraction, so 48856600 becomes 48.8566, where integer division by 1000000 would
        // give 48.
        double lat = checkin.getPlace().getGeocodedAddress().getLatitudeE6() / 1E6;
        double lng = checkin.getPlace().getGeocodedAddress().getLongitudeE6() / 1E6;
        GeocodedAddress geoCode = LocationUtil.reverseGeocode(context, lat, lng);

        // A null result from reverseGeocode makes this line throw NullPointerException.
        return geoCode.getFormattedAddress();
    }

    /**
     * Same conversion and lookup as the check-in overload, for an address object passed in
     * directly.
     */
    private String getEncodedLocation(GeocodedAddress item)
    {
        double lat = item.getLatitudeE6() / 1E6;
        double lng = item.getLongitudeE6() / 1E6;
        GeocodedAddress geoCode = LocationUtil.reverseGeocode(context, lat, lng);

        return geoCode.getFormattedAddress();
    }

    /**
     * Builds the notification for a new, updated or commented event. It fetches the event and
     * profiles, picks title and message by push type, and starts a background calendar sync and
     * reminder refresh. The tap opens the birthday or event detail for the master event, plus the
     * occurrence id when the event is an occurrence. A comment action is always added, and a Like
     * action for all but comment pushes.
     */
    private Notification computeEventNotification(final PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<IEvent> cachedEvent = da.getEvent(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, familyId);

        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);

        cacheReq.doItAndGet();
        IEvent event = cachedEvent.getCurrent();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();

        // profile who updated the event
        IProfile profileEventAuthor = null;
        // true only for Update_Event pushes; their extra info names the account that made the
        // change.
        boolean isNewEvent = messageBean.getMessageType().equals(PushTypeEnum.Update_Event);

        if (isNewEvent && !TextUtils.isEmpty(messageBean.getExtraInfo()))
        {
            // The extra info is parsed as a MetaId. If it names an account without a profile, the
            // whole notification is dropped.
            MetaId eventAuthorId = MetaId.parse(messageBean.getExtraInfo(), true);
            profileEventAuthor = mapIdProfile.get(eventAuthorId);
            if (profileEventAuthor == null)
            {
                Log.w("Received a notification with a non existing account id=" + eventAuthorId);
                return null;
            }
        }

        // Set Title
        MetaId refAccountId = new MetaId(MetaIdTypeEnum.account, event.getAccountId());
        // The event's creator must have a profile. That profile also stands in for the updater
        // when the push named none.
        IProfile refProfileName = mapIdProfile.get(refAccountId);
        if (refProfileName == null)
        {
            Log.w("Received a notification with a non existing account id=" + refAccountId);
            return null;
        }
        // Without extra info, the event creator stands in for the updater.
        if (profileEventAuthor == null)
        {
            profileEventAuthor = refProfileName;
        }

        String contentTitle = null;
        String message = null;
        boolean isComment = false;
        String channelId = "sprint_new_activity";
        // profile pic
        LayoutInflater inflater = LayoutInflater.from(context);
        View commentNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        switch (messageBean.getMessageType())
        {
        case New_Event:
            // contentTitle is set here and then replaced by the plain text of the event-created
            // label. The final title is that label with its HTML markup removed.
            contentTitle = refProfileName.getFirstName();
            // Create notification label
            String label = context.getString(R.string.wall_event_created, refProfileName.getFirstName());
            // The message combines the event text with its date as formatted by
            // DateTimeUtil.formatDateForEvent.
            message = context.getString(R.string.notification_event_newEvent, event.getText(), DateTimeUtil.formatDateForEvent(context, event));
            vieAvatar0.fill(refProfileName);
            contentTitle = Html.fromHtml(label).toString();
            break;
        case Update_Event:
            contentTitle = profileEventAuthor.getFirstName();
            message = context.getString(R.string.notification_event_updateEvent, event.getText());
            vieAvatar0.fill(profileEventAuthor);
            break;
        case Comment_Event:
            channelId = "sprint_comments";
            isComment = true;

            SortedSet<? extends IComment> comments = event.getComments();
            if (comments.isEmpty())
            {
                Log.w(new Exception(), "Received a comment push, but the object has no comments");
                return null;
            }
            IComment comment = findComment(comments, messageBean);
            if (comment == null)
            {
                return null;
            }

            refAccountId = new MetaId(MetaIdTypeEnum.account, comment.getAccountId());
            IProfile profileAvatarCommentator = mapIdProfile.get(refAccountId);
            contentTitle = profileAvatarCommentator.getFirstName();
            // Birthday events use the birthday strings, which also name the person whose birthday
            // it is. Other events use the generic best-moment or comment strings.
            if (event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT)
            {
                if (comment.getMood() == MoodEnum.STAR)
                {
                    message = context.getString(R.string.notification_bestMoment_Event_BDay, profileAvatarCommentator.getFirstName(),
                                                event.getRefPersonName());
                }
                else
                {
                    message = context.getString(R.string.notification_newComment_Event_BDay, profileAvatarCommentator.getFirstName(), event.getRefPersonName(),
                                                comment.getText());
                }
            }
            else
            {
                if (comment.getMood() == MoodEnum.STAR)
                {
                    message = context.getString(R.string.notification_bestMoment_Event, profileAvatarCommentator.getFirstName());
                }
                else
                {
                    message = context.getString(R.string.notification_newComment_Event, profileAvatarCommentator.getFirstName(), comment.getText());
                }
            }

            vieAvatar0.fill(profileAvatarCommentator);
            break;
        }

        // The calendar sync and reminder refresh run on a background task that is not awaited, so
        // the notification is built whatever they do. They are skipped when the method already
        // returned null above.
        new SimpleAsyncTask(null)
        {
            @Override
            protected void background() throws Exception
            {
                SyncAdapter.requestCalendarSync(NotificationManager.this.context, true);
                ReminderManager.get().fireReminderChanged(true);
            }
        }.execute();

        final boolean isBirthday = event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT;

        Intent intent;
        if (isBirthday)
        {
            intent = new Intent(context, BirthdayDetailActivity.class);
        }
        else
        {
            intent = new Intent(context, EventDetailActivity.class);
        }
        // The intent id is always the master event. For an occurrence, whose MetaId has meta
        // content, the occurrence MetaId is added as an extra.
        IntentUtil.setId(intent, event.getEventMasterId());
        if (event.getMetaId().getMetaContent() != null)
        {
            intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, event.getMetaId());
        }
        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
        IntentUtil.setFamilyScope(intent, familyId);

        Bitmap homeImage = getBitmapFromView(commentNotifLayout);
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_EVENT, channelId);

        // The comment action targets the occurrence id when there is one and the master event
        // otherwise, while the content intent always carries the master id.
        String commentLabel = context.getResources().getString(R.string.notification_comment_label);
        // COMMENT
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_comment_notif_24dp, commentLabel, getCommentIntent(
                isBirthday ? BirthdayDetailActivity.class : EventDetailActivity.class,
                (event.getMetaId().getMetaContent() != null) ? event.getMetaId() : event.getEventMasterId(), messageBean.getMessageType(), familyId));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(commentLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        // The like intent uses the push's target id and the EVENT kind.
        if (!isComment)
        {
            // LIKE
            Intent mark_read_intent = new Intent(context, NotificationsActionsIntentService.class);
            IntentUtil.setId(mark_read_intent, messageBean.getTargetId());
            IntentUtil.setFamilyScope(mark_read_intent, familyId);
            mark_read_intent.setAction(LIKE_ACTION);
            mark_read_intent.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, NotificationKind.EVENT);
            mark_read_intent.putExtra(NotificationsActionsIntentService.MESSAGE_BEAN, messageBean);
            PendingIntent like_pending_intent = PendingIntent.getService(context, messageBean.getTargetId().hashCode(), mark_read_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.ic_best_moment_heart, "Like", like_pending_intent);
        }

        Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;
    }

    /**
     * Handles an event reminder push by refreshing the event, the wall and the launchpad in the
     * cache, then running the reminder alarm. It always returns null.
     */
    private Notification computeEventReminderNotification(PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        da.getEvent(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);

        // The alarm runs only after the batch completes. A failed fetch throws first and skips the
        // alarm.
        cacheReq.doItAndGet();

        // The reminder itself is displayed by the ReminderManager
        ReminderManager.get().onAlarm(DralaDexApplication.getApplication(), false);

        return null;
    }

    /**
     * Builds the reminder notification for one event occurrence in the given family scope.
     * Birthdays get an emoji title that differs when the birthday person is the logged-in account.
     * Other events use their text, or the no-title string when the text is null.
     */
    private Notification computeEventReminderNotification(IEvent event, String accountScopeId) throws Exception
    {
        boolean birthday = event.getEventType() == EventTypeEnum.BIRTHDAY || event.getEventType() == EventTypeEnum.BIRTHDAY_ACCOUNT;
        String contentTitle = event.getText();

        Intent intent;
        if (birthday)
        {
            intent = new Intent(context, BirthdayDetailActivity.class);
            String refAccountName = event.getRefPersonName();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(EventUtil.getStartDateWithLocalTZForAllDayEvents(event));
            Calendar today = Calendar.getInstance();
            // The birthday person's id is compared with the logged-in account id to choose between
            // the self and the other-person birthday strings.
            if (event.getRefPersonId().equals(AppPrefsHelper.get(context).getLoggedAccountId()))
            {
                contentTitle = context.getString(R.string.notification_event_birthday_self, TextUtil.getEmojiByUnicode(0x1F382), refAccountName);
            }
            else
            {
                contentTitle = context.getString(R.string.notification_event_birthday_other, TextUtil.getEmojiByUnicode(0x1F382), refAccountName);
            }
        }
        else
        {
            intent = new Intent(context, EventDetailActivity.class);
        }

        // Only a non-birthday event with null text reaches this fallback; the birthday branches
        // always set a title.
        if (contentTitle == null)
        {
            contentTitle = context.getString(R.string.event_no_title);
        }

        // The content intent carries the master event id and, for occurrences, the occurrence
        // MetaId, in the family scope passed in.
        IntentUtil.setId(intent, event.getEventMasterId());
        if (event.getMetaId().getMetaContent() != null)
        {
            intent.putExtra(EventDetailActivity.EXTRA_EVENT_OCCURRENCE_METAID, event.getMetaId());
        }
        IntentUtil.setFamilyScope(intent, accountScopeId);

        String message = DateTimeUtil.formatDateForEventNotification(context, event);

        LayoutInflater inflater = LayoutInflater.from(context);
        // A small single-icon layout is turned into a bitmap and used as the large image instead
        // of an avatar.
        View eventLayout = inflater.inflate(R.layout.notification_with_icon, null, false);
        ImageView icon = (ImageView) eventLayout.findViewById(R.id.icon);
        int iconID = R.drawable.ic_event_reminder_notification;
        icon.setImageResource(iconID);
        Bitmap homeImage = getBitmapFromView(eventLayout);
        // The kind derived from Event_Reminder is EVENT. The reminders channel and the reminder
        // category are used.
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(PushTypeEnum.Event_Reminder), contentTitle, message,
                                                                                    true, intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_REMINDER,"sprint_reminders");
        Notification notification = builder.build();

        setNotificationMaxPriority(notification);

        return notification;

    }

    /**
     * Shows a reminder for one occurrence of a recurring event. The occurrence is rebuilt as an
     * EventOccurrence, and its family scope comes from the occurrence's owner id. It is posted
     * under the EVENT id with the occurrence's MetaId as tag, so each occurrence has its own
     * notification and a repeat for the same occurrence replaces it.
     */
    public void displayEventReminderNotification(RecurrencyOccurrence occ) throws Exception
    {
        // The recurrence owner must be an IEvent; any other type throws ClassCastException.
        IEvent event = (IEvent) occ.getHasRecurrency();
        EventOccurrence eventOccurrence = new EventOccurrence(event, occ.getStartDate(), occ.getEndDate(), occ.getAllDay(), occ.getOccurenceIndex());
        // The family MetaId is built from the owner id of the occurrence's MetaId and passed as
        // text for the intent's family scope.
        MetaId refFamilyId = new MetaId(MetaIdTypeEnum.family, eventOccurrence.getMetaId().getOwnerId());
        Notification notification = computeEventReminderNotification(eventOccurrence, refFamilyId.toString());

        int id = getNotificationId(getNotificationKind(PushTypeEnum.Event_Reminder));
        String tag = eventOccurrence.getMetaId().toString();
        notificationHelper.getNotificationManager().notify(tag, id, notification);
    }

    /**
     * Builds the notification for new pictures or videos and for comments on them. It fetches the
     * media post and profiles, picks a message by push type and media mix, and uses the first
     * picture URI as the expanded image. It adds a comment action and, for pushes that are not
     * comments, a Like action; both point at the media set preview.
     */
    private Notification computePictureNotification(final PushMessageBean messageBean) throws Exception
    {
        String familyId = messageBean.getFamilyId().toString();
        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(familyId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<IWallMessage> cachedPicture = da.getWallMessage(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), familyId);
        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, familyId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);

        cacheReq.doItAndGet();

        IWallMessage picture = cachedPicture.getCurrent();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();

        MetaId pictureAccountId = new MetaId(MetaIdTypeEnum.account, picture.getAccountId());
        IProfile profile = mapIdProfile.get(pictureAccountId);

        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + pictureAccountId);
            return null;
        }

        CharSequence message = null;
        String contentTitle = null;
        boolean isComment = false;
        String channelId = "sprint_new_activity";

        boolean isVideo = MediaUtil.isVideo(picture);
        LayoutInflater inflater = LayoutInflater.from(context);
        View commentNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        switch (messageBean.getMessageType())
        {
        case New_Picture:
            contentTitle = profile.getFirstName();
            // New_Picture uses the video string when MediaUtil reports the post as a video, and
            // the picture string otherwise.
            message = context.getString(isVideo ? R.string.notification_video_newVideo : R.string.notification_picture_newPicture,
                                        profile.getFirstName());
            vieAvatar0.fill(profile);
            break;
        case New_Multiple_Picture:
            channelId = "sprint_new_activity";
            contentTitle = profile.getFirstName();
            int stringResId;
            // The label depends on count and mix. One item gives the single video or picture
            // string. Several items give the videos string when all are videos, the pictures
            // string when all are photos, and the mix string otherwise. So 2 photos and 1 video
            // give the mix string with count 3.
            if (picture.getMedias().size() == 1)
            {
                if(MediaUtil.isVideo(picture)){
                    stringResId = R.string.wall_picture_created_video;
                }else {
                    stringResId = R.string.wall_picture_created_picture;
                }
            }
            else if (MediaUtil.hasOnlyVideos(picture))
            {
                stringResId = R.string.wall_picture_multiple_created_videos;
            }
            else if (MediaUtil.hasOnlyPhotos(picture))
            {
                stringResId = R.string.wall_picture_multiple_created_pictures;
            }
            else
            {
                stringResId = R.string.wall_picture_multiple_created_mix;
            }
            // The label is HTML, so it stays a Spanned and keeps its styling in the message.
            Spanned label = Html.fromHtml(context.getString(stringResId, profile.getFirstName(), picture.getMedias().size()));
            message = label;

            vieAvatar0.fill(profile);
            break;
        case Comment_Picture:
        case Multiple_Picture_Comment:
            channelId = "sprint_comments";
            SortedSet<? extends IComment> comments = picture.getComments();
            if (comments.isEmpty())
            {
                Log.w(new Exception(), "Received a comment push, but the object has no comments");
                return null;
            }
            isComment = true;

            IComment comment = findComment(comments, messageBean);
            if (comment == null)
            {
                return null;
            }

            MetaId commentAccountId = new MetaId(MetaIdTypeEnum.account, comment.getAccountId());
            IProfile commentProfile = mapIdProfile.get(commentAccountId);

            contentTitle = commentProfile.getFirstName();

            if (comment.getMood() == MoodEnum.STAR)
            {
                message = context.getString(R.string.notification_bestMoment, commentProfile.getFirstName());
            }
            else
            {
                message = context.getString(R.string.notification_newComment, commentProfile.getFirstName(), comment.getText());
            }
            vieAvatar0.fill(commentProfile);
            break;
        }

        Intent intent = new Intent(context, MediaSetDetailPreviewActivity.class);
        IntentUtil.setId(intent, picture);
        IntentUtil.setFamilyScope(intent, familyId);

        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        // The first picture URI becomes the expanded picture; an empty URI array throws
        // ArrayIndexOutOfBoundsException here.
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, picture.getPictureURIs()[0], homeImage, null,
                                                                                    Notification.CATEGORY_SOCIAL,channelId);

        String commentLabel = context.getResources().getString(R.string.notification_comment_label);
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_comment_notif_24dp, commentLabel,
                                                                                                getCommentIntent(MediaSetDetailPreviewActivity.class,
                                                                                                                 messageBean.getTargetId(),
                                                                                                                 messageBean.getMessageType(),
                                                                                                                 familyId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(commentLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        // The like intent carries the PICTURE kind and the push's target id.
        if (!isComment)
        {
            // LIKE
            Intent mark_read_intent = new Intent(context, NotificationsActionsIntentService.class);
            IntentUtil.setId(mark_read_intent, messageBean.getTargetId());
            IntentUtil.setFamilyScope(mark_read_intent, familyId);
            mark_read_intent.setAction(LIKE_ACTION);
            mark_read_intent.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, NotificationKind.PICTURE);
            mark_read_intent.putExtra(NotificationsActionsIntentService.MESSAGE_BEAN, messageBean);
            PendingIntent like_pending_intent = PendingIntent.getService(context, messageBean.getTargetId().hashCode(), mark_read_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.ic_best_moment_heart, "Like", like_pending_intent);
        }

        Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;

    }

    /**
     * Builds a notification that an account added a list category, using the category name from
     * the push's extra info. Returns null when the adding account has no profile. showNotification
     * does not count this push toward the counters.
     */
    private Notification computeNewListCatgoryNotification(final PushMessageBean messageBean) throws Exception
    {

        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<ITaskList> cachedTaskList = da.getTaskList(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), accountScopeId);
        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);

        cacheReq.doItAndGet();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId userId = new MetaId(MetaIdTypeEnum.account, messageBean.getAccountId());
        IProfile refProfileName = mapIdProfile.get(userId);
        if (refProfileName == null)
        {
            Log.w("Received a notification with a non existing account id=" + messageBean.getAccountId());
            return null;
        }

        String category = messageBean.getExtraInfo();
        MetaId categoryId = messageBean.getTargetId();

        String contentTitle = context.getString(R.string.notification_task_newCategory_title);
        String message = context.getString(R.string.notification_task_newCategory, refProfileName.getFirstName(), category);

        Intent intent = new Intent(context, TaskListActivity.class);
        // TaskListActivity gets both the fetched list object and the push's target MetaId, marked
        // editable and with a cache refresh requested.
        intent.putExtra(TaskListActivity.CATEGORY_EXTRA, cachedTaskList.getCurrent());
        intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, true);
        intent.putExtra(TaskListActivity.SHOULD_REFRESH_CACHE, true);
        intent.putExtra(TaskListActivity.CATEGORY_METAID_EXTRA, categoryId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message, true, intent, null,
                                                                                    null, null, Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        return builder.build();
    }

    /**
     * Builds the notification for a new, updated, commented or completed task, and passes task
     * reminder pushes to ReminderManager. It fetches the task and profiles and refreshes the wall,
     * the launchpad and the tasks widget. It picks title and message by push type, then adds a
     * comment action and, for pushes that are not comments, a Like action.
     */
    private Notification computeTaskNotification(final PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<TaskBean> cachedTask = da.getTask(cacheReq, CacheControl.NETWORK, messageBean.getTargetId(), accountScopeId);
        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLaunchpad(cacheReq, null, CacheControl.NETWORK, true);
        // The widget refresh is registered before the batch runs, so it is in place for every push
        // type handled here, Task_Reminder included.
        cacheReq.addCallback(data -> TasksWidgetProvider.Refresh.refreshWidget(context, -1, accountScopeId), null);

        cacheReq.doItAndGet();

        TaskBean task = cachedTask.getCurrent();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();

        IProfile profileTaskAuthor = null;
        // Only Update_Task and Complete_Task pushes with non-empty extra info name a separate
        // author. An author id with no profile drops the notification.
        if ((messageBean.getMessageType().equals(PushTypeEnum.Update_Task) || messageBean.getMessageType().equals(PushTypeEnum.Complete_Task)) && !TextUtils
                                                                                                                                                           .isEmpty(
                                                                                                                                                                   messageBean
                                                                                                                                                                           .getExtraInfo()))
        {
            MetaId eventAuthorId = MetaId.parse(messageBean.getExtraInfo(), true);
            profileTaskAuthor = mapIdProfile.get(eventAuthorId);
            if (profileTaskAuthor == null)
            {
                Log.w("Received a notification with a non existing account id=" + eventAuthorId);
                return null;
            }
        }

        MetaId refAccountId = new MetaId(MetaIdTypeEnum.account, task.getAccountId());
        IProfile refProfileName = mapIdProfile.get(refAccountId);
        if (refProfileName == null)
        {
            Log.w("Received a notification with a non existing account id=" + refAccountId);
            return null;
        }
        // Without extra info, the task creator stands in for the author.
        if (profileTaskAuthor == null)
        {
            profileTaskAuthor = refProfileName;
        }

        String contentTitle = null;
        String message = null;
        boolean isComment = false;
        String channelId = "sprint_new_activity";

        switch (messageBean.getMessageType())
        {
        // Task reminders stop here: the alarm goes to ReminderManager and null is returned. The
        // fetch and profile checks above have already run by this point.
        case Task_Reminder:
            ReminderManager.get().onAlarm(DralaDexApplication.getApplication(), false);
            return null;
        case New_Task:
            contentTitle = context.getString(R.string.notification_task_newTask_title);
            message = context.getString(R.string.notification_task_newTask, refProfileName.getFirstName(), task.getText());
            break;
        case Update_Task:
            contentTitle = context.getString(R.string.notification_task_updateTask_title);
            message = context.getString(R.string.notification_task_updateTask, profileTaskAuthor.getFirstName(), task.getText());
            break;
        case Comment_Task:
            channelId = "sprint_comments";
            SortedSet<? extends IComment> comments = task.getComments();
            if (comments.isEmpty())
            {
                Log.w(new Exception(), "Received a comment push, but the object has no comments");
                return null;
            }
            isComment = true;
            IComment comment = findComment(comments, messageBean);
            if (comment == null)
            {
                return null;
            }

            MetaId commentAccountId = new MetaId(MetaIdTypeEnum.account, comment.getAccountId());
            IProfile commentProfile = mapIdProfile.get(commentAccountId);

            // A STAR mood switches both the title and the message to the best-moment strings,
            // which name the commenter and the task.
            if (comment.getMood() == MoodEnum.STAR)
            {
                contentTitle = context.getString(R.string.notification_task_bestMoment_title);
                message = context.getString(R.string.notification_task_bestMoment, commentProfile.getFirstName(), task.getText());
            }
            else
            {
                contentTitle = context.getString(R.string.notification_task_newComment_title);
                message = context.getString(R.string.notification_task_newComment, commentProfile.getFirstName(), task.getText(), comment.getText());
            }
            break;
        case Complete_Task:
            contentTitle = context.getString(R.string.notification_task_completed_title);
            message = context.getString(R.string.notification_task_completed, profileTaskAuthor.getFirstName(), task.getText());
            break;
        }

        Intent intent = new Intent(context, TaskDetailActivity.class);
        IntentUtil.setId(intent, task);
        // The task's list id goes along as the category MetaId extra, together with the
        // from-notification flag.
        intent.putExtra(TaskDetailActivity.CATEGORY_METAID_EXTRA, task.getTaskListId());
        intent.putExtra(NotificationManager.EXTRA_FROM_NOTIFICATION, true);
        IntentUtil.setFamilyScope(intent, accountScopeId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message, true, intent, null,
                                                                                    null, null, Notification.CATEGORY_SOCIAL,channelId);

        String commentLabel = context.getResources().getString(R.string.notification_comment_label);
        // The comment action targets the task's own MetaId, while the like action below uses the
        // push's target id.
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_comment_notif_24dp, commentLabel,
                                                                                                getCommentIntent(TaskDetailActivity.class,
                                                                                                                 task.getMetaId(), messageBean.getMessageType(),
                                                                                                                 accountScopeId));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(commentLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        if (!isComment)
        {
            // LIKE
            Intent mark_read_intent = new Intent(context, NotificationsActionsIntentService.class);
            IntentUtil.setId(mark_read_intent, messageBean.getTargetId());
            IntentUtil.setFamilyScope(mark_read_intent, accountScopeId);
            mark_read_intent.setAction(LIKE_ACTION);
            mark_read_intent.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, NotificationKind.TASK);
            mark_read_intent.putExtra(NotificationsActionsIntentService.MESSAGE_BEAN, messageBean);
            PendingIntent like_pending_intent = PendingIntent.getService(context, messageBean.getTargetId().hashCode(), mark_read_intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.addAction(R.drawable.ic_best_moment_heart, "Like", like_pending_intent);
        }

        return builder.build();
    }

    /**
     * Shows the reminder for one occurrence of a task, posted under the TASK id and tagged with
     * the task's MetaId. A second reminder for the same task replaces the first, while other tasks
     * keep their own. Tapping opens the task detail. The Complete and Postpone actions open the
     * same screen with the matching action set.
     */
    public void displayTaskReminderNotification(RecurrencyOccurrence taskOcc) throws Exception
    {
        final TaskBean taskBean = (TaskBean) taskOcc.getHasRecurrency();
        // The occurrence's start time in milliseconds is formatted as the message.
        final long occurTime = taskOcc.getStartDate().getTime();
        // The family scope comes from the owner id of the task's MetaId, wrapped as a family
        // MetaId.
        String accountScopeId = new MetaId(MetaIdTypeEnum.family, taskBean.getMetaId().getOwnerId()).toString();
        int id = getNotificationId(getNotificationKind(PushTypeEnum.Task_Reminder));
        String tag = taskBean.getMetaId().toString();

        String contentTitle = taskBean.getText();
        String message = DateTimeUtil.formatDateForTaskOccurrence(context, occurTime);

        Intent intent = new Intent(context, TaskDetailActivity.class);
        IntentUtil.setId(intent, taskBean);
        intent.putExtra(TaskDetailActivity.CATEGORY_METAID_EXTRA, taskBean.getTaskListId());
        intent.putExtra(EXTRA_FROM_NOTIFICATION, true);
        IntentUtil.setFamilyScope(intent, accountScopeId);


        LayoutInflater inflater = LayoutInflater.from(context);
        View taskLayout = inflater.inflate(R.layout.notification_with_icon, null, false);
        ImageView icon = (ImageView) taskLayout.findViewById(R.id.icon);
        int iconID = R.drawable.ic_checked_item;
        icon.setImageResource(iconID);
        // The checked-item icon layout is turned into a bitmap and used in place of an avatar.
        Bitmap homeImage = getBitmapFromView(taskLayout);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(PushTypeEnum.Task_Reminder), contentTitle, message,
                                                                                    true, intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        // Complete
        Intent completeTaskIntent = new Intent(context, TaskDetailActivity.class);
        IntentUtil.setId(completeTaskIntent, taskBean);
        IntentUtil.setFamilyScope(completeTaskIntent, accountScopeId);
        completeTaskIntent.setAction(TaskDetailActivity.ACTION_MARK_COMPLETED);
        // The request code comes from the task, so each task keeps its own pending intents, and
        // distinct actions keep the Complete and Postpone pending intents apart from each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, taskBean.getMetaId().hashCode(), completeTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_action_ok, context.getString(R.string.notification_complete_task_label), pendingIntent);

        // These override the social category and new-activity channel passed to
        // computeNotification. The channel id only has an effect on Android 8 and later.
        builder.setCategory(Notification.CATEGORY_REMINDER);
        builder.setChannelId("sprint_reminders");

        // Postpone
        Intent postponeTaskIntent = new Intent(context, TaskDetailActivity.class);
        postponeTaskIntent.setAction(TaskDetailActivity.ACTION_POSTPONE);
        IntentUtil.setId(postponeTaskIntent, taskBean);
        IntentUtil.setFamilyScope(postponeTaskIntent, accountScopeId);
        PendingIntent postponeTaskPending = PendingIntent.getActivity(context, taskBean.getMetaId().hashCode(), postponeTaskIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_task_postpone, context.getString(R.string.notification_postpone_task_label), postponeTaskPending);

        Notification notification = builder.build();

        // The notification is posted here instead of being returned, and
        // setNotificationMaxPriority is not applied to it.
        notificationHelper.getNotificationManager().notify(tag, id, notification);
    }

    /**
     * Builds the premium-expired notification, which opens the premium suggestion screen. It first
     * refreshes the extended family list, the account state and the credit list in the cache.
     */
    private Notification computePremiumLostNotification(PushMessageBean messageBean) throws Exception
    {
        // Despite its name, this variable holds the push's family id. It scopes both the request
        // and the intent.
        String accountId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<List<IExtendedFamily>> extendedFamilyListResult = da.getExtendedFamilyList(cacheReq, CacheControl.NETWORK);
        da.getAccountState(cacheReq, CacheControl.NETWORK);

        da.getCreditList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());

        cacheReq.doItAndGet();
        FamilyUtil.getExtendedFamily(extendedFamilyListResult.getCurrent(), accountId);


        Intent intent = new Intent(context, PremiumSuggestActivity.class);

        IntentUtil.setFamilyScope(intent, accountId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()),
                                                                                    context.getString(R.string.applicationName),
                                                                                    context.getString(R.string.premium_notification_expired_content), true,
                                                                                    intent, null, null, null,Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        return builder.build();
    }

    private Notification computePremiumRecoveredNotification(PushMessageBean messageBean) throws Exception
    {
        // The API client is reset before the request is created, so the batch below runs on the
        // reset client.
        ApiClientRequestFactory.get().resetClient();
        String accountId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountId));

        DataAccess da = DataAccessFactory.getDataAccess();

        da.getExtendedFamilyList(cacheReq, CacheControl.NETWORK);
        CacheResult<AccountStateBean> accountState = da.getAccountState(cacheReq, CacheControl.NETWORK);

        CacheResultList<ICredit, List<ICredit>> listCredit = da
                .getCreditList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());

        cacheReq.doItAndGet();
        AppPrefs prefs = AppPrefs.get(context);
        final AccountStateBean value = accountState.getCurrent();
        // These debug logs print the premium popup flag and each credit's payment type and status.
        android.util.Log.d("RESTCRED", "isPremium : " + value.getPremium().isFWPremiumPopup());
        for (ICredit c : listCredit.getCurrent())
        {
            android.util.Log.d("RESTCRED", "computePremiumRecoveredNotification: " + c.getPaymentType().name() + " " + c.getCreditStatus().name());
        }
        Intent intent = new Intent(context, DashboardActivity.class);
        // The recover-dialog preference is set as soon as the notification is built, whether or
        // not the user taps it.
        prefs.putNeedToShowPremiumRecoverDialog(true);
        IntentUtil.setFamilyScope(intent, accountId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()),
                                                                                    context.getString(R.string.premium_recovered_notification_title),
                                                                                    context.getString(R.string.premium_recovered_notification_description),
                                                                                    true, intent, null, null, null,
                                                                                    Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        return builder.build();
    }

    /**
     * Builds the premium on-hold notification after refreshing the same account data as the other
     * premium builders. Tapping opens the dashboard with FROM_ONHOLD_NOTIFICATION set.
     */
    private Notification computePremiumOnHoldNotification(PushMessageBean messageBean) throws Exception
    {
        String accountId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountId));
        DataAccess da = DataAccessFactory.getDataAccess();

        da.getExtendedFamilyList(cacheReq, CacheControl.NETWORK);
        da.getAccountState(cacheReq, CacheControl.NETWORK);
        da.getCreditList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope());

        cacheReq.doItAndGet();

        Intent intent = new Intent(context, DashboardActivity.class);
        intent.putExtra(FROM_ONHOLD_NOTIFICATION, true);
        IntentUtil.setFamilyScope(intent, accountId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()),
                                                                                    context.getString(R.string.premium_onhold_notification_title),
                                                                                    context.getString(R.string.premium_onhold_notification_description), true,
                                                                                    intent, null, null, null,Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        return builder.build();
    }

    private Notification computeSprintTrialMiddle(PushMessageBean mesgBean) throws Exception
    {
        Calendar nextWeek = Calendar.getInstance();
        // The offset is 15 days, whatever the variable name says. Called on the 1st of a month,
        // the text shows the 16th, formatted without the year.
        nextWeek.add(Calendar.DATE, 15);

        Date date = nextWeek.getTime();

        String nextWeekText = DateTimeUtil.formatDateNoYear(date.getTime());

        Intent intent = new Intent(context, PremiumSuggestActivity.class);
        IntentUtil.setFamilyScope(intent, mesgBean.getFamilyId().toString());

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(mesgBean.getMessageType()),
                context.getString(R.string.applicationName),
                context.getString(R.string.sprint_trial_notification_middle, nextWeekText), true,
                intent, null, null, null, Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        return builder.build();
    }

    /**
     * Builds the trial-end notification: a fixed text under the application name that opens the
     * premium suggestion screen in the push's family.
     */
    private Notification computeSprintTrialEnd(PushMessageBean mesgBean) throws Exception
    {
        Intent intent = new Intent(context, PremiumSuggestActivity.class);
        IntentUtil.setFamilyScope(intent, mesgBean.getFamilyId().toString());

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(mesgBean.getMessageType()),
                context.getString(R.string.applicationName),
                context.getString(R.string.sprint_trial_notification_end), true,
                intent, null, null, null, Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        return builder.build();
    }

    /**
     * Builds the quota warning with a fixed text, on the recommendation category and channel.
     */
    private Notification computeQuotaAlmostExpiredNotification(PushMessageBean messageBean) throws Exception
    {
        // The intent has no component, action or extras.
        Intent intent = new Intent();
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()),
                                                                                    context.getString(R.string.applicationName),
                                                                                    context.getString(R.string.premium_notification_quotaAlmostExceeded_content), true,
                                                                                    intent, null, null, null,
                                                                                    Notification.CATEGORY_RECOMMENDATION,"sprint_recommendation");
        return builder.build();
    }

    /**
     * Builds the notification that a member joined the family. It finds the joining profile by the
     * push's target id and the member-join wall post that refers to it. The comment and Like
     * actions target that wall post. Returns null when the profile or the wall post is missing.
     */
    private Notification computeMemberJoinNotification(PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        CacheResult<List<IExtendedFamily>> extendedFamilyListResult = da.getExtendedFamilyList(cacheReq, CacheControl.NETWORK);
        CacheResult wallMessageList = da.getWallMessageList(cacheReq, CacheControl.NETWORK,
                                                            MultiFamilyManager.get().getFamilyScope(), null);

        // The invitation list is queued with INVALIDATE; no other fetch in this class uses that
        // cache control.
        da.getInvitationList(cacheReq, CacheControl.INVALIDATE);

        cacheReq.doItAndGet();
        IExtendedFamily extendedFamily = FamilyUtil.getExtendedFamily(extendedFamilyListResult.getCurrent(), accountScopeId);

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId accountId = messageBean.getTargetId();
        // The target id is used as the profile map key unchanged, so it must already be an account
        // MetaId.
        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        List<IWallMessage> listWallMessage = (List<IWallMessage>) wallMessageList.getCurrent();
        IWallMessage familyMemberMessage = null;
        // The loop has no break, so when several member-join posts refer to the account, the last
        // one in the list is used.
        for (IWallMessage wallMessage : listWallMessage)
        {
            if (wallMessage.getRefObjectType() == RefObjectTypeEnum.MEMBER_JOIN)
            {
                if (wallMessage.getRefObjectId().equals(accountId))
                {
                    familyMemberMessage = wallMessage;
                }
            }
        }

        if (familyMemberMessage == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        // The message names the new member and the family. The family name comes from the extended
        // family matched by the push's family id.
        String message = context.getString(R.string.notification_memberJoin, profile.getFirstName(), extendedFamily.getName());
        String title = profile.getFirstName();

        // The tap opens the home activity chosen by Config, in the push's family.
        Intent intent = Config.getHomeActivityIntent(context);
        IntentUtil.setFamilyScope(intent, accountScopeId);

        LayoutInflater inflater = LayoutInflater.from(context);
        View membershipNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) membershipNotifLayout.findViewById(R.id.vieAvatar0);
        vieAvatar0.fill(profile);

        Bitmap homeImage = getBitmapFromView(membershipNotifLayout);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), title, message,
                                                                                    true, intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_SOCIAL,"sprint_new_activity");

        String commentLabel = context.getResources().getString(R.string.notification_comment_label);
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.ic_comment_notif_24dp, commentLabel,
                                                                                                getCommentIntent(NewMemberDetailsActivity.class,
                                                                                                                 familyMemberMessage.getMetaId(),
                                                                                                                 messageBean.getMessageType(), accountScopeId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(commentLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        // LIKE
        Intent mark_read_intent = new Intent(context, NotificationsActionsIntentService.class);
        IntentUtil.setId(mark_read_intent, familyMemberMessage.getMetaId());
        IntentUtil.setFamilyScope(mark_read_intent, accountScopeId);
        mark_read_intent.setAction(LIKE_ACTION);
        mark_read_intent.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, NotificationKind.MEMBER_JOIN);
        mark_read_intent.putExtra(NotificationsActionsIntentService.MESSAGE_BEAN, messageBean);
        // The request code and the id both come from the wall post's MetaId, with the MEMBER_JOIN
        // kind.
        PendingIntent like_pending_intent = PendingIntent.getService(context, familyMemberMessage.getMetaId().hashCode(), mark_read_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.ic_best_moment_heart, "Like", like_pending_intent);

        return builder.build();
    }

    /**
     * Builds the family invitation notification from the list of received invitations. The
     * invitation whose MetaId equals the push target is passed whole to
     * ReceivedInvitationDialogActivity. Returns null when no received invitation matches.
     */
    private Notification computeFamilyInvitationNotification(PushMessageBean messageBean) throws Exception
    {
        // This request is created with no family scope.
        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess da = DataAccessFactory.getDataAccess();
        CacheResult<List<InvitationReceivedBean>> cachedInvitationReceivedList = da.getInvitationReceivedList(cacheReq, CacheControl.NETWORK);
        cacheReq.doItAndGet();
        List<InvitationReceivedBean> invitationReceivedList = cachedInvitationReceivedList.getCurrent();
        InvitationReceivedBean invitation = null;
        for (InvitationReceivedBean irb : invitationReceivedList)
        {
            // Only the first matching invitation is used.
            if (irb.getInvitation().getMetaId().equals(messageBean.getTargetId()))
            {
                invitation = irb;
                break;
            }
        }

        if (invitation == null)
        {
            return null;
        }

        final String fromName = invitation.getInviterName();
        final String familyName = invitation.getFamilyName();
        final String text = context.getString(R.string.family_receivedInvitationDialog_txtMessage1, fromName, familyName);
        // The invitation text is HTML and keeps its styling as a Spanned.
        Spanned message = Html.fromHtml(text);

        Intent intent = new Intent(context, ReceivedInvitationDialogActivity.class);
        intent.putExtra(ReceivedInvitationDialogActivity.EXTRA_RECEIVED_INVITATION, invitation);

        LayoutInflater inflater = LayoutInflater.from(context);
        View invitationReceivedNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView vieAvatar0 = (AvatarView) invitationReceivedNotifLayout.findViewById(R.id.vieAvatar0);
        vieAvatar0.fill(invitation);
        Bitmap homeImage = getBitmapFromView(invitationReceivedNotifLayout);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), fromName, message, true,
                                                                                    intent, null, homeImage, null,
                                                                                    Notification.CATEGORY_SOCIAL,"sprint_invitations");
        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);

        return notification;
    }

    /**
     * Builds the notification that someone answered a pick-me-up request. It shows the responder's
     * avatar and opens the location map on that account. A reply action targets an existing
     * one-to-one thread or, without one, the account for a new thread.
     */
    private Notification computeLocationPickMeUpResponse(PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        da.getLocationList(cacheReq, CacheControl.NETWORK);
        da.getPlaceList(cacheReq, CacheControl.NETWORK, accountScopeId);
        CacheResult<? extends IMThreadsAndMessages> imThreads = da
                .getIMThreadsAndMessages(cacheReq, CacheControl.NETWORK);

        cacheReq.doItAndGet();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId accountId = messageBean.getTargetId();
        IMThreadsAndMessages imThreadsAndMessages = imThreads.getCurrent();

        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        // Get MetaId of conversation
        IMThreadBean friendIMThread = null;
        // As in the check-in builder, a thread counts only if it holds this account and exactly
        // two participants; the first one wins.
        for (IMThreadBean threadBean : imThreadsAndMessages.getThreadList())
        {
            IIMParticipant participant = threadBean.getParticipant(profile.getAccountId());
            if (participant != null && threadBean.getParticipants().size() == 2)
            {
                friendIMThread = threadBean;
                break;
            }
        }

        // Message
        String message = context.getString(R.string.notification_pickmeup_response);

        String contentTitle = profile.getFirstName();

        LayoutInflater inflater = LayoutInflater.from(context);
        View positionNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView imgAvatar = (AvatarView) positionNotifLayout.findViewById(R.id.vieAvatar0);
        imgAvatar.fill(profile);
        Bitmap headImage = getBitmapFromView(positionNotifLayout);

        Intent intent = new Intent(context, LocationMapActivity.class);

        IntentUtil.setFamilyScope(intent, accountScopeId);
        IntentUtil.setProfile(intent, profile);
        IntentUtil.setId(intent, messageBean.getTargetId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, headImage, null, "msg","sprint_location");

        String replyLabel = context.getResources().getString(R.string.notification_pickmeup_reply);
        // With no one-to-one thread, getSendMessageIntent gets a null id and falls back to the
        // account id. Before Android N that still opens MessageListActivity, not
        // ThreadCreateActivity.
        final PendingIntent sendMessageIntent = getSendMessageIntent(MessageListActivity.class, friendIMThread == null ? null : friendIMThread.getMetaId(),
                                                                     messageBean.getMessageType(), profile.getAccountId());
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.common_message_24dp, replyLabel, sendMessageIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(replyLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);


        return notification;
    }


    /**
     * Builds the notification for an incoming pick-me-up request. It shows the requester's avatar
     * and the address from the push, and adds accept and reply actions. When the app is in front
     * and no call screen is already present for this account, it starts the request call activity
     * at once.
     */
    private Notification computeLocationPickMeUpRequest(PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheRequest, CacheControl.NETWORK, accountScopeId);
        da.getLocationList(cacheRequest, CacheControl.NETWORK);
        da.getPlaceList(cacheRequest, CacheControl.NETWORK, accountScopeId);
        da.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, true);
        CacheResult<? extends IMThreadsAndMessages> imThreads = da
                .getIMThreadsAndMessages(cacheRequest, CacheControl.NETWORK);

        cacheRequest.doItAndGet();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        // The requester comes from the push's account id here, not from the target id as in the
        // response builder.
        Long accountId = messageBean.getAccountId();
        IMThreadsAndMessages imThreadsAndMessages = imThreads.getCurrent();

        IProfile profile = mapIdProfile.get(new MetaId(MetaIdTypeEnum.account, accountId));
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        // Get MetaId of conversation
        IMThreadBean friendIMThread = null;
        for (IMThreadBean threadBean : imThreadsAndMessages.getThreadList())
        {
            IIMParticipant participant = threadBean.getParticipant(profile.getAccountId());
            if (participant != null && threadBean.getParticipants().size() == 2)
            {
                friendIMThread = threadBean;
                break;
            }
        }

        // Message - add bean position
        String message = context.getString(R.string.notification_pickmeup_joinme, messageBean.getGeocodedAddress().getAttribute4Line(),
                                           messageBean.getGeocodedAddress().getAttribute3ZipCode(), messageBean.getGeocodedAddress().getAttribute2Town());

        // The message above fills the join-me string with the address line, zip code and town from
        // the push's geocoded address.
        String contentTitle = profile.getFirstName();

        LayoutInflater inflater = LayoutInflater.from(context);
        View positionNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView imgAvatar = (AvatarView) positionNotifLayout.findViewById(R.id.vieAvatar0);
        imgAvatar.fill(profile);
        Bitmap headImage = getBitmapFromView(positionNotifLayout);

        Intent intent = new Intent(context, PickMeUpRequestCallActivity.class);

        IntentUtil.setFamilyScope(intent, accountScopeId);
        IntentUtil.setProfile(intent, profile);
        // The whole push bean goes along under the literal key "message", the same key the
        // directly started activity gets below.
        intent.putExtra("message", messageBean);
        IntentUtil.setId(intent, accountId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The content intent carries ACTION_DIALOG, the same action used when the activity is
        // started directly below.
        intent.setAction(PickMeUpRequestCallActivity.ACTION_DIALOG);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, headImage, null, "msg","sprint_invitations");

        NotificationKind notificationKind = getNotificationKind(messageBean.getMessageType());
        int notificationId = getNotificationId(notificationKind);

        Intent acceptResponseToPickMe = new Intent(context, NotificationsActionsIntentService.class);
        acceptResponseToPickMe.putExtra(NotificationsActionsIntentService.NOTIFICATION_KIND, notificationKind);
        acceptResponseToPickMe.putExtra(NotificationManager.KEY_NOTIFICATION_ID, notificationId);
        acceptResponseToPickMe.setAction(PickMeUpRequestCallActivity.ACTION_ACCEPT);
        IntentUtil.setId(acceptResponseToPickMe, accountId);
        IntentUtil.setFamilyScope(acceptResponseToPickMe, accountScopeId);
        // Masking with 0xFFFFFFF keeps the low 28 bits of the clock, so the cast to int is never
        // negative and each build gets a new request code. A new pending intent is created instead
        // of updating the accept of an earlier request.
        PendingIntent acceptResponsePending = PendingIntent
                .getService(context, (int) (System.currentTimeMillis() & 0xFFFFFFF), acceptResponseToPickMe, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_action_ok, context.getString(R.string.notification_pickmeup_response), acceptResponsePending);

        String replyLabel = context.getResources().getString(R.string.notification_pickmeup_reply);
        final PendingIntent sendMessageIntent = getSendMessageIntent(MessageListActivity.class, friendIMThread == null ? null : friendIMThread.getMetaId(),
                                                                     messageBean.getMessageType(), profile.getAccountId());
        NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.common_message_24dp, replyLabel, sendMessageIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(replyLabel).build();
            actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
        }
        builder.addAction(actionBuilder.build());

        // The activity is launched directly only while the app is visible and no call screen
        // already handles this account; otherwise the notification alone carries the request.
        if (ApplicationLifecycleManager.isAppVisible() && !PickMeUpRequestCallActivity.isSubscriberIfAlreadyPresent(accountId.toString()))
        {
            Intent activityIntent = new Intent(context, PickMeUpRequestCallActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.setAction(PickMeUpRequestCallActivity.ACTION_DIALOG);
            IntentUtil.setProfile(activityIntent, profile);
            activityIntent.putExtra("message", messageBean);
            IntentUtil.setFamilyScope(activityIntent, accountScopeId);
            IntentUtil.setId(activityIntent, accountId);
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, which is set above.
            context.startActivity(activityIntent);
        }

        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);


        return notification;

    }



    /**
     * Builds the notification for a location sharing request, used for both the fencing and the
     * autotrack request types. It offers a temporary and a permanent accept action, both handled
     * by NotificationsActionsIntentService. When the app is visible it also opens
     * LocationRequestCallActivity right away.
     */
    private Notification computeLocationSharingRequest(PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        da.getLocationList(cacheReq, CacheControl.NETWORK);
        da.getPlaceList(cacheReq, CacheControl.NETWORK, accountScopeId);

        cacheReq.doItAndGet();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId accountId = messageBean.getTargetId();

        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        // Message
        String message = context.getString(R.string.notification_sharingRequest_request) + " " + TextUtil.getEmojiByUnicode(0x1F30E);

        // The message above is the sharing-request string, a space and an emoji.
        String contentTitle = profile.getFirstName();

        LayoutInflater inflater = LayoutInflater.from(context);
        View positionNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView imgAvatar = (AvatarView) positionNotifLayout.findViewById(R.id.vieAvatar0);
        imgAvatar.fill(profile);
        Bitmap headImage = getBitmapFromView(positionNotifLayout);

        Intent intent = new Intent(context, LocationMapActivity.class);
        IntentUtil.setFamilyScope(intent, accountScopeId);

        // A fixed background drawable serves as the big picture instead of a map of a place.
        Bitmap bmpMap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bkg_locrequest);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, headImage, bmpMap, "msg","sprint_invitations");


        Intent acceptTemporarySharingIntent = new Intent(context, NotificationsActionsIntentService.class);
        acceptTemporarySharingIntent.setAction(LocationRequestCallActivity.ACTION_ACCEPT_TEMPORARY);
        IntentUtil.setId(acceptTemporarySharingIntent, accountId);
        IntentUtil.setFamilyScope(acceptTemporarySharingIntent, accountScopeId);
        IntentUtil.setProfile(acceptTemporarySharingIntent, profile);
        // Both accept intents use a clock-based request code. Even if both calls read the same
        // millisecond, the two stay distinct because their actions differ.
        PendingIntent acceptTemporarySharingPending = PendingIntent
                .getService(context, (int) (System.currentTimeMillis() & 0xFFFFFFF), acceptTemporarySharingIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_selective_location_sharing_temporary, context.getString(R.string.notification_sharingRequest_accept1h),
                          acceptTemporarySharingPending);

        Intent acceptResponseToFencingRequest = new Intent(context, NotificationsActionsIntentService.class);
        acceptResponseToFencingRequest.setAction(LocationRequestCallActivity.ACTION_ACCEPT);
        IntentUtil.setId(acceptResponseToFencingRequest, accountId);
        IntentUtil.setFamilyScope(acceptResponseToFencingRequest, accountScopeId);
        IntentUtil.setProfile(acceptResponseToFencingRequest, profile);
        PendingIntent acceptResponsePending = PendingIntent
                .getService(context, (int) (System.currentTimeMillis() & 0xFFFFFFF), acceptResponseToFencingRequest, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.addAction(R.drawable.ic_action_ok, context.getString(R.string.notification_sharingRequest_accept), acceptResponsePending);

        // Unlike the pick-me-up request, this launch does not check for an already open call
        // screen.
        if (ApplicationLifecycleManager.isAppVisible())
        {
            Intent activityIntent = new Intent(context, LocationRequestCallActivity.class);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activityIntent.setAction(LocationRequestCallActivity.ACTION_DIALOG);
            IntentUtil.setProfile(activityIntent, profile);
            IntentUtil.setFamilyScope(activityIntent, accountScopeId);
            IntentUtil.setId(activityIntent, accountId);
            context.startActivity(activityIntent);
        }

        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);


        return notification;

    }

    /**
     * Builds the notification for an accepted autotrack request or a started temporary sharing;
     * both open the location map on the sharing account. The temporary case gets its own text, a
     * send-message action, a See on map action and maximum priority. The accepted case is a plain
     * notification with the positive-reply text.
     */
    private Notification computeLocationSharingRequestAccepted(PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        CacheResult<? extends IMThreadsAndMessages> imThreadsAndMessagesResult = da
                .getIMThreadsAndMessages(cacheReq, CacheControl.CACHE_AND_NETWORK_FORCE);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLocationList(cacheReq, CacheControl.NETWORK);

        cacheReq.doItAndGet();

        IMThreadsAndMessages imThreadsAndMessages = imThreadsAndMessagesResult.getCurrent();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId accountId = messageBean.getTargetId();

        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        String contentTitle = null;
        String message = null;

        LayoutInflater inflater = LayoutInflater.from(context);
        View positionNotifLayout = inflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        AvatarView imgAvatar = (AvatarView) positionNotifLayout.findViewById(R.id.vieAvatar0);
        imgAvatar.fill(profile);
        Bitmap headImage = getBitmapFromView(positionNotifLayout);

        contentTitle = profile.getFirstName();
        message = context.getString(R.string.notification_sharingRequest_reply_positive);

        Intent intent = new Intent(context, LocationMapActivity.class);
        IntentUtil.setFamilyScope(intent, accountScopeId);
        intent.putExtra(LocationMapActivity.EXTRA_ACCOUNT_ID, profile.getAccountId());

        NotificationCompat.Builder builder;

        // Only GeolocAutotrackTemporaryStarted takes this branch; GeolocAutotrackAccepted keeps
        // the message set above.
        if (messageBean.getMessageType() == PushTypeEnum.GeolocAutotrackTemporaryStarted)
        {
            // Text
            message = context.getString(R.string.notification_temporary_sharing, TextUtil.getEmojiByUnicode(0x23F3),
                                        TextUtil.getEmojiByUnicode(0x1F30E));

            // Image
            LayoutInflater notifInflater = LayoutInflater.from(context);
            View commentNotifLayout = notifInflater.inflate(R.layout.notification_checkin_improved, null, false);

            ImageView imgAvatarNotif = (ImageView) commentNotifLayout.findViewById(R.id.imgAvatar);
            imgAvatarNotif.setImageBitmap(headImage);
            builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message, true, intent, null,
                                                             headImage, null, Notification.CATEGORY_SOCIAL,"sprint_location");

            // Reply
            IMThreadBean friendIMThread = null;
            // Finds a thread holding this account with exactly two participants; the first match
            // wins, and without one the action starts a new thread.
            for (IMThreadBean threadBean : imThreadsAndMessages.getThreadList())
            {
                IIMParticipant participant = threadBean.getParticipant(profile.getAccountId());
                if (participant != null && threadBean.getParticipants().size() == 2)
                {
                    friendIMThread = threadBean;
                    break;
                }
            }

            final PendingIntent sendMessageIntent;
            final String messageLabel = context.getResources().getString(R.string.notification_message_label);
            if (friendIMThread != null)
            {
                sendMessageIntent = getSendMessageIntent(MessageListActivity.class, friendIMThread.getMetaId(), messageBean.getMessageType(),
                                                         profile.getAccountId());
            }
            else
            {
                sendMessageIntent = getSendMessageIntent(ThreadCreateActivity.class, null, messageBean.getMessageType(),
                                                         profile.getAccountId());
            }

            NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.common_message_24dp, messageLabel,
                                                                                                    sendMessageIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(messageLabel).build();
                actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
            }
            builder.addAction(actionBuilder.build());

            // Map
            PendingIntent pendingMapIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The map action's pending intent uses request code 0 with FLAG_UPDATE_CURRENT. Each
            // new temporary-sharing notification therefore replaces the account id extra of the
            // previous one.
            builder.addAction(R.drawable.ic_map_24dp,
                context.getString(R.string.notification_see_on_map_label),
                pendingMapIntent);

            final Notification notification = builder.build();
            setNotificationMaxPriority(notification);


            return notification;
        }
        else
        {
            builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message, true, intent, null,
                                                             headImage, null, Notification.CATEGORY_SOCIAL,"sprint_location");
        }

        return builder.build();
    }

    /**
     * Builds the notification that a temporary location sharing has ended. The title is a fixed
     * string, and the message names the account. Tapping opens the location map with its privacy
     * section requested.
     */
    private Notification computeLocationSharingFinished(final PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        da.getWallMessageList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        da.getLocationList(cacheReq, CacheControl.NETWORK);

        cacheReq.doItAndGet();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId accountId = messageBean.getTargetId();

        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        String contentTitle = profile.getFirstName();
        String title = context.getString(R.string.notification_temporary_sharing_title);
        // The account's first name is kept in contentTitle but only used inside the message; the
        // notification shows the fixed title string.
        String message = context.getString(R.string.notification_temporary_sharing_ended, TextUtil.getEmojiByUnicode(0x23F3), contentTitle);

        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra(LocationMapActivity.EXTRA_OPEN_PRIVACY, true);
        IntentUtil.setFamilyScope(intent, accountScopeId);

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), title, message, true, intent, null,
                                                                                    null, null, Notification.CATEGORY_SOCIAL,"sprint_location");

        return builder.build();
    }

    /**
     * Builds the notification for an account entering or leaving a place. The place is found by
     * the MetaId text in the push's extra info. An entry gets a combined map picture like a
     * check-in, and an exit gets none. Returns null when the account or the place is unknown.
     */
    private Notification computeGeofenceInOutNotification(PushMessageBean messageBean) throws Exception
    {
        String accountScopeId = messageBean.getFamilyId().toString();

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        da.getLocationList(cacheReq, CacheControl.NETWORK);
        CacheResult<List<IPlace>> placeList = da.getPlaceList(cacheReq, CacheControl.NETWORK, accountScopeId);

        cacheReq.doItAndGet();
        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        MetaId accountId = messageBean.getTargetId();

        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        IPlace place = null;
        for (IPlace placeItem : placeList.getCurrent())
        {
            // The place is matched by comparing its MetaId's text with the extra info, and the
            // first match wins.
            if (placeItem.getMetaId().toString().equals(messageBean.getExtraInfo()))
            {
                place = placeItem;
                break;
            }
        }
        if (place == null)
        {
            Log.w("Received a " + messageBean.getMessageType() + " push notification with a non existing place id=" + messageBean.getExtraInfo());
            return null;
        }

        String placeName = place.getName();

        String contentTitle = profile.getFirstName();

        String imageUrl = null;
        String message;

        // Only an entry sets imageUrl, so only entries get the map picture.
        final boolean genImage = messageBean.getMessageType() == PushTypeEnum.GeoFencingIn;

        if (genImage)
        {
            String postPrefix = TextUtil.getEmojiByUnicode(0x1F3C1);
            imageUrl = PictureUtil.getMapPictureUrlStr(place);

            message = context.getString(R.string.notification_geofencing_in, postPrefix, profile.getFirstName(), placeName);
        }
        else // OUT
        {
            message = context.getString(R.string.notification_geofencing_out, profile.getFirstName(), placeName);
        }

        LayoutInflater notifInflater = LayoutInflater.from(context);
        View commentNotifLayout = notifInflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        View checkinNotifLayout = notifInflater.inflate(R.layout.notification_checkin_improved, null, false);

        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        vieAvatar0.fill(profile);
        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        Intent intent = new Intent(context, LocationMapActivity.class);
        IntentUtil.setFamilyScope(intent, accountScopeId);

        Bitmap mapImage = null;
        if (imageUrl != null)
        {
            try
            {
                // override with a single value asks Glide for a square of the big-picture width.
                // Unlike in the check-in builder, load failures are caught here and leave mapImage
                // null.
                mapImage = GlideApp.with(context).asBitmap().override(context.getResources().getDimensionPixelSize(
                                                                              R.dimen.notificationBigPictureWidth))
                                   .load(new CustomImageSizeModel(imageUrl)).submit().get();
            }
            catch (InterruptedException e)
            {
                Log.e(e, "interrupted");
            }
            catch (ExecutionException e)
            {
                Log.e(e, "api execution error");
            }

            if (mapImage != null)
            {
                mapImage = mapImage.copy(mapImage.getConfig(), true);
            }

            ImageView imgMap = (ImageView) checkinNotifLayout.findViewById(R.id.imgMap);
            ImageView imgAvatar = (ImageView) checkinNotifLayout.findViewById(R.id.imgAvatar);

            imgAvatar.setImageBitmap(homeImage);
            imgMap.setImageBitmap(mapImage);

            Bitmap checkinLayoutImage = getBitmapFromView(checkinNotifLayout);
            // The combined layout replaces the raw map, so the big picture shows avatar and map
            // together. If the load failed, the layout still renders, with an empty map.
            mapImage = checkinLayoutImage;
        }

        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    false, intent, null, homeImage, mapImage,
                                                                                    Notification.CATEGORY_SOCIAL,"sprint_location");
        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;
    }


    /**
     * Forwards a position refresh answer to LocationMapActivity as an in-process broadcast; no
     * notification is shown.
     */
    private void handlePositionRefreshResponse(PushMessageBean messageBean)
    {
        Intent intent = new Intent(LocationMapActivity.ACTION_POSITION_UPDATE);

        // The extra info holds three integers separated by semicolons: latitude and longitude in
        // millionths of a degree, then accuracy in meters, for example "48856600;2352200;25".
        // Fewer than three parts throw ArrayIndexOutOfBoundsException, and non-numbers throw
        // NumberFormatException.
        String[] info = messageBean.getExtraInfo().split(";");
        int latitudeE6 = Integer.valueOf(info[0]);
        int longitudeE6 = Integer.valueOf(info[1]);
        int accuracyM = Integer.valueOf(info[2]);

        intent.putExtra(LocationMapActivity.EXTRA_ACCOUNT_ID, messageBean.getTargetId());
        intent.putExtra(LocationMapActivity.EXTRA_LATITUDE_E6, latitudeE6);
        intent.putExtra(LocationMapActivity.EXTRA_LONGITUDE_E6, longitudeE6);
        intent.putExtra(LocationMapActivity.EXTRA_ACCURACY_M, accuracyM);

        // LocalBroadcastManager delivers only to receivers registered in this process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Turns a position refresh error code into a localized message. It broadcasts it on the same
     * action as position updates, with an error-message extra instead of coordinates.
     */
    private void handlePositionRefreshError(PushMessageBean messageBean)
    {
        Intent intent = new Intent(LocationMapActivity.ACTION_POSITION_UPDATE);
        String error = null;
        // A switch on a String compares with equals, and a null extra info throws
        // NullPointerException.
        switch (messageBean.getExtraInfo())
        {
        case TELEFONICA_GMLC_ERROR_CODE_1:
            error = context.getString(R.string.telefonica_gmlc_errorCode_1);
            break;
        case TELEFONICA_GMLC_ERROR_CODE_2:
            error = context.getString(R.string.telefonica_gmlc_errorCode_2);
            break;
        case TELEFONICA_GMLC_ERROR_CODE_4:
            error = context.getString(R.string.telefonica_gmlc_errorCode_4);
            break;
        case TELEFONICA_GMLC_ERROR_CODE_5:
            error = context.getString(R.string.telefonica_gmlc_errorCode_5);
            break;
        case TELEFONICA_GMLC_ERROR_CODE_301:
            error = context.getString(R.string.telefonica_gmlc_errorCode_301);
            break;
        }

        // Unknown codes are logged and nothing is broadcast, so a listening map screen receives
        // nothing for them.
        if (error == null)
        {
            Log.w("Unknown GMLC error code %s", messageBean.getExtraInfo());
            return;
        }

        intent.putExtra(LocationMapActivity.EXTRA_ACCOUNT_ID, messageBean.getTargetId());
        intent.putExtra(LocationMapActivity.EXTRA_ERROR_MESSAGE, error);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void refreshGeofences(PushMessageBean messageBean)
    {
        // The push content is not read; GeofencingManager.startStopService is called with fixed
        // arguments.
        GeofencingManager.startStopService(context, false, false, 0L);
    }

    private void refreshGeotracking(PushMessageBean messageBean)
    {
        // Long.valueOf parses the target id's text, so it must be a decimal number; otherwise it
        // throws NumberFormatException.
        long accountId = Long.valueOf(messageBean.getTargetId().toString());
        GeotrackingRequestForegroundService.startForegroundGeolocService(context, accountId);
    }

    /**
     * Builds the promotional notification: the application name as title, the push's message as
     * text, and a tap that opens the wall. showNotification does not count it.
     */
    private Notification computePromoNotification(PushMessageBean messageBean) throws Exception
    {
        Intent intent = new Intent(context, WallActivity.class);
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), context.getString(
                                                                                             R.string.applicationName), messageBean.getMessage(), false,
                                                                                    intent, null, null, null, Notification.CATEGORY_SOCIAL,"sprint_new_activity");
        final Notification notification = builder.build();
        setNotificationMaxPriority(notification);
        return notification;
    }

    /**
     * Builds the panic alarm or panic-cleared notification. For an alarm it loads the map image
     * whose URL comes with the push and combines it with the avatar and a pin tinted in the panic
     * color. It then adds send-message and See on map actions and sets the panic sound. A cleared
     * push gets text only. Returns null when the account is unknown.
     */
    private Notification computePanicNotification(PushMessageBean messageBean) throws Exception
    {
        boolean showButton = false;
        URL placeUrl = null;
        String message = null;

        String accountScopeId = messageBean.getFamilyId().toString();
        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(accountScopeId));
        DataAccess da = DataAccessFactory.getDataAccess();

        CacheResult<Map<MetaId, IProfile>> cachedProfilesResult = da.getProfileMap(cacheReq, CacheControl.NETWORK, accountScopeId);
        CacheResult<? extends IMThreadsAndMessages> imThreadsAndMessagesResult = da
                .getIMThreadsAndMessages(cacheReq, CacheControl.CACHE_AND_NETWORK_FORCE);
        CacheResult<List<IPlace>> placeListResult = da.getPlaceList(cacheReq, CacheControl.NETWORK, accountScopeId);

        cacheReq.doItAndGet();

        // The threads and the place list are loaded in every case, but the threads are only read
        // for an alarm's send-message action.
        IMThreadsAndMessages imThreadsAndMessagesList = imThreadsAndMessagesResult.getCurrent();

        Map<MetaId, IProfile> mapIdProfile = cachedProfilesResult.getCurrent();
        List<IPlace> places = placeListResult.getCurrent();

        MetaId accountId = messageBean.getTargetId();
        IProfile profile = mapIdProfile.get(accountId);
        if (profile == null)
        {
            Log.w("Received a notification with a non existing account id=" + accountId);
            return null;
        }

        String contentTitle = profile.getFirstName();

        switch (messageBean.getMessageType())
        {
        case AlarmPanicButton:
            showButton = true;
            String bellEmoji = TextUtil.getEmojiByUnicode(0x1F6A8);
            message = context.getString(R.string.notification_panic, bellEmoji, profile.getFirstName(), bellEmoji);
            // The push's image URI must be absolute to convert to a URL; otherwise toURL throws
            // and the notification is not built.
            placeUrl = messageBean.getImage().toURL();
            break;
        case AlamPanicCleared:
            message = context.getString(R.string.notification_panic_cleared, profile.getFirstName());
            break;
        }

        LayoutInflater notifInflater = LayoutInflater.from(context);
        View commentNotifLayout = notifInflater.inflate(R.layout.message_thread_list_item_avatar_1, null, false);
        View checkinNotifLayout = notifInflater.inflate(R.layout.notification_checkin_improved, null, false);

        AvatarView vieAvatar0 = (AvatarView) commentNotifLayout.findViewById(R.id.vieAvatar0);
        vieAvatar0.fill(profile);
        Bitmap homeImage = getBitmapFromView(commentNotifLayout);

        Intent intent = new Intent(context, LocationMapActivity.class);
        IntentUtil.setFamilyScope(intent, accountScopeId);
        IntentUtil.setProfile(intent, profile);

        Bitmap mapImage = null;
        if (placeUrl != null)
        {
            Log.e(" map placeUrl " + placeUrl);
            try
            {
                mapImage = GlideApp.with(context).asBitmap().override(context.getResources().getDimensionPixelSize(
                                                                              R.dimen.notificationBigPictureWidth))
                                   .load(new CustomImageSizeModel(placeUrl.toString())).submit().get();
            }
            catch (InterruptedException e)
            {
                Log.e(e, "interrupted");
            }
            catch (ExecutionException e)
            {
                Log.e(e, "api execution error");
            }

            if (mapImage != null)
            {
                mapImage = mapImage.copy(mapImage.getConfig(), true);
            }

            ImageView imgMap = (ImageView) checkinNotifLayout.findViewById(R.id.imgMap);
            ImageView imgAvatar = (ImageView) checkinNotifLayout.findViewById(R.id.imgAvatar);
            ImageView imgPin = (ImageView) checkinNotifLayout.findViewById(R.id.imgPin);
            // The pin is tinted with the panic color, a step the check-in and geofence pictures do
            // not take.
            imgPin.setColorFilter(ContextCompat.getColor(context, R.color.common_panic));

            imgAvatar.setImageBitmap(homeImage);
            imgMap.setImageBitmap(mapImage);

            mapImage = getBitmapFromView(checkinNotifLayout);
        }

        // The alarm category and the emergency channel are used for both the alarm and the cleared
        // push.
        NotificationCompat.Builder builder = notificationHelper.computeNotification(getNotificationKind(messageBean.getMessageType()), contentTitle, message,
                                                                                    true, intent, null, homeImage, mapImage, NotificationCompat.CATEGORY_ALARM,"sprint_emergency");
        if (showButton)
        {
            Intent intentPanic = new Intent(context, LocationMapActivity.class);
            IntentUtil.setFamilyScope(intentPanic, accountScopeId);
            IntentUtil.setProfile(intentPanic, profile);
            intentPanic.setAction("com.no.action");
            // Together, clear-top and single-top make a running LocationMapActivity in the task
            // come forward and receive the intent, instead of a new instance being created.
            intentPanic.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int pendingintentFlag = PendingIntent.FLAG_CANCEL_CURRENT;
            // The clock-based code with FLAG_CANCEL_CURRENT gives each alarm a new pending intent
            // and voids any existing one that had the same code.
            final int requestCode = (int) (System.currentTimeMillis() & 0xFFFFFFF);
            PendingIntent seeOnMapIntent = PendingIntent.getActivity(context, requestCode, intentPanic, pendingintentFlag);
            String seeOnMapMessage = context.getString(R.string.notification_see_on_map_label);
            IMThreadBean friendIMThread = null;
            // A thread counts only if it holds this account and exactly two participants; without
            // one, the send-message action starts a new thread with the account preselected.
            for (IMThreadBean threadBean : imThreadsAndMessagesList.getThreadList())
            {
                IIMParticipant participant = threadBean.getParticipant(profile.getAccountId());
                if (participant != null && threadBean.getParticipants().size() == 2)
                {
                    friendIMThread = threadBean;
                    break;
                }
            }

            final PendingIntent sendMessageIntent;
            final String messageLabel = context.getResources().getString(R.string.notification_message_label);
            if (friendIMThread != null)
            {
                sendMessageIntent = getSendMessageIntent(MessageListActivity.class, friendIMThread.getMetaId(), messageBean.getMessageType(),
                                                         profile.getAccountId());
            }
            else
            {
                sendMessageIntent = getSendMessageIntent(ThreadCreateActivity.class, null, messageBean.getMessageType(),
                                                         profile.getAccountId());
            }

            NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(R.drawable.common_message_24dp, messageLabel,
                                                                                                    sendMessageIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                RemoteInput remoteInput = new RemoteInput.Builder(KEY_TEXT_REPLY).setLabel(messageLabel).build();
                actionBuilder.addRemoteInput(remoteInput).setAllowGeneratedReplies(true);
            }
            builder.addAction(actionBuilder.build());

            builder.addAction(R.drawable.ic_map_24dp, seeOnMapMessage, seeOnMapIntent);
        }

        final Notification notification = builder.build();

        if (showButton)
        {
            // The custom sound from the app's raw resources is set on the built notification only
            // for an alarm. From Android 8 on, the channel's sound applies instead.
            notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification_panic");
        }

        // Maximum priority is set for both the alarm and the cleared notification.
        setNotificationMaxPriority(notification);

        return notification;
    }

    /**
     * for knowing the notification kind from bundle when want to comment, like, fix etc...
     * about notification content
     */
    public enum NotificationKind
    {
        /**
         * Each constant's ordinal is its notification id, and its name is part of the counter and
         * tag preference keys. Reordering or inserting constants therefore changes ids, and
         * renaming one leaves its stored counter and tags behind under the old key. The enum also
         * travels as an intent extra on the action intents.
         */
        ALL, MESSAGE, CHECKIN, EVENT, PICTURE, REMINDER, PREMIUM, TASK, FAMILY_INVITATION, SHOUT, MEMBER_JOIN, QUOTA, SOMETHING_ELSE, LOCATION_SHARING_REQUEST, GEOFENCING_IN_OUT, PANIC, PANIC_ONGOING, CATEGORY_ADDED, TASKLIST_ADD, TASKLIST_COMMENTED, PROMO;
    }
}
