/*
 * Records a recipe create or update in the write-back cache at once, and defers the server call to
 * an enqueued operation that either merges the server reply into the cache or undoes the local
 * change. doPendingOp builds or edits the bean in the family's recipe list and marks the entry and
 * the list as pending. getEnqueuedOperation then copies the input, the media and the backup recipe
 * into MealPlannerRecipeCreateEnqueuedOperation. Its getServerOp sends recipePut, and both
 * parseStep and rollbackPendingOp choose the create or update path by whether a backup recipe
 * exists, so doPendingOp must run before getEnqueuedOperation for updates to be handled as
 * updates. Once the call finishes, dishes that point at the recipe are repointed at the id from
 * the reply.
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
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import com.dranero.fiz.api.media.FizFile
import com.dranero.fiz.api.media.IMedia
import com.dranero.fiz.core.FizRuntimeException
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import java.net.URI
import java.util.Date

/**
 * Holds one create-or-update request: the recipe input, optional replacement media, the family
 * scope and the acting account. The pending entry's key is the update target when recipeInput
 * carries a metaId; otherwise it is a fresh client modification key.
 */
class MealPlannerRecipeCreateOrUpdateOperation(
    cacheKeyFactoryReal: CacheKeyFactory,
    private val recipeInput: RecipeInputBean,
    writeBackMediaList: List<WriteBackMedia>?,
    private val familyScope: String,
    private val logguedAccountId: Long,
) :
    ACacheWriteBackOperation<RecipeBean, CacheResult2MutableWrapper<RecipeBean>, NetworkCacheRunnableImpl>(
        cacheKeyFactoryReal
    ) {
    /**
     * Kept with its concrete type so doPendingOp can call getMetaIdFromClientModifIdKey on it to
     * give a new recipe its id.
     */
    private val cacheKeyFactoryReal: CacheKeyFactory = cacheKeyFactoryReal
    /**
     * Created lazily by getResult and filled by doPendingOp with the pending entry.
     */
    private var result: CacheResult2MutableWrapper<RecipeBean>? = null
    /**
     * When null, the recipe's medias and pictureURIs are left as they are. When non-null, even if
     * empty, both are replaced.
     */
    private val writeBackMediaList: List<WriteBackMedia>? = writeBackMediaList

    /**
     * when null, it's a create operation
     * else it's an update operation
     */
    private var targetKeyWhenUpdate: ICacheKey? = null

    /**
     * A backup of the original recipe when update.
     */
    private var originalRecipe: RecipeBean? = null

    /**
     * Init keys for create or update.
     */
    init {
        // A metaId in the input marks an update. Its key is built here and later swapped for its
        // resolved form through dependentKeys in the enqueued operation.
        targetKeyWhenUpdate = recipeInput.metaId?.let {
            CacheKey.newClientModifId(
                familyScope,
                CacheObjectType.MEALPLANNER_RECIPE,
                recipeInput.metaId,
                null
            )
        }
        // A client modification key is made in both cases. For a create it keys the new entry and
        // supplies its metaId; for an update it still identifies the operation through getResult
        // and clientOpId.
        clientModifIdKey = cacheKeyFactoryReal.newClientModifIdKey(
            familyScope,
            CacheObjectType.MEALPLANNER_RECIPE,
            MetaIdTypeEnum.recipe,
            null
        )
    }

    /**
     * Declares the family's recipe list key as a dependency, plus the target recipe key for an
     * update. The resolved forms of these keys reach the enqueued operation as its dependentKeys
     * map.
     */
    public override fun getDependentKeys(): MutableList<ICacheKey> {
        val result: MutableList<ICacheKey> = ArrayList()
        result.add(
            MealPlannerDishCreateOperation.getRecipeListKey(
                cacheKeyFactory,
                familyScope
            )
        )
        if (targetKeyWhenUpdate != null) {
            result.add(targetKeyWhenUpdate!!)
        }
        return result
    }

    /**
     * The result wraps clientModifIdKey in both cases, so callers get the same kind of handle for
     * a create and an update.
     */
    public override fun getResult(): CacheResult2MutableWrapper<RecipeBean> {
        if (result == null) {
            result = writeBackCache.newCacheResult(
                clientModifIdKey
            )
        }
        return result!!
    }

    /**
     * Applies the change to the cache immediately: it validates the input, finds or builds the
     * bean, overlays the non-null input fields, stores the bean as a pending entry in the recipe
     * list and records the result. A create without a name and an update whose metaId is not in
     * the list both throw before the cache is written.
     */
    override fun doPendingOp() {
        val recipeListKey = MealPlannerDishCreateOperation.getRecipeListKey(
            cacheKeyFactory, familyScope
        )
        // A missing list is replaced by an empty one, so a create can proceed on an empty cache.
        val recipeList =
            writeBackCache.getListByKey<RecipeBean, List<RecipeBean>>(recipeListKey) ?: CacheEntryList.emptyList<RecipeBean, RecipeBean, List<RecipeBean>>(recipeListKey)
        val recipeBean: RecipeBean?

        //check empty name, need name
        if (recipeInput.metaId == null && (recipeInput.name == null || recipeInput.name == "")) {
            // Only null or "" is rejected here. A name made only of spaces passes and is trimmed
            // to "" below. Updates may omit the name.
            throw FizApiInvalidParameterException("missing name in create recipe operation")
        } else {
            // The found bean is edited in place, so a deep copy made through serialization is
            // saved first as originalRecipe. Rollback restores that copy, and its presence selects
            // the update path later.
            if (recipeInput.metaId != null) {
                //get current recipe
                recipeBean = recipeList.`val`!!.firstOrNull { it.metaId == recipeInput.metaId }
                    ?: throw FizRuntimeException("unklnown recipe id=" + recipeInput.metaId)

                //copy original recipe
                originalRecipe =
                    SerializationUtil.deserialize(
                        SerializationUtil.serialize(
                            recipeBean
                        )
                    ) as RecipeBean?
            } else {
                //new recipe
                recipeBean = RecipeBean()
                // Gives the new recipe an id before the server replies. parseStep later replaces
                // dish references to the id held by the pending key with the id from the reply.
                recipeBean.metaId = cacheKeyFactoryReal.getMetaIdFromClientModifIdKey(
                    clientModifIdKey
                )
                recipeBean.accountId = logguedAccountId
                // Collections start empty rather than null; medias in particular is cast to
                // MutableList and appended to when media is supplied.
                recipeBean.ingredientsList = ArrayList()
                recipeBean.recipeCategories = ArrayList()
                recipeBean.recipeCategoryIdList = ArrayList()
                recipeBean.creationDate = Date()
                recipeBean.medias = ArrayList()
                recipeBean.moodMap = HashMap()
            }

            //update recipe
            if (recipeInput.name != null) {
                // Trims and collapses runs of whitespace, so "  Pasta \t al   forno " becomes
                // "Pasta al forno".
                recipeBean.name = recipeInput.name!!.trim().replace("\\s+".toRegex(), " ")
            }
            // For this field and each one after it, a null input field leaves the stored value
            // unchanged, so a text field cannot be set back to null here.
            if (recipeInput.description != null) {
                recipeBean.description = recipeInput.description
            }
            if (recipeInput.instructions != null) {
                recipeBean.instructions = recipeInput.instructions
            }
            if (recipeInput.url != null) {
                recipeBean.url = recipeInput.url
            }
            if (recipeInput.cookTime != null) {
                // Zero clears the value: cookTime 0 stores null, 25 stores 25, and null leaves the
                // old value. prepTime and serves below follow the same rule.
                recipeBean.cookTime =
                    if (recipeInput.cookTime == null || recipeInput.cookTime != 0) recipeInput.cookTime else null
            }
            if (recipeInput.prepTime != null) {
                recipeBean.prepTime =
                    if (recipeInput.prepTime == null || recipeInput.prepTime != 0) recipeInput.prepTime else null
            }
            if (recipeInput.serves != null) {
                recipeBean.serves =
                    if (recipeInput.serves == null || recipeInput.serves != 0) recipeInput.serves else null
            }
            // Category lists replace the stored ones as a whole; they are not merged.
            if (recipeInput.recipeCategories != null) {
                recipeBean.recipeCategories = recipeInput.recipeCategories
            }
            if (recipeInput.recipeCategoryIdList != null) {
                recipeBean.recipeCategoryIdList = recipeInput.recipeCategoryIdList
            }
            // A text form is kept alongside the list, with names joined by CRLF: ["2 eggs",
            // "flour"] gives "2 eggs\r\nflour", and an empty list gives "".
            if (recipeInput.ingredientsList != null) {
                //init string ingredients
                val buf = StringBuilder()
                var first = true
                for (ingredient in recipeInput.ingredientsList) {
                    if (!first) {
                        buf.append("\r\n")
                    }
                    buf.append(ingredient.name)
                    first = false
                }
                recipeBean.ingredients = buf.toString()
                //save ingredients list
                recipeBean.ingredientsList = recipeInput.ingredientsList
            }
            // Supplied media replace all existing media. medias and pictureURIs are filled in the
            // same loop, so their entries keep the same order.
            if (writeBackMediaList != null) {
                //force clean media list
                recipeBean.medias = ArrayList()
                val list = ArrayList<URI>()
                for (media in writeBackMediaList) {
                    (recipeBean.medias as MutableList<IMedia>).add(media.getMediaBean(recipeBean.metaId, logguedAccountId))
                    list.add(media.uri)
                }
                recipeBean.pictureURIs = list.toTypedArray()
            }
            if (recipeInput.isRecipe != null) {
                recipeBean.isRecipe = recipeInput.isRecipe
            }
            // isFavorite is recomputed on every run from the category names, so it follows
            // FAVORITE being added or removed even when the input has no recipeCategories. A null
            // category list gives false.
            recipeBean.isFavorite =
                recipeBean.recipeCategories?.contains(RecipeSystemCategoryEnum.FAVORITE.toString())
                    ?: false
            val creationDate = System.currentTimeMillis()
            // The entry is keyed by the update target or by the new client key, and is marked
            // PENDING_CREATE with PENDING status in both cases.
            val cacheEntry: ICacheEntry<RecipeBean> = CacheEntry(
                recipeBean,
                targetKeyWhenUpdate ?: clientModifIdKey,
                creationDate,
                null,
                WriteBackCacheStateEnum.PENDING_CREATE,
                WriteBackCacheStatusEnum.PENDING
            )
            writeBackCache.updateByEntry(cacheEntry, recipeListKey, true)
            // The result is filled only after the entry is stored, so getResult then exposes the
            // pending bean.
            getResult().setWrapped(cacheEntry)

            //set list state pending
            writeBackCache.updateListWriteBackStatePending(recipeListKey, true)
        }
    }

    /**
     * Must be called after doPendingOp: originalRecipe is captured at this point, and it is still
     * null until doPendingOp has run an update.
     */
    public override fun getEnqueuedOperation(): ICacheWriteBackEnqueuedOperation<RecipeBean, CacheResult2MutableWrapper<RecipeBean>, NetworkCacheRunnableImpl> {
        return MealPlannerRecipeCreateEnqueuedOperation(
            clientModifIdKey!!,
            targetKeyWhenUpdate,
            recipeInput,
            writeBackMediaList,
            familyScope,
            logguedAccountId,
            originalRecipe
        )
    }

    /**
     * Carries everything needed to replay the change against the server after the local step: the
     * keys, the input, the media to upload and the backup recipe that tells a create from an
     * update.
     */
    class MealPlannerRecipeCreateEnqueuedOperation(
        clientModifId: ICacheKey,
        targetKeyWhenUpdate: ICacheKey?,
        val recipeInput: RecipeInputBean,
        val writeBackMediaList: List<WriteBackMedia>?,
        val familyScope: String,
        private val logguedAccountId: Long,
        val originalRecipe: RecipeBean?,
    ) : ACacheWriteBackEnqueuedOperation<RecipeBean, CacheResult2MutableWrapper<RecipeBean>, NetworkCacheRunnableImpl>(
        clientModifId
    ), ICacheWriteBackEnqueuedOperation<RecipeBean, CacheResult2MutableWrapper<RecipeBean>, NetworkCacheRunnableImpl> {
        /**
         * Set only when the input had a metaId. The create-or-update choice in parseStep and
         * rollback uses originalRecipe instead.
         */
        private val targetKeyWhenUpdate: ICacheKey?

        init {
            this.targetKeyWhenUpdate = targetKeyWhenUpdate
        }

        override fun getServerOp(
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>?
        ): ICacheOperation<RecipeBean, CacheResult2MutableWrapper<RecipeBean>, NetworkCacheRunnableImpl> {
            // For an update, the target key is replaced by the key that dependentKeys maps it to.
            // The !! throws if the map lacks that key.
            val convertedTargetKey: ICacheKey = if (targetKeyWhenUpdate != null) {
                dependentKeys?.get(targetKeyWhenUpdate)!!
            } else {
                clientModifIdKey
            }
            // The recipe id sent to the server comes from the resolved key, not from the metaId
            // the input was built with.
            val recipeIdIfUpdate =
                if (targetKeyWhenUpdate != null) MetaId.parse(
                    convertedTargetKey.idAsString,
                    false
                ) else null
            return object :
                AWriteBackPendingOperation<RecipeBean, NetworkCacheRunnableImpl>(
                    cache,
                    convertedTargetKey,
                    null
                ) {
                /**
                 * Set by prepareStep and read by parseStep; it stays null if prepareStep never
                 * ran.
                 */
                var apiFuture: FutureResult<RecipeBean>? = null
                override fun prepareStep(networkAccessRequest: NetworkCacheRunnableImpl?): Boolean {
                    val request = networkAccessRequest!!.request
                    request.scope = MetaId.parse(
                        familyScope,
                        false
                    )
                    // mediaFiles stays null when no media list was given, so recipePut receives
                    // null rather than an empty array.
                    var mediaFiles: ArrayList<FizFile>? = null
                    if (writeBackMediaList != null) {
                        mediaFiles = ArrayList()
                        for (media in writeBackMediaList) {
                            mediaFiles.add(media.fizFileFromLocal)
                        }
                    }
                    // recipeInput is changed in place here. metaId becomes the resolved id, or
                    // null for a create, and clientOpId ties the call to this operation's client
                    // key.
                    recipeInput.metaId = recipeIdIfUpdate
                    recipeInput.clientOpId =
                        cacheKeyFactory.toClientOpId(this@MealPlannerRecipeCreateEnqueuedOperation.clientModifIdKey)
                    // This only starts the call; its outcome is read in parseStep through
                    // apiFuture.
                    apiFuture = request.getStub(
                        IMealPlannerApiFutured::class.java
                    ).recipePut(
                        recipeInput,
                        mediaFiles?.toTypedArray()
                    )
                    return true
                }

                /**
                 * Merges the server reply into the cache, repoints dishes at the recipe's final id
                 * and clears the recipe list's pending state. resultBean is null if the call has
                 * not completed.
                 */
                override fun parseStep() {
                    //prepare result
                    val resultBean = if (apiFuture != null) apiFuture!!.ifCompleted else null
                    // A create replaces the pending entry with one keyed in the list by the metaId
                    // from the reply. An update refreshes the existing entry with the reply.
                    if (originalRecipe == null) {
                        //create case
                        this.impactCacheWhenCreateOperationIsFinished(
                            resultBean,
                            CacheKey.newInList(
                                this@MealPlannerRecipeCreateEnqueuedOperation.clientModifIdKey.partitionId,
                                CacheObjectType.MEALPLANNER_RECIPE,
                                resultBean?.getMetaId().toString(),
                                null
                            )
                        )
                    } else {
                        //update case
                        this.impactCacheWhenUpdateOperationIsFinished(resultBean)
                    }

                    //also update recipeId in dish list
                    val recipeId = MetaId.parse(
                        convertedTargetKey.idAsString,
                        false
                    )
                    // The old id is read from the resolved key: for a create this is the client
                    // key behind the pending recipe, and for an update it is the resolved target.
                    val dishListKey = MealPlannerDishCreateOperation.getDishListKey(
                        cacheKeyFactory, familyScope
                    )
                    val dishList = cache.getListByKey<DishBean, List<DishBean>>(dishListKey)
                    if (dishList != null) {
                        // Every dish whose recipeId equals the old id gets the reply's metaId and
                        // is written back through updateByEntry. A missing dish list skips this
                        // step.
                        for (item in dishList.cacheResultWrappedList) {
                            val dishBeanItem = (item as ICacheEntry<*>).`val`!! as DishBean
                            if (dishBeanItem.recipeId == recipeId) {
                                dishBeanItem.recipeId = resultBean?.metaId
                                //update by entry because data changed and cache must be aware of it
                                cache.updateByEntry(item, dishBeanItem, dishListKey, null)
                            }
                        }
                    }
                    // Cleared last, after the recipe and dish entries have been updated.
                    this@MealPlannerRecipeCreateEnqueuedOperation.clearCacheListPending(
                        cache, MealPlannerDishCreateOperation.getRecipeListKey(
                            cacheKeyFactory, familyScope
                        )
                    )
                }
            }
        }

        /**
         * Undoes doPendingOp: a created recipe is deleted, an updated one gets its backup values
         * back, and the recipe list's pending state is cleared. If an update's target key cannot
         * be resolved, nothing is done, and the pending state is not cleared either.
         */
        override fun rollbackPendingOp(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>?
        ) {
            val dependentTargetKey: ICacheKey? = if (targetKeyWhenUpdate != null) {
                dependentKeys?.get(targetKeyWhenUpdate)
            } else {
                clientModifIdKey
            }
            if (dependentTargetKey == null) {
                return
            }

            // update cache in consequence
            if (originalRecipe == null) {
                cache.deleteByKey(
                    dependentTargetKey
                )
            } else {
                // Writes originalRecipe over whatever is currently stored under the key, undoing
                // the overlaid fields and media.
                cache.updateByEntry(
                    cache.getByKey(dependentTargetKey),
                    originalRecipe,
                    MealPlannerDishCreateOperation.getRecipeListKey(
                        cacheKeyFactory,
                        familyScope
                    ),
                    false
                )
            }
            clearCacheListPending(
                cache, MealPlannerDishCreateOperation.getRecipeListKey(
                    cacheKeyFactory, familyScope
                )
            )
        }

        /**
         * Resolves the key the same way as getServerOp and rollback, but returns null instead of
         * throwing when an update target is unresolved.
         */
        override fun getPendingCacheKey(
            cacheKeyFactory: ICacheKeyFactory,
            cache: ICache<NetworkCacheRunnableImpl>,
            dependentKeys: Map<ICacheKey, ICacheKey>?
        ): ICacheKey? {
            return if (targetKeyWhenUpdate != null) {
                dependentKeys?.get(targetKeyWhenUpdate)
            } else {
                clientModifIdKey
            }
        }

        override fun isBroadcastRefreshToUi(): Boolean {
            return true
        }
    }

    /**
     * Nothing is stored here; the enqueued operation resolves its keys from the dependentKeys map
     * passed to getServerOp, rollbackPendingOp and getPendingCacheKey.
     */
    public override fun registerResolvedDependentKeys(resolvedKeys: MutableList<ICacheKey>) {
        //nothing to do
    }
}
