/*
 * Tells a caller whether the current call came sooner than a minimum delay after the previous
 * call.
 */
package com.draladex.util;

import java.util.concurrent.TimeUnit;

/**
 * Utility class to throttle flow of calls.
 *
 */
public class Throttler {
	private long mLastCallTimestamp;
	private final long mMinDelayMs;

	public Throttler(final long minDelay, final TimeUnit unit) {
		this.mMinDelayMs = unit.toMillis(minDelay);
	}

	public boolean shouldThrottle() {
		final long now = System.currentTimeMillis();
		final long delta = now - mLastCallTimestamp;
		// The timestamp is updated even when the call is throttled, so calls that keep arriving
		// faster than the delay stay throttled.
		mLastCallTimestamp = now;
		return delta < mMinDelayMs;
	}
}
