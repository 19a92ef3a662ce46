/*
 * Stand-in for firebase-jobdispatcher's FirebaseJobDispatcher (JCenter-only, no registry serves
 * it): builds jobs and hands them to its driver.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {

    private final Driver mDriver;

    public FirebaseJobDispatcher(Driver driver) {
        mDriver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        int result = mDriver.schedule(job);
        if (result != 0) {
            throw new IllegalStateException("job " + job.getTag() + " was not scheduled: " + result);
        }
    }

    public int cancel(String tag) {
        return mDriver.cancel(tag);
    }
}
