/*
 * Registers the app's notification channels on Android O and later, and builds configured
 * notification builders that callers then post. The constructor creates nine channels through the
 * lazily cached system manager that getNotificationManager returns. computeNotification turns the
 * click intent into a pending intent and may bump a per-kind counter. It then applies icon, color,
 * lights and, before O, sound settings, and picks a big-picture style when an image is given or
 * can be downloaded, else a big-text style. The download blocks the calling thread until Glide
 * finishes.
 */
package com.draladex.applicationmanagement;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.request.FutureTarget;
import com.draladex.Config;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Helper class to manage notification channels, and create notifications.
 */
public class NotificationHelper extends ContextWrapper {

    /**
     * Prepended to every channel ID; on O and later a channel is identified by its ID, so changing
     * the prefix creates new channels and user settings on the old ones do not carry over.
     */
    private static final String PREFIX = "sprint";

    /**
     * Public so callers can pass these as the channelId of computeNotification; the intent service
     * uses the chat and comments IDs for its confirmation notifications.
     */
    public static final String CHAT_MESSAGES_CHANNEL = PREFIX + "_chat";
    public static final String COMMENTS_LIKES_CHANNEL = PREFIX + "_comments";
    public static final String EMERGENCY_ALERTS_CHANNEL = PREFIX + "_emergency";
    public static final String INVITATIONS_CHANNEL = PREFIX + "_invitations";
    public static final String LOCATION_ACTIVITY_CHANNEL = PREFIX + "_location";
    public static final String NEW_ACTIVITY_CHANNEL = PREFIX + "_new_activity";
    public static final String RECOMMENDATIONS_CHANNEL = PREFIX + "_recommendation";
    public static final String REMINDERS_CHANNEL = PREFIX + "_reminders";
    public static final String MEDIA_UPLOAD_CHANNEL = PREFIX + "uploads";

    /**
     * Null until the first getNotificationManager call, then reused for the life of this wrapper.
     */
    private android.app.NotificationManager mManager;

    /**
     * Default constructor
     *
     * @param base base context
     */
    public NotificationHelper(Context base) {
        // The wrapped context supplies getString, getResources and getSystemService for everything
        // below.
        super(base);

        // exit if pre-Android O
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // NotificationChannel does not exist below API 26; there the channel ID given to the
            // builder is ignored and computeNotification sets sound and vibration per notification
            // instead.
            return;
        }

        // Create the notification channels
        addNotificationChannels();
    }

    /**
     * Only marks the API level for lint; the constructor's SDK check is what keeps this from
     * running below O.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void addNotificationChannels() {

        // Collected so that all channels are registered in a single system call.
        List<NotificationChannel> lChannels = new ArrayList<>();

        // IMPORTANCE_HIGH channels make sound and may show as heads-up notifications.
        lChannels.add(new NotificationChannel(
                CHAT_MESSAGES_CHANNEL,
                getString(R.string.channel_chat_messages_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        lChannels.add(new NotificationChannel(
                COMMENTS_LIKES_CHANNEL,
                getString(R.string.channel_comments_likes_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        lChannels.add(new NotificationChannel(
                EMERGENCY_ALERTS_CHANNEL,
                getString(R.string.channel_emergency_alerts_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        lChannels.add(new NotificationChannel(
                INVITATIONS_CHANNEL,
                getString(R.string.channel_invitations_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        lChannels.add(new NotificationChannel(
                LOCATION_ACTIVITY_CHANNEL,
                getString(R.string.channel_location_activity_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        lChannels.add(new NotificationChannel(
                NEW_ACTIVITY_CHANNEL,
                getString(R.string.channel_new_activity_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        // DEFAULT importance makes sound but does not pop up as heads-up.
        lChannels.add(new NotificationChannel(
                RECOMMENDATIONS_CHANNEL,
                getString(R.string.channel_recommendations_name),
                android.app.NotificationManager.IMPORTANCE_DEFAULT));

        lChannels.add(new NotificationChannel(
                REMINDERS_CHANNEL,
                getString(R.string.channel_reminders_name),
                android.app.NotificationManager.IMPORTANCE_HIGH));

        // LOW importance shows the notification without sound.
        lChannels.add(new NotificationChannel(
                MEDIA_UPLOAD_CHANNEL,
                getString(R.string.channel_media_upload_name),
                android.app.NotificationManager.IMPORTANCE_LOW));
        // Re-registering an existing ID does not reset importance or sound the user has changed,
        // so this can run on every construction.
        getNotificationManager().createNotificationChannels(lChannels);
    }

    /**
     * Get the Notification Manager
     *
     * @return the system Notification Manager
     */
    public android.app.NotificationManager getNotificationManager() {
        // Not synchronized; two threads calling at once may both fetch the service, which returns
        // the same manager either way.
        if (mManager == null) {
            mManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Builds a notification content
     *
     * @param kind           specific kind
     * @param title          title if any
     * @param content        content
     * @param clearable      should the notification counter be incremented?
     * @param clickIntent    intent used for notification click
     * @param outlookPicture URI to a notification outlook picture
     * @param largeIcon      large icon
     * @param bigPicture     big picture if any
     * @param category       notification category if any
     * @param channelId      channel used for notification
     * @return configured notification builder
     */
    NotificationCompat.Builder computeNotification(
            NotificationManager.NotificationKind kind,
            CharSequence title,
            CharSequence content,
            boolean clearable,
            Intent clickIntent,
            URI outlookPicture,
            Bitmap largeIcon,
            Bitmap bigPicture,
            String category,
            String channelId) {
        // Need intent data to differentiate notifications
        if ((clickIntent != null) && (clickIntent.getData() == null)) {
            // PendingIntents created with the same request code and intents that differ only in
            // extras are merged, and FLAG_UPDATE_CURRENT then overwrites the earlier extras; a
            // unique data URI makes each intent distinct. This mutates the caller's intent.
            clickIntent.setData(Uri.parse("data:" + System.currentTimeMillis()));
        }

        // Stays null when there is no click intent, so tapping the notification opens nothing.
        PendingIntent pendingIntentIfAny = null;
        if (clickIntent != null) {
            // Prepare notification bean
            ComponentName componentName = clickIntent.getComponent();
            // With no explicit component the intent is wrapped as it is, with no back stack.
            if (componentName == null) {
                // simple pending intent
                pendingIntentIfAny = PendingIntent.getActivity(this, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                // With an explicit component the back stack is built so that Back from the opened
                // screen returns into the app.
                TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
                // For Android, don't forget to make sure we have our first activity on the stack
                // note. It might be a good idea to verify that this class is our launcher class
                try {
                    ComponentName activityInfo = clickIntent.resolveActivity(getPackageManager());
                    // Reads the parent declared for the target activity in the manifest;
                    // NameNotFoundException is thrown when the component cannot be found.
                    String parentActivityName = NavUtils.getParentActivityName(this, activityInfo);
                    if (parentActivityName != null) {
                        // The home activity intent, not the declared parent, goes under the target
                        // whenever any parent is declared.
                        Intent parentActivityIntent = Config.getHomeActivityIntent(this);
                        taskStackBuilder.addNextIntent(parentActivityIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // On failure the stack holds only the click intent.
                    Log.e(e, "Could not call resolveActivity");
                }
                taskStackBuilder.addNextIntent(clickIntent);
                // Request code 0 for every notification; uniqueness depends on the data URI set
                // above.
                pendingIntentIfAny = taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }


        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);

        if (clearable) {
            // Only clearable notifications bump the counter, and the number is shown from the
            // second one on: a count of 1 shows no number, a count of 3 shows 3.
            int notificationCount = NotificationManager.incrementNotificationCount(this, kind);
            if (notificationCount > 1) {
                nBuilder.setNumber(notificationCount);
            }
        }

        // Only the collapsed large icon is rounded; the expanded big-picture style below uses the
        // original largeIcon.
        Bitmap roundBitmap = BitmapUtil.getRoundedCorners(largeIcon, true, true, true, true, 180);
        nBuilder.setLargeIcon(roundBitmap);
        nBuilder.setSmallIcon(R.drawable.ic_stat_generic);
        nBuilder.setTicker(content);
        nBuilder.setWhen(System.currentTimeMillis());

        if (title != null) {
            nBuilder.setContentTitle(title.toString());
        }
        nBuilder.setContentText(content);
        nBuilder.setContentIntent(pendingIntentIfAny);


        nBuilder.setAutoCancel(true);

        // Re-posting under the same notification ID updates it silently instead of alerting again.
        nBuilder.setOnlyAlertOnce(true);
        int color = ResourcesCompat.getColor(getResources(), R.color.common_notification_background_color, null);
        nBuilder.setColor(color);
        // LED on for 300 ms, off for 2000 ms, in the app color; on O and later lights belong to
        // the channel and this is ignored.
        nBuilder.setLights(color, 300, 2000);

        if (category != null) {
            nBuilder.setCategory(category);
        }

        //sound and vibration are set on each notification channel for android 8.0
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The preference holds a ringtone URI string, the silent marker checked below, or
            // null, which falls back to the system default sound.
            String ringtoneUriAsPrefString = AppPrefsHelper.get(this).getNotificationRingTone();
            if (ringtoneUriAsPrefString == null) {
                ringtoneUriAsPrefString = Settings.System.DEFAULT_NOTIFICATION_URI.toString();
            }
            // The silent marker suppresses both sound and vibration; otherwise vibration waits 0
            // ms, vibrates 250, pauses 250, vibrates 250.
            if (!"PREF_NOTIFICATION_RINGTONE_SILENT".equals(ringtoneUriAsPrefString)) {
                nBuilder.setSound(Uri.parse(ringtoneUriAsPrefString));
                nBuilder.setVibrate(new long[]{0, 250, 250, 250});
            }
        }

        if (outlookPicture != null || bigPicture != null) {
            Bitmap midPicture = null;
            if (outlookPicture != null) {
                try {
                    // Blocks until the image loads; override with one size requests a square of
                    // that dimension.
                    FutureTarget<Bitmap> bitmap = GlideApp.with(getApplicationContext())
                            .asBitmap()
                            .override(getResources().getDimensionPixelSize(R.dimen.notificationBigPictureWidth))
                            .load(new CustomImageSizeModel(String.valueOf(outlookPicture)))
                            .submit();
                    midPicture = bitmap.get();
                } catch (InterruptedException e) {
                    // An interrupt or a load failure leaves midPicture null, so without bigPicture
                    // the warning below is logged.
                    Log.e(e, "interrupted");
                } catch (ExecutionException e) {
                    Log.e(e, "api execution error");
                }
            }
            // A supplied bigPicture wins over the downloaded one, so when both are given the
            // download is not used.
            if ((midPicture != null) || (bigPicture != null)) {
                NotificationCompat.BigPictureStyle bigTextStyle = new NotificationCompat.BigPictureStyle(nBuilder);
                if (bigPicture != null) {
                    bigTextStyle.bigPicture(bigPicture);
                } else {
                    bigTextStyle.bigPicture(midPicture);
                }

                bigTextStyle.bigLargeIcon(largeIcon);
                bigTextStyle.setBigContentTitle(title);
                bigTextStyle.setSummaryText(content);
                nBuilder.setStyle(bigTextStyle);
            } else {
                // When the download fails and no bigPicture was given, no style is set at all, not
                // even big text.
                Log.w("computeNotification Got null picture for pictureURI=" + outlookPicture);
            }
        } else {
            // Lets long content be read in full when the notification is expanded.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(nBuilder);
            bigTextStyle.bigText(content);
            nBuilder.setStyle(bigTextStyle);
        }
        return nBuilder;
    }
}
