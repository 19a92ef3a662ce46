/*
 * Logs the user out and wipes local state. logout() drops the stored logged-account id and clears
 * notifications, then starts a thread that waits one second and calls clearAllDataAndFinishApp.
 * That method sends a device-delete and a logout request, clears preferences, cache, token and
 * customization state, and resets home-screen widgets. It then optionally restarts at the
 * first-use screen and removes every system account of the app's type. All synchronized methods
 * lock the single shared instance, so a cleanup waits while another synchronized call is running.
 */
package com.draladex.app.logout;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.draladex.DralaDexApplication;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.appwidget.AppWidgetUtils;
import com.draladex.appwidget.CalendarMonthWidgetProvider;
import com.draladex.appwidget.CalendarWidgetProvider;
import com.draladex.appwidget.TasksWidgetProvider;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.customization.orange.manager.OrangeManager;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;

/**
 * Helper for logout
 */
public class LogoutHelper {

    /**
     * Created when the class loads, so the application returned by
     * DralaDexApplication.getApplication() must already exist by the first get().
     */
    private static final LogoutHelper INSTANCE = new LogoutHelper();

    public static LogoutHelper get() {
        return INSTANCE;
    }

    private final Context mContext;

    private LogoutHelper() {
        mContext = DralaDexApplication.getApplication();
    }

    public synchronized void logout() {
        logout(true);
    }

    /**
     * Only the preference and notification steps run under this lock; the thread's cleanup takes
     * the same lock once it is free. doFinish must not be null, because it is unboxed at the
     * finish check.
     */
    public synchronized void logout(final Boolean doFinish) {
        // Remove savedAccountId.
        AppPrefsHelper.get(mContext).removeLoggedAccountId();
        // reset all notifications infos
        NotificationManager.clearNotificationAndResetCounter(mContext, NotificationManager.NotificationKind.ALL);
        Log.w("logout Clear all data and finish app");

        new Thread() {
            @Override
            public void run() {
                // The caller returns at once, and the cleanup runs on this thread about a second
                // later.
                SystemClock.sleep(1000);
                clearAllDataAndFinishApp(doFinish); // Log out.
            }
        }.start();
    }

    /**
     * Called when the user removes the account
     */
    synchronized void clearAllDataAndFinishApp() {
        clearAllDataAndFinishApp(true);
    }

    synchronized void clearAllDataAndFinishApp(final Boolean doFinish) {

        // unregister current device id on the server (if possible)
        final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);

        final String deviceId = EnvironmentUtil.getUniqueDeviceId(mContext);
        // Both calls are registered on the same request object, and the single doRequestAsync
        // below sends them.
        request.getStub(IDeviceConfigApiFutured.class).delete(deviceId);

        // Log out
        final IAccountLoginApiNewFutured api = request.getStub(IAccountLoginApiNewFutured.class);
        api.logout();

        try {
            // Only FizApiCodecException is caught here, so local cleanup goes ahead when the
            // request fails that way.
            request.doRequestAsync();
        } catch (FizApiCodecException e) {
            // ne pas remonter l'erreur pour l'utilistaur, car ce n'est pas bloquant
            Log.w(e, "unregisterDeviceId Could not call devicedelete"); //$NON-NLS-1$
        }

        // Remove cached data and preferences
        clearAllData();
        // whatever the results of rpc call, reset widget
        resetWidgets();

        // When false, data is still cleared and accounts removed, but no screen is started.
        if (doFinish) {
            // Finish application and go back to 1st use
            finishApp();
        }

        final AccountManager am = AccountManager.get(mContext);
        final String type = AccountHelper.get().getAccountType();
        final Account[] accounts = am.getAccountsByType(type);
        if (accounts.length > 0) {
            Log.w("Removing the accounts of type '" + type + "'");
            for (final Account account : accounts) {
                // The null callback and handler mean the result of the removal is not awaited.
                am.removeAccount(account, null, null);
            }
        }

        //Multifamily
        MultiFamilyManager.get().resetFamilyScope();

    }

    private void resetWidgets() {
        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
        //reset calendar widgets
        int[] existingIds = widgetManager.getAppWidgetIds(new ComponentName(mContext, CalendarWidgetProvider.class));
        // Stored settings are deleted and a refresh is run only when at least one widget of this
        // provider is placed; an empty or null array skips both.
        if (existingIds != null && existingIds.length != 0) {
            for (final int existingId : existingIds) {
                AppWidgetUtils.deletePref(mContext, existingId);
            }
            CalendarWidgetProvider.refreshWidgets(mContext, null);
        }
        // reset calendar month view widgets
        existingIds = widgetManager.getAppWidgetIds(new ComponentName(mContext, CalendarMonthWidgetProvider.class));
        if (existingIds != null && existingIds.length != 0) {
            for (final int existingId : existingIds) {
                AppWidgetUtils.deletePref(mContext, existingId);
            }
            CalendarMonthWidgetProvider.Refresh.refreshWidget(mContext, -1, null);
        }
        // reset tasks widgets
        existingIds = widgetManager.getAppWidgetIds(new ComponentName(mContext, TasksWidgetProvider.class));
        if (existingIds != null && existingIds.length != 0) {
            for (final int existingId : existingIds) {
                AppWidgetUtils.deletePref(mContext, existingId);
            }
            TasksWidgetProvider.Refresh.refreshWidget(mContext, -1, null);
        }
    }

    /**
     * Clear all data
     */
    public void clearAllData() {
        // Clears every key in the app preferences, including the logged account id if it is stored
        // there.
        AppPrefsHelper.get(mContext).edit().clear().apply();
        DataAccessFactory.getDataAccess().clearAll();
        ApiClientRequestFactory.get().resetOauthToken();
        OrangeManager.get().reset(mContext);
    }

    public void finishApp() {
        // Restart application
        final Intent intent = new Intent(mContext, FirstUseActivity.class);
        // Sets the Activity to start in a new, empty task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity context, and
        // CLEAR_TASK drops the old back stack so Back cannot return to logged-in screens.
        mContext.startActivity(intent);
    }

}
