/*
 * Removes a set of cached objects locally at once and defers the matching server delete through
 * the write-back cache. At construction it derives three keys from the family scope: a
 * client-modification key, the keys of the objects to drop and the key of the list that holds
 * them. Subclasses supply all three. doPendingOp deletes the matching entries from that list and
 * keeps them, and getEnqueuedOperation builds a nested operation only when something was removed.
 * That operation resolves the object keys, calls the meta API delete and clears the list's pending
 * mark; on rollback it restores the saved entries instead.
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
import com.dranero.fiz.api.common.IMetaApiFutured
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.core.codec.FutureResult

abstract class DeleteByMetaIdOperation(
        protected val cacheKeyFactoryReal: CacheKeyFactory,
        /**
         * ids to delete
         */
        protected val metaIdsToDelete: List<MetaId>,
        private val familyScope: String) : ACacheWriteBackOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(cacheKeyFactoryReal) {


    /**
     * Created on the first getResult call and reused afterwards, so every caller gets the same
     * wrapper.
     */
    private var result: CacheResult2MutableWrapper<Boolean>? = null
    /**
     * Filled by doPendingOp and handed as-is to the enqueued operation, which re-inserts these
     * entries on rollback.
     */
    val deletedEntries: MutableList<ICacheEntry<Any>> = ArrayList<ICacheEntry<Any>>()

    init {
        // Runs before the two property initializers below, because Kotlin runs init blocks and
        // property initializers in declaration order.
        clientModifIdKey = generateClientModifIdKey(familyScope)
    }

    val objectListKeys: List<ICacheKey> = generateObjectListKeys(familyScope)
    val objectToDeleteListKey: ICacheKey = generateKeyForListOfObjectToDelete(familyScope)

    abstract fun generateClientModifIdKey(familyScope: String): ICacheKey

    abstract fun generateObjectListKeys(familyScope: String): List<ICacheKey>

    /**
     * list in pivot list to rollback in case of error
     */
    abstract fun generateKeyForListOfObjectToDelete(familyScope: String): ICacheKey

    /**
     * The object keys come first and the list key comes last.
     */
    override fun getDependentKeys(): List<ICacheKey> {
        val dependencyKeys = ArrayList<ICacheKey>()
        dependencyKeys.addAll(objectListKeys)
        dependencyKeys.add(objectToDeleteListKey)
        return dependencyKeys
    }

    override fun registerResolvedDependentKeys(keys: MutableList<ICacheKey>?) {
        //keys should be stored to use when deleting object in parallele (as we can't access previous deleted entry
    }

    override fun getResult(): CacheResult2MutableWrapper<Boolean> {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    /**
     * Only list entries whose key is in objectListKeys are removed. If the list is absent from the
     * cache, nothing is removed, and getEnqueuedOperation later returns null.
     */
    override fun doPendingOp() {
        val listWrapper = writeBackCache.getListByKey<Any, List<Any>>(objectToDeleteListKey)
        //remove items from cache
        if (listWrapper != null) {
            for (entryEvent in listWrapper.cacheResultWrappedList) {
                if (objectListKeys.contains(entryEvent.key)) {
                    deletedEntries.add(entryEvent) //for rollback
                    //be aware that this shouldn't broadcast to ui to avoid visual issue calling uptateListPending before
                    writeBackCache.deleteByKey(entryEvent.key)
                }
            }
            // The list is marked pending only when something was removed, which is the same
            // condition under which an enqueued operation is created.
            if (!deletedEntries.isEmpty()) {
                writeBackCache.updateListWriteBackStatePending(objectToDeleteListKey, true)
            }
        }
    }

    /**
     * Returns null when doPendingOp removed nothing, so no server delete is queued for an empty
     * change.
     */
    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>? {
        var op: DeleteByMetaIdEnqueuedOperation? = null
        if (!deletedEntries.isEmpty()) {
            op = DeleteByMetaIdEnqueuedOperation(clientModifIdKey, objectListKeys, deletedEntries, familyScope, objectToDeleteListKey)
        }
        return op
    }


    class DeleteByMetaIdEnqueuedOperation(clientModifId: ICacheKey,
                                          private val objectKeys: List<ICacheKey>,
                                          private val deletedEntries: List<ICacheEntry<Any>>,
                                          private val familyScope: String,
                                          private val objectToDeleteListKey: ICacheKey) :
            ACacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(clientModifId),
            ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {

        /**
         * Maps each original object key through dependentKeys and parses the resolved key's id
         * string into a MetaId. A key missing from the map makes the !! throw
         * NullPointerException. Example: keys [a, b] resolved to [a', b'] send the ids of a' and
         * then b'.
         */
        override fun getServerOp(cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {
            val objectToDeleteKeysResolved = ArrayList<ICacheKey>()
            for (key in objectKeys) {
                //specimalClient parent key
                objectToDeleteKeysResolved.add(dependentKeys[key]!!)
            }
            //transform ids
            val idsResolved = ArrayList<MetaId>()
            for (groupId in objectToDeleteKeysResolved) {
                idsResolved.add(MetaId.parse(groupId.idAsString, false))
            }

            return object : AWriteBackPendingOperation<Boolean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {

                private var apiFuture: FutureResult<Boolean>? = null

                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl): Boolean {
                    val api = networkAccessRequest.request.getStub(IMetaApiFutured::class.java)
                    // All resolved ids go out in a single delete call, and the future is kept for
                    // parseStep.
                    apiFuture = api.delete(idsResolved.toTypedArray())
                    return true
                }

                override fun parseStep() {
                    // The value read from the future is not used; after it, the pending mark set
                    // in doPendingOp is cleared.
                    apiFuture!!.ifCompleted
                    //nothing to update, only delete item or not
                    this@DeleteByMetaIdEnqueuedOperation.clearCacheListPending(cache, objectToDeleteListKey)
                }
            }
        }

        /**
         * Reverses doPendingOp, then clears the same pending mark that parseStep clears on
         * success, so the list leaves the pending state on either path.
         */
        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey, ICacheKey>?) {
            //we insert in cache previous value and write error
            for (entryEvent in deletedEntries) {
                //no propaget to disk not problem
                cache!!.updateByEntry(entryEvent, null, false)
            }
            clearCacheListPending(cache, objectToDeleteListKey)
        }

        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey, ICacheKey>?): ICacheKey? {
            // Always reports no pending key; the pending mark used here is the list state set in
            // doPendingOp.
            return null
        }
    }

}
