/*
 * Process-wide singleton holding the Application, its package version code and name, and the
 * one-time startup sequence. onApplicationStart initialises the API layer, analytics, push
 * background work, crash reporting, premium features and the data cache. When an access token is
 * present, it also re-registers the push token and fetches pending push messages off the calling
 * thread. getBuildTimestamp derives the build time from the version code, and
 * getBuildTimestampForApi converts it to seconds.
 */
package com.draladex.applicationmanagement;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;

import com.draladex.Constants;
import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.app.premium.PremiumFizFactory;
import com.draladex.app.premium.PremiumFizInterface;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.dranero.fiz.api.server.InitFizApiFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ApplicationManager {

    private Application mApplication;
    private static ApplicationManager sApplicationManager;
    private boolean applicationAlreadyStarted = false;
    private int mVersionCode;
    private String mVersionName;

    /**
     * Reading this app's own package info is treated as impossible to fail, so a
     * NameNotFoundException becomes an AssertionError.
     */
    private ApplicationManager(Application mApplication) {
        this.mApplication = mApplication;
        PackageInfo pInfo;
        try {
            pInfo = mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
            mVersionCode = pInfo.versionCode;
            mVersionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only the first caller's Application is kept; the argument of every later call is ignored.
     */
    public static synchronized ApplicationManager get(Application application) {
        if (sApplicationManager == null) {
            sApplicationManager = new ApplicationManager(application);
        }
        return sApplicationManager;
    }

    public synchronized void onApplicationStart() {
        // Makes repeated calls no-ops; being synchronized, two concurrent first calls still run
        // the sequence once.
        if (applicationAlreadyStarted) {
            return;
        }
        applicationAlreadyStarted = true;

        // Only on API 21 exactly is the API layer initialised synchronously on the calling thread.
        // On every other level it runs on the shared app executor and may still be running while
        // the rest of this method continues.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            // initialize api on main thread
            InitFizApiFactory.init();
        } else {
            AsyncTask<Void, Void, Void> initApiAsyncTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    // initialize api
                    InitFizApiFactory.init();
                    return null;
                }
            };
            initApiAsyncTask.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
        }

        // start analytics
        AnalyticsHelperFactory.get().onStartApplication(mApplication);
        PushBackgroundService.registerBackgroundTaskForBackgroundService(mApplication);
        CrashlyticsHelper.get();
        // A density of 320 dpi (xhdpi) or more gives zoom 19; lower densities give 18.
        Constants.GOOGLE_MAPS_STATIC_ZOOM = mApplication.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH ? 19 : 18;
        PremiumFizInterface premiumFiz = PremiumFizFactory.get();
        if (premiumFiz != null) {
            premiumFiz.onApplicationStart(mApplication);
        }
        // Every app start marks all cached data as stale.
        DataAccessFactory.getDataAccess().markEverythingAsStale();
        WriteCacheAndroidJobService.onApplicationStarted(getApplication());

        if (isUserLogguedIn()) {
            // when application start rebind device to current user
            DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(() -> {
                FcmFirebaseInstanceIdService.registerForPushToken(getApplication(), true);

                // fetch the push messages that may have been missed
                PushBackgroundService.fetchPushMessage(getApplication(), false);
            });
        }
    }

    public Application getApplication() {
        return mApplication;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public String getVersionName() {
        return mVersionName;
    }

    /**
     * Logged in means only that the API client currently holds a non-null OAuth access token.
     */
    public boolean isUserLogguedIn() {
        return ApiClientRequestFactory.get().getOAuthAccessToken() != null;
    }

    public Date getBuildTimestamp() {
        Date buildTimestamp;
        // Version code 1 reads the build time from a string resource; any other code counts
        // five-minute steps from the epoch.
        if (mVersionCode == 1) {
            // ISO 8601 UTC timestamp
            String isoTimestamp = mApplication.getString(R.string.build_timestamp);
            try {
                buildTimestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).parse(isoTimestamp);
            } catch (ParseException e) {
                throw new AssertionError(e);
            }
        } else {
            // One step every 5 minutes
            long miliumseconds = (mVersionCode - 2010000000) * 5L * 60 * 1000L;
            buildTimestamp = new Date(miliumseconds);
        }
        return buildTimestamp;
    }

    public long getBuildTimestampForApi() {
        // Milliseconds are divided down to whole seconds, truncating the remainder.
        return getBuildTimestamp().getTime() / 1000;
    }
}
