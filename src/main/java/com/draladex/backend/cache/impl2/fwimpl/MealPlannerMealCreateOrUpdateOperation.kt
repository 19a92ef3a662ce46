/*
 * Records a meal creation or update in the write-back cache at once, then replays it against the
 * meal planner server later and either reconciles or undoes the cached change. doPendingOp builds
 * or edits the meal inside the cached family meal list and marks that list pending.
 * getEnqueuedOperation then hands the input, the keys and the original-meal copy captured by
 * doPendingOp to the nested enqueued operation. That operation sends the input through mealPut and
 * applies the server's answer as a creation or an update, depending on whether an original meal
 * was kept; on rollback it deletes the new meal or restores the original.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheEntry
import com.draladex.backend.cache.impl2.CacheEntryList
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper
import com.draladex.backend.cache.impl2.ICache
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
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealBean
import com.dranero.fiz.api.mealplanner.MealInputBean
import com.dranero.fiz.core.FizRuntimeException
import com.dranero.fiz.core.codec.FutureResult

/**
 * The operation is identified by the client modif id key made in init; an update also addresses
 * the meal through targetKeyWhenUpdate, built from the input's meta id in the same family scope.
 */
class MealPlannerMealCreateOrUpdateOperation(private val cacheKeyFactoryReal: CacheKeyFactory, private val mealInput: MealInputBean, private val familyScope: String, private val logguedAccountId: Long) : ACacheWriteBackOperation<MealBean, CacheResult2MutableWrapper<MealBean>, NetworkCacheRunnableImpl>(cacheKeyFactoryReal) {
    /**
     * Non-null only when the input carries a meta id; it picks the update path's cache key and is
     * also declared as a dependent key so it can be resolved before the server call.
     */
    private val targetKeyWhenUpdate: ICacheKey?

    /** if null, the meal has just been created, serialized copy of original meal stored in cache if pending update of an existing meal  */

    private var originalMeal: MealBean? = null
    /**
     * Created lazily by getResult, so doPendingOp and callers share one wrapper.
     */
    private var result: CacheResult2MutableWrapper<MealBean>? = null

    init {
        // targetKey when this is an update of a server's meal
        targetKeyWhenUpdate = if (mealInput.getMetaId() != null) CacheKey.newClientModifId(familyScope, CacheObjectType.MEALPLANNER_MEAL, mealInput.getMetaId(), null) else null
        // A fresh client modif id is made for every operation, including updates; for a creation
        // it also supplies the temporary meta id of the new meal.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_MEAL, MetaIdTypeEnum.meal, null)
    }

    /**
     * The meal list is always needed and the existing meal only on update, so a creation returns
     * one key and an update two.
     */
    override fun getDependentKeys(): List<ICacheKey> {
        val list: MutableList<ICacheKey> = ArrayList()
        // we need the list of meals:
        list.add(MealPlannerDishCreateOperation.getMealListKey(cacheKeyFactory, familyScope))
        // if the meal already exists (not newly created), we need it also
        if (targetKeyWhenUpdate != null) {
            list.add(targetKeyWhenUpdate)
        }
        return list
    }

    override fun getResult(): CacheResult2MutableWrapper<MealBean> {
        if (result == null) {
            // Bound to clientModifIdKey rather than the target key, so even an update's result is
            // keyed by this operation.
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    override fun doPendingOp() {
        var newOrUpdateMeal: MealBean
        val listKey = MealPlannerDishCreateOperation.getMealListKey(cacheKeyFactory, familyScope)
        var list = writeBackCache.getListByKey<MealBean, List<MealBean>>(listKey)
        // With nothing cached, an empty list lets a creation proceed; an update would then find no
        // meal and throw below.
        if (list == null) {
            list = CacheEntryList.emptyList<MealBean, MealBean, List<MealBean>>(listKey)
        }

        // get the original meal stored on server if a targetKeyWhenUpdate is given
        if (mealInput.getMetaId() != null) {
            // The meal is looked up by meta id in the cached list; no match aborts with
            // FizRuntimeException before anything is written to the cache.
            newOrUpdateMeal = list.getVal()!!.firstOrNull {
                it.getMetaId() == mealInput.getMetaId()
            } ?: throw FizRuntimeException("unklnown meal id=" + mealInput.getMetaId())
            // keep a serialized copy of the original meal, restored on rollback
            originalMeal = SerializationUtil.deserialize(SerializationUtil.serialize(newOrUpdateMeal))
        } else {
            // A new meal only gets the fields needed to display it; serves is applied below on
            // both paths.
            newOrUpdateMeal = MealBean()
            // The meta id comes from clientModifIdKey, so the displayed placeholder and its cache
            // entry share the same identity.
            newOrUpdateMeal.setMetaId(cacheKeyFactoryReal.getMetaIdFromClientModifIdKey(clientModifIdKey))
            // fields needed for displaying the uncomplete meal creation:
            newOrUpdateMeal.setAccountId(logguedAccountId)
            newOrUpdateMeal.setDate(mealInput.getDate())
            newOrUpdateMeal.setType(mealInput.getType())
        }
        // Only serves is copied from the input here; without it the meal keeps its current value,
        // or the MealBean default for a new meal.
        if (mealInput.getServes() != null) {
            newOrUpdateMeal.setServes(mealInput.getServes())
        }
        // Keyed by the server meal's key for an update and by the client modif id for a creation;
        // the PENDING status marks the change as not yet confirmed.
        val newOrUpdateMealEntry: CacheEntry<MealBean> = CacheEntry(
                newOrUpdateMeal,
                if (targetKeyWhenUpdate != null) targetKeyWhenUpdate else clientModifIdKey,
                System.currentTimeMillis(),
                null,
                WriteBackCacheStateEnum.PENDING_CREATE,
                WriteBackCacheStatusEnum.PENDING)
        // Writes the entry into the list under listKey; the list's pending flag set just after is
        // cleared only by parseStep or rollbackPendingOp.
        writeBackCache.updateByEntry(newOrUpdateMealEntry, listKey, true)
        getResult().setWrapped(newOrUpdateMealEntry)
        writeBackCache.updateListWriteBackStatePending(listKey, true)
    }

    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<MealBean, CacheResult2MutableWrapper<MealBean>, NetworkCacheRunnableImpl> {
        // originalMeal is read here, so this must run after doPendingOp; before it the field is
        // null and an update would be parsed and rolled back as a creation.
        return MealPlannerMealCreateEnqueuedOperation(getClientModifIdKey(), targetKeyWhenUpdate, mealInput, familyScope, logguedAccountId, originalMeal)
    }

    override fun registerResolvedDependentKeys(keys: List<ICacheKey>?) {}


    class MealPlannerMealCreateEnqueuedOperation(clientModifId: ICacheKey,
                                                 private val targetKeyWhenUpdate: ICacheKey?, private val mealInput: MealInputBean, private val familyScope: String, private val logguedAccountId: Long,
                                                 /** if null, the meal has just been created, serialized copy of original meal stored in cache if pending update of an existing meal  */
                                                 private val originalMeal: MealBean?) : ACacheWriteBackEnqueuedOperation<MealBean, CacheResult2MutableWrapper<MealBean>, NetworkCacheRunnableImpl>(clientModifId), ICacheWriteBackEnqueuedOperation<MealBean, CacheResult2MutableWrapper<MealBean>, NetworkCacheRunnableImpl> {
        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }

        override fun getServerOp(networkCache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>?): ICacheOperation<MealBean, CacheResult2MutableWrapper<MealBean>, NetworkCacheRunnableImpl> {
            // For an update the target key is replaced by its resolved form from dependentKeys,
            // which the !! requires to be present; a creation uses the operation's own client
            // modif id key.
            val keyToReplaceByWhenUpdate = (if (targetKeyWhenUpdate != null) dependentKeys?.get(targetKeyWhenUpdate)!! else clientModifIdKey!!)
            // The id sent to the server is parsed from the resolved key's id string; creations
            // send no id.
            val mealIdIfUpdate = if (targetKeyWhenUpdate != null) MetaId.parse(keyToReplaceByWhenUpdate.getIdAsString(), false) else null
            return object : AWriteBackPendingOperation<MealBean, NetworkCacheRunnableImpl>(networkCache, keyToReplaceByWhenUpdate, null) {
                var apiFuture: FutureResult<MealBean>? = null

                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl?): Boolean {
                    val r = networkAccessRequest!!.request
                    // Set on every run of the step: null makes mealPut create a meal, a value
                    // makes it update that meal.
                    mealInput.setMetaId(mealIdIfUpdate)
                    // The client op id ties the server call to this operation's client modif id
                    // key.
                    mealInput.setClientOpId(cacheKeyFactory.toClientOpId(this@MealPlannerMealCreateEnqueuedOperation.getClientModifIdKey()))
                    apiFuture = r.getStub(IMealPlannerApiFutured::class.java).mealPut(mealInput)
                    return true
                }

                override fun parseStep() {
                    // Null when prepareStep never set the future or the call has not completed.
                    val meal: MealBean? = if (apiFuture != null) apiFuture!!.getIfCompleted() else null
                    if (originalMeal == null) {
                        // The created meal's real key lives in the same partition as the client
                        // modif id key, with the server-assigned meta id as its id.
                        val realKey: ICacheKey = CacheKey.newInList(this@MealPlannerMealCreateEnqueuedOperation.clientModifIdKey!!.getPartitionId(), CacheObjectType.MEALPLANNER_MEAL, meal?.getMetaId().toString(), null)
                        impactCacheWhenCreateOperationIsFinished(meal, realKey)
                    } else {
                        impactCacheWhenUpdateOperationIsFinished(meal)
                    }
                    // Runs on both paths so the meal list is no longer flagged pending.
                    this@MealPlannerMealCreateEnqueuedOperation.clearCacheListPending(networkCache, MealPlannerDishCreateOperation.getMealListKey(cacheKeyFactory, familyScope))
                }
            }
        }

        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>?) {
            // Same key resolution as getServerOp but without !!: an unresolved target key yields
            // null and the rollback does nothing.
            val tofindKey = if (targetKeyWhenUpdate != null) if (dependentKeys != null) dependentKeys[targetKeyWhenUpdate] else null else clientModifIdKey
            if (tofindKey == null) {
                return
            }
            if (originalMeal == null) {
                // A created meal had no prior state, so it is simply removed.
                cache.deleteByKey(tofindKey)
            } else {
                // An updated meal gets back the copy taken in doPendingOp, written into its entry
                // in the meal list.
                cache.updateByEntry(cache.getByKey(tofindKey), originalMeal, MealPlannerDishCreateOperation.getMealListKey(cacheKeyFactory, familyScope), false)
            }
            clearCacheListPending(cache, MealPlannerDishCreateOperation.getMealListKey(cacheKeyFactory, familyScope))
        }

        /**
         * Returns the key the pending change lives under: the resolved target key for an update
         * (null if unresolved), otherwise the client modif id key.
         */
        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey, ICacheKey>?): ICacheKey? {
            return (if (targetKeyWhenUpdate != null) if (dependentKeys != null) dependentKeys[targetKeyWhenUpdate] else null else this.clientModifIdKey)
        }


    }
}
