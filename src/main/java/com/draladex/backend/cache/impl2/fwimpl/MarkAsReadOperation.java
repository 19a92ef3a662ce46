/*
 * Marks an IM thread as read for the logged-in account as a write-back cache operation.
 * doPendingOp sets the participant's last-read date in the local cache at once and flags the entry
 * as pending. getEnqueuedOperation then hands over an inner operation that later sends the
 * mark-as-read request through the network runnable. The inner operation keeps the previous and
 * new dates, so rollbackPendingOp can write the old date back on its own. If the thread is
 * missing, is already read, or another mark-as-read for it is still waiting, no inner operation is
 * produced and nothing is sent.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.IMParticipantBean;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Job;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IIMThread;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class MarkAsReadOperation extends ACacheWriteBackOperation<IMThreadBean, CacheResult2MutableWrapper<IMThreadBean>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<IMThreadBean, CacheResult2MutableWrapper<IMThreadBean>, NetworkCacheRunnableImpl> {

    /**
     * Created on first call to getResult; doPendingOp wraps the updated thread entry in it, so
     * getResult must have been called before doPendingOp reaches that step.
     */
    private CacheResult2MutableWrapper<IMThreadBean> result;
    /**
     * Thread key used for every lookup; registerResolvedDependentKeys may replace it with the
     * resolved key.
     */
    private ICacheKey targetKey;
    private Long loggedAccountId;
    /**
     * When true, getEnqueuedOperation returns null and no server call is queued. It is set for a
     * waiting duplicate, for a missing thread or participant, and for a thread with nothing
     * unread.
     */
    private boolean cancelledBecauseDuplicate = false;
    /**
     * Local time stamped by doPendingOp and written as the new last-read date.
     */
    private Date newReadDate;
    /**
     * Participant's date before the update, kept for rollback; null when the thread had never been
     * read.
     */
    private Date oldReadDate;

    /**
     * Checks memory first and falls back to disk; returns null when neither storage has the key.
     */
    private static CacheEntry<IMThreadBean> getThread(ICacheKeyFactory cacheKeyFactory, ICacheKey key, IStorage memoryStorage, IStorage diskStorage) {
        CacheEntry threadEntry = memoryStorage.get(cacheKeyFactory, key);
        if (threadEntry == null) {
            threadEntry = diskStorage.get(cacheKeyFactory, key);
        }
        return threadEntry;
    }

    /**
     * Reads the thread, sets this account's last-read date on it, and stores a new entry with the
     * same fetch date, size and extra info. With pending true the entry is marked
     * PENDING_UPDATE/PENDING; with false both go back to NO_OP. The thread and participant must
     * exist.
     */
    private static CacheEntry<IMThreadBean> setReadDate(ICacheKeyFactory cacheKeyFactory, ICacheKey targetKey, IStorage memoryStorage, IStorage diskStorage,
            long loggedAccountId, Date read, boolean pending) {
        CacheEntry<IMThreadBean> threadEntry = getThread(cacheKeyFactory, targetKey, memoryStorage, diskStorage);
        IMThreadBean val = threadEntry.getVal();
        IMParticipantBean p = val.getParticipant(loggedAccountId);
        p.setLastReadMessageDate(read);
        CacheEntry<IMThreadBean> cacheEntry = new CacheEntry<IMThreadBean>(val, targetKey, threadEntry.getFetchDate(), threadEntry.getSize(),
                threadEntry.getExtraInfo(), //
                pending ? WriteBackCacheStateEnum.PENDING_UPDATE : WriteBackCacheStateEnum.NO_OP, //
                pending ? WriteBackCacheStatusEnum.PENDING : WriteBackCacheStatusEnum.NO_OP);
        // Both storages are written so a later lookup gets the same date whichever storage answers
        // it first.
        memoryStorage.put(cacheKeyFactory, cacheEntry, null, true);
        diskStorage.put(cacheKeyFactory, cacheEntry, null, true);
        return cacheEntry;
    }

    public MarkAsReadOperation(CacheKeyFactory cacheKeyFactory, ICacheKey targetKey, Long loggedAccountId) {
        super(cacheKeyFactory);
        this.targetKey = targetKey;
        this.loggedAccountId = loggedAccountId;
        // This key identifies the local change; the enqueued operation turns it into the client op
        // id sent with the server request.
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(null, CacheObjectType.IM_THREAD, MetaIdTypeEnum.imThread, null);
    }

    @Override
    public CacheResult2MutableWrapper<IMThreadBean> getResult() {
        if (result == null) {
            result = writeBackCache.<IMThreadBean> newCacheResult(targetKey);
        }
        return result;
    }

    @Override
    public void doPendingOp() {
        // check if there is no other markAsRead in progress
        List<Job> jobs = (List) writeBackCache.getWriteBackJob(targetKey);
        for (Job job : jobs) {
            if (job.getStatus() == JobStatusEnum.CREATED) {
                ICacheWriteBackEnqueuedOperation op = (ICacheWriteBackEnqueuedOperation) job.getValue();
                if (op instanceof MarkAsReadEnqueuedOperation) {
                    MarkAsReadEnqueuedOperation o = (MarkAsReadEnqueuedOperation) op;
                    cancelledBecauseDuplicate = true;
                }
            }
        }
        if (!cancelledBecauseDuplicate) {
            newReadDate = new Date();
            CacheEntry<IMThreadBean> threadEntry = getThread(cacheKeyFactory, targetKey, memoryStorage, diskStorage);
            IMParticipantBean p = null;
            IMThreadBean val = threadEntry == null ? null : threadEntry.getVal();
            if (val != null) {
                p = val.getParticipant(loggedAccountId);
            }
            // A null participant also covers a thread that could not be found in either storage.
            if (p == null) {
                // thread not found? hum
                cancelledBecauseDuplicate = true;
                return;
            }

            // Updates only when something is unread: no earlier read date, or one before the
            // thread's sorting date. Example: read at 10:00 and sorted at 10:05 gives compareTo <
            // 0, so it updates; both at 10:05 gives 0, so it is cancelled.
            if (p.getLastReadMessageDate() == null || p.getLastReadMessageDate().compareTo(val.getSortingDate()) < 0) {
                // keep the previous value for a rollback
                oldReadDate = p.getLastReadMessageDate();
                threadEntry = setReadDate(cacheKeyFactory, targetKey, memoryStorage, diskStorage, loggedAccountId, newReadDate, true);
            } else {
                cancelledBecauseDuplicate = true;
            }

            // threadEntry is either the entry written by setReadDate or, when cancelled, the
            // unchanged entry read above; either way the result shows the current cached thread.
            if (threadEntry != null) {
                result.setWrapped(threadEntry);
            }
        }
    }

    @Override
    public List<ICacheKey> getDependentKeys() {
        // The single target key is this operation's only dependency; its resolved form comes back
        // through registerResolvedDependentKeys.
        return Collections.unmodifiableList(Collections.singletonList(targetKey));
    }

    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> keys) {
        // Only the first key is taken, matching the single key returned by getDependentKeys.
        this.targetKey = keys.iterator().next();
    }

    @Override
    public ICacheWriteBackEnqueuedOperation<IMThreadBean, CacheResult2MutableWrapper<IMThreadBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        // return nothing if cancelled
        if (cancelledBecauseDuplicate) {
            return null;
        }
        // Both dates travel with the enqueued operation, so a rollback does not need this outer
        // object.
        return new MarkAsReadEnqueuedOperation(getClientModifIdKey(), loggedAccountId, oldReadDate, newReadDate);
    }

    @Override
    public String toString() {
        return "MarkAsReadOperation{" + "result=" + result + ", targetKey=" + targetKey + ", cacheKeyFactory=" + cacheKeyFactory + ", loggedAccountId="
                + loggedAccountId + ", cancelledBecauseDuplicate=" + cancelledBecauseDuplicate + ", newReadDate=" + newReadDate + ", oldReadDate=" + oldReadDate
                + '}';
    }

    //
    // enqueued class
    //
    private static class MarkAsReadEnqueuedOperation
            extends ACacheWriteBackEnqueuedOperation<IMThreadBean, CacheResult2MutableWrapper<IMThreadBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<IMThreadBean, CacheResult2MutableWrapper<IMThreadBean>, NetworkCacheRunnableImpl> {
        /**
         * Values copied from the outer operation at enqueue time; they never change afterwards.
         */
        private final long loggedAccountId;
        private final Date oldReadDate;
        private final Date newReadDate;

        public MarkAsReadEnqueuedOperation(ICacheKey clientModifIdKey, long loggedAccountId, Date oldReadDate, Date newReadDate) {
            super(clientModifIdKey);
            this.loggedAccountId = loggedAccountId;
            this.oldReadDate = oldReadDate;
            this.newReadDate = newReadDate;
        }

        @Override
        public ICacheOperation<IMThreadBean, CacheResult2MutableWrapper<IMThreadBean>, NetworkCacheRunnableImpl> getServerOp(ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // Only the first entry is read, matching the single dependent key; its value is the
            // resolved thread key.
            ICacheKey resolvedTargetKey = resolvedDependentKeys.entrySet().iterator().next().getValue();

            // The server call addresses the thread by the id parsed from the resolved key.
            final MetaId threadId = MetaId.parse(resolvedTargetKey.getIdAsString(), false);
            return new AWriteBackPendingOperation<IMThreadBean, NetworkCacheRunnableImpl>(cache, resolvedTargetKey, null) {
                private FutureResult<IIMThread> result;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl runnable) {
                    // Only queues the call on the runnable's request and keeps the future. The
                    // request goes out when the runnable runs, and parseStep reads the answer
                    // after that.
                    IApiClientRequest request = runnable.getRequest();
                    IIMApiFutured api = request.getStub(IIMApiFutured.class);
                    // The client op id comes from clientModifIdKey, which ties the server request
                    // to this local change.
                    result = api.markasread(threadId, cacheKeyFactory.toClientOpId(MarkAsReadEnqueuedOperation.this.clientModifIdKey));
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // save modif
                    IMThreadBean thread = (IMThreadBean) result.getIfCompleted();
                    impactCacheWhenUpdateOperationIsFinished(thread);
                }
            };

        }

        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache, Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            IStorage memoryStorage = cache.getMemoryStorage();
            IStorage diskStorage = cache.getDiskStorage();

            // A null resolved key means the main operation did not finish, so there is no entry to
            // restore.
            ICacheKey resolvedTargetKey = resolvedDependentKeys.entrySet().iterator().next().getValue();
            if (resolvedTargetKey == null) {
                // barf main op was not terminated
                return;
            }
            // Writes oldReadDate back with pending false, which returns the entry to NO_OP; a null
            // old date restores the never-read state.
            setReadDate(cacheKeyFactory, resolvedTargetKey, memoryStorage, diskStorage, loggedAccountId, oldReadDate, false);
        }

        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // returning the targetKey !
            return resolvedDependentKeys.entrySet().iterator().next().getValue();
        }

        @Override
        public String toString() {
            // Only the key and account are printed; the read dates are left out.
            return "MarkAsReadEnqueuedOperation{" + "clientModifIdKey=" + clientModifIdKey + ", loggedAccountId=" + loggedAccountId + '}';
        }
    }

}
