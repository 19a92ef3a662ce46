/*
 * Copies the dishes of a date range to a new start date, or clears them, first in the local
 * write-back cache and then on the server. doPendingOp changes the cached dish list and records
 * each created copy or deleted original in copiedOrDeletedEntries. getEnqueuedOperation then hands
 * that same list to the nested enqueued operation, so doPendingOp must run first. The enqueued
 * operation's server step calls the copy or clear API. For a copy, it pairs the local placeholders
 * with the server-created dishes by sorted position and rewrites the list. rollbackPendingOp
 * undoes the local change.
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
import com.draladex.util.SerializationUtil
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.codec.impl.types.DateParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutionException

/**
 * startDate is inclusive and endDate exclusive. targetStartDate is only read in copy mode, where
 * it must be non-null as soon as any dish falls in the range.
 */
class MealPlannerDishCopyOrClearOperation(
    private val cacheKeyFactoryReal: CacheKeyFactory,
    private val startDate: String,
    private val endDate: String,
    private val targetStartDate: String?,
    private val copyFlagElseClear: Boolean,
    private val familyScope: String,
) : ACacheWriteBackOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(
    cacheKeyFactoryReal
) {

    /**
     * In copy mode this holds the new placeholder entries; in clear mode it holds the removed
     * originals. The list object itself is passed to the enqueued operation, which later sorts it
     * in place and uses it for mapping or rollback.
     */
    private val copiedOrDeletedEntries: MutableList<ICacheEntry<DishBean>> = ArrayList()

    init {
        // This one key identifies the whole operation. It backs the result wrapper and, for a
        // copy, is turned into the client op id sent to the server.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_DISH, MetaIdTypeEnum.dish, null)
    }

    private var result: CacheResult2MutableWrapper<Boolean>? = null

    /**
     * Created lazily on the first call from writeBackCache, so writeBackCache must be available by
     * then; later calls return the same wrapper.
     */
    override fun getResult(): CacheResult2MutableWrapper<Boolean> {
        if (result == null)
            result = writeBackCache.newCacheResult(clientModifIdKey)
        return result!!
    }

    /**
     * The only dependency is the family's dish list, which is the list that doPendingOp edits.
     */
    override fun getDependentKeys(): MutableList<ICacheKey> {
        val keys: MutableList<ICacheKey> = ArrayList()
        // we depend on dish list
        keys.add(MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope))
        return keys
    }

    override fun registerResolvedDependentKeys(resolvedDependentKeys: MutableList<ICacheKey>?) {
    }

    override fun doPendingOp() {
        val key = MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope)
        // When the dish list is not cached, nothing is changed, copiedOrDeletedEntries stays empty
        // and no server operation is enqueued.
        val oldList = writeBackCache.getListByKey<DishBean, List<DishBean>>(key)

        if (oldList != null) {
            val startD = DateParser.parseFromIso(startDate)
            val endD = DateParser.parseFromIso(endDate)
            val targetD = targetStartDate?.let { DateParser.parseFromIso(it) }
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            for (old in oldList.cacheResultWrappedList) {
                val oldDish = old.getVal()
                // Every cached dish must have a parsable date, otherwise the !! throws and stops
                // the loop.
                val d: Date = DateParser.parseFromIso(oldDish.date)!!
                // The range is half-open. With the start at day 0 and the end at day 7, dishes on
                // days 0 through 6 match and a dish on day 7 does not.
                if (d >= startD && d < endD) {
                    if (copyFlagElseClear) {
                        // the copy keeps the same offset from the target start as the original from the start
                        val newDate = Date(targetD!!.time + (d.time - startD.time))
                        // The serialize/deserialize round trip yields a new DishBean, so the date
                        // and metaId set below go on the copy and not on oldDish.
                        val clonedDish: DishBean = SerializationUtil.deserialize(SerializationUtil.serialize(oldDish)) as DishBean
                        // Only the yyyy-MM-dd day is stored, so any time of day in newDate is
                        // dropped.
                        clonedDish.date = simpleDateFormat.format(newDate)
                        // Each copy gets its own fresh client key, which also becomes its metaId
                        // until parseStep maps it to the server's dish.
                        val itemKeyId: CacheKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_DISH, MetaIdTypeEnum.dish, null)
                        clonedDish.metaId = MetaId.parse(itemKeyId.getIdAsString(), false)

                        // PENDING_CREATE with PENDING status marks the copy as not yet confirmed
                        // by the server.
                        val newListEntry: ICacheEntry<DishBean> = CacheEntry(
                            clonedDish,
                            itemKeyId,
                            System.currentTimeMillis(),
                            null,
                            WriteBackCacheStateEnum.PENDING_CREATE,
                            WriteBackCacheStatusEnum.PENDING
                        )
                        writeBackCache.updateByEntry(newListEntry, key, true)
                        copiedOrDeletedEntries.add(newListEntry)
                    } else {
                        // The original entry is kept before it is deleted so that
                        // rollbackPendingOp can put it back if the server clear fails.
                        copiedOrDeletedEntries.add(old)
                        writeBackCache.deleteByKey(old.getKey())
                    }
                }
            }

            if (copiedOrDeletedEntries.isNotEmpty())
                // The list is marked pending only when at least one dish was copied or deleted.
                writeBackCache.updateListWriteBackStatePending(key, true)
        }
    }

    /**
     * Returns null when no dish fell in the range, so an empty copy or clear never reaches the
     * server.
     */
    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>? {
        return if (copiedOrDeletedEntries.isNotEmpty()) {
            MealPlannerDishesCopyOrCleanEnqueuedOperation(
                clientModifIdKey,
                startDate,
                endDate,
                targetStartDate,
                copyFlagElseClear,
                familyScope,
                copiedOrDeletedEntries,
            )
        } else {
            null
        }
    }

    /**
     * Special class: copyFlag: we replay the copy by range on server and map the created entries to the server ones
     * otherwise: we replay the clear by range on server
     */
    class MealPlannerDishesCopyOrCleanEnqueuedOperation(
        clientModifIdKey: ICacheKey,
        private val startDate: String,
        private val endDate: String,
        private val targetStartDate: String?,
        private val copyFlagElseClean: Boolean,
        private val familyScope: String,
        /* Contains the list of entries that were created during copy, to map them to the server ones or remove them if failed */
        /* OR contains the list of entries that were deleted during clean, to restore them if failed */
        private val copiedOrDeletedEntries: MutableList<ICacheEntry<DishBean>> = ArrayList(),
    ) : ACacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(clientModifIdKey),
        ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {

        override fun getServerOp(
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: MutableMap<ICacheKey, ICacheKey>,
        ): ICacheOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {
            return object : AWriteBackPendingOperation<Boolean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {

                /**
                 * prepareStep sets exactly one of these futures, depending on the mode, and
                 * parseStep reads it back.
                 */
                var apiCopyFuture: FutureResult<List<DishBean>>? = null
                var apiClearFuture: FutureResult<Boolean>? = null
                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl): Boolean {
                    val jsonRequest = networkAccessRequest.request

                    if (copyFlagElseClean) {
                        // Only the copy call carries an op id derived from this operation's
                        // clientModifIdKey; the clear call sends just the range.
                        apiCopyFuture = jsonRequest.getStub(IMealPlannerApiFutured::class.java).copy(startDate, endDate, targetStartDate, cacheKeyFactory.toClientOpId(this@MealPlannerDishesCopyOrCleanEnqueuedOperation.clientModifIdKey))
                    } else {
                        apiClearFuture = jsonRequest.getStub(IMealPlannerApiFutured::class.java).clear(startDate, endDate)
                    }
                    return true
                }

                @Throws(ExecutionException::class)
                override fun parseStep() {
                    val listKey = MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope)

                    if (copyFlagElseClean) {
                        val list = apiCopyFuture!!.ifCompleted
                        val newEntries: MutableList<CacheEntry<DishBean>> = ArrayList()
                        // The server result is sorted as a separate list and not in place.
                        val newListSorted = ArrayList(list)
                        // both lists are sorted the same way so that local copies match the server ones by index
                        copiedOrDeletedEntries.sortBy { dishBean -> dishBean.getVal().date + "-" + dishBean.getVal().type.name + "-" + dishBean.getVal().name }
                        newListSorted.sortBy { dishBean -> dishBean.date + "-" + dishBean.type.name + "-" + dishBean.name }

                        // Pairs the i-th placeholder with the i-th server dish. With 3
                        // placeholders and 4 server dishes, 3 mappings are recorded and the fourth
                        // dish is added by the next loop. With 4 placeholders and 3 server dishes,
                        // the last placeholder gets no mapping.
                        for (i in copiedOrDeletedEntries.indices) {
                            val entry = copiedOrDeletedEntries[i]
                            if (i < newListSorted.size) {
                                val created = newListSorted[i]
                                val key = CacheKey.newInList(familyScope, CacheObjectType.MEALPLANNER_DISH, created.metaId.toString(), null)
                                // NO_OP state and status mark these entries as confirmed server
                                // values, not pending writes.
                                val newEntry = CacheEntry(created, key, System.currentTimeMillis(), null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP)
                                newEntries.add(newEntry)
                                // Records that the placeholder key now stands for the server
                                // dish's key.
                                cache.updateWriteBackServerValue(entry.key, newEntry.key)
                            }
                        }
                        // Server dishes beyond the local copies have no placeholder but still belong in the list.
                        for (i in copiedOrDeletedEntries.size until newListSorted.size) {
                            val created = newListSorted[i]
                            val key = CacheKey.newInList(familyScope, CacheObjectType.MEALPLANNER_DISH, created.metaId.toString(), null)
                            newEntries.add(CacheEntry(created, key, System.currentTimeMillis(), null, WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP))
                        }
                        // Removes every placeholder and clears the list's pending flag before the
                        // server dishes are written.
                        rollbackPendingOp(cacheKeyFactory, cache, dependentKeys)

                        // we update with the returned entities
                        val newList = CacheEntryList(listKey, newEntries, System.currentTimeMillis(), null, false, null, 0, null, null)
                        cache.getMemoryStorage().putAll(cacheKeyFactory, newList, true)
                        cache.getDiskStorage().putAll(cacheKeyFactory, newList, true)
                        // Meal entries are marked stale in both memory and disk storage because
                        // the copy changed the dishes they are built from.
                        cache.memoryStorage.markAsStale(CacheObjectType.MEALPLANNER_MEAL.toString(), true)
                        cache.diskStorage.markAsStale(CacheObjectType.MEALPLANNER_MEAL.toString(), true)
                    } else {
                        // nothing to do when clearing
                    }
                }
            }
        }

        /**
         * Undoes doPendingOp. In copy mode it deletes every placeholder; in clear mode it
         * re-inserts every deleted original without a list key.
         */
        override fun rollbackPendingOp(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>,
        ) {
            val listKey: ICacheKey = MealPlannerDishCreateOperation.getDishListKey(cacheKeyFactory, familyScope)
            if (copyFlagElseClean) {
                // restore the list to its previous state by removing the copies
                for (entry in copiedOrDeletedEntries) {
                    cache.deleteByKey(entry.key)
                }
            } else {
                /*
             * Cancel entry by putting back the unconfirmed deletes, so that they reappear on UI
             */
                for (entry in copiedOrDeletedEntries) {
                    cache.updateByEntry(entry, null, false)
                }
            }
            // Clears the pending state that doPendingOp set on the dish list.
            clearCacheListPending(cache, listKey)
            cache.memoryStorage.markAsStale(CacheObjectType.MEALPLANNER_MEAL.toString(), true)
            cache.diskStorage.markAsStale(CacheObjectType.MEALPLANNER_MEAL.toString(), true)
        }

        override fun isBroadcastRefreshToUi(): Boolean {
            // only if it's copy
            return copyFlagElseClean
        }

        /**
         * Returns null, so this operation exposes no single pending key.
         */
        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: MutableMap<ICacheKey, ICacheKey>?): ICacheKey? {
            return null
        }
    }

    companion object {
        /**
         * Uses the same date-type-name order as parseStep. Lists of zero or one dish are left as
         * they are.
         */
        internal fun sortDishCopy(list: MutableList<DishBean>) {
            if (list.size > 1) {
                list.sortBy { it.date + "-" + it.type.name + "-" + it.name }
            }
        }
    }

}
