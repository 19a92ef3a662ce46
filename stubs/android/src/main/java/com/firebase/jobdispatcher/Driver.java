/*
 * Stand-in for firebase-jobdispatcher's Driver (JCenter-only, no registry serves it): what runs
 * the jobs a FirebaseJobDispatcher schedules.
 */
package com.firebase.jobdispatcher;

public interface Driver {

    /**
     * @return 0 once the job is scheduled
     */
    int schedule(Job job);

    /**
     * @return 0 once no job with this tag is pending
     */
    int cancel(String tag);
}
