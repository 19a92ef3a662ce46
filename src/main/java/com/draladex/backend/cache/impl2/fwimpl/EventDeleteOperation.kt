/*
 * Deletes events of one calendar from the local cache at once and queues the matching server
 * delete through the write-back cache. The constructor builds one client-modification key per
 * event id and one key for the operation as a whole, all scoped by family and calendar.
 * registerResolvedDependentKeys swaps the target keys for their resolved forms. doPendingOp
 * removes the matching events from the calendar's event list and marks that list pending. The
 * nested enqueued operation then sends the resolved ids to the event API and clears the mark, or
 * restores the removed events on rollback.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper
import com.draladex.backend.cache.impl2.ICache
import com.draladex.backend.cache.impl2.ICacheEntry
import com.draladex.backend.cache.impl2.ICacheKey
import com.draladex.backend.cache.impl2.ICacheKeyFactory
import com.draladex.backend.cache.impl2.ICacheOperation
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackEnqueuedOperation
import com.draladex.backend.cache.impl2.writeback.ACacheWriteBackOperation
import com.draladex.backend.cache.impl2.writeback.AWriteBackPendingOperation
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.event.EventBean
import com.dranero.fiz.api.event.IEventApiFutured
import com.dranero.fiz.core.codec.FutureResult

class EventDeleteOperation(cacheKeyFactory: CacheKeyFactory,
        /**
         * family scope
         */
                           private val familyScope: String,
                           private val eventIds: Array<MetaId>, calendarId: MetaId) : ACacheWriteBackOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(cacheKeyFactory) {


    private val calendarId: MetaId
    private var targetKeys: MutableList<ICacheKey> = ArrayList()
    private var result: CacheResult2MutableWrapper<Boolean>? = null
    private var deletedEntries: MutableList<ICacheEntry<EventBean>> = ArrayList<ICacheEntry<EventBean>>()

    init {

        this.calendarId = calendarId
        // There is one key per event id, kept in eventIds order; duplicate ids yield duplicate
        // keys.
        for (eventId in eventIds) {
            val groupKey = CacheKey.newClientModifId(familyScope, CacheObjectType.EVENT, eventId, calendarId.toString())
            targetKeys.add(groupKey)
        }
        // This key names the operation as a whole, and getResult builds its result wrapper from
        // it.
        clientModifIdKey = cacheKeyFactory.newClientModifIdKey(familyScope, CacheObjectType.EVENT, MetaIdTypeEnum.event, calendarId.toString())
    }

    /**
     * The target keys come first and the event list key comes last; registerResolvedDependentKeys
     * relies on this order.
     */
    override fun getDependentKeys(): List<ICacheKey> {
        val dependencyKeys = ArrayList<ICacheKey>()
        dependencyKeys.addAll(targetKeys)
        dependencyKeys.add(EventCreateOperation.getEventListKey(familyScope, calendarId))
        return dependencyKeys
    }

    /**
     * Keeps the first targetKeys.size resolved keys and ignores the rest, which is the trailing
     * list key. Example: two events give dependencies [e1, e2, list], and resolved [r1, r2, rl]
     * becomes targetKeys [r1, r2]. If fewer keys arrive than there are targets, next() throws
     * NoSuchElementException.
     */
    override fun registerResolvedDependentKeys(keys: List<ICacheKey>) {
        val keyIterator = keys.iterator()
        val newTargetKey = ArrayList<ICacheKey>()
        for (i in targetKeys.indices) {
            newTargetKey.add(keyIterator.next())
        }
        targetKeys = newTargetKey
    }

    /**
     * Created lazily on the first call and then reused, so every caller gets the same wrapper.
     */
    override fun getResult(): CacheResult2MutableWrapper<Boolean> {
        if (result == null) {
            result = writeBackCache.newCacheResult<Boolean>(clientModifIdKey)
        }
        return result!!
    }

    override fun doPendingOp() {
        // Reset on every call, so entries saved by an earlier call are not carried into this run's
        // rollback list.
        deletedEntries = ArrayList<ICacheEntry<EventBean>>()
        val listKey = EventCreateOperation.getEventListKey(familyScope, calendarId)
        val listWrapper = writeBackCache.getListByKey<EventBean, List<EventBean>>(listKey)
        //remove items from cache
        if (listWrapper != null) {
            for (entryEvent in listWrapper.cacheResultWrappedList) {
                if (targetKeys.contains(entryEvent.key)) {
                    deletedEntries.add(entryEvent) //for rollback
                    //be aware that this shouldn't broadcast to ui to avoid visual issue calling uptateListPending before
                    writeBackCache.deleteByKey(entryEvent.key)
                }
            }
            // The list is marked pending whenever it exists, even when no entry matched a target
            // key.
            writeBackCache.updateListWriteBackStatePending(listKey, true)
        }
    }

    /**
     * Always returns an operation, even with no deleted entries, and passes the target keys as
     * they stand at call time.
     */
    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {
        return EventDeleteEnqueuedOperation(clientModifIdKey, targetKeys, familyScope, deletedEntries, calendarId)
    }

    class EventDeleteEnqueuedOperation(clientModifIdKey: ICacheKey,
                                       private val targetKeys: List<ICacheKey>,
                                       internal val familyScope: String,
                                       private val deletedEntries: List<ICacheEntry<EventBean>>,
                                       internal val calendarId: MetaId) : ACacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(clientModifIdKey), ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {


        /**
         * Resolves each target key through dependentKeys, where an unmapped key makes the !! throw
         * NullPointerException. It then parses each resolved id string into a MetaId, keeping
         * target-key order.
         */
        override fun getServerOp(cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {
            val targetKeysResolved = ArrayList<ICacheKey>()
            for (key in targetKeys) {
                //specimalClient parent key
                targetKeysResolved.add(dependentKeys[key]!!)
            }
            val idsResolved = ArrayList<MetaId>()
            for (groupId in targetKeysResolved) {
                idsResolved.add(MetaId.parse(groupId.idAsString, false))
            }
            return object : AWriteBackPendingOperation<Boolean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {

                private var myResult: FutureResult<Boolean>? = null

                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl): Boolean {
                    val api = networkAccessRequest.request.getStub(IEventApiFutured::class.java)
                    // The first argument is null, and the ids are spread into the vararg
                    // parameter.
                    myResult = api.delete(null, *idsResolved.toTypedArray())
                    return true
                }

                override fun parseStep() {
                    // The completion value is read but not kept; the calendar's event list then
                    // leaves the pending state.
                    myResult!!.ifCompleted
                    this@EventDeleteEnqueuedOperation.clearCacheListPending(cache, EventCreateOperation.getEventListKey(familyScope, calendarId))
                }
            }
        }

        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }

        /**
         * Puts each saved event back through updateByEntry, then clears the same list pending mark
         * that parseStep clears on success.
         */
        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>) {
            //we insert in cache previous value and write error
            for (entryEvent in deletedEntries) {
                cache.updateByEntry(entryEvent, null, false)
            }
            clearCacheListPending(cache, EventCreateOperation.getEventListKey(familyScope, calendarId))
        }

        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheKey? {
            // Always reports no pending key; pending state is tracked on the calendar's event list
            // instead.
            return null
        }

    }
}
