/*
 * Marks or unmarks a cached object as a best moment for the logged-in account by adding or
 * removing the STAR mood in its mood map, first in local storage and then on the server.
 * doPendingOp applies the change at once to the memory and disk copies with a pending state, after
 * deleting any not-yet-started queued job on the same key that does the opposite.
 * getEnqueuedOperation then builds the queued job, or returns null when the two cancelled each
 * other out. getResult creates the shared result wrapper that doPendingOp fills and
 * getEnqueuedOperation reads, so it has to run first. The queued job's server step sets or clears
 * the mood, re-reads wall messages by id, and hands the value to the cache; its rollback reapplies
 * the opposite change without pending state.
 */
package com.draladex.backend.cache.impl2.fwimpl;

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
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.IMoodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class BestMomentOperation extends ACacheWriteBackOperation<IHasMetaId, CacheResult2MutableWrapper<IHasMetaId>, NetworkCacheRunnableImpl> implements
            ICacheWriteBackOperation<IHasMetaId, CacheResult2MutableWrapper<IHasMetaId>, NetworkCacheRunnableImpl> {

    /**
     * Created lazily by getResult against targetKey; doPendingOp stores the modified entry in it,
     * which may be null when the target was in neither storage.
     */
    private CacheResult2MutableWrapper<IHasMetaId> result = null;
    /**
     * True adds the STAR mood for loggedAccountId, false removes it.
     */
    private boolean setBestMoment;
    /**
     * Starts as the caller's key and is replaced by the first key given to
     * registerResolvedDependentKeys.
     */
    private ICacheKey targetKey;
    private Long loggedAccountId;
    /** field updated in doPendingOp and read in getEnqueuedOperation */
    private boolean cancelledBecauseDuplicate = false;

    /**
     * Private helper method to add or remove the star mood returning the modified CacheEntry
     * 
     * @param targetKey
     * @param loggedAccountId
     * @param add
     * @param pending
     * @return the update modified CacheEntry
     */
    private static CacheEntry<IHasMetaId> changeBestMomentFlag(ICacheKeyFactory cacheKeyFactory, ICacheKey targetKey, IStorage memoryStorage, IStorage diskStorage,
                long loggedAccountId, boolean add, boolean pending) {

        // A new mutable set is built on each call because it may be stored directly in the mood
        // map and later changed there.
        Set<MoodEnum> currentUserMood = EnumSet.of(MoodEnum.STAR);
        currentUserMood.add(MoodEnum.STAR);
        CacheEntry<IHasMetaId> entry = memoryStorage.get(cacheKeyFactory, targetKey);
        // Memory is checked before disk; the disk lookup runs only when memory has no entry, and
        // null is returned when neither has one.
        if (entry == null && (entry = diskStorage.get(cacheKeyFactory, targetKey)) == null) {
            return null;
        }

        IHasMetaId obj = entry.getVal();
        if (!(obj instanceof IMoodable)) {
            throw new RuntimeException("cannot mood " + obj);
        }

        // A missing mood map is created and attached to the object so the change below has
        // somewhere to land.
        Map<Long, Set<MoodEnum>> moodMap = ((IMoodable) obj).getMoodMap();
        if (moodMap == null) {
            moodMap = new HashMap<>();
            ((IMoodable) obj).setMoodMap(moodMap);
        }
        Set<MoodEnum> mapMood = moodMap.get(loggedAccountId);
        // With no existing set for this account, adding stores the new STAR set, while removing
        // has nothing to do.
        if (mapMood == null) {
            if (add) {
                moodMap.put(loggedAccountId, currentUserMood);
            }
        } else
        if (add) {
            mapMood.addAll(currentUserMood);
        } else {
            mapMood.removeAll(currentUserMood);
        }

        // The same object, fetch date, size and extra info are kept; only the write-back state
        // changes, to PENDING_UPDATE/PENDING for a local pending change or NO_OP/NO_OP for a
        // rollback.
        CacheEntry<IHasMetaId> modifiedEntry = new CacheEntry<>(obj, targetKey, entry.getFetchDate(), entry.getSize(), entry.getExtraInfo(),
                    pending ? WriteBackCacheStateEnum.PENDING_UPDATE : WriteBackCacheStateEnum.NO_OP, pending ? WriteBackCacheStatusEnum.PENDING
                                : WriteBackCacheStatusEnum.NO_OP);
        // The modified entry is written to both storages so memory and disk agree.
        memoryStorage.put(cacheKeyFactory, modifiedEntry, null, true);
        diskStorage.put(cacheKeyFactory, modifiedEntry, null, true);
        return modifiedEntry;
    }

    public BestMomentOperation(CacheKeyFactory cacheKeyFactory, ICacheKey targetKey, boolean setBestMoment, Long loggedAccountId, String clientId) {
        super(cacheKeyFactory);
        this.targetKey = targetKey;

        // The client modification key identifies this change; it is built as a wall-message key
        // from clientId and later becomes the client op id sent to the server.
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(clientId, CacheObjectType.WALL_MESSAGE, MetaIdTypeEnum.wall, null);
        this.setBestMoment = setBestMoment;
        this.loggedAccountId = loggedAccountId;
    }

    /** {@inheritDoc} */
    @Override
    public CacheResult2MutableWrapper<IHasMetaId> getResult() {
        // Created once, so repeated calls return the same wrapper that doPendingOp fills later.
        if (result == null) {
            result = super.writeBackCache.newCacheResult(targetKey);
        }

        return result;
    }

    /** {@inheritDoc} */
    @Override
    public List<ICacheKey> getDependentKeys() {
        // The operation depends on exactly one key, the target object.
        return Collections.unmodifiableList(Collections.singletonList(targetKey));
    }

    /** {@inheritDoc} */
    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> resolvedDependentKeys) {
        // we have only one key
        targetKey = resolvedDependentKeys.iterator().next();
    }

    /** {@inheritDoc} */
    @Override
    public void doPendingOp() {
        // first, if we find operation that are already registered for that do the opposite, remove them
        Iterable<Job> jobIterable = (List) super.writeBackCache.getWriteBackJob(targetKey);
        // Only CREATED jobs are considered; a queued best-moment job with the opposite flag is
        // deleted, and the flag below stops this operation from being queued either. For example,
        // unstarring while a star is still queued removes that queued star and sends nothing.
        for (Job job : jobIterable) {
            if (job.getStatus() == JobStatusEnum.CREATED) {
                ICacheWriteBackEnqueuedOperation enqueuedOperation = (ICacheWriteBackEnqueuedOperation) job.getValue();
                if (enqueuedOperation instanceof BestMomentOperation.BestMomentEnqueuedOperation
                            && ((BestMomentOperation.BestMomentEnqueuedOperation) enqueuedOperation).setBestMoment == !setBestMoment) {
                    // we are doing the opposite of a pending operation
                    super.writeBackCache.deleteWriteBackJob(job);
                    cancelledBecauseDuplicate = true;
                }
            }
        }

        // The local change is applied even when an opposite job was deleted, so the cached object
        // still shows the latest requested state.
        CacheEntry<IHasMetaId> menu = changeBestMomentFlag(cacheKeyFactory, targetKey, memoryStorage, diskStorage, loggedAccountId, setBestMoment, true);
        result.setWrapped(menu);
    }

    /** {@inheritDoc} */
    @Override
    public ICacheWriteBackEnqueuedOperation<IHasMetaId, CacheResult2MutableWrapper<IHasMetaId>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
    
        // nothing to send when this operation cancelled an opposite pending one
        if (cancelledBecauseDuplicate) {
            return null;
        }
        
        // The wrapped entry is null when the target was not found in memory or disk, leaving
        // object and the sorting date null.
        IHasMetaId object = result.getWrapped() == null ? null : result.getWrapped().getVal();
        Date originalSortingDate = null;
        // Only wall messages carry a sorting date, which is kept so the server step can restore
        // it.
        if (object instanceof IWallMessage) {
            originalSortingDate = ((IWallMessage) object).getSortingDate();
        }
        BestMomentOperation.BestMomentEnqueuedOperation enqueuedOperation = new BestMomentOperation.BestMomentEnqueuedOperation(super.getClientModifIdKey(),
                    setBestMoment, loggedAccountId, originalSortingDate);
    
        return enqueuedOperation;
    }

    @Override
    public String toString() {
        return "BestMomentOperation{" + ", setBestMoment=" + setBestMoment + ", targetKey=" + targetKey + ", loggedAccountId=" + loggedAccountId + '}';
    }

    private static class BestMomentEnqueuedOperation extends
                ACacheWriteBackEnqueuedOperation<IHasMetaId, CacheResult2MutableWrapper<IHasMetaId>, NetworkCacheRunnableImpl> implements
                ICacheWriteBackEnqueuedOperation<IHasMetaId, CacheResult2MutableWrapper<IHasMetaId>, NetworkCacheRunnableImpl> {

        /**
         * Same meaning as in the outer operation: true sets STAR, false clears it.
         */
        private boolean setBestMoment;
        private final long loggedAccountId;
        /**
         * Sorting date read from the cached message before the change; null for non-messages or
         * when the entry was missing.
         */
        private final Date originalSortingDate;

        BestMomentEnqueuedOperation(ICacheKey clientModIdKey, boolean setBestMoment, long loggedAccountId, Date originalSortingDate) {
            super(clientModIdKey);
            this.setBestMoment = setBestMoment;
            this.loggedAccountId = loggedAccountId;
            this.originalSortingDate = originalSortingDate;
        }

        /** {@inheritDoc} */
        @Override
        public ICacheOperation<IHasMetaId, CacheResult2MutableWrapper<IHasMetaId>, NetworkCacheRunnableImpl> getServerOp(
                    final ICache<NetworkCacheRunnableImpl> remoteCache, final Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            
            // Only one dependent key exists, so the first resolved value is the target whose id is
            // parsed into a MetaId.
            ICacheKey singleEntry = resolvedDependentKeys.entrySet().iterator().next().getValue();
            final MetaId metaId = MetaId.parse(singleEntry.getIdAsString(), false);

            // implements a class that will execute the put operation in a future way.
            return new AWriteBackPendingOperation<IHasMetaId, NetworkCacheRunnableImpl>(remoteCache, singleEntry, null /* no renamed key */) {

                IListenableFuture<IHasMetaId> result;
                IListenableFuture<List<IWallMessage>> wallMessageResult;

                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl ctx) {
                    IApiClientRequest request = ctx.getRequest();
                    Set<MoodEnum> starMood = Collections.singleton(MoodEnum.STAR);
                    // setMood takes the moods to add before the moods to remove, so STAR goes in
                    // the first slot to set it and in the second to clear it.
                    if (BestMomentEnqueuedOperation.this.setBestMoment) {
                        result = request.getStub(IMetaApiFutured.class).setMood(metaId, starMood, null,
                                cacheKeyFactory.toClientOpId(BestMomentEnqueuedOperation.this.getClientModifIdKey()));
                    } else {
                        result = request.getStub(IMetaApiFutured.class).setMood(metaId, null, starMood,
                                cacheKeyFactory.toClientOpId(BestMomentEnqueuedOperation.this.getClientModifIdKey()));
                    }
                    // and launch a wallmessage GET BY ID .. but only for wall messages
                    CacheKey key = (CacheKey) getKey();
                    // The re-read by id is started only for wall-message keys; for other types
                    // wallMessageResult stays null and parseStep keeps the setMood result.
                    if ((key.getType() == CacheObjectType.WALL_MESSAGE)) {
                        wallMessageResult = request.getStub(IWallMessageApiFutured.class).listbyids(Collections.singletonList(metaId), false);
                    }
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {

                    // The setMood result is the default value.
                    IHasMetaId value = result.getIfCompleted();
                    if (wallMessageResult != null) {
                        List<IWallMessage> res = wallMessageResult.getIfCompleted();
                        // When the re-read returned at least one message, its first element
                        // replaces the setMood result.
                        if (res != null && res.size() >= 1) {
                            value = res.iterator().next();
                        }

                        // keep the sorting date known before the mood change
                        if (value instanceof IWallMessage && BestMomentEnqueuedOperation.this.originalSortingDate != null) {
                            ((IWallMessage) value).setSortingDate(BestMomentEnqueuedOperation.this.originalSortingDate);
                        }
                    }
                    // The chosen value, message or mood result, is what the cache receives.
                    super.impactCacheWhenUpdateOperationIsFinished(value);
                }
            };

        }

        /** {@inheritDoc} */
        @Override
        public void rollbackPendingOp(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> remoteCache,
                    Map<ICacheKey, ICacheKey> resolvedDependentKeys) {
            // just roll back, basically do the opposite of the operation
            IStorage memoryStorage = remoteCache.getMemoryStorage();
            IStorage diskStorage = remoteCache.getDiskStorage();

            ICacheKey singleEntry = resolvedDependentKeys.entrySet().iterator().next().getValue();
            // With no resolved key there is no entry to roll back.
            if (singleEntry == null) {
                return;
            }
            // The opposite flag with pending false undoes the local change and resets the entry to
            // NO_OP.
            changeBestMomentFlag(cacheKeyFactory, singleEntry, memoryStorage, diskStorage, loggedAccountId, !setBestMoment, false);
        }

        /** {@inheritDoc} */
        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory cacheKeyFactory, ICache<NetworkCacheRunnableImpl> remoteCache,
                    Map<ICacheKey, ICacheKey> resolvedDependentIds) {
            // The pending key is the single resolved target key.
            return resolvedDependentIds.entrySet().iterator().next().getValue();
        }

        @Override
        public String toString() {
            return "BestMomentEnqueuedOperation{" + "setBestMoment=" + setBestMoment + ", clientModifIdKey=" + clientModifIdKey + '}';
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            return true;
        }

        @Override
        public boolean isCallRollbackInCaseOfError() {
            return false;
        }
    }

}
