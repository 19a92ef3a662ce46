/*
 * Stand-in for firebase-jobdispatcher's Job (JCenter-only, no registry serves it): a job's
 * description, made by its Builder.
 */
package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * Unlike the library's Job, which implements its JobParameters interface with public getters and
 * whose getService returns the service's class name, this Job has package-private getters, and
 * getService returns the class itself.
 */
public final class Job {

    private final Class<? extends JobService> mService;
    private final String mTag;
    private final boolean mRecurring;
    private final int mLifetime;
    private final JobTrigger mTrigger;
    private final boolean mReplaceCurrent;
    private final RetryStrategy mRetryStrategy;
    private final int[] mConstraints;
    private final Bundle mExtras;

    private Job(Builder builder) {
        mService = builder.mService;
        mTag = builder.mTag;
        mRecurring = builder.mRecurring;
        mLifetime = builder.mLifetime;
        mTrigger = builder.mTrigger;
        mReplaceCurrent = builder.mReplaceCurrent;
        mRetryStrategy = builder.mRetryStrategy;
        mConstraints = builder.mConstraints;
        mExtras = builder.mExtras;
    }

    Class<? extends JobService> getService() {
        return mService;
    }

    String getTag() {
        return mTag;
    }

    boolean isRecurring() {
        return mRecurring;
    }

    JobTrigger getTrigger() {
        return mTrigger;
    }

    boolean shouldReplaceCurrent() {
        return mReplaceCurrent;
    }

    RetryStrategy getRetryStrategy() {
        return mRetryStrategy;
    }

    Bundle getExtras() {
        return mExtras;
    }

    public static final class Builder {
        private Class<? extends JobService> mService;
        private String mTag;
        private boolean mRecurring;
        private int mLifetime;
        private JobTrigger mTrigger = Trigger.executionWindow(0, 0);
        private boolean mReplaceCurrent;
        private RetryStrategy mRetryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private int[] mConstraints = new int[0];
        private Bundle mExtras;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            mRecurring = recurring;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            mLifetime = lifetime;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            mTrigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            mReplaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            mRetryStrategy = retryStrategy;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            mConstraints = constraints;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            mExtras = extras;
            return this;
        }

        /**
         * This only checks that a service and a tag are set, whereas the library's builder runs
         * its validator, which throws a ValidationException and checks more, such as the tag's
         * length.
         */
        public Job build() {
            if (mService == null || mTag == null) {
                throw new IllegalStateException("a job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
