/*
 * Stand-in for firebase-jobdispatcher's GooglePlayDriver (JCenter-only, no registry serves it).
 * Google Play services' scheduler is not here, so this driver runs the jobs itself, within the
 * app's process: when a job's execution window opens it starts the job's JobService, and it runs
 * the job again when it is recurring or asks to be retried. Constraints and lifetime are kept on
 * the job but not checked.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {

    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** Scheduled jobs by tag, with the run that is waiting for each. */
    private static final Map<String, Job> JOBS = new HashMap<>();
    private static final Map<String, Runnable> PENDING_RUNS = new HashMap<>();

    private final Context mContext;

    public GooglePlayDriver(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public int schedule(Job job) {
        synchronized (JOBS) {
            if (JOBS.containsKey(job.getTag()) && !job.shouldReplaceCurrent()) {
                return 0;
            }
            JOBS.put(job.getTag(), job);
        }
        post(mContext, job, job.getTrigger().getWindowStart() * 1000L);
        return 0;
    }

    @Override
    public int cancel(String tag) {
        synchronized (JOBS) {
            JOBS.remove(tag);
            Runnable run = PENDING_RUNS.remove(tag);
            if (run != null) {
                HANDLER.removeCallbacks(run);
            }
        }
        return 0;
    }

    /**
     * Called when a run of the job with this tag ends: a recurring job runs again when its next
     * window opens, a job that asks to be retried after its retry strategy's back-off.
     */
    static void onJobFinished(Context context, String tag, boolean needsReschedule, int attempt) {
        Job job;
        synchronized (JOBS) {
            job = JOBS.get(tag);
        }
        if (job == null) {
            return;
        }
        if (needsReschedule) {
            post(context, job, job.getRetryStrategy().getBackoffSeconds(attempt) * 1000L);
        } else if (job.isRecurring()) {
            post(context, job, job.getTrigger().getWindowStart() * 1000L);
        } else {
            synchronized (JOBS) {
                JOBS.remove(tag);
            }
        }
    }

    private static void post(Context context, Job job, long delayMillis) {
        Runnable run = () -> {
            synchronized (JOBS) {
                if (JOBS.get(job.getTag()) != job) {
                    return;
                }
                PENDING_RUNS.remove(job.getTag());
            }
            Intent intent = new Intent(context, job.getService());
            intent.putExtra(EXTRA_TAG, job.getTag());
            context.startService(intent);
        };
        synchronized (JOBS) {
            Runnable previous = PENDING_RUNS.put(job.getTag(), run);
            if (previous != null) {
                HANDLER.removeCallbacks(previous);
            }
        }
        HANDLER.postDelayed(run, delayMillis);
    }

    static Job getJob(String tag) {
        synchronized (JOBS) {
            return JOBS.get(tag);
        }
    }
}
