/*
 * Moves a set of meal-planner dishes to a new meal type and date through a write-back cache. The
 * outer operation changes the cached dish list at once and marks it pending. It then yields an
 * enqueued operation that later sends the move to the server. Before each dish is changed, a deep
 * copy of its entry is kept and passed to the enqueued operation, so a rollback can put the old
 * entries back. When the server answers, each returned dish goes into the cache and the list's
 * pending flag is cleared.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheEntry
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
import com.draladex.util.SerializationUtil
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.core.codec.FutureResult
import java.util.concurrent.ExecutionException

class MealPlannerDishMoveOperation(cacheKeyFactoryReal: CacheKeyFactory, dishesId: List<MetaId>, private val mealType: MealTypeEnum, private val date: String, private val familyScope: String) :
        ACacheWriteBackOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl>(cacheKeyFactoryReal) {
    /**
     * Created lazily by getResult from clientModifIdKey, and filled by doPendingOp with the last
     * dish it moved.
     */
    private var result: CacheResult2MutableWrapper<DishBean>? = null

    /**
     * One client-modification key per dish id, in dishesId order. registerResolvedDependentKeys
     * replaces them with the resolved keys.
     */
    private var targetKeys: MutableList<ICacheKey> = ArrayList()

    /**
     * Deep copies of the dish entries as they were before the move. rollbackPendingOp writes these
     * back.
     */
    private var movedEntries: MutableList<ICacheEntry<DishBean>> = ArrayList()

    init {
        for (id in dishesId) {
            val key = CacheKey.newClientModifId(familyScope, CacheObjectType.MEALPLANNER_DISH, id, null)
            targetKeys.add(key)
        }
        // Keys this operation's own result and pending state, and becomes its client op id when
        // the server is called.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_DISH, MetaIdTypeEnum.dish, null)
    }

    override fun getResult(): CacheResult2MutableWrapper<DishBean> {
        if (result == null)
            result = writeBackCache.newCacheResult(clientModifIdKey)
        return result!!
    }

    override fun getDependentKeys(): List<ICacheKey>? {
        val list = ArrayList<ICacheKey>()
        list.addAll(targetKeys)
        // The dish list key goes last, so the target keys come first in the list.
        // registerResolvedDependentKeys relies on that order.
        list.add(MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope))
        return list
    }

    override fun registerResolvedDependentKeys(keys: List<ICacheKey>) {
        val list = ArrayList<ICacheKey>()
        val iterator = keys.iterator()
        // Keeps only the first targetKeys.size keys. For 3 dishes, 4 keys arrive and the dish list
        // key is dropped. If fewer keys arrive, iterator.next throws.
        for (i in 0 until targetKeys.size) {
            list.add(iterator.next())
        }
        targetKeys = list
    }

    override fun doPendingOp() {
        val dishListKey = MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope)
        val dishList = writeBackCache.getListByKey<DishBean, List<DishBean>>(dishListKey)
        // When the dish list is not cached, nothing is changed locally and no pending flag is set.
        if (dishList != null) {
            var lastMovedEntry: ICacheEntry<DishBean>? = null
            for (d in dishList!!.cacheResultWrappedList) {
                if (targetKeys.contains(d.key)) {
                    // If a matching item is not a CacheEntry, the method returns at once. Dishes
                    // already moved stay moved, and no result or pending flag is set.
                    val entry = d as? CacheEntry<DishBean> ?: return
                    // The serialize/deserialize round trip copies the entry before its type and
                    // date are changed, so the copy keeps the old values for rollback.
                    movedEntries.add(SerializationUtil.deserialize(SerializationUtil.serialize(entry)))
                    entry.`val`.type = mealType
                    entry.`val`.date = date
                    lastMovedEntry = entry
                    //save in cache
                    writeBackCache.updateByEntry(lastMovedEntry, dishListKey, true)
                }
            }
            // The result wraps only the last matching dish. It stays empty when no cached dish
            // matched a target key.
            if (lastMovedEntry != null) {
                getResult().setWrapped(lastMovedEntry)
            }
            // notify cache users are waiting for server
            writeBackCache.updateListWriteBackStatePending(dishListKey, true)
        }
    }

    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl>? {
        // Hands over the resolved target keys and the pre-move copies, which the server and
        // rollback steps need.
        return MealPlannerDishMoveEnqueuedOperation(clientModifIdKey, targetKeys, movedEntries, mealType, date, familyScope)
    }

    class MealPlannerDishMoveEnqueuedOperation(clientModifId: ICacheKey, private val targetKeys: List<ICacheKey>, private val movedEntries: List<ICacheEntry<DishBean>>, internal val mealType: MealTypeEnum, internal val date: String, internal val familyScope: String) : ACacheWriteBackEnqueuedOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl>(clientModifId), ICacheWriteBackEnqueuedOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl> {

        /**
         * Maps each target key to its resolved key, dropping keys with no mapping, and parses the
         * ids into MetaIds for the server call.
         */
        override fun getServerOp(cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl> {
            //build list of existing Ids
            val list = targetKeys.mapNotNull { dependentKeys[it] }.map { MetaId.parse(it.idAsString, false) }
            return object : AWriteBackPendingOperation<DishBean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {
                internal var apiFuture: FutureResult<List<DishBean>>? = null

                override fun prepareStep(executor: NetworkCacheRunnableImpl?): Boolean {
                    // Sends the move request once, tagged with an op id built from
                    // clientModifIdKey.
                    apiFuture = executor!!.request.getStub(IMealPlannerApiFutured::class.java).move(list, date, mealType, cacheKeyFactory.toClientOpId(clientModifIdKey))
                    return true
                }

                @Throws(ExecutionException::class)
                override fun parseStep() {
                    // If the future gives back null, nothing is written and the list stays marked
                    // pending.
                    val result = apiFuture!!.ifCompleted
                    if (result != null) {
                        for (d in result!!) {
                            //save in cache
                            impactCacheWhenUpdateOperationIsFinished(d)
                        }
                        //clean writeback pending status
                        clearCacheListPending(cache, MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope))
                    }
                }
            }
        }

        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheKey? {
            val keyList = targetKeys.mapNotNull { dependentKeys[it] }
            // The first resolved target key stands for the whole move, or null when none resolved.
            return if (keyList.isEmpty()) null else keyList[0]
        }

        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>) {
            //put back old dish entries
            val dishListKey = MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope)
            // Restores each pre-move copy, passing false where doPendingOp passed true to
            // updateByEntry.
            for (e in movedEntries) {
                cache.updateByEntry(e, dishListKey, false)
            }
            //clean writeback pending status
            clearCacheListPending(cache, dishListKey)
        }
    }
}
