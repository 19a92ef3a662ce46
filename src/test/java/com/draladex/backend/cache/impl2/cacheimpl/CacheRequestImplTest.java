/*
 * Robolectric tests of how CacheRequestImpl drives the network for the operations registered on
 * it. TwoCallOperation records the network given to its first and to a later prepareStep, and asks
 * for an extra prepare until that later call has happened. In the first test the earlier of two
 * operations needs the network for its second call, and its second network must have been run. In
 * the second test a nested request's operation fails while parsing, and doItAndGet on the nested
 * request reports the wrapped IOException as the cause of an ExecutionException.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.app.Application;
import android.content.Context;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.fwimpl.CacheKey;
import com.draladex.backend.cache.impl2.fwimpl.CacheKeyFactory;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.provider.FamilyProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * How a request runs the network for the operations that take part in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheRequestImplTest {

    static class Network implements Runnable, Closeable {
        /**
         * Set by run, so a test can tell whether the request ran this network.
         */
        boolean ran;

        @Override
        public void run() {
            ran = true;
        }

        @Override
        public void close() {
        }
    }

    /**
     * An operation that, after the first network run, prepares a second call; it needs the
     * network for it only if so told.
     */
    static class TwoCallOperation implements ICacheOperation<String, CacheResult<String>, Network> {
        /**
         * Tells apart the two operations of one request.
         */
        private final ICacheKey key;
        /**
         * What prepareStep returns for the second call; true means that call needs the network.
         */
        private final boolean secondCallNeedsNetwork;
        private Network first;
        /**
         * The network given to the second prepareStep; null until then, and read by the test.
         */
        Network second;

        TwoCallOperation(ICacheKey key, boolean secondCallNeedsNetwork) {
            this.key = key;
            this.secondCallNeedsNetwork = secondCallNeedsNetwork;
        }

        @Override
        public Class getCacheType() {
            // Each operation reports its own class as its cache type.
            return TwoCallOperation.class;
        }

        @Override
        public ICacheKey getKey() {
            return key;
        }

        @Override
        public CacheControlBean<?> getCacheControlBean() {
            // Always asks for a network read.
            return new CacheControlBean<String>(CacheControl.NETWORK);
        }

        @Override
        public void updateCacheControlMode(CacheControl newMode) {
        }

        @Override
        public CacheResult<String> getResult() {
            // No result is produced: only the steps of the request matter here.
            return null;
        }

        @Override
        public CacheResult<String> registerRequest(ICache cache, long cachingTimeout, long cacheExpireTimestamp) {
            return null;
        }

        @Override
        public boolean cacheStep() {
            // Returning false reports that the cache alone could not serve this operation.
            return false;
        }

        @Override
        public void preExecuteStep() {
        }

        @Override
        public boolean prepareStep(Network network) {
            // The first call records the network and always asks for it.
            if (first == null) {
                first = network;
                return true;
            }
            second = network;
            // Any later call records its network and asks for it only when the operation was built
            // to.
            return secondCallNeedsNetwork;
        }

        @Override
        public boolean isExtraPrepareRequired() {
            // An extra prepare round is wanted until the second call has been prepared.
            return second == null;
        }

        @Override
        public void parseStep() {
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void theSecondCallOfAnEarlierOperationIsRun() {
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Cache<Network> cache = new Cache<>(Runnable::run, 60000, 0, context);
        cache.registerCacheKeyFactory(new CacheKeyFactory(context));
        // Network::new gives the cache a fresh Network each time it asks the provider for one.
        cache.registerNetworkAccessProvider(Network::new);

        TwoCallOperation earlier = new TwoCallOperation(CacheKey.newSingleton("family/12", CacheObjectType.SETTINGS), true);
        TwoCallOperation last = new TwoCallOperation(CacheKey.newSingleton("family/12", CacheObjectType.LAUNCHPAD), false);
        // The cast reaches registerRequestOperation and setNestedRequest on the implementation.
        CacheRequestImpl<Network> request = (CacheRequestImpl<Network>) cache.newCacheRequest(new Network()).build();
        request.registerRequestOperation(earlier);
        // Registered second, so the earlier operation's second call can only run if the request
        // goes back to it after the last one.
        request.registerRequestOperation(last);
        request.doItInThisThread();

        // The earlier operation got a second network and that network was run; if second were null
        // this line would throw.
        assertTrue(earlier.second.ran);
    }

    @Test
    public void runningANestedRequestAndReadingItsResultReportsTheNestedFailure() throws Exception {
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        Cache<Network> cache = new Cache<>(Runnable::run, 60000, 0, context);
        cache.registerCacheKeyFactory(new CacheKeyFactory(context));
        cache.registerNetworkAccessProvider(Network::new);

        CacheRequestImpl<Network> request = (CacheRequestImpl<Network>) cache.newCacheRequest(new Network()).build();
        request.registerRequestOperation(new TwoCallOperation(CacheKey.newSingleton("family/12", CacheObjectType.SETTINGS), false));
        // The factory gets a cache control and builds the nested request on the same cache; here
        // the control is not used.
        CacheRequest nested = request.setNestedRequest(cacheControl -> {
            CacheRequestImpl<Network> nestedRequest = (CacheRequestImpl<Network>) cache.newCacheRequest(new Network()).build();
            nestedRequest.registerRequestOperation(new TwoCallOperation(CacheKey.newSingleton("family/12", CacheObjectType.LAUNCHPAD), false) {
                @Override
                public void parseStep() {
                    // parseStep declares no checked exception, so the IOException travels wrapped;
                    // the assertion below shows the reported cause is the IOException itself.
                    throw new RuntimeException(new IOException("offline"));
                }
            });
            return nestedRequest;
        });

        try {
            nested.doItAndGet();
            // Reached only if doItAndGet returned normally.
            fail("the nested failure was not reported");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
