/*
 * Robolectric tests that the disk storage of a Cache discards entries whose stored bytes can no
 * longer be read. Before each test the provider is registered, both data tables are emptied and
 * the storage is taken from a fresh Cache with its key factory registered. A stored item is then
 * corrupted by overwriting the object column of its row directly through the content resolver. The
 * tests check that a single read returns null and deletes the row, and that a pending list holding
 * that item is not returned.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The disk storage drops what it can no longer read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

    static class Network implements Runnable, Closeable {
        @Override
        public void run() {
        }

        @Override
        public void close() {
        }
    }

    /**
     * Key of event/1 inside the list calendar/12 of family/12; its row is found by object_id
     * "event/1".
     */
    private static final ICacheKey ITEM = CacheKey.newInList("family/12", CacheObjectType.EVENT, "event/1", "calendar/12");

    private Context mContext;
    private CacheKeyFactory mKeys;
    private IStorage mDisk;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        mContext = RuntimeEnvironment.getApplication();
        mContext.getContentResolver().delete(DataColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(DataListColumns.CONTENT_URI, null, null);
        Cache<Network> cache = new Cache<>(Runnable::run, 60000, 0, mContext);
        mKeys = new CacheKeyFactory(mContext);
        cache.registerCacheKeyFactory(mKeys);
        // The storage is used directly, so no memory layer stands between the test and the disk.
        mDisk = cache.getDiskStorage();
    }

    /** Overwrites the stored item with bytes that no longer deserialize (e.g. after an app update). */
    private void corruptItem() {
        ContentValues values = new ContentValues();
        values.put("object", new byte[] {2, 0, 0});
        // Changes every row whose object_id is event/1, which here is only the stored item.
        mContext.getContentResolver().update(DataColumns.CONTENT_URI, values, "object_id=?", new String[] {"event/1"});
    }

    /**
     * try-with-resources closes the cursor after counting; the count is the number of rows stored
     * for event/1.
     */
    private int itemRows() {
        try (Cursor cursor = mContext.getContentResolver().query(DataColumns.CONTENT_URI, null, "object_id=?", new String[] {"event/1"}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void anUnreadableObjectIsRemoved() {
        // The item is written through the storage first, so the row exists for corruptItem to
        // change.
        mDisk.put(mKeys, new CacheEntry<>("event", ITEM, 1000L, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP), null);
        corruptItem();

        // The unreadable item reads as missing rather than failing.
        assertNull(mDisk.get(mKeys, ITEM));
        // Reading it also deletes its row, so the same bytes are not read again.
        assertEquals(0, itemRows());
    }

    @Test
    public void aPendingListWithAnUnreadableItemIsNotCached() {
        // List key of calendar/12, the list that ITEM belongs to.
        ICacheKey list = CacheKey.newList("family/12", CacheObjectType.EVENT, "calendar/12");
        List<CacheEntry<String>> items = new ArrayList<>();
        items.add(new CacheEntry<>("event", ITEM, 1000L, null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP));
        // The list is stored with a pending update state and status, with ITEM as its only entry.
        mDisk.putAll(mKeys, new CacheEntryList<String, String, List<String>>(list, items, 1000L, null, true, null, 0,
                WriteBackCacheStateEnum.PENDING_UPDATE, WriteBackCacheStatusEnum.PENDING));
        corruptItem();

        // The whole list reads as missing, not the list without its unreadable item.
        assertNull(mDisk.getList(mKeys, list, null));
    }
}
