/*
 * Listener for the write-back job lifecycle: a runner reports when a job starts, when it succeeds
 * with its cache result, and when it fails with a status.
 */
package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Job;

public interface IWriteBackJobRunnerCallback {

    void onJobStarted(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job);
    
    <T> void onJobSuccessful(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, CacheResult<T> result);

    void onJobFailed(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, WriteBackCacheStatusEnum status);
}
