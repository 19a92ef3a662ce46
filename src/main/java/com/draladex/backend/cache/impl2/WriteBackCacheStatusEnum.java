/*
 * Write-back status of a cache entry: NO_OP and PENDING are non-error, and each error constant
 * pairs with an inner callback status that links it to the matching JobStatusEnum error.
 */
package com.draladex.backend.cache.impl2;

public enum WriteBackCacheStatusEnum {

	NO_OP(null), PENDING(null), ERROR_SERVER_GENERIC(WriteBackStatusEnum.ERROR_SERVER_GENERIC),
	ERROR_TOO_MUCH_RETRY(WriteBackStatusEnum.ERROR_TOO_MUCH_RETRY), ERROR_QUOTA(WriteBackStatusEnum.ERROR_QUOTA),
	ERROR_DEPENDENT_IN_ERROR(WriteBackStatusEnum.ERROR_DEPENDENT_IN_ERROR);

	/**
	 * Cached copy of values() used by fromOrdinal; an out-of-range ordinal throws.
	 */
	private static WriteBackCacheStatusEnum[] values = WriteBackCacheStatusEnum.values();

	private WriteBackStatusEnum cbStatus;

	WriteBackCacheStatusEnum(final WriteBackStatusEnum cbStatus) {
		this.cbStatus = cbStatus;
	}

	public static WriteBackCacheStatusEnum fromOrdinal(final int ordinal) {
		return values[ordinal];
	}

	/**
	 * Finds the constant sharing the job's callback status, e.g. job ERROR_QUOTA gives ERROR_QUOTA
	 * here; non-error jobs are rejected first because their null callback status would otherwise
	 * match NO_OP.
	 */
	public static WriteBackCacheStatusEnum fromJobStatusError(final JobStatusEnum jse) {
		if (!jse.isError()) {
			throw new RuntimeException("no correspondance between WriteBackCacheStatusEnum and no error jobstatus=" + jse);
		}
		for (final WriteBackCacheStatusEnum wbcse : WriteBackCacheStatusEnum.values()) {
			if (wbcse.cbStatus == jse.getCallbackStatus()) {
				return wbcse;
			}
		}
		// Reached only if an error job status has no counterpart in this enum.
		throw new RuntimeException("misdeclaration between WriteBackCacheStatusEnum and jobstatus=" + jse);
	}

	public boolean isError() {
		return !(this == NO_OP || this == PENDING);
	}

	/**
	 * OK and ERROR_CLIENTSIDE_OPERATION_ALREADY_PERFORMED are carried by no constant of either
	 * outer enum.
	 */
	enum WriteBackStatusEnum {
		OK, ERROR_SERVER_GENERIC, ERROR_TOO_MUCH_RETRY, ERROR_QUOTA, ERROR_DEPENDENT_IN_ERROR,
		ERROR_CLIENTSIDE_OPERATION_ALREADY_PERFORMED
	}
}
