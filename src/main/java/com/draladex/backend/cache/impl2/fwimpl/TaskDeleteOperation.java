/*
 * Deletes tasks from the write-back cache right away and asks the server to delete them later. The
 * constructor turns each MetaId into a client-modification key, and registerResolvedDependentKeys
 * swaps these keys for their resolved forms. doPendingOp removes the matching children of the
 * family's task list entry, remembers them in deletedEntries and marks the list pending.
 * getEnqueuedOperation hands the keys and removed entries to TaskDeleteEnqueuedOperation, whose
 * server operation calls the meta API's delete and clears the pending flag, while its rollback
 * reinserts the removed entries.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TaskDeleteOperation extends ACacheWriteBackOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {

    /**
     * Entries removed by doPendingOp, kept so rollback can reinsert them; this is null until
     * doPendingOp runs and empty if the task list was not cached.
     */
    private List<ICacheEntry<TaskBean>> deletedEntries;
    private List<ICacheKey> targetKeys;
    private CacheResult2MutableWrapper<Boolean> result;
    private String familyScope;

    /**
     * Builds one client-modification key per MetaId, in array order, which
     * registerResolvedDependentKeys depends on; the operation also gets its own fresh key, used
     * for its result.
     */
    public TaskDeleteOperation(CacheKeyFactory cacheKeyFactory, String familyScope, MetaId[] metaIds) {
        super(cacheKeyFactory);
        this.familyScope = familyScope;
        targetKeys = new ArrayList<ICacheKey>();
        for (MetaId metaId : metaIds) {
            ICacheKey targetKey = CacheKey.newClientModifId(familyScope, CacheObjectType.TASK, metaId, null);
            targetKeys.add(targetKey);
        }
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(familyScope, CacheObjectType.TASK, MetaIdTypeEnum.task, null);

    }

    /**
     * Targets come first, in constructor order, and the task list key comes last.
     */
    @Override
    public List<ICacheKey> getDependentKeys() {
        List<ICacheKey> dependentKeys = new ArrayList<ICacheKey>();
        dependentKeys.addAll(targetKeys);
        dependentKeys.add(TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope));
        return dependentKeys;
    }

    /**
     * Keeps the first targetKeys.size() resolved keys and drops the rest, so the resolved list
     * must keep getDependentKeys' order. With two tasks, [t1, t2, list] resolved to [r1, r2, rl]
     * leaves targetKeys as [r1, r2], and a shorter list makes next() throw NoSuchElementException.
     */
    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> dependentKeys) {
        List<ICacheKey> resolvedKeys = new ArrayList<ICacheKey>();
        Iterator<ICacheKey> resolvedsIter = dependentKeys.iterator();
        for (int i = 0; i < targetKeys.size(); i++) {
            ICacheKey resolvedKey = resolvedsIter.next();
            resolvedKeys.add(resolvedKey);
        }
        targetKeys = resolvedKeys;
    }

    @Override
    public CacheResult2MutableWrapper<Boolean> getResult() {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey);
        }
        return result;
    }

    @Override
    public void doPendingOp() {
        deletedEntries = new ArrayList<ICacheEntry<TaskBean>>();
        ICacheKey taskListCK = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope);
        @SuppressWarnings("unchecked")
        ICacheEntryList<TaskBean, List<TaskBean>> listCacheEntry = writeBackCache.getListByKey(taskListCK);
        // With no cached task list nothing is deleted, deletedEntries stays empty and the list is
        // not marked pending.
        if (listCacheEntry == null) {
            // TODO afficher un message d'erreur
            return;
        }
        Collection<? extends ICacheEntry<TaskBean>> tasksCacheEntriesList = listCacheEntry.getCacheResultWrappedList();
        // Each child whose key equals a resolved target key is recorded before it is deleted, so
        // rollback has the whole entry; targets not found in the list are skipped without notice.
        for (ICacheEntry<TaskBean> childCacheEntry : tasksCacheEntriesList) {
            if (targetKeys.contains(childCacheEntry.getKey())) {
                deletedEntries.add(childCacheEntry);
                writeBackCache.deleteByKey(childCacheEntry.getKey());
            }
        }
        // Marks the list as having unsent changes until parseStep or rollbackPendingOp clears the
        // flag.
        writeBackCache.updateListWriteBackStatePending(taskListCK, true);
    }

    /**
     * Passes the deletedEntries reference, so the enqueued operation sees doPendingOp's removals
     * only if doPendingOp ran first.
     */
    @Override
    public ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        return new TaskDeleteEnqueuedOperation(getClientModifIdKey(), targetKeys, familyScope, deletedEntries);
    }

    static class TaskDeleteEnqueuedOperation extends ACacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {

        protected List<ICacheKey> targetKeys;
        protected String familyScope;
        protected List<ICacheEntry<TaskBean>> deletedEntries;

        public TaskDeleteEnqueuedOperation(final ICacheKey clientModifIdKey, List<ICacheKey> targetKeys, String familyScope,
                List<ICacheEntry<TaskBean>> deletedEntries) {
            super(clientModifIdKey);
            this.targetKeys = targetKeys;
            this.familyScope = familyScope;
            this.deletedEntries = deletedEntries;
        }

        @Override
        public ICacheOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> getServerOp(
                final ICache<NetworkCacheRunnableImpl> cache, final Map<ICacheKey, ICacheKey> clientModif2ResultKeysMap) {
            // Translates each resolved client key to its server key; every target needs a map
            // entry, since a missing one gives null and the parse below fails.
            List<ICacheKey> targetServerKeys = new ArrayList<ICacheKey>();
            for (ICacheKey targetKey : targetKeys) {
                targetServerKeys.add(clientModif2ResultKeysMap.get(targetKey));
            }

            List<MetaId> metaIds = new ArrayList<MetaId>();

            for (ICacheKey targetKey : targetServerKeys) {
                metaIds.add(MetaId.parse(targetKey.getIdAsString(), false));
            }

            return new AWriteBackPendingOperation<Boolean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {

                private FutureResult<Boolean> result;

                // Sends one batched delete covering all target ids.
                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl heavyResources) {
                    IMetaApiFutured metaApi = heavyResources.getRequest().getStub(IMetaApiFutured.class);
                    result = metaApi.delete(metaIds.toArray(new MetaId[metaIds.size()]));
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // Reads the outcome only so a failure can surface; the Boolean is ignored, and
                    // if this throws, the pending flag is not cleared here.
                    result.getIfCompleted();

                    TaskDeleteEnqueuedOperation.this.clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope));
                }

            };
        }

        /**
         * Reverses doPendingOp by putting each removed entry back into the task list, then clears
         * the list's pending flag.
         */
        @Override
        public void rollbackPendingOp(ICacheKeyFactory factory, final ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> clientModif2ResultKeysMap) {
            for (ICacheEntry<TaskBean> deletedEntry : deletedEntries) {
                // Entries are restored under the task list key, using the same call that doPendingOp's
                // deletions are undone with.
                cache.updateByEntry(deletedEntry, TaskMarkCompletedOperation.getTaskListKey(factory, familyScope), false);
            }

            clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(factory, familyScope));

        }

        /**
         * Returns null because doPendingOp stores no entry under a key of its own.
         */
        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory factory, ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> clientModif2ResultKeysMap) {

            return null;
        }

    }
}
