/*
 * Lazily builds one process-wide DataAccessImpl around a Cache wired with a network request
 * provider and a key factory. Each static helper reaches that cache through getDataAccess, so the
 * first call from any thread triggers construction.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import android.app.Application;

import com.draladex.DralaDexApplication;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.INetworkAsyncRequestProvider;
import com.draladex.backend.cache.impl2.cacheimpl.Cache;
import com.draladex.backend.cache.impl2.cacheimpl.CacheRequestImpl;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.concurrent.Executors;

public class CacheImpl2FactoryBridge {

    private static DataAccessImpl impl;

    public static DataAccessImpl getDataAccess() {
        // The class monitor guards both the null check and the assignment, so concurrent first
        // calls create only one Cache; later calls still take the lock.
        synchronized (CacheImpl2FactoryBridge.class) {
            if (impl == null) {
                Application context = DralaDexApplication.getApplication();
                // 120 * 60 * 1000L evaluates to 7,200,000 ms (two hours) and is passed with the
                // current time.
                Cache<NetworkCacheRunnableImpl> newinstance = new Cache<NetworkCacheRunnableImpl>(Executors.newCachedThreadPool(), 120 * 60 * 1000L,
                        System.currentTimeMillis(), context);
                // Both registrations happen before impl is assigned, so no caller gets a cache
                // without its providers.
                newinstance.registerNetworkAccessProvider(new NetworkRequestProvider());
                newinstance.registerCacheKeyFactory(new CacheKeyFactory(context));
                // and hello encapsulate
                impl = new DataAccessImpl(newinstance);
            }
            return impl;
        }
    }

    public static Cache<?> getCache() {
        return getDataAccess().getCache();
    }

    public static ICacheRequestNet<NetworkCacheRunnableImpl> newCacheRequest(IApiClientRequest apiClientNewRequest) {
        return getDataAccess().getCache().newCacheRequest(
                new NetworkCacheRunnableImpl(apiClientNewRequest, DralaDexApplication.getApplication())).build();
    }

    public static IApiClientRequest getClientRequestFromCacheRequest(CacheRequest cacheRequest) {
        // The casts assume a CacheRequestImpl holding a NetworkCacheRunnableImpl; any other type
        // throws ClassCastException.
        return ((NetworkCacheRunnableImpl) ((CacheRequestImpl) cacheRequest).getNetworkRunnable()).getRequest();
    }

    public static class NetworkRequestProvider implements INetworkAsyncRequestProvider<NetworkCacheRunnableImpl> {

        @Override
        public NetworkCacheRunnableImpl newAsyncRequest() {
            // Builds a fresh request from ApiClientRequestFactory each time, while newCacheRequest
            // wraps the caller's request.
            return new NetworkCacheRunnableImpl(
                    ApiClientRequestFactory.newRequest(),
                    DralaDexApplication.getApplication());

        }

    }

}
