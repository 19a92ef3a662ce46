/*
 * Stand-in for firebase-jobdispatcher's RetryStrategy (JCenter-only, no registry serves it): how
 * long a job that asks to be retried waits before its next run.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    /** Waits 30 s, then doubles the wait at each further retry, up to an hour. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int mInitialBackoffSeconds;
    private final int mMaximumBackoffSeconds;

    private RetryStrategy(int initialBackoffSeconds, int maximumBackoffSeconds) {
        mInitialBackoffSeconds = initialBackoffSeconds;
        mMaximumBackoffSeconds = maximumBackoffSeconds;
    }

    /**
     * @param attempt 0 for the first retry
     */
    long getBackoffSeconds(int attempt) {
        return Math.min((long) mInitialBackoffSeconds << Math.min(attempt, 20), mMaximumBackoffSeconds);
    }
}
