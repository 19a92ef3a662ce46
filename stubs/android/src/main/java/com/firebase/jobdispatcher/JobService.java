/*
 * Stand-in for firebase-jobdispatcher's JobService (JCenter-only, no registry serves it). The
 * driver starts it with the tag of the job to run; it hands the job to onStartJob, and the run
 * ends when onStartJob returns false or the job calls jobFinished. The service stops once none
 * of its jobs is running.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class JobService extends Service {

    /** Retries in a row per tag, for the retry strategy's back-off. */
    private static final Map<String, Integer> ATTEMPTS = new HashMap<>();

    private int mRunning;
    private int mLastStartId;

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLastStartId = startId;
        String tag = intent == null ? null : intent.getStringExtra(GooglePlayDriver.EXTRA_TAG);
        Job job = tag == null ? null : GooglePlayDriver.getJob(tag);
        if (job == null) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        int attempt;
        synchronized (ATTEMPTS) {
            attempt = ATTEMPTS.containsKey(tag) ? ATTEMPTS.get(tag) : 0;
        }
        JobParameters params = new JobParameters(tag, job.getExtras(), attempt);
        mRunning++;
        if (!onStartJob(params)) {
            jobFinished(params, false);
        }
        return START_NOT_STICKY;
    }

    /**
     * Ends a run; with needsReschedule the job runs again after its retry strategy's back-off.
     * May be called from any thread.
     */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        synchronized (ATTEMPTS) {
            if (needsReschedule) {
                ATTEMPTS.put(job.getTag(), job.mAttempt + 1);
            } else {
                ATTEMPTS.remove(job.getTag());
            }
        }
        GooglePlayDriver.onJobFinished(getApplicationContext(), job.getTag(), needsReschedule, job.mAttempt);
        new android.os.Handler(getMainLooper()).post(() -> {
            mRunning--;
            stopIfIdle();
        });
    }

    private void stopIfIdle() {
        if (mRunning <= 0) {
            stopSelf(mLastStartId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
