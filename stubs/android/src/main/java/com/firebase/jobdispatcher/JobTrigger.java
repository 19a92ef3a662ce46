/*
 * Stand-in for firebase-jobdispatcher's JobTrigger (JCenter-only, no registry serves it): when a
 * job may run, as a window in seconds from its scheduling.
 */
package com.firebase.jobdispatcher;

public final class JobTrigger {

    private final int mWindowStart;
    private final int mWindowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        mWindowStart = windowStart;
        mWindowEnd = windowEnd;
    }

    int getWindowStart() {
        return mWindowStart;
    }
}
