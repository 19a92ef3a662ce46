/*
 * Creates or updates a family's task list through a write-back cache: the change is applied
 * locally first and sent to the server later. doPendingOp either builds a new list bean or takes
 * the cached one and snapshots it. It copies the input's non-null fields onto that bean, stores it
 * as a pending entry and marks the family's list of task lists as pending. getEnqueuedOperation
 * passes the state to TaskListCreateEnqueuedOperation, whose server op calls createList or
 * updateList. That op then writes the server's bean back, repoints cached tasks to the server id
 * and clears the pending mark; rollback instead restores the snapshot or deletes the entry.
 * getDependentKeys and registerResolvedDependentKeys run before doPendingOp, and doPendingOp runs
 * before getEnqueuedOperation, which reads the snapshot it captured.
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
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation
import com.draladex.util.SerializationUtil
import com.dranero.fiz.api.FizApiInvalidParameterException
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.common.FizRightBean
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.common.UserActionEnum
import com.dranero.fiz.api.media.IMedia
import com.dranero.fiz.api.task.ITaskApiFutured
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.api.task.TaskBean
import com.dranero.fiz.api.task.TaskListBean
import com.dranero.fiz.api.task.TaskSortingEnum
import com.dranero.fiz.core.FizRuntimeException
import com.dranero.fiz.core.codec.FutureResult
import java.io.Serializable
import java.net.URI
import java.util.Date
import java.util.TreeSet

/**
 * familyScope is parsed as the family's MetaId, and logguedAccountId is used as author, as owner
 * of new lists and for the sharing permission check.
 */
class TaskListCreateOrUpdateOperation(
    private val cacheKeyFactoryReal: CacheKeyFactory,
    private val taskListInput: TaskListBean,
    private val writeBackMediaList: List<WriteBackMedia>?,
    private val familyScope: String,
    private val logguedAccountId: Long
) : ACacheWriteBackOperation<TaskListBean, CacheResult2MutableWrapper<TaskListBean>, NetworkCacheRunnableImpl>(
    cacheKeyFactoryReal
) {
    /**
     * Null means a create; otherwise it holds the key of the list being updated, which
     * registerResolvedDependentKeys may swap for its resolved form.
     */
    private var targetKeyWhenUpdate: ICacheKey?

    init {
        // Fresh key for this operation: a created list's entry is stored under it and its
        // provisional metaId is derived from it.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(
            familyScope, CacheObjectType.TASKLIST,
            MetaIdTypeEnum.taskList, null
        )
        // Only an input that carries a metaId is treated as an update.
        targetKeyWhenUpdate = if (taskListInput.metaId != null) CacheKey.newClientModifId(
            familyScope,
            CacheObjectType.TASKLIST,
            taskListInput.metaId,
            null
        ) else null
    }

    /**
     * The order matters: the list-of-lists key is always at index 0 and the update target, when
     * present, at index 1, which registerResolvedDependentKeys reads.
     */
    override fun getDependentKeys(): List<ICacheKey?>? {
        val res: MutableList<ICacheKey?> = ArrayList()
        res.add(getListOfTaskListKey(familyScope))
        if (targetKeyWhenUpdate != null) {
            res.add(targetKeyWhenUpdate)
        }
        return res
    }

    /**
     * Only a two-key result (the update case) replaces the target key; a create yields one key and
     * keeps the null target.
     */
    override fun registerResolvedDependentKeys(resolvedDependentKeys: List<ICacheKey?>?) {
        if (resolvedDependentKeys != null && resolvedDependentKeys.size == 2) {
            targetKeyWhenUpdate = resolvedDependentKeys[1]
        }
    }

    // local runnable impl

    private var originalTaskList: TaskListBean? = null
    /**
     * Created lazily from clientModifIdKey, so getResult returns the same wrapper before and after
     * doPendingOp fills it.
     */
    private var result: CacheResult2MutableWrapper<TaskListBean>? = null
    override fun getResult(): CacheResult2MutableWrapper<TaskListBean> {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    /**
     * Throws FizApiInvalidParameterException when a create has no name; an update may leave the
     * name out.
     */
    @Throws(FizApiInvalidParameterException::class)
    override fun doPendingOp() {
        val now = Date()

        @Suppress("NAME_SHADOWING") val listOfTaskListKey = getListOfTaskListKey(familyScope)
        // When the family's list of task lists is not cached, an empty list under the same key is
        // used instead.
        val listOfTaskList = writeBackCache.getListByKey<TaskListBean, List<TaskListBean>>(listOfTaskListKey) ?: CacheEntryList.emptyList<TaskListBean, TaskListBean, List<TaskListBean>>(
            listOfTaskListKey
        )

        //bypassed cache get family....
        val keyFamily = CacheKey.newSingletonListAnyFamilies(CacheObjectType.EXTENDED_FAMILY)
        // The family is looked up in the cached extended families by the MetaId parsed from
        // familyScope; if it is not cached, the !! below throws.
        val familyId = MetaId.parse(familyScope, false)
        @Suppress("UNCHECKED_CAST") val listOfFamilies: List<IExtendedFamily> = (writeBackCache.getListByKey<Any, List<Any>>(keyFamily)?.`val` ?: listOf<Any>()) as List<IExtendedFamily>
        val family = listOfFamilies.firstOrNull { it.metaId == familyId }
        family!!

        // An empty name counts as missing, but a blank one such as "   " passes here and is
        // trimmed to "" below.
        if (targetKeyWhenUpdate == null && (taskListInput.name == null || taskListInput.name == "")) {
            throw FizApiInvalidParameterException("missing name in create recipe operation")
        }
        // For an update, each cached list's key is rebuilt and compared with the target key; if
        // none matches, FizRuntimeException is thrown.
        val taskListReplica: TaskListBean = if (targetKeyWhenUpdate != null) {
            val taskListEntry = listOfTaskList!!.`val`!!.firstOrNull { taskList: ITaskList? ->
                CacheKey.newClientModifId(
                    familyScope,
                    CacheObjectType.TASKLIST,
                    taskList!!.metaId,
                    null
                ) == targetKeyWhenUpdate
            }
                ?: throw FizRuntimeException("unknown taskList id=$targetKeyWhenUpdate")
            // A deep copy made by serializing and deserializing is kept for rollback, because the
            // cached bean itself is edited in place below.
            originalTaskList = SerializationUtil.deserialize(SerializationUtil.serialize(taskListEntry as Serializable)) as TaskListBean?
            taskListEntry as TaskListBean
        } else {
            // Defaults for a new list: owned by and shared to everyone via the current account,
            // deletable and updatable, with custom sorting and zero task counts.
            val newTaskList = TaskListBean()
            newTaskList.metaId = cacheKeyFactoryReal.getMetaIdFromClientModifIdKey(clientModifIdKey!!)
            newTaskList.accountId = logguedAccountId
            newTaskList.creationDate = now
            newTaskList.bestMoment = false
            newTaskList.medias = ArrayList()
            newTaskList.moodMap = HashMap()
            newTaskList.editable = true
            newTaskList.rights = FizRightBean()
            newTaskList.rights.canDelete = true
            newTaskList.rights.canUpdate = true
            newTaskList.clientOpId = clientModifIdKey.toString()
            newTaskList.comments = TreeSet()
            newTaskList.lastAction = UserActionEnum.CREATED
            newTaskList.lastActionAuthor = logguedAccountId
            newTaskList.lastActionDate = now
            newTaskList.systemId = null
            newTaskList.isSharedToAll = true

            newTaskList.isCompletedHidden = false
            newTaskList.taskSorting = TaskSortingEnum.custom
            newTaskList.remainingTaskNumber = 0
            newTaskList.totalTaskNumber = 0
            newTaskList
        }
        // The modification date is stamped on every call, even when no field changes.
        taskListReplica.modifDate = now
        // isChanged marks content edits (name, color, emoji, medias), which are refused on system
        // lists; isAcceptedChanged marks sharing edits, which only the owner may make. Changing
        // sorting or hiding completed tasks sets neither.
        var isChanged = false
        var isAcceptedChanged = false
        if (taskListInput.name != null) {
            // collapse runs of whitespace into a single space
            taskListReplica.name = taskListInput.name.trim().replace("\\s+".toRegex(), " ")
            isChanged = true
        }
        if (taskListInput.color != null) {
            // The literal "$empty" clears the color; any other non-null value replaces it.
            if (taskListInput.color == "\$empty") {
                taskListReplica.color = null
            } else {
                taskListReplica.color = taskListInput.color
            }
            isChanged = true
        }
        // Setting isSharedToAll rebuilds sharedMemberIds: all family member account ids when true,
        // an empty set when false.
        if (taskListInput.isSharedToAll != null) {
            val allMemberIds: MutableSet<Long?> = HashSet()
            for (extendedFamilyMember in family.extendedFamilyMembers) {
                allMemberIds.add(extendedFamilyMember.accountId)
            }
            taskListReplica.isSharedToAll = taskListInput.isSharedToAll
            taskListReplica.sharedMemberIds = HashSet()
            if (taskListReplica.isSharedToAll) {
                taskListReplica.sharedMemberIds.addAll(allMemberIds)
            }
            isAcceptedChanged = true
        }
        // Checked after isSharedToAll, so an explicit member set overrides the one just built.
        if (taskListInput.sharedMemberIds != null) {
            taskListReplica.sharedMemberIds = taskListInput.sharedMemberIds
            isAcceptedChanged = true
        }
        if (taskListInput.emoji != null) {
            taskListReplica.emoji = taskListInput.emoji
            isChanged = true
        }

        if (taskListInput.taskSorting != null) {
            taskListReplica.taskSorting = taskListInput.taskSorting
        }
        if (taskListInput.isCompletedHidden != null) {
            taskListReplica.isCompletedHidden = taskListInput.isCompletedHidden
        }
        // A non-null media list replaces all medias, and pictureURIs is rebuilt in the same order,
        // one URI per media.
        if (writeBackMediaList != null) {
            taskListReplica.medias = ArrayList()
            val mediaUris: MutableList<URI> = ArrayList()
            for (media in writeBackMediaList) {
                (taskListReplica.medias as MutableList<IMedia>).add(media.getMediaBean(taskListReplica.metaId, logguedAccountId))
                mediaUris.add(media.uri)
            }
            taskListReplica.pictureURIs = mediaUris.toTypedArray()
            isChanged = true
        }
        if (isChanged) {
            // A list with a systemId refuses content edits; the exception is thrown after the
            // replica has already been modified in memory.
            if (taskListReplica.systemId != null) {
                throw FizRuntimeException("nobody is allowed to modify system list=" + targetKeyWhenUpdate)
            }
            taskListReplica.lastAction = UserActionEnum.UPDATED
            taskListReplica.lastActionAuthor = logguedAccountId
            taskListReplica.lastActionDate = now
        }
        if (isAcceptedChanged) {
            // A new list's accountId is logguedAccountId, so creating a list with sharing settings
            // passes this check.
            if (logguedAccountId != taskListReplica.accountId) {
                // TODO what about system taskList? are ids ok? able to change sharing? I think not...
                throw FizRuntimeException("not allowed to change sharing")
            }
        }

        // WRITE CACHE entry
        val clientOpId = System.currentTimeMillis()
        // The entry goes under the target key for an update and under clientModifIdKey for a
        // create, with a state of PENDING_CREATE in both cases.
        val entry: ICacheEntry<TaskListBean?> = CacheEntry(
            taskListReplica,
            targetKeyWhenUpdate ?: clientModifIdKey!!,
            clientOpId,
            null,
            WriteBackCacheStateEnum.PENDING_CREATE,
            WriteBackCacheStatusEnum.PENDING
        )
        // The entry is written into the list first, then exposed through the result, and only then
        // is the list flagged pending; parseStep and rollback clear that flag.
        writeBackCache.updateByEntry(entry, listOfTaskListKey, true)
        getResult().wrapped = entry
        writeBackCache.updateListWriteBackStatePending(listOfTaskListKey, true)
    }

    /**
     * Carries originalTaskList as a snapshot: it is null for a create, which rollback treats as
     * "delete the entry".
     */
    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<TaskListBean, CacheResult2MutableWrapper<TaskListBean>, NetworkCacheRunnableImpl> =
        TaskListCreateEnqueuedOperation(
            clientModifIdKey!!,
            targetKeyWhenUpdate,
            taskListInput,
            writeBackMediaList,
            familyScope,
            logguedAccountId,
            originalTaskList
        )

    //todo be parcelable
    class TaskListCreateEnqueuedOperation(
        clientModifId: ICacheKey,
        val targetKeyWhenUpdate: ICacheKey?,
        val taskListInput: TaskListBean,
        val writeBackMediaList: List<WriteBackMedia>?,
        val familyScope: String,
        private val logguedAccountId: Long,
        private val originalTaskList: TaskListBean?
    ) : ACacheWriteBackEnqueuedOperation<TaskListBean, CacheResult2MutableWrapper<TaskListBean>, NetworkCacheRunnableImpl>(
        clientModifId
    ), ICacheWriteBackEnqueuedOperation<TaskListBean, CacheResult2MutableWrapper<TaskListBean>, NetworkCacheRunnableImpl> {
        // For an update, the pending key is the resolved form of the target key (the !! fails if
        // it is not in the map), and the list id sent to the server is parsed from that key's id.
        override fun getServerOp(
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey?, ICacheKey?>?
        ): ICacheOperation<TaskListBean, CacheResult2MutableWrapper<TaskListBean>, NetworkCacheRunnableImpl> {
            val pendingKey = if (targetKeyWhenUpdate != null) dependentKeys!![targetKeyWhenUpdate]!! else clientModifIdKey
            val taskListId: MetaId? = if (targetKeyWhenUpdate != null) MetaId.parse(pendingKey.idAsString, false) else null
            return object : AWriteBackPendingOperation<TaskListBean, NetworkCacheRunnableImpl>(cache, pendingKey, null) {
                var apiFuture: FutureResult<ITaskList>? = null
                @Throws(Throwable::class)
                override fun prepareStep(networkCache: NetworkCacheRunnableImpl?): Boolean {
                    // The media loop below collects local files into ffList, which is not passed
                    // to the request.
                    val request = networkCache!!.request
                    if (writeBackMediaList != null) {
                        val ffList: MutableList<Any?> = ArrayList()
                        for (media in writeBackMediaList) {
                            ffList.add(media.fizFileFromLocal)
                        }
                    }
                    // The input is stamped with a client op id derived from clientModifIdKey
                    // before it is sent.
                    taskListInput.clientOpId = cacheKeyFactory.toClientOpId(clientModifIdKey)
                    // A null taskListId means a create; otherwise the metaId is set on the input
                    // so that updateList targets the existing list.
                    if (taskListId == null) {
                        apiFuture = request.getStub(ITaskApiFutured::class.java).createList(taskListInput)
                    } else {
                        taskListInput.metaId = taskListId
                        apiFuture = request.getStub(ITaskApiFutured::class.java).updateList(taskListInput)
                    }
                    return true
                }

                override fun parseStep() {
                    // Reads the completed server result as a TaskListBean.
                    val bean: TaskListBean = apiFuture?.ifCompleted as TaskListBean
                    if (targetKeyWhenUpdate == null) {
                        // After a create, the list gets a new key in the partition of
                        // clientModifIdKey, built from the id the server assigned.
                        val newTargetCacheKey = CacheKey.newInList(
                            clientModifIdKey!!.partitionId,
                            CacheObjectType.TASKLIST,
                            bean.getMetaId().toString(),
                            null
                        )
                        impactCacheWhenCreateOperationIsFinished(bean, newTargetCacheKey)
                    } else {
                        impactCacheWhenUpdateOperationIsFinished(bean)
                    }

                    //update links
                    val listId = MetaId.parse(pendingKey.idAsString, false)
                    val listOfTasksKey = TaskMarkCompletedOperation.getTaskListKey(cacheKeyFactory, familyScope)
                    @Suppress("UNCHECKED_CAST")
                    val listOfTasks = (cache.getListByKey<TaskBean, List<TaskBean>>(listOfTasksKey)?.getCacheResultWrappedList() as List<ICacheEntry<TaskBean?>>?).orEmpty()
                    for (entryTask in listOfTasks) {
                        val task = entryTask.`val`!!
                        if (task.taskListId == listId) {
                            task.taskListId = bean.getMetaId()
                            cache.updateByEntry(entryTask, task, listOfTasksKey, null)
                        }
                    }

                    //clear pending
                    clearCacheListPending(cache, getListOfTaskListKey(familyScope))
                }
            }
        }

        // Returns without changes when no pending key can be resolved. A create is undone by
        // deleting its entry, and an update by writing back the snapshot; both then clear the
        // list's pending mark.
        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey?, ICacheKey?>?) {
            val pendingKey = (if (targetKeyWhenUpdate != null) dependentKeys?.get(targetKeyWhenUpdate) else clientModifIdKey) ?: return
            if (originalTaskList == null) {
                cache.deleteByKey(pendingKey)
            } else {
                val pendingEntry = cache.getByKey<TaskListBean?>(pendingKey)
                cache.updateByEntry(pendingEntry, originalTaskList, getListOfTaskListKey(familyScope), false)
            }
            clearCacheListPending(cache, getListOfTaskListKey(familyScope))
        }

        // Uses the same key choice as getServerOp but returns null instead of throwing when the
        // target key is not resolved.
        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey?, ICacheKey?>?): ICacheKey? {
            return if (targetKeyWhenUpdate != null) dependentKeys?.get(targetKeyWhenUpdate) else clientModifIdKey
        }

        // Always asks for the UI to be refreshed after this operation.
        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }
    }

    companion object {
        /**
         * The one list-of-task-lists key per family scope; doPendingOp, parseStep and rollback all
         * read or clear its pending state through it.
         */
        @JvmStatic
        fun getListOfTaskListKey(familyScope: String): ICacheKey {
            return CacheKey.newSingletonList(familyScope, CacheObjectType.TASKLIST)
        }
    }
}
