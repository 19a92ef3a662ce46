/*
 * Checks that a star operation on a wall message with no cache entry completes without error. The
 * test builds an in-process cache over a no-op network type and registers the operation on a
 * request. It then runs that request in the test thread and waits for its result.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import android.app.Application;
import android.content.Context;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.cacheimpl.Cache;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.provider.FamilyProvider;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Closeable;

/**
 * Starring a wall message queues the change for the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BestMomentOperationTest {

    /**
     * A network handle that does nothing. It only gives the cache and its request a concrete type
     * parameter, and run and close are empty.
     */
    static class Network implements Runnable, Closeable {
        @Override
        public void run() {
        }

        @Override
        public void close() {
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Test
    public void aMessageThatIsNotCachedCanBeStarred() throws Exception {
        // Robolectric then answers content resolver calls for this authority with a FamilyProvider
        // instance.
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as the executor runs any task handed to the cache on the calling thread.
        Cache<Network> cache = new Cache<>(Runnable::run, 60000, 0, context);
        CacheKeyFactory keys = new CacheKeyFactory(context);
        // The operation gets the same factory, so the keys it builds are the ones the cache knows.
        cache.registerCacheKeyFactory(keys);

        // Nothing is stored for this key before the operation runs.
        ICacheKey message = CacheKey.newClientModifId("family/12", CacheObjectType.WALL_MESSAGE, new MetaId(MetaIdTypeEnum.wall, 12L, 1L), null);
        ICacheRequestNet<Network> request = cache.newCacheRequest(new Network()).build();
        // The raw cast matches the registration signature, which is why unchecked and rawtypes
        // warnings are suppressed.
        cache.registerOperation(request, (ICacheWriteBackOperation) new BestMomentOperation(keys, message, true, 42L, "family/12"));
        // This runs the request synchronously, so the get below does not wait on another thread.
        request.doItInThisThread();

        // fails with the operation's exception, if any
        request.get();
    }
}
