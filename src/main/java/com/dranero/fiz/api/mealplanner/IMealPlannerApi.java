/*
 * Declares the meal-planner remote API under the interface name "mp". Each method is mapped by
 * @ApiMethod to an operation name, and its parameters by @Encodable to named fields. Dates and
 * date bounds travel as strings. Methods cover dish listing, token-based shared access, dish
 * creation, moving and copying, recipes, shopping lists, categories, settings and meals.
 * IMealPlannerApiFutured mirrors these methods with asynchronous results.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.List;

@ApiInterface(name = "mp")
public interface IMealPlannerApi {

	/**
	 * Returns the dishes between the from and to date strings, wrapped with those bounds.
	 */
	@ApiMethod(name = "list")
	DishRangeBean list(@Encodable(value = "from") String from, @Encodable(value = "to") String to);

	@ApiMethod(name = "sharedlink")
	TokenUrlBean getsharedlink(@Encodable(value = "from") String from, @Encodable(value = "to") String to);

	/**
	 * Its token is not nullable, while nclist and ncrecipe accept a null token; all three declare
	 * FizInvalidTokenException.
	 */
	@ApiMethod(name = "ncshared")
	MealPlannerSharedBean notConnectedShared(@Encodable("tokenvalue") String tokenvalue) throws FizInvalidTokenException;

	@ApiMethod(name = "nclist")
	DishRangeBean notConnectedList(@Encodable(value = "tokenvalue", isNullable = true) String tokenvalue) throws FizInvalidTokenException;

	@ApiMethod(name = "ncrecipe")
	RecipeBean notConnectedRecipe(@Encodable(value = "tokenvalue", isNullable = true) String tokenvalue,
			@Encodable(value = "recipeMetaId", isNullable = true) MetaId recipeMetaId) throws FizInvalidTokenException;

	/**
	 * Takes a list of dish names for one date and meal type and returns a list of dishes.
	 * clientOpId is optional here, as in the other create, move and copy calls.
	 */
	@ApiMethod(name = "create")
	List<DishBean> create(@Encodable(value = "name") List<String> name, @Encodable(value = "date") String date, @Encodable(value = "type") MealTypeEnum type,
			@Encodable(value = "clientOpId", isNullable = true) String clientOpId);

	@ApiMethod(name = "createByRecipeId")
	DishBean createByRecipeId(@Encodable(value = "recipeId") MetaId recipeId, @Encodable(value = "date") String date,
			@Encodable(value = "type") MealTypeEnum type,
			@Encodable(value = "clientOpId", isNullable = true) String clientOpId) throws FizMediaQuotaExceededException;

	/**
	 * Moves several dishes, named by meta id, to a single date and type.
	 */
	@ApiMethod(name = "move")
	List<DishBean> move(@Encodable(value = "metaId") List<MetaId> metaId, @Encodable(value = "date") String date, @Encodable(value = "type") MealTypeEnum type,
			@Encodable(value = "clientOpId", isNullable = true) String clientOpId) throws FizMediaQuotaExceededException;

	/**
	 * Takes three date strings: the source span from and to, and targetFrom, the start of the
	 * destination.
	 */
	@ApiMethod(name = "copy")
	List<DishBean> copy(@Encodable(value = "from") String from, @Encodable(value = "to") String to, @Encodable(value = "targetFrom") String targetFrom,
			@Encodable(value = "clientOpId", isNullable = true) String clientOpId);

	/**
	 * Returns a primitive boolean; the futured variant boxes it.
	 */
	@ApiMethod(name = "clear")
	boolean clear(@Encodable(value = "from") String from, @Encodable(value = "to") String to);

	@ApiMethod(name = "recipeput")
	RecipeBean recipePut(@Encodable("recipe") RecipeInputBean recipe, @Encodable(value = "picture", isNullable = true) FizFile[] picture)
			throws FizMediaQuotaExceededException;

	@ApiMethod(name = "recipeputbyid")
	RecipeBean recipePutbyid(@Encodable("id") MetaId recipeMetaId,
			@Encodable(value = "recipeCategories", isNullable = true) RecipeSystemCategoryEnum systemCategoryEnum,
			@Encodable(value = "recipeCategoryId", isNullable = true) MetaId categoryId) throws FizMediaQuotaExceededException;

	@ApiMethod(name = "recipeputbyurl")
	RecipePuByUrlResultBean recipePutbyurl(@Encodable("url") String url,
			@Encodable(value = "recipeCategories", isNullable = true) RecipeSystemCategoryEnum systemCategoryEnum,
			@Encodable(value = "recipeCategoryId", isNullable = true) MetaId categoryId) throws FizMediaQuotaExceededException;

	@ApiMethod(name = "recipelink")
	TokenUrlBean getrecipelink(@Encodable(value = "metaId") MetaId metaId);

	/**
	 * The Java name matches the overload below, but the operation names differ ("additemtolist"
	 * and "addtolist"). Renaming either annotation changes which one a remote caller reaches.
	 */
	@ApiMethod(name = "additemtolist")
	boolean addtolist(@Encodable(value = "ingredients") List<ShoppingIngredientInputBean> ingredients,
			@Encodable(value = "listId", isNullable = true) MetaId metaId) throws FizCategoryDoesNotExist;

	/**
	 * Adds to a shopping list from a date span rather than from explicit ingredients; listId may
	 * be null.
	 */
	@ApiMethod(name = "addtolist")
	boolean addtolist(@Encodable(value = "from") String from, @Encodable(value = "to") String to,
			@Encodable(value = "listId", isNullable = true) MetaId metaId) throws FizCategoryDoesNotExist;

	/**
	 * Declared with a wildcard so implementations can return a list of a CategoryBean subtype.
	 */
	@ApiMethod(name = "categorylist")
	List<? extends CategoryBean> listCategory();

	/**
	 * Category fields arrive inlined, not as one nested "input" object; prevId is optional.
	 */
	@ApiMethod(name = "categoryput")
	CategoryBean putCategory(@Encodable(value = "input", isInlined = true) CategoryInputBean category,
			@Encodable(value = "prevId", isNullable = true) MetaId prevMetaId);

	@ApiMethod(name = "categoryget")
	CategoryBean getCategory(@Encodable("id") MetaId metaId) throws FizApiModelDoesNotExistException;

	/**
	 * Varargs mapped to a single "id" field, so one call can delete several categories.
	 */
	@ApiMethod(name = "categorydelete")
	boolean deleteCategory(@Encodable("id") MetaId... metaIds) throws FizApiModelDoesNotExistException;

	@ApiMethod(name = "settingsget")
	MealSettingsBean settingsGet();

	@ApiMethod(name = "settingsset")
	MealSettingsBean settingsSet(@Encodable("settings") MealSettingsBean settings);

	/**
	 * Takes meal input fields inlined and returns the full MealBean.
	 */
	@ApiMethod(name = "mealput")
	MealBean mealPut(@Encodable(value = "meal", isInlined = true) MealInputBean meal);
}
