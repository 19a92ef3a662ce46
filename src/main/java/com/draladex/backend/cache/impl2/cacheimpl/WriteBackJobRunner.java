/*
 * Drains a persistent queue of write-back operations one job per call, sending each to the server
 * through a cache request and then settling the queue and the cached values by outcome. call()
 * peeks the head, skipping jobs whose dependencies never got a server key, marks it RUNNING,
 * builds the server operation, runs the request in the calling thread and lets the request's
 * callback remove, retry or error out the job. Registered listeners hear about start, success and
 * failure. The returned status tells the background manager whether to stop, stop and retry later,
 * or call again.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.applicationmanagement.ApplicationBackgroundManager;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.IWriteBackJobRunnerCallback;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.FizPersistenceOptimisticLockException;
import com.dranero.fiz.api.common.FizApiClientSideOperationAlreadyPerformed;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBackJobRunner<N extends Runnable & Closeable>  {

    /**
     * Attempts per job; with a stored retry count of 4 the next attempt computes 5 and the job
     * becomes ERROR_TOO_MUCH_RETRY.
     */
    public static final int MAX_RETRY_NB = 5;
    private final Cache<N> cache;
    /**
     * Guarded by its own monitor; notifications iterate over a copy so listeners can register or
     * unregister during a callback.
     */
    private List<IWriteBackJobRunnerCallback>   callbacks = new ArrayList<>();

    public WriteBackJobRunner(Cache<N> cache) {
        this.cache = cache;
    }

    public boolean isTaskAvailableForProcessing() {
        // Only peeks; unlike call() it does not check the job's dependencies.
        Job peek = cache.getJobQueue().peek();
        return peek != null;
    }

    public void addCallback(IWriteBackJobRunnerCallback callback){
        synchronized (callbacks){
            this.callbacks.add(callback);
        }
    }

    public void removeCallback(IWriteBackJobRunnerCallback callback) {
        synchronized (callbacks) {
            this.callbacks.remove(callback);
        }
    }

    void onJobStarted(final Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job) {
        List<IWriteBackJobRunnerCallback> callbackCopy;
        synchronized (callbacks) {
            callbackCopy = new ArrayList<>(this.callbacks);
        }
        for (IWriteBackJobRunnerCallback callback : callbackCopy) {
            callback.onJobStarted(job);
        }
    }

    <T> void onJobSuccessful(final Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, final CacheResult<T> result) {
        List<IWriteBackJobRunnerCallback> callbackCopy;
        synchronized (callbacks) {
            callbackCopy = new ArrayList<>(this.callbacks);
        }
        for (IWriteBackJobRunnerCallback callback : callbackCopy) {
            callback.onJobSuccessful(job, result);
        }
    }

    <T> void onJobFailed(final Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, WriteBackCacheStatusEnum status) {
        List<IWriteBackJobRunnerCallback> callbackCopy;
        synchronized (callbacks) {
            callbackCopy = new ArrayList<>(this.callbacks);
        }
        for (IWriteBackJobRunnerCallback callback : callbackCopy) {
            callback.onJobFailed(job, status);
        }
    }

    /**
     * Processes at most one job per call; STOP means the queue is empty, and REPEAT asks to be
     * called again.
     */
    public ApplicationBackgroundManager.StatusOfWorkEnum call() {

        Job job = peekAndCheckCondition();
        if (job == null) {
            cache.checkAndClearWriteBackState();
            return ApplicationBackgroundManager.StatusOfWorkEnum.STOP;
        }

        // A head that is already RUNNING was not settled after an earlier start, so this run
        // counts as one more retry.
        if (job.getStatus() == JobStatusEnum.RUNNING) {
            int retryNb = job.getRetryNb() + 1;
            if (retryNb >= MAX_RETRY_NB) {
                FizRuntimeException e = new FizRuntimeException("Too much retry of a running job, put this in too much retry"+ job);
                CrashlyticsHelper.get().logException(e);
                Log.e(e, "job running and too much retry error");
                // Gives up without running the job; REPEAT has the runner called again.
                turnIntoError(job, JobStatusEnum.ERROR_TOO_MUCH_RETRY);
                return ApplicationBackgroundManager.StatusOfWorkEnum.REPEAT;
            }
            Log.e("job running, we increase retry nb to " + retryNb + " got " + job);
            // Raises the count in the queue record before running, then rebuilds the local job so
            // later retry and error checks start from the raised value.
            cache.getJobQueue().update(job.getClientModifId(), JobStatusEnum.RUNNING, retryNb);
            job = new Job<>(job, job.getClientModifId(), job.getCreationDate(), retryNb, job.getStatus(),
                    job.getDependingServerValues());
        } else if (job.getStatus() == JobStatusEnum.CREATED || job.getStatus() == JobStatusEnum.RETRY) {
            // Marks fresh or retried jobs RUNNING in the queue with their count unchanged, so a
            // later call that finds this job still at the head sees RUNNING.
            cache.getJobQueue().update(job.getClientModifId(), JobStatusEnum.RUNNING, job.getRetryNb());
        } else { // unexpected state in the queue
            String err = "There is a wrong state " +job.getStatus()+ " in the jobqueue, crash everything : " + job;
            cache.getJobQueue().wipeEverythingAndCrash(err);
        }
        // The local job must also say RUNNING, since the peeked job still carries its old status
        // and listeners receive this one.
        job = new Job<>(job, job.getClientModifId(), job.getCreationDate(), job.getRetryNb(), JobStatusEnum.RUNNING, job.getDependingServerValues());

        onJobStarted(job);

        final Job _job = job;
        final ICacheWriteBackEnqueuedOperation jobValue = (ICacheWriteBackEnqueuedOperation) job.getValue();
        // The server operation is built with the dependency map, whose values are the keys checked
        // in peekAndCheckCondition.
        ICacheOperation serverOp = jobValue.getServerOp( (Cache)cache, job.getDependingServerValues());

        N netRunner = cache.getNetworkAccessProvider().newAsyncRequest();
        ICacheRequestNet<N> request = cache.newCacheRequest(netRunner).disableDeduplicator().build();

        // make the request use the writeback lock!
        ((CacheRequestImpl) request).setLock(cache.getWriteBackLock());

        // The result object is shared with the callback below, which reads it on success.
        final CacheResult result = cache.registerOperation(request, serverOp);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean removeFromQueue) {
                // A null answer counts as success too; only an explicit FALSE leaves the job in
                // the queue, while executeOnSuccess runs in every case.
                if (removeFromQueue == null || Boolean.TRUE.equals(removeFromQueue)) {
                    removeStatusOk(_job, result);
                }

                jobValue.executeOnSuccess(result);
            }

            @Override
            public void onException(Exception e) {
                // A missing local media file is not retried but becomes a generic server error.
                if (e instanceof WriteBackMediaFileNotFoundException) {
                    Log.e(e, "local file not found");
                    turnIntoError(_job, JobStatusEnum.ERROR_SERVER_GENERIC);
                } else if (e instanceof IOException || e instanceof FizPersistenceOptimisticLockException) {
                    // Network and optimistic-lock failures are retried: a stored count of 2
                    // becomes 3 and the job goes back to RETRY, reported as PENDING; reaching 5
                    // ends in ERROR_TOO_MUCH_RETRY.
                    int retryNb = _job.getRetryNb() + 1;
                    if (retryNb >= MAX_RETRY_NB) {
                        turnIntoError(_job, JobStatusEnum.ERROR_TOO_MUCH_RETRY);
                    } else {
                        cache.getJobQueue().update(_job.getClientModifId(), JobStatusEnum.RETRY, retryNb);
                        onJobFailed(_job, WriteBackCacheStatusEnum.PENDING);
                    }
                } else if (e instanceof FizApiClientSideOperationAlreadyPerformed) {
                    // An operation already performed client side rolls back the pending local
                    // change and drops the job.
                    clearStatusWhenClientSideOperationAlreadyPerformed(_job);
                } else if (e instanceof FizMediaQuotaExceededException) {
                    turnIntoError(_job, JobStatusEnum.ERROR_QUOTA);
                } else {
                    Log.e(e, "exception while performing a writeback job");
                    CrashlyticsHelper.get().log("exception while performing a writeback job: " + e.getMessage());
                    CrashlyticsHelper.get().logException(e);
                    turnIntoError(_job, JobStatusEnum.ERROR_SERVER_GENERIC);
                }

            }
        });

        // Runs the request synchronously, so the exception read below belongs to this attempt.
        request.doItInThisThread();

        Exception cacheException = ((CacheRequestImpl)request).getException();

        cache.checkAndClearWriteBackState();

        // network failure: stop for now and retry later
        if (cacheException != null && cacheException instanceof IOException){
            return ApplicationBackgroundManager.StatusOfWorkEnum.STOP_WITH_RETRY;
        }

        // Any other outcome, including errors handled in the callback, asks for the next job right
        // away.
        return ApplicationBackgroundManager.StatusOfWorkEnum.REPEAT;

    }

    /**
     * Peek the top job.
     * Check depending job validity; a job whose dependency is in error is turned into error
     * and the next job is peeked.
     *  return      null if no job to process
     *              job         if job found/valid
     */
    private Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> peekAndCheckCondition() {

        Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> job = cache.getJobQueue().peek();

        if (job == null) {
            return null;
        }

        for (Map.Entry<ICacheKey, ICacheKey> entry : job.getDependingServerValues().entrySet()) {
            // A dependency whose value is null or still a client modification id never got a
            // server key, so this job cannot run and is errored.
            if (entry.getValue() == null || entry.getValue().isClientModifId()) {
                Log.d( "job " + job + " has ERROR_DEPENDENT_IN_ERROR for " + entry.getKey());
                turnIntoError(job, JobStatusEnum.ERROR_DEPENDENT_IN_ERROR);
                // Erroring detaches or removes the head, and the recursive call checks whatever
                // heads the queue next; break stops iterating the replaced job's dependencies.
                job = peekAndCheckCondition();
                break;
            }
        }

        return job;
    }


    private void removeStatusOk(Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> job, CacheResult<?> result) {

        //we need to update server id in cache to replace the clientmodif id
        if (result.getCurrentWrapped() != null && result.getCurrentWrapped().getKey() != null) {
            // The wrapped result's key replaces the job's client modification id in the cache;
            // dependents still holding a client id are errored by peekAndCheckCondition.
            ICacheKey newKey = result.getCurrentWrapped().getKey();
            Log.d("finished job " + job + ", updating server value " + job.getClientModifId() + " with " + newKey + " and removing job from queue.");
            cache.updateWriteBackServerValue(job.getClientModifId(), newKey);
        }

        // Listeners hear of success before the job leaves the queue.
        onJobSuccessful((Job) job, result);

        //will remove if head as expected on not, do nothing
        cache.getJobQueue().removeIfHead(job.getClientModifId());
    }

    private void clearStatusWhenClientSideOperationAlreadyPerformed(Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> job) {
        Log.d( "clientside op already performed, rollbacking current operation");
        // Rolls back first, then removes the job, and reports it as a generic server error.
        job.getValue().rollbackPendingOp(cache.getKeyFactory(), cache, job.getDependingServerValues());

        cache.getJobQueue().removeIfHead(job.getClientModifId());
        onJobFailed((Job) job, WriteBackCacheStatusEnum.ERROR_SERVER_GENERIC);
    }

    private void turnIntoError(Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> job, JobStatusEnum status) {
        Log.d( "error'ed job " + job + " => " + status);
        // Only error statuses are accepted; null or a non-error status throws before anything
        // changes.
        if (status == null || !status.isError()) {
            throw new RuntimeException("in WriteBackJobRunner.turnIntoError must be called with error, not " + status);
        }


        // Two paths: keep the pending value under an error status, or roll back. Keeping applies
        // only when the operation does not ask for rollback on error and has a pending entry.
        if (!job.getValue().isCallRollbackInCaseOfError()) {
            CacheEntry pendingCacheResult = job.getValue().getPendingCacheResult(cache.getKeyFactory(), cache, job.getDependingServerValues());
            if (pendingCacheResult != null) {
                // change state, writeback error but keep the entry:
                // it is replaced with a NO_OP entry carrying the error status, under the key of the pending entry

                ICacheKey cacheKey = pendingCacheResult.getKey();
                CacheEntry entry = new CacheEntry(pendingCacheResult.getVal(), cacheKey, System.currentTimeMillis(), null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.fromJobStatusError(status));

                // keep memory and disk coherent, as usual we put the same for memory and disk
                cache.getMemoryStorage().remove(cache.getKeyFactory(), cacheKey, true);
                cache.getDiskStorage().remove(cache.getKeyFactory(), cacheKey, true);

                // Remove-then-put order in both stores leaves no copy of the old entry with its
                // previous write-back state.
                cache.getMemoryStorage().put(cache.getKeyFactory(), entry, null, true);
                cache.getDiskStorage().put(cache.getKeyFactory(), entry, null, true);

                // The job is detached with its error status instead of removed, while its value
                // stays cached.
                cache.getJobQueue().detachIfHead(job.getClientModifId(), status);
            } else {
                // Without a pending entry there is nothing to keep, so the pending operation is
                // rolled back and the job removed.
                job.getValue().rollbackPendingOp(cache.getKeyFactory(), cache, job.getDependingServerValues());
                cache.getJobQueue().removeIfHead(job.getClientModifId());
            }
        } else {
            job.getValue().rollbackPendingOp(cache.getKeyFactory(), cache, job.getDependingServerValues());
            cache.getJobQueue().removeIfHead(job.getClientModifId());
        }


        // Both branches end here, reporting the job status converted to the cache status listeners
        // receive.
        onJobFailed((Job) job, WriteBackCacheStatusEnum.fromJobStatusError(status));

    }


}
