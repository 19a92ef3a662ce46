/*
 * Robolectric tests of JobQueue, the write-back queue kept in the jobs and jobsdepends tables,
 * which are emptied before each test. offer queues a CREATED job under a new client-modification
 * key with no dependencies, and head peeks at the first job's payload. The tests cover four cases:
 * order surviving a new JobQueue over the same tables, removal allowed only at the head, a failed
 * job detached and later reattached at the tail as RETRY, and deletion from the middle of the
 * queue.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.app.Application;
import android.content.Context;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.fwimpl.CacheKeyFactory;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.provider.FamilyProvider;
import com.draladex.provider.jobs.JobsColumns;
import com.draladex.provider.jobsdepends.JobsdependsColumns;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Closeable;
import java.util.Collections;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The write-back queue: the changes made offline wait in it, in order, until the server takes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobQueueTest {

    static class Network implements Runnable, Closeable {
        @Override
        public void run() {
        }

        @Override
        public void close() {
        }
    }

    private Context mContext;
    private Cache<Network> mCache;
    private CacheKeyFactory mKeys;
    private JobQueue mQueue;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(FamilyProvider.class, FamilyProvider.AUTHORITY);
        mContext = RuntimeEnvironment.getApplication();
        mContext.getContentResolver().delete(JobsColumns.CONTENT_URI, null, null);
        mContext.getContentResolver().delete(JobsdependsColumns.CONTENT_URI, null, null);
        mCache = new Cache<>(Runnable::run, 60000, 0, mContext);
        mKeys = new CacheKeyFactory(mContext);
        mCache.registerCacheKeyFactory(mKeys);
        mQueue = new JobQueue(mCache, mContext);
    }

    private ICacheKey offer(String payload) {
        // Each call makes a new key; the tests rely on the keys differing, as a removal by one key
        // must leave the others queued.
        ICacheKey key = mKeys.newClientModifIdKey("family/12", CacheObjectType.TASK, MetaIdTypeEnum.task, null);
        // A CREATED job holding the payload, stamped now, with no jobs it depends on.
        mQueue.offer(new Job<>(payload, key, new Date(), 0, JobStatusEnum.CREATED, Collections.emptyList()));
        return key;
    }

    private String head() {
        Job<String> head = mQueue.peek();
        // Null when the queue is empty.
        return head == null ? null : head.getValue();
    }

    @Test
    public void jobsRunInTheOrderTheyWereQueuedEvenAfterARestart() {
        ICacheKey a = offer("a");
        ICacheKey b = offer("b");
        offer("c");

        // A new queue over the same tables stands for a restart and must read back the stored
        // order.
        mQueue = new JobQueue(mCache, mContext);
        assertEquals("a", head());
        // b is not the head, so nothing is removed and false is returned.
        assertFalse(mQueue.removeIfHead(b));
        assertTrue(mQueue.removeIfHead(a));
        assertEquals("b", head());
    }

    @Test
    public void aFailedJobLeavesTheQueueUntilItIsRetriedAtItsEnd() {
        ICacheKey a = offer("a");
        ICacheKey b = offer("b");

        // The detached job is returned, so its key can be checked against a.
        assertEquals(a, mQueue.detachIfHead(a, JobStatusEnum.ERROR_SERVER_GENERIC).getClientModifId());
        assertEquals("b", head());
        // Detached but not deleted: get still finds it, with the error status it was given.
        assertEquals(JobStatusEnum.ERROR_SERVER_GENERIC, mQueue.get(a, false).getStatus());

        // Puts a after b, the job that is now the head.
        mQueue.reattachToTail(a);
        assertTrue(mQueue.removeIfHead(b));
        Job<String> retried = mQueue.peek();
        assertEquals("a", retried.getValue());
        // Reattaching changed the status from the error to RETRY.
        assertEquals(JobStatusEnum.RETRY, retried.getStatus());
    }

    @Test
    public void aJobRemovedFromTheMiddleKeepsTheOthersLinked() {
        ICacheKey a = offer("a");
        ICacheKey b = offer("b");
        ICacheKey c = offer("c");

        // Taking b out of the middle must relink a to c.
        mQueue.deleteFromQueue(b);
        assertNull(mQueue.get(b, false));
        assertTrue(mQueue.removeIfHead(a));
        assertEquals("c", head());
        assertTrue(mQueue.removeIfHead(c));
        // After a and c go the queue is empty, so nothing stale of b remains.
        assertNull(head());
    }
}
