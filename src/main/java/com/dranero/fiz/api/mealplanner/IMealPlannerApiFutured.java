/*
 * Asynchronous counterpart of IMealPlannerApi: each method has the same parameters and returns a
 * FutureResult of the matching result type. It carries no mapping annotations and declares no
 * checked exceptions. Primitive boolean results appear as FutureResult<Boolean>. The two addtolist
 * overloads are told apart only by parameter types, since the operation names exist only on the
 * annotated interface.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IMealPlannerApiFutured {

	public FutureResult<DishRangeBean> list(String from, String to);

	public FutureResult<TokenUrlBean> getsharedlink(String from, String to);

	public FutureResult<MealPlannerSharedBean> notConnectedShared(String tokenvalue);

	public FutureResult<DishRangeBean> notConnectedList(String tokenvalue);

	public FutureResult<RecipeBean> notConnectedRecipe(String tokenvalue, MetaId recipeMetaId);

	public FutureResult<List<DishBean>> create(List<String> name, String date, MealTypeEnum type, String clientOpId);

	public FutureResult<DishBean> createByRecipeId(MetaId recipeId, String date, MealTypeEnum type,
			String clientOpId);

	public FutureResult<List<DishBean>> move(List<MetaId> metaId, String date, MealTypeEnum type, String clientOpId);

	public FutureResult<List<DishBean>> copy(String from, String to, String targetFrom, String clientOpId);

	public FutureResult<Boolean> clear(String from, String to);

	public FutureResult<RecipeBean> recipePut(RecipeInputBean recipe, FizFile[] picture);

	public FutureResult<RecipeBean> recipePutbyid(MetaId recipeMetaId, RecipeSystemCategoryEnum systemCategoryEnum,
			MetaId categoryId);

	public FutureResult<RecipePuByUrlResultBean> recipePutbyurl(String url, RecipeSystemCategoryEnum systemCategoryEnum,
			MetaId categoryId);

	public FutureResult<TokenUrlBean> getrecipelink(MetaId metaId);

	public FutureResult<Boolean> addtolist(List<ShoppingIngredientInputBean> ingredients, MetaId metaId);

	public FutureResult<Boolean> addtolist(String from, String to, MetaId metaId);

	/**
	 * The wildcard is kept inside the future, so callers read elements as CategoryBean.
	 */
	public FutureResult<List<? extends CategoryBean>> listCategory();

	public FutureResult<CategoryBean> putCategory(CategoryInputBean category, MetaId prevMetaId);

	public FutureResult<CategoryBean> getCategory(MetaId metaId);

	/**
	 * Takes an array where the synchronous method takes varargs, so callers must build the array
	 * themselves.
	 */
	public FutureResult<Boolean> deleteCategory(MetaId[] metaIds);

	public FutureResult<MealSettingsBean> settingsGet();

	/**
	 * The parameter name differs from the synchronous one but holds the settings to save.
	 */
	public FutureResult<MealSettingsBean> settingsSet(MealSettingsBean from);

	public FutureResult<MealBean> mealPut(MealInputBean meal);

}
