/*
 * Robolectric tests of how cache results reach observers. The first test drives a real Cache
 * result from a background thread. An immediate observer of the wrapped entries sees each set at
 * once on that thread, while a main-thread LiveData observer receives the same sequence, both
 * values and none merged, only once the main looper runs. The second test checks
 * CacheResultLiveData.map: within setValue on the main thread, the source and mapped observers can
 * read the new value through getValue.
 */
package com.draladex.backend.cache;

import android.app.Application;
import android.os.Looper;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Cache;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen watches a cache result: it sees each value the cache sets, then null when the value goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheResultLiveDataTest {

    /**
     * Network type the cache is parameterized with; both methods do nothing, as no network is used
     * in these tests.
     */
    static class Network implements Runnable, Closeable {
        @Override
        public void run() {
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void watchersSeeEachValueSetOnTheResult() throws Exception {
        // Registers FamilyProvider under its authority before the cache, which is built on the
        // application context, is created.
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        // Runnable::run makes the cache run its tasks on the calling thread; 60000 is the caching
        // timeout in milliseconds.
        Cache<Network> cache = new Cache<>(Runnable::run, 60000, 0, RuntimeEnvironment.getApplication());
        cache.registerCacheKeyFactory(new CacheKeyFactory(RuntimeEnvironment.getApplication()));
        ICacheKey key = CacheKey.newSingleton("family/12", CacheObjectType.ACCOUNT_STATE);
        CacheResult2MutableWrapper<String> result = cache.newCacheResult(key);

        List<String> onMainThread = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the observer stays active for the whole
        // test.
        result.asLiveData().observeForever(onMainThread::add);
        List<String> inTheSettingThread = new ArrayList<>();
        // A null entry, which is how a removed value arrives, is recorded as null.
        result.asLiveDataForWrapped().observeImmediately(entry -> inTheSettingThread.add(entry == null ? null : entry.getVal()));

        // the cache sets values from its own threads
        Thread cacheThread = new Thread(() -> {
            result.setWrapped(new CacheEntry<>("first", key, 1, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP));
            // The cast selects the ICacheEntry overload of setWrapped for the null argument.
            result.setWrapped((ICacheEntry<String>) null);
        });
        cacheThread.start();
        cacheThread.join();
        // Both values were recorded before join returned, so the immediate observer ran
        // synchronously on cacheThread.
        assertEquals(Arrays.asList("first", null), inTheSettingThread);

        // The main-thread observer is fed through the main looper; running it here delivers both
        // values in order, not just the last.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", null), onMainThread);
    }

    @Test
    public void aWatcherToldOfAValueSetOnTheMainThreadReadsThatValue() {
        CacheResultLiveData<String> result = new CacheResultLiveData<>();
        // The mapped result appends "!" to each value of result.
        CacheResultLiveData<String> mapped = CacheResultLiveData.map(result, s -> s + "!");
        List<String> read = new ArrayList<>();
        result.observeForever(value -> read.add(result.getValue()));
        mapped.observeForever(value -> read.add(mapped.getValue()));

        // On the main thread, setValue notifies result's observer and then the mapped one before
        // returning.
        result.setValue("first");
        result.setValue("second");
        // Each value appears once in its own form and once mapped, in that order, so the mapping
        // updates at once rather than on a later pass.
        assertEquals(Arrays.asList("first", "first!", "second", "second!"), read);
    }
}
