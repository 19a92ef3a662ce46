/*
 * Runs one doWork() call per burst of start commands on a single background thread while the
 * service stays in the foreground. The lock guards every field. onStartCommand records the newest
 * start id and starts a thread only if none is running, and the thread's finally block clears the
 * state and stops the service with that latest id. Subclasses read the start intent's extras from
 * extra while doWork runs.
 */
package com.draladex.applicationmanagement;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.draladex.util.log.Log;

/**
 * Foreground service running {@link #doWork()} once on a background thread.
 */
public abstract class AbstractForegroundService extends Service implements Runnable {

    /**
     * Guards thread, extra and lastStartId, which are written on both the main thread and the
     * worker thread.
     */
    private Object lock = new Object();

    private Thread thread;

    private int lastStartId;

    protected Bundle extra;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean stopService = false;
        synchronized (lock) {
            lastStartId = startId;
            // Entered on every start command before any branch, including the ones that stop
            // immediately.
            startForeground(1, getWorkNotification());
            if (thread != null) {
                // A start arriving while work runs only updates lastStartId; its extras are
                // dropped, and the running thread's stopSelf covers it.
                return START_NOT_STICKY;
            } else if (intent == null) {
                // the service will get restarted and the intent is null !
                // so no more work to be done
                stopService = true;
            } else {
                this.extra = intent.getExtras();
                thread = new Thread(this);
                thread.start();
            }
        }
        if (stopService) {
            stopForeground(true);
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void run() {
        try {
            doWork();
        } catch (Exception e) {
            Log.e(e, "exception while handling location refresh request");
        } finally {
            synchronized (lock) {
                thread = null;
                extra = null;

                stopForeground(true);
                // stopSelf(int) stops the service only if the id is the most recent start id;
                // lastStartId is written under the same lock, so it holds the newest id recorded.
                stopSelf(lastStartId);
            }
        }
    }

    public Notification getWorkNotification() {
        NotificationManager notificationManager = new NotificationManager(this);
        return notificationManager.buildLocationRequestOngoingNotification();
    }

    /**
     * Does the work; called on a background thread.
     */
    public abstract void doWork() throws Exception;


}
