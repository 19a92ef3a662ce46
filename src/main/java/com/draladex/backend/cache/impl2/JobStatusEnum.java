/*
 * Status of a background job; error constants carry the matching inner write-back status, which
 * WriteBackCacheStatusEnum uses to map a failed job onto an entry status.
 */
package com.draladex.backend.cache.impl2;

public enum JobStatusEnum {

	CREATED(null), RUNNING(null), RETRY(null), ERROR_SERVER_GENERIC(WriteBackCacheStatusEnum.WriteBackStatusEnum.ERROR_SERVER_GENERIC),
	ERROR_TOO_MUCH_RETRY(WriteBackCacheStatusEnum.WriteBackStatusEnum.ERROR_TOO_MUCH_RETRY),
	ERROR_QUOTA(WriteBackCacheStatusEnum.WriteBackStatusEnum.ERROR_QUOTA),
	ERROR_DEPENDENT_IN_ERROR(WriteBackCacheStatusEnum.WriteBackStatusEnum.ERROR_DEPENDENT_IN_ERROR);

	/**
	 * Cached copy of values() so fromOrdinal avoids a new array per call; an out-of-range ordinal
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private static JobStatusEnum[] values = JobStatusEnum.values();

	private WriteBackCacheStatusEnum.WriteBackStatusEnum cbStatus;

	JobStatusEnum(WriteBackCacheStatusEnum.WriteBackStatusEnum cbStatus) {
		this.cbStatus = cbStatus;
	}

	public static JobStatusEnum fromOrdinal(int ordinal) {
		return values[ordinal];
	}

	WriteBackCacheStatusEnum.WriteBackStatusEnum getCallbackStatus() {
		return cbStatus;
	}

	/**
	 * CREATED, RUNNING and RETRY are the only non-error states, and the only ones with a null
	 * callback status.
	 */
	public boolean isError() {
		return !(this == CREATED || this == RUNNING || this == RETRY);
	}
}
