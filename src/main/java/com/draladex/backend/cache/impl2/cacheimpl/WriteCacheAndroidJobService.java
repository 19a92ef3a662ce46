/*
 * Background unit of work that drains the write-back job queue while the device has a network.
 * doWork allows only one run at a time across instances through a static flag and hands the work
 * to the cache's WriteBackJobRunner; a run that is offline or finds another run active asks the
 * background manager to retry. Static helpers register the one-shot background task and a
 * connectivity receiver that re-registers the task when the network returns and broadcasts the
 * network status to activities.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum;
import com.draladex.applicationmanagement.ApplicationBackgroundJobId;
import com.draladex.applicationmanagement.ApplicationBackgroundManager;
import com.draladex.backend.cache.impl2.fwimpl.CacheImpl2FactoryBridge;

public class WriteCacheAndroidJobService implements ApplicationBackgroundManager.UnitOfWork {

    private final WriteBackJobRunner<?> jobRunner;

    private static final String PREFIX = WriteCacheAndroidJobService.class.getName() + '.';

    // prevents concurrent runs of the job runner
    static private boolean running = false;

    public WriteCacheAndroidJobService() {
        super();
        this.jobRunner = CacheImpl2FactoryBridge.getCache().getWriteBackJobRunner();
    }

	@Override
    public ApplicationBackgroundManager.StatusOfWorkEnum doWork(Context context, Bundle extras) {
        // An offline call returns STOP_WITH_RETRY without touching the running flag.
        if (isNetworkConnected(context)) {
            synchronized (WriteCacheAndroidJobService.class) {
                // Another run is active, so this one asks to retry instead of processing the queue
                // twice in parallel.
                if (running) {
                    return ApplicationBackgroundManager.StatusOfWorkEnum.STOP_WITH_RETRY;
                }
                running = true;
            }
            try {
                return this.jobRunner.call();
            } finally {
                // The flag is cleared in finally so an exception from the runner does not block
                // every later run.
                synchronized (WriteCacheAndroidJobService.class) {
                    running = false;
                }
            }
        } else {
            return ApplicationBackgroundManager.StatusOfWorkEnum.STOP_WITH_RETRY;
        }
    }

    public WriteBackJobRunner<?> getJobRunner() {
        return this.jobRunner;
    }

    private static NetworkReceiver networkReceiverSingleton = null;
     /**
      * Creates the receiver once and reuses it; registration happens outside the lock, on the
      * application context, so it is not tied to a shorter-lived context.
      */
     static void enableNetworkStatusReceiver(Context context) {
        NetworkReceiver theReceiverInstance;
        synchronized (WriteCacheAndroidJobService.class) {
            if (networkReceiverSingleton==null){
                networkReceiverSingleton =  new NetworkReceiver();
            }
            theReceiverInstance = networkReceiverSingleton;
        }
        context.getApplicationContext().registerReceiver(theReceiverInstance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void onApplicationStarted(Context applicationContext) {
        registerBackgroundTaskForConnectivityManager(applicationContext);
        enableNetworkStatusReceiver(applicationContext);
    }

    /**
     * Unregisters the network receiver, if one is registered.
     *
     * @param context
     */
    @SuppressWarnings("unused")
    public static void disableNetworkStatusReceiver(Context context) {
        // Clears the singleton under the lock so a later enable creates a fresh receiver, and
        // unregisters after the lock is released.
        NetworkReceiver theReceiverInstance ;
        synchronized (WriteCacheAndroidJobService.class) {
            if (networkReceiverSingleton==null){
                return;
            }
            theReceiverInstance =  networkReceiverSingleton;
            networkReceiverSingleton =null;
        }

        context.getApplicationContext().unregisterReceiver(theReceiverInstance);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting counts a connection still being set up as online.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private static void registerBackgroundTaskForConnectivityManager(Context context) {
        // Registers a one-shot task with an initial delay of 0 ms, any network, and no idle or
        // charging requirement; a repeat call registers the same job id again.
        ApplicationBackgroundManager.registerBackgroundTask(context, new ApplicationBackgroundManager.BackgroundJobInfoBuilder().setJobId(ApplicationBackgroundJobId.WriteBackCache).setIsPeriodic(false)
                // do a first immediate call if needed
                .setInitialTimerMs(0).setRequireIdle(false).setRequireCharging(false).setRequireNetwork(ApplicationBackgroundManager.NetworkReqEnum.ANY)
                .setClassNameUnitOfWork(WriteCacheAndroidJobService.class.getName()).setCanKill(false)
                .setRetryIfKilled(true)
                .setSpawnDuplicateThread(true)
                .createBackgroundJobInfo());
    }

    /**
     * Re-registers the task so newly queued jobs get a run; doWork returns STOP_WITH_RETRY if a
     * run is already active.
     */
    public static void onNewJob(Context context) {
        registerBackgroundTaskForConnectivityManager(context);
    }

    public static class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context pContext, Intent pIntent) {
            //we stop the service if there is no internet network
            if (pIntent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Regaining the network re-registers the task so queued writes resume, then
                // broadcasts the new status.
                if (isNetworkConnected(pContext)) {
                    WriteCacheAndroidJobService.registerBackgroundTaskForConnectivityManager(pContext);
                    Intent intent = new Intent();
                    intent.putExtra("isNetworkAvail", true);
                    BaseActivity.sendNotifyBroadCast(pContext, intent, BaseActivityBroadcastTypeEnum.NETWORK_STATUS);
                } else {

                    // Losing the network stops the service and tells activities the network is
                    // gone; queued jobs wait for a later connectivity change.
                    pContext.stopService(new Intent(pContext, WriteCacheAndroidJobService.class));
                    Intent intent = new Intent();
                    intent.putExtra("isNetworkAvail", false);
                    BaseActivity.sendNotifyBroadCast(pContext, intent, BaseActivityBroadcastTypeEnum.NETWORK_STATUS);
                }
            }
        }



    }

}
