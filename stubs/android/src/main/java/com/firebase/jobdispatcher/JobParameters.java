/*
 * Stand-in for firebase-jobdispatcher's JobParameters (JCenter-only, no registry serves it): the
 * job a JobService is asked to run.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

public final class JobParameters {

    private final String mTag;
    private final Bundle mExtras;
    final int mAttempt;

    JobParameters(String tag, Bundle extras, int attempt) {
        mTag = tag;
        mExtras = extras;
        mAttempt = attempt;
    }

    public String getTag() {
        return mTag;
    }

    public Bundle getExtras() {
        return mExtras;
    }
}
