/*
 * Cache request that also hands out a runnable, closeable object for its network work.
 */
package com.draladex.backend.cache.impl2;

import com.draladex.backend.cache.CacheRequest;

import java.io.Closeable;

public interface ICacheRequestNet<N extends Runnable & Closeable> extends CacheRequest {

	N getNetworkRunnable();

}
