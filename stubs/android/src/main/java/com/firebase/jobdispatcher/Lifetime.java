/*
 * Stand-in for firebase-jobdispatcher's Lifetime (JCenter-only, no registry serves it): how long a
 * scheduled job is kept, the values that Job.Builder.setLifetime takes.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {

    /** The job is dropped when the device reboots. */
    public static final int UNTIL_NEXT_BOOT = 1;
    /** The job is kept across reboots. */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
