/*
 * Checks that progress callbacks may remove themselves while being notified without any of them
 * being skipped. Two callbacks are registered on one enqueued job, and each unregisters itself
 * from inside onProgressChanged. A single progress report must still reach both.
 */
package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.fwimpl.CacheKey;
import com.draladex.backend.cache.impl2.fwimpl.CacheObjectType;
import com.draladex.backend.cache.impl2.fwimpl.TaskListChangeOrderOperation;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The progress of a queued write-back job, as its callbacks hear it. */
public class ACacheWriteBackEnqueuedOperationTest {

    @Test
    public void callbacksThatRemoveThemselvesWhenNotifiedAreAllNotified() {
        ICacheKey key = CacheKey.newInstance("12", CacheObjectType.TASKLIST, "7");
        // The nulls and repeated key are enough, because only the callback list is exercised here.
        ACacheWriteBackEnqueuedOperation<?, ?, ?> op = new TaskListChangeOrderOperation.TaskListChangeOrderEnqueuedOperation(key, key, null, null, "12");
        List<Long> heard = new ArrayList<>();
        // Each listener removes itself during the notification, which changes the callback
        // collection while it is being walked.
        for (int i = 0; i < 2; i++) {
            op.addProgressCallback(new ICacheWriteBackEnqueuedOperation.IProgressCallback() {
                @Override
                public void onProgressChanged(long progress) {
                    heard.add(progress);
                    op.removeProgressCallback(this);
                }
            });
        }

        op.onProgressChanged(5);

        // Two entries means the second callback still heard the value after the first had removed
        // itself.
        assertEquals(2, heard.size());
    }
}
