/*
 * Network step of a cached request: prepare gets the network runnable and cache result; parse
 * returns the typed network result.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheResult;

import java.io.Closeable;
import java.util.concurrent.ExecutionException;

public interface INetworkOperation<T, TN extends NetworkResult<?>, N extends Runnable & Closeable> {
    TN parse() throws ExecutionException;

    boolean prepare(N network, CacheResult<T> cacheResult);
}
