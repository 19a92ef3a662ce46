/*
 * Application entry point: onCreate restores the saved language, sets up emoji fonts, logging and
 * Glide's view tag, publishes the instance in a static field, runs install, upgrade and downgrade
 * housekeeping, and registers activity callbacks that lock most screens to portrait. The language
 * code is kept in its own preferences file; setAndSaveLocale writes it, getLocale parses it, and
 * setLocale applies it at startup and on every configuration change. Static accessors give other
 * code the application object and its ApplicationManager once onCreate has run. A shared thread
 * pool is also exposed for background work.
 */
package com.draladex;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.provider.FontRequest;
import androidx.emoji.text.EmojiCompat;
import androidx.emoji.text.FontRequestEmojiCompatConfig;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.request.target.ViewTarget;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.gallery.GallerySwipeActivity;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.main.MainActivity;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.app.photo.viewer.PhotoViewerActivity;
import com.draladex.app.settings.language.LanguageActivity;
import com.draladex.app.video.VideoViewerActivity;
import com.draladex.applicationmanagement.ApplicationManager;
import com.draladex.appwidget.CalendarMonthWidgetProvider;
import com.draladex.appwidget.CalendarWidgetProvider;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.log.Log;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main application object
 */
public final class DralaDexApplication extends MultiDexApplication {
    /**
     * Name of the private preferences file that holds only the chosen language; SELECTED_LANGUAGE
     * is its key, storing a code such as "fr" or "pt-rBR".
     */
    public static final String PREF_LANGUAGE_FILE = "PREF_LANGUAGE";
    public static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";

    /**
     * Assigned in onCreate, so it is null for any code that runs before that point.
     */
    private static Application sApplication;

    /**
     * Ten worker threads shared by all callers; a fixed pool queues extra tasks in an unbounded
     * queue rather than rejecting them.
     */
    public static final ExecutorService DRALADEX_ASYNCTASK_EXECUTOR = Executors
            .newFixedThreadPool(10);

    /**
     * @return The current application object
     */
    public static Application getApplication() {
        return sApplication;
    }

    /**
     * Provides centralized application utility functions, to update notifications or perform stuff related with the application itself
     *
     * @return an instance of the ApplicationManager class for this application context
     */
    public static ApplicationManager getApplicationManager() {
        return ApplicationManager.get(sApplication);
    }

    /**
     * Stores the chosen language code, or clears it when locale is null, then drops cached data so
     * it is reloaded in the new language and restarts the UI at MainActivity.
     */
    public void setAndSaveLocale(LanguageActivity.LocaleWithName locale, Context context) {
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences(PREF_LANGUAGE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();

        String newLanguageCode = locale == null ? null : locale.getName();
        prefsEditor.putString(SELECTED_LANGUAGE, newLanguageCode);
        // commit writes synchronously, so getLocale sees the new value as soon as the restarted
        // activities read it; putString with null removes the key, which getLocale then reports as
        // no selection.
        prefsEditor.commit();

        /*
        First delete cached variables.
         */
        DataAccessFactory.getDataAccess().clearAll();

        // With a selection only the JVM default changes here; without one the app falls back to
        // the device locale and also pushes it into the resource configuration, undoing any
        // earlier override.
        if (locale != null) {
            Locale.setDefault(locale.getLocale());
        } else {
            final Locale systemLocale = Resources.getSystem().getConfiguration().locale;
            Locale.setDefault(systemLocale);
            final Resources resources = getResources();
            final Configuration configuration = resources.getConfiguration();
            configuration.setLocale(systemLocale);
            resources.updateConfiguration(configuration, null);
        }


        Intent intent = new Intent(context, MainActivity.class);
        // Finishing every activity in the caller's task prevents old screens with stale strings
        // from staying on the back stack.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).finishAffinity();
        }
        // NEW_TASK is required because startActivity is called on the Application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change rebuilds the resource configuration from the system, so the saved
        // language is reapplied each time.
        setLocale();
    }

    private void setLocale() {
        final Resources resources = getResources();
        final Configuration configuration = resources.getConfiguration();
        final Locale locale = getLocale();
        // Leaves resources alone when nothing is saved or the saved locale is already active,
        // avoiding needless updateConfiguration calls.
        if (locale != null && !configuration.locale.equals(locale)) {
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, null);
        }
    }

    public Locale getLocale() {
        SharedPreferences mPrefs = getSharedPreferences(PREF_LANGUAGE_FILE, Context.MODE_PRIVATE);

        final String language = mPrefs.getString(SELECTED_LANGUAGE, null);

        // "xx-rYY" holds a language and a region
        Locale modifiedLocale = null;
        if(language!=null) {
            // "pt-rBR" splits on "-r" into "pt" and "BR", giving Locale("pt", "BR"); "fr" has no
            // "-r" and becomes Locale("fr").
            if (language.contains("-r"))
                modifiedLocale = new Locale(language.split("-r")[0], language.split("-r")[1]);
            else
                modifiedLocale = new Locale(language);
        }
        return modifiedLocale;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Applied first so every later step and the first activity already resolve strings in the
        // saved language.
        setLocale();

        // The emoji font is requested from the named downloadable-font provider, checked against
        // the certificate array; EmojiCompat loads it in the background after init.
        FontRequest fontReq = new FontRequest(
                "com.google.android.gms.fonts",
                "com.google.android.gms",
                "Noto Color Emoji Compat",
                R.array.com_google_android_gms_fonts_certs);

        EmojiCompat.Config config = new FontRequestEmojiCompatConfig(this, fontReq);

        // Replace the default EmojiCompat configuration
        EmojiCompat.init(config);

        // Set up before handleVersionUpgrades, whose migration failure path logs through Log.
        Log.init(this);

        // enabling use of vector in layout (used by setImageDrawable on ImageView)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Makes the main thread's context class loader the application's own loader, so code that
        // looks classes up through the thread finds app classes.
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

        // Must precede handleVersionUpgrades and getApplicationManager, both of which go through
        // this static field.
        sApplication = this;

        handleVersionUpgrades();
        getApplicationManager().onApplicationStart();

        int id = R.id.glide_tag;
        // Glide then stores its request under this resource id instead of the view's plain tag,
        // leaving setTag free for app code.
        ViewTarget.setTagId(id);

        registerActivityLifecycleCallbacks(new ApplicationLifecycleManager());

        // This callback will be called every time an activity is created
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // Gallery, photo and video viewers keep their own orientation; every other created
                // activity is forced to portrait.
                String[] ignoringActivities = {GallerySwipeActivity.class.getName(),
                        PhotoViewerActivity.class.getName(),
                        VideoViewerActivity.class.getName()};
                boolean tryChangingOrientation = true;
                for (int i = 0; i < ignoringActivities.length; i++) {
                    if (ignoringActivities[i].equals(activity.getClass().getName())) {
                        tryChangingOrientation = false;
                    }
                }
                if (tryChangingOrientation) {
                    // Once the activity is created set it to portrait mode
                    try {
                        // USER_PORTRAIT, available from API 18, lets the user's rotation setting
                        // choose normal or reversed portrait; older versions get fixed portrait.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } catch (IllegalStateException ise) {
                        // orientation can't be set on this activity
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }
        });

        // reset for this session
        AppPrefs.get(DralaDexApplication.this).putHasSeenLocationPopupInThisSession(false);
    }

    /**
     * Detects all thread and VM policy violations and only logs them, never crashing the app.
     */
    private void enableStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());

    }

    /**
     * Compares the stored version code with the running one: null means fresh install, smaller
     * means upgrade, larger means downgrade, equal does nothing beyond storing it.
     */
    private void handleVersionUpgrades() {
        Integer oldVersionCode = null;
        int newVersionCode;

        // Runs before the version check, so it applies on every start until its own flag is set.
        handleGoogleMapsBug154855417();

        oldVersionCode = AppPrefsHelper.get(this).getVersionCode();
        newVersionCode = getApplicationManager().getVersionCode();

        //always update version !
        AppPrefsHelper.get(this).putVersionCode(newVersionCode);

        // install
        if (oldVersionCode == null) {
            DataAccessFactory.getDataAccess().clearAll();
            //clear upload manager
            getSharedPreferences("tus", Context.MODE_PRIVATE).edit().clear().apply();
            ReminderManager.get().fireReminderChanged(true);
        }

        // upgrade
        else if (oldVersionCode < newVersionCode) {
            DataAccessFactory.getDataAccess().clearAll();

            //clear upload manager
            getSharedPreferences("tus", Context.MODE_PRIVATE).edit().clear().apply();

            //stop all the ongoing services
            GeotrackingManager.startStopService(this, false, false, null, 0L);
            GeofencingManager.startStopService(this, false, false, 0L);
            PanicOngoingNotificationJobIntentService.showHideNotification(this, true, null, null);

            // Steps are cumulative: stored version 6000 runs both, 9000 runs only the second, 9100
            // runs neither. Any Throwable is logged so a failed migration never blocks startup.
            try {
                if (oldVersionCode <= 6992) {
                    handleVersionUpgradeFrom6992();
                }
                if (oldVersionCode <= 9077) {
                    handleVersionUpgradeFrom9077();
                }
            } catch (Throwable t) {
                // prevent any uncaught exception in migration code
                Log.e(t, "Could not upgrade version");
            }

            // store the version again once the upgrade steps are done
            AppPrefsHelper.get(this).putVersionCode(newVersionCode);

            // Widgets are redrawn for the current family scope so they show content produced by
            // the new build.
            CalendarWidgetProvider.refreshWidgets(getApplicationContext(),
                    MultiFamilyManager.get().getFamilyScope());
            CalendarMonthWidgetProvider.Refresh
                    .refreshWidget(getApplicationContext(), -1,
                            MultiFamilyManager
                                    .get().getFamilyScope());
            TasksWidgetProvider.Refresh.refreshWidget(getApplicationContext(),
                    -1,
                    MultiFamilyManager.get()
                            .getFamilyScope());
            ReminderManager.get().fireReminderChanged(true);
        }
        // downgrade
        else if (oldVersionCode != newVersionCode) {
            AppPrefsHelper.get(this).putVersionCode(newVersionCode);
            ReminderManager.get().fireReminderChanged(true);
        }
    }

    /**
     * Deletes four cached files from the app's files directory once per install; the "fixed" flag
     * in its own preferences file keeps later starts from repeating it. Failures are ignored.
     */
    private void handleGoogleMapsBug154855417() {
        try {
            SharedPreferences prefs = getSharedPreferences("google_bug_154855417", Context.MODE_PRIVATE);
            if (!prefs.contains("fixed")) {
                File corruptedZoomTables = new File(getFilesDir(), "ZoomTables.data");
                File corruptedSavedClientParameters = new File(getFilesDir(), "SavedClientParameters.data.cs");
                File corruptedCachedClientParameters = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data." + getBaseContext().getPackageName());
                File corruptedCachedClientParameters_v1 = new File(getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + getBaseContext().getPackageName());

                corruptedZoomTables.delete();
                corruptedSavedClientParameters.delete();
                corruptedCachedClientParameters.delete();
                corruptedCachedClientParameters_v1.delete();

                prefs.edit().putBoolean("fixed", true).apply();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns on automatic contacts and calendar sync for every account of the app's own account
     * type.
     */
    private void handleVersionUpgradeFrom6992() {
        //automatically sync contacts/calendar for Family Wall accounts
        AccountManager mAccountManager = AccountManager.get(this);
        Account[] accounts = mAccountManager.getAccountsByType(AccountHelper.get().getAccountType());
        for (Account account : accounts) {
            ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
            ContentResolver.setSyncAutomatically(account, CalendarContract.AUTHORITY, true);
        }
    }

    /**
     * Marks the NewPickmeup item as unseen again so it shows after the upgrade.
     */
    private void handleVersionUpgradeFrom9077() {
        AppPrefsHelper.get(this).putHasSeenNewPickmeup(false);
    }

    @Override
    public void onTerminate() {
        // The network status receiver is turned off before the superclass call.
        WriteCacheAndroidJobService.disableNetworkStatusReceiver(this);
        super.onTerminate();

    }


}
