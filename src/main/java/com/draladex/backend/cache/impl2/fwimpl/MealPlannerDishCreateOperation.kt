/*
 * Creates a meal planner dish in the write-back cache first and sends it to the server later. The
 * outer operation names two dependencies: the recipe's client key and the family's dish list.
 * doPendingOp writes a PENDING_CREATE entry under a client-made key and marks that list pending.
 * getEnqueuedOperation passes the work to the nested enqueued operation. Its server step calls
 * createByRecipeId, passes the server's dish to the completion handling and clears the list's
 * pending mark, while rollbackPendingOp deletes the pending entry instead.
 */
package com.draladex.backend.cache.impl2.fwimpl

import com.draladex.backend.cache.impl2.CacheEntry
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
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.core.codec.FutureResult

import java.util.ArrayList
import java.util.concurrent.ExecutionException

import kotlin.jvm.JvmStatic

/**
 * recipeId is a var because registerResolvedDependentKeys may replace it with the id from the
 * resolved recipe key. The init block at the bottom sets clientModifIdKey when the object is
 * built, so every method below can use it.
 */
class MealPlannerDishCreateOperation(cacheKeyFactoryReal: CacheKeyFactory, private var recipeId: MetaId, private val mealType: MealTypeEnum, private val date: String, private val familyScope: String, private val logguedAccountId: Long) : ACacheWriteBackOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl>(cacheKeyFactoryReal) {
    private var recipeIdKey: ICacheKey? = null
    private var result: CacheResult2MutableWrapper<DishBean>? = null
    /**
     * Lazily builds one result wrapper keyed by clientModifIdKey. doPendingOp later fills this
     * same wrapper with the pending entry.
     */
    override fun getResult(): CacheResult2MutableWrapper<DishBean> {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    override fun getDependentKeys(): List<ICacheKey> {
        val dependsOn: MutableList<ICacheKey> = ArrayList()
        // The recipe is listed as a client-modification key so that its resolved form comes back
        // through registerResolvedDependentKeys.
        dependsOn.add(CacheKey.newClientModifId(familyScope, CacheObjectType.MEALPLANNER_RECIPE, recipeId, null))
        dependsOn.add(getDishListKey(cacheKeyFactory, familyScope))
        return dependsOn
    }

    override fun registerResolvedDependentKeys(keys: List<ICacheKey>) {
        for (oKey in keys) {
            // Only the key whose unit id is the recipe type is kept, so the dish list key is
            // skipped. If no such key arrives, recipeIdKey stays null and getEnqueuedOperation
            // throws at its !!.
            if (oKey.cacheUnitIdAsString == CacheObjectType.MEALPLANNER_RECIPE.name) {
                recipeIdKey = oKey
                recipeId = MetaId.parse(recipeIdKey!!.idAsString, false)
            }
        }
    }

    override fun doPendingOp() {
        val now = System.currentTimeMillis()
        val dishListKey = getDishListKey(cacheKeyFactory, familyScope)
        val dish = DishBean()
        dish.recipeId = recipeId
        dish.accountId = logguedAccountId
        dish.date = date
        // Adding the current time puts later creations after earlier ones. For example, now =
        // 1,000,000 gives a sorting index of 1,300,000.
        dish.sortingIndex = 300000 + now
        dish.type = mealType
        // The bean's metaId is parsed from the client key's id, so the cached dish and its key
        // match until the server answers.
        dish.metaId = MetaId.parse(clientModifIdKey.idAsString, false)
        val newEntry: ICacheEntry<DishBean> = CacheEntry(
            dish,
            clientModifIdKey,
            now,
            null,
            WriteBackCacheStateEnum.PENDING_CREATE,
            WriteBackCacheStatusEnum.PENDING
        )
        //cache "unit"
        writeBackCache.updateByEntry(newEntry, dishListKey, true)
        // The wrapper is set only after the cache write, so callers see the same entry that the
        // cache holds.
        getResult().setWrapped(newEntry)

        //et on ajoute en "list"
        writeBackCache.updateListWriteBackStatePending(dishListKey, true)
    }

    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl> {
        // Captures only keys and plain values, not the live operation, for the later server step.
        return MealPlannerDishCreateEnqueuedOperation(clientModifIdKey, recipeIdKey!!, mealType, date, familyScope)
    }

    class MealPlannerDishCreateEnqueuedOperation(clientModifId: ICacheKey, private val recipeIdKey: ICacheKey, val mealType: MealTypeEnum, val date: String, val familyScope: String) : ACacheWriteBackEnqueuedOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl>(clientModifId), ICacheWriteBackEnqueuedOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl> {
        override fun getServerOp(cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>?): ICacheOperation<DishBean, CacheResult2MutableWrapper<DishBean>, NetworkCacheRunnableImpl> {
            // dependentKeys maps the stored recipe key to its resolved key. A null map or a
            // missing entry throws here, before any request is made.
            val recipeId = MetaId.parse(dependentKeys?.get(recipeIdKey)!!.idAsString, false)

            return object : AWriteBackPendingOperation<DishBean, NetworkCacheRunnableImpl>(cache, clientModifIdKey, null) {
                var apiFuture: FutureResult<DishBean>? = null
                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl?): Boolean {
                    // The client key is sent as the client op id along with the request. Returning
                    // true lets the step go on to parseStep.
                    apiFuture = networkAccessRequest!!.getRequest().getStub(IMealPlannerApiFutured::class.java).createByRecipeId(
                        recipeId,
                        date,
                        mealType,
                        cacheKeyFactory.toClientOpId(this@MealPlannerDishCreateEnqueuedOperation.clientModifIdKey)
                    )
                    return true
                }

                @Throws(ExecutionException::class)
                override fun parseStep() {
                    // Stays null when prepareStep never ran.
                    val newObject: DishBean? = if (apiFuture != null) apiFuture!!.ifCompleted else null

                    //2 cles : du client et du serveur
                    val clientKey: ICacheKey = this@MealPlannerDishCreateEnqueuedOperation.clientModifIdKey
                    val serverKey = CacheKey.newInList(clientKey.partitionId, CacheObjectType.MEALPLANNER_DISH, newObject?.metaId.toString(), null)
                    // Hands the server's dish and a key built from its metaId to the base
                    // completion handling. The list's pending mark is cleared afterwards.
                    impactCacheWhenCreateOperationIsFinished(newObject, serverKey)

                    //hack sur list
                    this@MealPlannerDishCreateEnqueuedOperation.clearCacheListPending(
                        cache,
                        getDishListKey(cacheKeyFactory, familyScope)
                    )
                }
            }
        }

        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory, cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>?) {
            // Undoes both writes of doPendingOp: the pending dish entry and the pending mark on
            // the dish list.
            cache.deleteByKey(clientModifIdKey)
            clearCacheListPending(cache, getDishListKey(cacheKeyFactory, familyScope))
        }

        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey, ICacheKey>?): ICacheKey {
            // The pending key is always the client key, whatever arguments are passed.
            return clientModifIdKey
        }

        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }
    }

    companion object {
        @JvmStatic
        fun getDishListKey(factory: ICacheKeyFactory, familyScope: String): ICacheKey {
            // The key depends only on familyScope and the object type, so all dishes in a scope
            // share one list key. The factory argument is not read.
            return CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_DISH)
        }

        internal fun getRecipeListKey(factory: ICacheKeyFactory, familyScope: String): ICacheKey {
            return CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_RECIPE)
        }

        internal fun getMealListKey(factory: ICacheKeyFactory, familyScope: String): ICacheKey {
            return CacheKey.newSingletonList(familyScope, CacheObjectType.MEALPLANNER_MEAL)
        }
    }

    init {
        // Sets the client key as a dish-type id within familyScope, using the cache key factory.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_DISH, MetaIdTypeEnum.dish, null)
    }
}
