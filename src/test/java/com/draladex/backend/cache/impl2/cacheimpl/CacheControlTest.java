/*
 * Robolectric tests of the CacheControl modes of a single-object read. Each read builds a request
 * on the current cache, registers a CacheSingleObjectOperation for KEY with the given mode and the
 * Server, runs it on the test thread and returns the result's current value. Server counts its
 * prepare calls and labels each fetched value with that count, so the tests can tell from the
 * value and the count whether the network was used. The data tables are emptied before every test;
 * a new Cache over the same provider stands for a restart with only the disk left.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.app.Application;
import android.content.Context;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.fwimpl.CacheKey;
import com.draladex.backend.cache.impl2.fwimpl.CacheKeyFactory;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.provider.FamilyProvider;
import com.draladex.provider.data.DataColumns;
import com.draladex.provider.datalist.DataListColumns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Closeable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * How a cache control lets a read use the cache (memory, then disk) and the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheControlTest {

    /**
     * Caching timeout in milliseconds given to every Cache; a value fetched more than this long
     * ago is stale.
     */
    private static final long TIMEOUT = 60000;
    /**
     * Key of the one object read and of every result the Server returns.
     */
    private static final ICacheKey KEY = CacheKey.newSingleton("family/12", CacheObjectType.ACCOUNT_STATE);

    static class Network implements Runnable, Closeable {
        @Override
        public void run() {
        }

        @Override
        public void close() {
        }
    }

    /**
     * The server side of the read: each call gives a new value, fetched at the given date; a read
     * that made no call parses nothing.
     */
    static class Server implements INetworkOperation<String, NetworkResult<String>, Network> {
        /**
         * Number of prepare calls, which the tests use as the number of network calls.
         */
        int calls = 0;
        /**
         * Fetch date stamped on each result; left at construction time the values are fresh, and a
         * test can move it into the past.
         */
        long fetchDate = System.currentTimeMillis();
        /**
         * Set by prepare and cleared by parse, so a parse gives a result only after a prepare of
         * the same read.
         */
        private boolean called = false;

        @Override
        public boolean prepare(Network network, CacheResult<String> cacheResult) {
            // Every prepare counts as a call and returns true.
            calls++;
            called = true;
            return true;
        }

        @Override
        public NetworkResult<String> parse() {
            if (!called) {
                return null;
            }
            called = false;
            // "server N" names the call that produced it: the first call gives "server 1".
            return new NetworkResult<>(KEY, "server " + calls, fetchDate, null, 0, false);
        }
    }

    private Context mContext;
    private Cache<Network> mCache;
    private final Server mServer = new Server();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        mContext = RuntimeEnvironment.getApplication();
        mContext.getContentResolver().delete(DataColumns.CONTENT_URI, null, null);
        // Both data tables are emptied so values stored on disk by an earlier test are not read
        // back.
        mContext.getContentResolver().delete(DataListColumns.CONTENT_URI, null, null);
        mCache = newCache();
    }

    /**
     * Each new Cache starts with empty memory but reads the same provider, hence the same disk.
     */
    private Cache<Network> newCache() {
        Cache<Network> cache = new Cache<>(Runnable::run, TIMEOUT, 0, mContext);
        cache.registerCacheKeyFactory(new CacheKeyFactory(mContext));
        return cache;
    }

    private String read(CacheControl control) {
        ICacheRequestNet<Network> request = mCache.newCacheRequest(new Network()).build();
        CacheResult<String> result = mCache.registerOperation(request,
                new CacheSingleObjectOperation<String, Network>(KEY, new CacheControlBean<String>(control), mServer));
        request.doItInThisThread();
        return result.getCurrent();
    }

    @Test
    public void theCacheOnlyGivesWhatTheNetworkStored() {
        // Nothing stored yet: a cache-only read gives null and does not call the server.
        assertNull(read(CacheControl.CACHE));
        assertEquals(0, mServer.calls);

        assertEquals("server 1", read(CacheControl.NETWORK));
        // The value fetched by the network read is now served from the cache with no further call.
        assertEquals("server 1", read(CacheControl.CACHE));
        assertEquals(1, mServer.calls);

        // the disk keeps it for a new cache (a new process)
        mCache = newCache();
        // Found on disk by the new cache, still with one call in all.
        assertEquals("server 1", read(CacheControl.CACHE));
        assertEquals(1, mServer.calls);
    }

    @Test
    public void theNetworkIsCalledOnlyForAMissingOrStaleValue() {
        // Missing at first, so this read fetches.
        assertEquals("server 1", read(CacheControl.CACHE_AND_NETWORK_IF_STALE));
        // Fresh within the 60-second timeout, so the second read is served from the cache.
        assertEquals("server 1", read(CacheControl.CACHE_AND_NETWORK_IF_STALE));
        assertEquals(1, mServer.calls);

        // a network read always calls
        assertEquals("server 2", read(CacheControl.NETWORK));

        // 2 * TIMEOUT puts the fetch 120000 ms in the past, twice the timeout, so the next stored
        // value is stale at once.
        mServer.fetchDate = System.currentTimeMillis() - 2 * TIMEOUT;
        assertEquals("server 3", read(CacheControl.NETWORK));
        // The value stored by the stale "server 3" fetch is too old, so the network is called
        // again.
        assertEquals("server 4", read(CacheControl.CACHE_AND_NETWORK_IF_STALE));
    }

    @Test
    public void anInvalidatedValueIsFetchedAgain() {
        assertEquals("server 1", read(CacheControl.NETWORK));
        // Invalidating makes no server call but marks the stored value, so the next read fetches
        // even though it is within the timeout.
        read(CacheControl.INVALIDATE);
        assertEquals(1, mServer.calls);
        assertEquals("server 2", read(CacheControl.CACHE_AND_NETWORK_IF_STALE));
    }
}
