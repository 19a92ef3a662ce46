package com.draladex.backend.cache.impl2;

public enum WriteBackCacheStateEnum {

	// normal caching behavior (cache can be deleted and server is the source of
	// truth)
	NO_OP,
	// client created
	PENDING_CREATE,
	// client update
	PENDING_UPDATE,
	// client requested delete (client may not own the object)
	PENDING_DELETE;

	/**
	 * Cached once because values() copies the array on every call. fromOrdinal depends on
	 * declaration order, so append new states last.
	 */
	private static WriteBackCacheStateEnum[] values = WriteBackCacheStateEnum.values();

	public static WriteBackCacheStateEnum fromOrdinal(int ordinal) {
		return values[ordinal];
	}

}
