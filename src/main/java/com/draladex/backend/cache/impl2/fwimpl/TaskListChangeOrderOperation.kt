/*
 * Moves one task list to a new position among its siblings through the write-back cache: the
 * change is applied locally first, then sent to the server, which confirms or undoes it. Keys from
 * getDependentKeys come back through registerResolvedDependentKeys in the same order. doPendingOp
 * picks a new sorting index from the neighbouring lists, stores it as pending and marks the list
 * of task lists pending. Unless doPendingOp cancelled, getEnqueuedOperation hands the keys and the
 * old index to the nested enqueued operation. That operation calls moveList, writes the server's
 * indexes into the cached list entries, and on rollback restores the old index.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheEntry
import com.draladex.backend.cache.impl2.CacheEntryList
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper
import com.draladex.backend.cache.impl2.ICache
import com.draladex.backend.cache.impl2.ICacheEntry
import com.draladex.backend.cache.impl2.ICacheKey
import com.draladex.backend.cache.impl2.ICacheKeyFactory
import com.draladex.backend.cache.impl2.ICacheOperation
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.task.ITaskApiFutured
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.api.task.TaskListBean
import com.dranero.fiz.core.codec.FutureResult
import java.util.ArrayList

/**
 * Holds the moved list's id and its two neighbours as given by the caller; prevTaskList null means
 * no list precedes the new position, and nextTaskList is only read when prevTaskList is set.
 */
class TaskListChangeOrderOperation(
    private val cacheKeyFactoryReal: CacheKeyFactory,
    private val taskListId: MetaId,
    private val prevTaskList: ITaskList?,
    private val nextTaskList: ITaskList?,
    private val familyScope: String
) :
    ACacheWriteBackOperation<TaskListBean?, CacheResult2MutableWrapper<TaskListBean?>, NetworkCacheRunnableImpl>(
        cacheKeyFactoryReal
    ) {

    /**
     * Starts as the client-modification key of the moved list and is replaced by the resolved key
     * at index 0 in registerResolvedDependentKeys; doPendingOp and the enqueued operation use
     * whatever value it then holds.
     */
    private var targetKey: ICacheKey?
    private var prevKey: ICacheKey? = null
    /**
     * Created lazily on the first getResult call, so every later call returns the same wrapper.
     */
    private var result: CacheResult2MutableWrapper<TaskListBean?>? = null
    /**
     * Index the moved list had before doPendingOp changed it; carried into the enqueued operation
     * so rollback can restore it.
     */
    private var oldSortingIndex: Long? = null
    /**
     * Set when the target entry is gone or the list would be placed after itself;
     * getEnqueuedOperation then returns null, so nothing reaches the server.
     */
    private var cancelledBecauseDuplicate = false

    init {
        // target
        targetKey = CacheKey.newClientModifId(
            familyScope,
            CacheObjectType.TASKLIST, taskListId, null
        )
        // Built from the factory rather than from taskListId; it keys the result wrapper and
        // becomes the clientModifId of the enqueued operation.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(
            familyScope,
            CacheObjectType.TASKLIST, MetaIdTypeEnum.taskList, null
        )
    }

    /**
     * The order here is the contract for registerResolvedDependentKeys: target first, then the
     * previous list only when prevTaskList is set, then the list-of-task-lists key last.
     */
    override fun getDependentKeys(): MutableList<ICacheKey> {
        val livec = ArrayList<ICacheKey>()
        livec.add(targetKey!!)
        if (prevTaskList != null) {
            // prevKey is assigned only here, so it stays null until this method has run.
            prevKey = CacheKey.newClientModifId(
                familyScope,
                CacheObjectType.TASKLIST, prevTaskList.metaId, null
            )
            livec.add(prevKey!!)
        }
        livec.add(
            TaskListCreateOrUpdateOperation.getListOfTaskListKey(
                familyScope
            )
        )
        return livec
    }

    override fun registerResolvedDependentKeys(keys: MutableList<ICacheKey?>?) {
        // Relies on the index order built in getDependentKeys; with no previous list, index 1 is
        // the list-of-task-lists key and must not be read as prevKey.
        targetKey = keys?.get(0)
        prevKey = if (prevTaskList != null) keys?.get(1) else null
    }

    override fun getResult(): CacheResult2MutableWrapper<TaskListBean?> {
        if (result == null) {
            result = writeBackCache.newCacheResult<TaskListBean?>(clientModifIdKey)
        }
        return result!!
    }

    override fun doPendingOp() {
        // Update pending
        val entry = writeBackCache.getByKey<TaskListBean?>(targetKey)
        // With no entry, oldSortingIndex stays null and no enqueued operation is produced.
        if (entry == null) {
            // apparently entry has been deleted in the mean time
            cancelledBecauseDuplicate = true
            return
        }
        val task = entry.getVal()
        // Throws a NullPointerException if the entry holds no value.
        oldSortingIndex = task!!.getSortingIndex()

        var newSortOrder = task.getSortingIndex()
        val prevTask = prevTaskList
        if (prevTask == null) {
            // With no previous list, the current time in milliseconds is used as the index.
            newSortOrder = System.currentTimeMillis()
        } else if (prevTask.getMetaId() == task.getMetaId()) {
            // Moving a list behind itself changes nothing; the flag stops it from being enqueued
            // even though oldSortingIndex was already read.
            cancelledBecauseDuplicate = true
            return
        } else {
            val nextPending = nextTaskList
            if (nextPending == null) {
                // With no next list, the index is placed 1000 below the previous list's index, so
                // a previous index of 5000 gives 4000.
                newSortOrder = prevTask.getSortingIndex() - 1000
            } else {
                // Midpoint between the neighbours, truncated toward zero: previous 5000 and next
                // 3000 give divide 1000 and a new index of 4000; previous 3001 and next 3000 give
                // divide 0, so the list keeps its old index while the change is still stored as
                // pending.
                val divide = (prevTask.getSortingIndex() - nextPending.getSortingIndex()) / 2
                if (divide != 0L) {
                    newSortOrder = nextPending.getSortingIndex() + divide
                }
            }
        }
        // Stores the new index with the pending flag set, so the entry shows as awaiting the
        // server.
        changeOrder(writeBackCache, entry, newSortOrder, true)

        // All side task lists must be pending too
        writeBackCache.updateListWriteBackStatePending(
            TaskMarkCompletedOperation.getTaskListKey(
                cacheKeyFactory, familyScope
            ), true
        )
    }

    /**
     * Carries the keys captured at enqueue time; each is mapped through dependentKeys when used,
     * so keys resolved after enqueuing are picked up.
     */
    class TaskListChangeOrderEnqueuedOperation(
        clientModifId: ICacheKey,
        private val targetKey: ICacheKey,
        private val prevKey: ICacheKey?,
        private val oldSortingIndex: Long?,
        private val familyScope: String
    ) :
        ACacheWriteBackEnqueuedOperation<TaskListBean?, CacheResult2MutableWrapper<TaskListBean?>, NetworkCacheRunnableImpl>(clientModifId), ICacheWriteBackEnqueuedOperation<TaskListBean?, CacheResult2MutableWrapper<TaskListBean?>, NetworkCacheRunnableImpl> {

        override fun getServerOp(
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: MutableMap<ICacheKey?, ICacheKey?>?
        ): ICacheOperation<TaskListBean?, CacheResult2MutableWrapper<TaskListBean?>, NetworkCacheRunnableImpl> {
            // Throws if the target key has no mapping; the mapped key's id string is parsed back
            // into the MetaId sent to the server.
            val taskKey = dependentKeys!!.get(targetKey)!!
            val taskId = MetaId.parse(taskKey.getIdAsString(), false)
            val prevKey = this.prevKey
            // A recorded prevKey must also have a mapping; prevId stays null when the list was
            // moved with no previous list.
            val prevKeyClean = if (prevKey != null) dependentKeys.get(prevKey)!! else null
            val prevId = if (prevKeyClean != null) MetaId.parse(prevKeyClean.getIdAsString(), false) else null

            return object :
                AWriteBackPendingOperation<TaskListBean?, NetworkCacheRunnableImpl>(cache, taskKey, null) {
                var apiFuture: FutureResult<MutableMap<MetaId?, Long?>?>? = null

                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl): Boolean {
                    // The call is only started here; its result is read in parseStep.
                    apiFuture =
                        networkAccessRequest.getRequest().getStub(ITaskApiFutured::class.java).moveList(
                            taskId, prevId
                        )
                    return true
                }

                override fun parseStep() {
                    // Assumes the future has completed with a map from list id to the server's
                    // sorting index, and throws otherwise.
                    val ret = apiFuture?.getIfCompleted()!!
                    // clearCacheListPending returns the cached list of task lists, which is then
                    // rebuilt with a fresh CacheEntry for each element.
                    val memoryListToClear =
                        this@TaskListChangeOrderEnqueuedOperation.clearCacheListPending(
                            cache,
                            TaskListCreateOrUpdateOperation.getListOfTaskListKey(familyScope)
                        )
                    val memoryListToClearw =
                        memoryListToClear as CacheEntryList<TaskListBean?, TaskListBean, Collection<TaskListBean>>
                    val newList: MutableCollection<CacheEntry<TaskListBean>?> =
                        ArrayList<CacheEntry<TaskListBean>?>()
                    for (entryTask in memoryListToClearw.cacheResultWrappedList!!) {
                        val taskUpdated = entryTask.getValue()!!
                        // Lists missing from the server map keep their local index.
                        val serverSortingIndex = ret.get(taskUpdated.getMetaId())
                        if (serverSortingIndex != null) {
                            taskUpdated.setSortingIndex(serverSortingIndex)
                        }
                        // Only the moved list has its write-back state and status reset to NO_OP;
                        // every other entry keeps its own state and status.
                        if (taskId == taskUpdated.getMetaId()) {
                            // moved element, store it in main cache
                            val movedEntry: CacheEntry<TaskListBean> = CacheEntry<TaskListBean>(
                                taskUpdated, entryTask.getKey(), entryTask.getFetchDate(), entryTask.getSize(),
                                entryTask.getExtraInfo(),
                                WriteBackCacheStateEnum.NO_OP,
                                WriteBackCacheStatusEnum.NO_OP
                            )
                            // The moved entry becomes the operation's result and is written to
                            // memory and disk storage by itself, as well as inside the rebuilt
                            // list.
                            getResult().setWrapped(movedEntry)
                            memoryStorage.put<TaskListBean, TaskListBean>(cacheKeyFactory, movedEntry, null, true)
                            diskStorage.put<TaskListBean, TaskListBean>(cacheKeyFactory, movedEntry, null, true)
                            newList.add(movedEntry)
                        } else {
                            newList.add(
                                CacheEntry<TaskListBean>(
                                    taskUpdated, entryTask.getKey(),
                                    entryTask.getFetchDate(),
                                    entryTask.getSize(),
                                    entryTask.getExtraInfo(),
                                    entryTask.getWriteBackState(),
                                    entryTask.getWriteBackStatus()
                                )
                            )
                        }
                    }
                    // rebuild list
                    val newListOfListKey = CacheEntryList<TaskListBean?, TaskListBean, Collection<TaskListBean>>(
                        memoryListToClearw.key,
                        newList as MutableCollection<CacheEntry<TaskListBean>>,
                        memoryListToClearw.fetchDate,
                        memoryListToClearw.comparator,
                        memoryListToClearw.isMemoryComplete(),
                        memoryListToClearw.extraInfo,
                        memoryListToClearw.extraLong,
                        memoryListToClearw.writeBackState,
                        memoryListToClearw.writeBackStatus
                    )

                    // The rebuilt list copies key, fetch date, comparator, completeness flag and
                    // write-back fields from the cleared list, so only its entries differ; memory
                    // is written before disk.
                    memoryStorage.putAll(cacheKeyFactory, newListOfListKey)
                    diskStorage.putAll(cacheKeyFactory, newListOfListKey)
                }
            }
        }

        /**
         * Does nothing when the target key has no mapping; otherwise it restores the index from
         * before doPendingOp and clears the pending mark on the list of task lists.
         */
        override fun rollbackPendingOp(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: MutableMap<ICacheKey?, ICacheKey?>
        ) {
            // rollback task list
            val key = dependentKeys.get(targetKey)
            if (key != null) {
                val taskToRollback = cache.getByKey<TaskListBean?>(key)
                // The restore is skipped when the entry is gone or no old index was recorded; the
                // list is cleared in either case.
                if (taskToRollback != null && oldSortingIndex != null) {
                    // Passes false, so the restored entry is no longer flagged pending.
                    TaskListChangeOrderOperation.changeOrder(
                        cache,
                        taskToRollback as ICacheEntry<TaskListBean?>,
                        oldSortingIndex,
                        false
                    )
                }

                // rollback the list of task lists
                clearCacheListPending(
                    cache,
                    TaskListCreateOrUpdateOperation.getListOfTaskListKey(familyScope)
                )
            }
        }

        override fun getPendingCacheKey(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: MutableMap<ICacheKey?, ICacheKey?>
        ): ICacheKey? {
            // Returns the resolved target key, or null if it has no mapping.
            return dependentKeys.get(targetKey)
        }

        override fun toString(): String {
            return "TaskListChangeOrderEnqueuedOperation{" +
                "targetKey=" + targetKey +
                ", prevKey=" + prevKey +
                ", oldSortingIndex=" + oldSortingIndex +
                '}'
        }

        /**
         * Always true, so a completed move asks for a UI refresh.
         */
        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }
    }

    /**
     * Reports the neighbours as given to the constructor and oldSortingIndex, which is null until
     * doPendingOp reads it.
     */
    override fun toString(): String {
        return ("TaskChangeOrderOperation{" +
            "oldSortingIndex=" + oldSortingIndex +
            ", prevTaskBean=" + prevTaskList +
            ", nextTaskBean=" + nextTaskList +
            '}')
    }

    /**
     * Captures the state doPendingOp left behind; targetKey must be non-null here or the call
     * throws.
     */
    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<TaskListBean?, CacheResult2MutableWrapper<TaskListBean?>, NetworkCacheRunnableImpl>? {
        if (cancelledBecauseDuplicate) {
            return null
        }
        return TaskListChangeOrderEnqueuedOperation(
            getClientModifIdKey(), targetKey!!, prevKey, oldSortingIndex, familyScope
        )
    }

    companion object {
        /**
         * Sets the sorting index of the entry's task list and stores the entry back in the cache.
         */
        @JvmStatic
        fun changeOrder(
            cache: ICache<NetworkCacheRunnableImpl>, cacheEntry: ICacheEntry<TaskListBean?>, newSortingIndex: Long,
            isWriteBackStatePending: Boolean
        ) {
            // An entry without a value is left untouched and is not written back to the cache.
            val task = cacheEntry.getVal()
            if (task != null) {
                task.setSortingIndex(newSortingIndex)
                cache.updateByEntry(cacheEntry, null, isWriteBackStatePending)
            }
        }
    }
}
