/*
 * Creates a task in the write-back cache right away and sends the creation to the server later.
 * The outer operation gets the task list's resolved key from its dependent keys. doPendingOp then
 * builds a local TaskBean keyed by a client modification id, stores it as PENDING_CREATE under the
 * family's task list key and marks that list pending. getEnqueuedOperation copies the needed state
 * into TaskCreateEnqueuedOperation. Its server operation calls the task API's create2, hands the
 * returned task to the cache and clears the list's pending flag, while its rollback deletes the
 * pending entry and clears the same flag.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.backend.event.ReminderManager;
import com.dranero.fiz.api.category.CategoryDescriptor;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.task.AssigneeBean;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;

// @formatter:off

public class TaskCreateOperation extends ACacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
        implements ICacheWriteBackOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

    protected String taskName;
    /**
     * Task list id from the caller; registerResolvedDependentKeys overwrites it with the id parsed
     * from the resolved TASKLIST key.
     */
    protected MetaId taskListMetaId;
    protected String taskListName;
    protected String familyScope;
    protected CacheKeyFactory cacheKeyFactory;
    protected CacheResult2MutableWrapper<TaskBean> result;
    /**
     * Resolved TASKLIST key; it stays null until registerResolvedDependentKeys finds a matching
     * key, and the enqueued operation uses it to look up the server-side list id.
     */
    private ICacheKey taskListIdKey;
    private Long loggedAccountId;
    /**
     * Assignee account ids; doPendingOp iterates this list, so it must not be null, and the same
     * list is passed unchanged to the server call.
     */
    List<Long> assigneeAccountIdList;

    /**
     * Stores the inputs and allocates a fresh client modification key for the new task;
     * doPendingOp later derives the local task's MetaId and client op id from that key.
     */
    public TaskCreateOperation(CacheKeyFactory cacheKeyFactory, String familyScope, String taskName, String taskListName, final MetaId taskListMetaId,
            final Long loggedAccountId, List<Long> assigneeAccountIdList) {
        super(cacheKeyFactory);
        this.taskName = taskName;
        this.cacheKeyFactory = cacheKeyFactory;
        this.clientModifIdKey = cacheKeyFactory.newClientModifIdKey(familyScope, CacheObjectType.TASK, MetaIdTypeEnum.task, null);
        this.taskListMetaId = taskListMetaId;
        this.taskListName = taskListName;
        this.familyScope = familyScope;
        this.loggedAccountId = loggedAccountId;
        this.assigneeAccountIdList = assigneeAccountIdList;
    }

    /**
     * Asks for the client-modification key of the target task list, then the family's task list
     * key; registerResolvedDependentKeys later receives their resolved forms.
     */
    @Override
    public List<ICacheKey> getDependentKeys() {
        List<ICacheKey> dependentKeys = new ArrayList<ICacheKey>();
        dependentKeys.add(CacheKey.newClientModifId(familyScope, CacheObjectType.TASKLIST, taskListMetaId, null));
        dependentKeys.add(TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope));
        return dependentKeys;
    }

    /**
     * Keeps only the resolved keys whose cache unit id equals the TASKLIST enum name, and the last
     * such key wins. It also replaces taskListMetaId, so later steps use the resolved id rather
     * than the caller's, while keys of other units are ignored.
     */
    @Override
    public void registerResolvedDependentKeys(List<ICacheKey> dependentKeys) {
        for (ICacheKey resolvedKey : dependentKeys) {
            if (resolvedKey.getCacheUnitIdAsString().equals(CacheObjectType.TASKLIST.name())) {
                taskListIdKey = resolvedKey;
                taskListMetaId = MetaId.parse(resolvedKey.getIdAsString(), false);
            }
        }
    }

    /**
     * Creates the result wrapper on the first call and returns the same instance after that;
     * doPendingOp writes into this field directly, so getResult must run before it.
     */
    @Override
    public CacheResult2MutableWrapper<TaskBean> getResult() {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey);
        }
        return result;
    }

    /**
     * Builds the local task the UI sees before the server answers. Its MetaId comes from the
     * client modification key, and it is incomplete, editable and not shared with all. The logged
     * account is its creator and last actor, and its only category is the task list name.
     */
    @Override
    public void doPendingOp() {

        TaskBean taskBean = new TaskBean();
        taskBean.setMetaId(cacheKeyFactory.getMetaIdFromClientModifIdKey(clientModifIdKey));
        // modification de la liste des resultats
        taskBean.setSortingIndex(System.currentTimeMillis());
        taskBean.setComplete(false);
        taskBean.setCompletedDate(null);
        taskBean.setAccountId(loggedAccountId);
        Set<AssigneeBean> assigneeList = new HashSet<AssigneeBean>();
        // Each assignee id becomes an AssigneeBean holding just that account id; an empty list
        // gives an empty assignee set.
        for (Long l : assigneeAccountIdList) {
            AssigneeBean assignee = new AssigneeBean();
            assignee.setAccountId(l);
            assigneeList.add(assignee);
        }
        taskBean.setAssignee(assigneeList);
        List<CategoryDescriptor> categories = new ArrayList<CategoryDescriptor>();
        CategoryDescriptor taskListCatDesc = new CategoryDescriptor();
        taskListCatDesc.setName(taskListName);
        categories.add(taskListCatDesc);
        taskBean.setCategories(categories);
        taskBean.setCreationDate(new Date());
        taskBean.setDescription("");
        taskBean.setEditable(true);
        taskBean.setFamilyId(MetaId.parse(familyScope, false));
        taskBean.setLastAction(UserActionEnum.CREATED);
        taskBean.setLastActionAuthor(loggedAccountId);
        taskBean.setLastActionDate(new Date());
        taskBean.setModifDate(new Date());
        taskBean.setTaskListId(taskListMetaId);
        taskBean.setText(taskName);
        taskBean.setToAll(false);
        taskBean.setComments(new TreeSet<>());

        // Uses the client modification id as the bean's client op id; the server call sends an id
        // derived from the same key through toClientOpId.
        taskBean.setClientOpId(clientModifIdKey.getIdAsString());

        long currentEpoch = System.currentTimeMillis();
        // The entry is stamped with the current time, marked PENDING_CREATE and PENDING, and keyed
        // by the client modification key, the same key getPendingCacheKey returns, so rollback
        // deletes exactly this entry.
        CacheEntry<TaskBean> clientModifIdCacheResult = new CacheEntry<TaskBean>(taskBean, clientModifIdKey, currentEpoch, null,
                WriteBackCacheStateEnum.PENDING_CREATE, WriteBackCacheStatusEnum.PENDING);
        ICacheKey taskListCK = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope);

        // Adds the entry under the family's task list key, then exposes it through the result
        // wrapper that getResult must already have created.
        writeBackCache.updateByEntry(clientModifIdCacheResult, taskListCK, true);
        result.setWrapped(clientModifIdCacheResult);

        // Marks the task list as having unsent changes; the server operation's parseStep or
        // rollbackPendingOp clears this flag.
        writeBackCache.updateListWriteBackStatePending(TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope), true);

        ReminderManager.get().fireReminderChanged(false);
    }

    /**
     * Snapshots what the deferred server call needs; taskListIdKey is read here, so
     * registerResolvedDependentKeys has to run first.
     */
    @Override
    public ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getEnqueuedOperation() {
        return new TaskCreateEnqueuedOperation(getClientModifIdKey(), taskListIdKey, taskName, taskListMetaId, assigneeAccountIdList, familyScope);
    }

    /**
     * Queued form of the create, holding copies of the name, keys, ids and assignees that the
     * server call and rollback need.
     */
    static class TaskCreateEnqueuedOperation extends ACacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl>
            implements ICacheWriteBackEnqueuedOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> {

        private String taskName;
        private ICacheKey taskListIdKey;
        private MetaId taskListMetaId;
        private List<Long> assigneeAccountIdList;
        private String familyScope;

        public TaskCreateEnqueuedOperation(final ICacheKey clientModifIdKey, final ICacheKey taskListKey, final String taskName, MetaId taskListMetaId,
                List<Long> assigneeAccountIdList, String familyScope) {
            super(clientModifIdKey);
            this.taskName = taskName;
            this.taskListIdKey = taskListKey;
            this.taskListMetaId = taskListMetaId;
            this.assigneeAccountIdList = assigneeAccountIdList;
            this.familyScope = familyScope;
        }

        @Override
        public ICacheOperation<TaskBean, CacheResult2MutableWrapper<TaskBean>, NetworkCacheRunnableImpl> getServerOp(
                final ICache<NetworkCacheRunnableImpl> cache, final Map<ICacheKey, ICacheKey> clientModif2ResultKeysMap) {

            // Looks up the server key that the task list's client key resolved to; taskListIdKey
            // must be in the map, otherwise get returns null and this line fails.
            final MetaId taskListIdConv = MetaId.parse(clientModif2ResultKeysMap.get(taskListIdKey).getIdAsString(), false);

            return new AWriteBackPendingOperation<TaskBean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {

                private FutureResult<TaskBean> apiFuture;

                // Starts the create2 call with the task name, an empty description, the assignees,
                // the server-side list id and a client op id derived from this operation's key;
                // the remaining arguments are null.
                @Override
                public boolean prepareStep(NetworkCacheRunnableImpl heavyResources) {
                    apiFuture = heavyResources.getRequest().getStub(ITaskApiFutured.class).create2(taskName, "", null, null, assigneeAccountIdList, null,
                            taskListIdConv, null, null, cacheKeyFactory.toClientOpId(TaskCreateEnqueuedOperation.this.getClientModifIdKey()), null);
                    return true;
                }

                @Override
                public void parseStep() throws ExecutionException {
                    // Reads the server's TaskBean; if this throws, the later steps, including
                    // clearing the list's pending flag, do not run.
                    final TaskBean taskBean = apiFuture.getIfCompleted();

                    // Builds the in-list key for the created task in the same partition as the
                    // client key, using the server-assigned MetaId as its id.
                    ICacheKey targetTaskKey = CacheKey.newInList(TaskCreateEnqueuedOperation.this.clientModifIdKey.getPartitionId(), CacheObjectType.TASK,
                            taskBean.getMetaId().toString(), null);

                    // Passes the server bean and its final key to the inherited completion step
                    // before the list's pending flag is cleared.
                    impactCacheWhenCreateOperationIsFinished(taskBean, targetTaskKey);

                    TaskCreateEnqueuedOperation.this.clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope));
                }

            };
        }

        /**
         * Undoes doPendingOp: it deletes the entry stored under the pending key, which is the
         * client modification key, and clears the task list's pending flag.
         */
        @Override
        public void rollbackPendingOp(ICacheKeyFactory factory, final ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> clientModif2ResultKeysMap) {
            cache.getMemoryStorage();
            cache.getDiskStorage();
            ICacheKey pendingKey = getPendingCacheKey(factory, cache, clientModif2ResultKeysMap);
            cache.deleteByKey(pendingKey);
            clearCacheListPending(cache, TaskMarkCompletedOperation.getTaskListKey(factory, familyScope));
        }

        /**
         * Returns the client modification key under which doPendingOp stored the local entry; the
         * map is not consulted.
         */
        @Override
        public ICacheKey getPendingCacheKey(ICacheKeyFactory factory, ICache<NetworkCacheRunnableImpl> cache,
                Map<ICacheKey, ICacheKey> clientModif2ResultKeysMap) {

            return clientModifIdKey;
        }

        @Override
        public boolean isBroadcastRefreshToUi() {
            return true;
        }

    }

}
