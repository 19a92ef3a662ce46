/*
 * Stand-in for firebase-jobdispatcher's Trigger (JCenter-only, no registry serves it).
 */
package com.firebase.jobdispatcher;

public final class Trigger {

    private Trigger() {
    }

    /**
     * @param windowStart the earliest time the job may run, in seconds from now
     * @param windowEnd   the latest, in seconds from now
     */
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("bad execution window " + windowStart + ".." + windowEnd);
        }
        return new JobTrigger(windowStart, windowEnd);
    }
}
