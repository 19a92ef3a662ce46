/*
 * Deletes a meal planner recipe through a write-back cache. doPendingOp removes the cached recipe
 * and marks the family's recipe list as pending, and getEnqueuedOperation then wraps the removed
 * entry in an enqueued operation. That enqueued operation later maps the recipe key to its server
 * key, sends a delete through the API stub and clears the list's pending mark. On rollback it puts
 * the removed entry back and clears the mark instead. doPendingOp must run before
 * getEnqueuedOperation, because deletedEntry is only set there.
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
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.core.codec.FutureResult
import java.util.concurrent.ExecutionException

class MealPlannerRecipeDeleteOperation(private val cacheKeyFactoryReal: CacheKeyFactory, private val metaId: MetaId, private val familyScope: String) : ACacheWriteBackOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(cacheKeyFactoryReal) {
    private var result: CacheResult2MutableWrapper<Boolean>? = null
    private val recipeKey: ICacheKey
    private var deletedEntry: ICacheEntry<RecipeBean>? = null
    /**
     * Lists both the recipe key and the family's recipe list key. getServerOp reads recipeKey from
     * the resolved map with !!, so leaving it out here would make that lookup throw.
     */
    override fun getDependentKeys(): List<ICacheKey> {
        val res: MutableList<ICacheKey> = ArrayList()
        res.add(recipeKey)
        res.add(MealPlannerDishCreateOperation.Companion.getRecipeListKey(cacheKeyFactory, familyScope))
        return res
    }

    /**
     * Creates the wrapper on first call from clientModifIdKey and returns that same instance on
     * every later call.
     */
    override fun getResult(): CacheResult2MutableWrapper<Boolean> {
        if (result == null) {
            result = writeBackCache.newCacheResult(clientModifIdKey)
        }
        return result!!
    }

    // Removes the recipe locally and marks the recipe list as pending until the server answers
    override fun doPendingOp() {
        deletedEntry = writeBackCache.getByKey(recipeKey)
        // If the recipe is not in the cache, nothing is removed and the list is not marked.
        // getEnqueuedOperation then returns null, so no server delete is queued.
        if (deletedEntry != null) {
            writeBackCache.deleteByKey(recipeKey)
            writeBackCache.updateListWriteBackStatePending(MealPlannerDishCreateOperation.Companion.getRecipeListKey(cacheKeyFactory, familyScope), true)
        }
    }

    override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>? {
        return if (deletedEntry != null) {
            MealPlannerRecipeDeleteEnqueuedOperation(clientModifIdKey, recipeKey, deletedEntry!!, familyScope)
        } else null
    }

    override fun registerResolvedDependentKeys(keys: List<ICacheKey>?) {
        /* does nothing */
    }

    /**
     * Holds the removed entry so that a rollback can restore exactly what doPendingOp took out of
     * the cache.
     */
    class MealPlannerRecipeDeleteEnqueuedOperation(clientModifId: ICacheKey, private val recipeKey: ICacheKey, private val deletedEntry: ICacheEntry<RecipeBean>, val familyScope: String) : ACacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl>(clientModifId), ICacheWriteBackEnqueuedOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {
        override fun getServerOp(cache: ICache<NetworkCacheRunnableImpl>, dependentKeys: Map<ICacheKey, ICacheKey>): ICacheOperation<Boolean, CacheResult2MutableWrapper<Boolean>, NetworkCacheRunnableImpl> {
            // dependentKeys maps each client-side key to its server-side key. A missing mapping
            // for recipeKey throws here.
            val serverKey = dependentKeys[recipeKey]!!
            val id = MetaId.parse(serverKey.idAsString, false)
            return object : AWriteBackPendingOperation<Boolean, NetworkCacheRunnableImpl>(cache, serverKey, null) {
                var apiFuture: FutureResult<Boolean>? = null
                // Only starts the asynchronous delete for the single resolved id and stores the
                // future. parseStep reads it later.
                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl): Boolean {
                    val stub: IMetaApiFutured = networkAccessRequest.getRequest().getStub(IMetaApiFutured::class.java)
                    apiFuture = stub.delete(arrayOf(id!!))
                    return true
                }

                @Throws(ExecutionException::class)
                override fun parseStep() {
                    // Runs before the pending mark is cleared. If this throws the declared
                    // ExecutionException, the recipe list stays marked as pending.
                    apiFuture!!.getIfCompleted()
                    clearCacheListPending(cache, MealPlannerDishCreateOperation.Companion.getRecipeListKey(cacheKeyFactory, familyScope))
                }
            }
        }

        override fun rollbackPendingOp(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey, ICacheKey>?) {
            // Writes the saved entry back into the cache, undoing the local delete done in
            // doPendingOp.
            cache!!.updateByEntry(deletedEntry, null, false)
            clearCacheListPending(cache, MealPlannerDishCreateOperation.Companion.getRecipeListKey(cacheKeyFactory!!, familyScope))
        }

        override fun getPendingCacheKey(cacheKeyFactory: ICacheKeyFactory?, cache: ICache<NetworkCacheRunnableImpl>?, dependentKeys: Map<ICacheKey, ICacheKey>?): ICacheKey? {
            // Returns null because a delete leaves no pending object of its own in the cache.
            return null
        }
    }

    /**
     * Fills clientModifIdKey and recipeKey, which getResult, getDependentKeys and doPendingOp all
     * rely on.
     */
    init {
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(familyScope, CacheObjectType.MEALPLANNER_RECIPE, MetaIdTypeEnum.recipe, null)
        recipeKey = CacheKey.newClientModifId(familyScope, CacheObjectType.MEALPLANNER_RECIPE, metaId, null)
    }
}
