/*
 * Records meal-planner API calls as named commands on a shared streamable request instead of
 * carrying them out directly. Each method opens a command with request.addCall under a fixed name
 * and lets DebugStreamableCommandDelegate wrap the returned delegate. It then writes each non-null
 * argument through engine.encodeOneParam, mostly inside a startObjectProperty/endObjectProperty
 * pair, and closes the command with request.endCall. A null required argument raises
 * FizApiCodecException, while a null optional argument is left out of the command. IOException and
 * FizApiCodecException are rethrown as FizRuntimeException, and each method returns null or false
 * rather than a result read back from anywhere.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApi;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealPlannerSharedBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Package-private and built from an engine and a request; every call made on one instance adds its
 * command to that same request object.
 */
class IMealPlannerApiImplem implements IMealPlannerApi {

  /**
   * Passed as the second argument of every addCall below; because it is final and false, every
   * command from this class is added with that flag off.
   */
  private final boolean futuredMode = false;
  private final String apiname = "mp";
  /**
   * Shared by all methods: each one opens its command here with addCall, reads the codec
   * configuration from it for debug wrapping, and closes the command here with endCall.
   */
  private StreamableRequest<?,?, ?> request;
  /**
   * Performs the actual value encoding; each method hands it a GenerifiedClass type descriptor,
   * the value, and the delegate of the command currently open.
   */
  private AbstractStreamableGeneratedEngine engine;
  /**
   * Both references are stored as given, with no null check, so a null only shows up when a method
   * first uses it.
   */
  IMealPlannerApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?, ?> request) {
    this.engine = engine;
    this.request = request;
  }
  /**
   * Records an mpcreate command with the name list, date and meal type required and clientOpId
   * optional; the List<DishBean> result is always null because nothing is read back here.
   */
  public @Override List<DishBean> create (List<String> name, String date, MealTypeEnum type, String clientOpId )
  {
  try{
	// The delegate returned here writes to this one command only, so every property below must go
	// through it, and only before endCall is reached.
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcreate",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: name
	if (name == null) {
		// Thrown after addCall has already opened the command, so endCall is skipped for it; the
		// catch at the end turns this into FizRuntimeException.
		throw new FizApiCodecException("property name is null");
	}
	else {


		delegate.startObjectProperty("name");

		// The descriptor is List with a single type argument, String, bound to the type parameter
		// E, which tells the engine how to encode each element; for example ["soup","salad"] is
		// written as a list of two strings under the key name.
		engine.encodeOneParam(GenerifiedClass.get(List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), name, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: date
	if (date == null) {
		throw new FizApiCodecException("property date is null");
	}
	else {


		delegate.startObjectProperty("date");

		// Dates go over as the caller's string, unparsed and unchecked here; only a null value is
		// rejected.
		engine.encodeOneParam(GenerifiedClass.get(String.class), date, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: type
	if (type == null) {
		throw new FizApiCodecException("property type is null");
	}
	else {


		delegate.startObjectProperty("type");

		// The meal type enum is handed to the engine with its own descriptor, so its wire form is
		// decided by the engine, not by this method.
		engine.encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), type, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: clientOpId
	if (clientOpId != null) {

		
		// clientOpId is optional: when it is null no clientOpId property is written at all, rather
		// than a null or empty value.
		delegate.startObjectProperty("clientOpId");

		engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
	

	// Reached only when every required argument was present and each encode succeeded; it closes
	// the command opened by addCall.
	this.request.endCall(delegate);

	// Always returns null, whatever the inputs; no dishes are produced by this method.
	return null;
  } catch (IOException e) {
		// Both checked failures, from the writer and from the null checks, leave as the unchecked
		// FizRuntimeException, which is why this signature declares no checked exception.
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpsharedlink with from and to, both required and written in that order; the TokenUrlBean
 * result is always null.
 */
public @Override TokenUrlBean getsharedlink (String from, String to )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpsharedlink",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: from
	if (from == null) {
		// A null from fails before anything is written; a null to fails after from has already
		// been written to the delegate.
		throw new FizApiCodecException("property from is null");
	}
	else {


		delegate.startObjectProperty("from");

		engine.encodeOneParam(GenerifiedClass.get(String.class), from, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: to
	if (to == null) {
		throw new FizApiCodecException("property to is null");
	}
	else {


		delegate.startObjectProperty("to");

		engine.encodeOneParam(GenerifiedClass.get(String.class), to, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpncrecipe. Both arguments are optional here, so with both null the command is opened
 * and closed with no properties at all; the result is always null.
 */
public @Override RecipeBean notConnectedRecipe (String tokenValue, MetaId recipeMetaId ) throws FizInvalidTokenException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpncrecipe",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: tokenvalue
	if (tokenValue == null) {
	}
	else {


		// The key is the lowercase tokenvalue, not the Java name tokenValue, so a reader of the
		// command must look for that exact spelling.
		delegate.startObjectProperty("tokenvalue");

		engine.encodeOneParam(GenerifiedClass.get(String.class), tokenValue, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: recipeMetaId
	if (recipeMetaId == null) {
	}
	else {


		delegate.startObjectProperty("recipeMetaId");

		// Encoded with the MetaId descriptor under recipeMetaId, only when the id is non-null.
		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeMetaId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpclear for the from/to range; the boolean result is false in every case because nothing
 * is read back.
 */
public @Override boolean clear (String from, String to )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpclear",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: from
	if (from == null) {
		// Same required-range check as getsharedlink and list: a null from throws before the to
		// property is written.
		throw new FizApiCodecException("property from is null");
	}
	else {


		delegate.startObjectProperty("from");

		engine.encodeOneParam(GenerifiedClass.get(String.class), from, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: to
	if (to == null) {
		throw new FizApiCodecException("property to is null");
	}
	else {


		delegate.startObjectProperty("to");

		engine.encodeOneParam(GenerifiedClass.get(String.class), to, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	// false here does not mean the clear failed; it is returned after every successful recording
	// of the command.
	return false;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpcopy with three required strings and an optional clientOpId; a null to, for example,
 * throws after from has been written and before targetFrom is checked.
 */
public @Override List<DishBean> copy (String from, String to, String targetFrom, String clientOpId )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcopy",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: from
	if (from == null) {
		throw new FizApiCodecException("property from is null");
	}
	else {


		delegate.startObjectProperty("from");

		engine.encodeOneParam(GenerifiedClass.get(String.class), from, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: to
	if (to == null) {
		throw new FizApiCodecException("property to is null");
	}
	else {


		delegate.startObjectProperty("to");

		engine.encodeOneParam(GenerifiedClass.get(String.class), to, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: targetFrom
	if (targetFrom == null) {
		throw new FizApiCodecException("property targetFrom is null");
	}
	else {


		// targetFrom is written after the source range, so the key order in the command is from,
		// to, targetFrom, then clientOpId when present.
		delegate.startObjectProperty("targetFrom");

		engine.encodeOneParam(GenerifiedClass.get(String.class), targetFrom, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: clientOpId
	if (clientOpId != null) {

		
		delegate.startObjectProperty("clientOpId");

		engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
	

	this.request.endCall(delegate);

	// Always null; no copied dishes are produced by this method.
	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mprecipelink with one required MetaId, written under metaId; the TokenUrlBean result is
 * always null.
 */
public @Override TokenUrlBean getrecipelink (MetaId metaId )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mprecipelink",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: metaId
	if (metaId == null) {
		throw new FizApiCodecException("property metaId is null");
	}
	else {


		delegate.startObjectProperty("metaId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), metaId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpnclist; unlike notConnectedShared, tokenValue is optional here, and a null leaves the
 * command with no properties.
 */
public @Override DishRangeBean notConnectedList (String tokenValue ) throws FizInvalidTokenException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpnclist",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: tokenvalue
	if (tokenValue == null) {
	}
	else {


		// Same lowercase key tokenvalue as in notConnectedRecipe and notConnectedShared.
		delegate.startObjectProperty("tokenvalue");

		engine.encodeOneParam(GenerifiedClass.get(String.class), tokenValue, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * One of two addtolist overloads: this one records mpaddtolist with a required date range and an
 * optional listId, while the ingredient-list overload records mpadditemtolist.
 */
public @Override boolean addtolist (String from, String to, MetaId listId ) throws FizCategoryDoesNotExist
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpaddtolist",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: from
	if (from == null) {
		throw new FizApiCodecException("property from is null");
	}
	else {


		delegate.startObjectProperty("from");

		engine.encodeOneParam(GenerifiedClass.get(String.class), from, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: to
	if (to == null) {
		throw new FizApiCodecException("property to is null");
	}
	else {


		delegate.startObjectProperty("to");

		engine.encodeOneParam(GenerifiedClass.get(String.class), to, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: listId
	if (listId != null) {

		
		// listId is written only when non-null; with a null listId the command carries only from
		// and to.
		delegate.startObjectProperty("listId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), listId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
	

	this.request.endCall(delegate);

	return false;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpcategoryput with a required CategoryInputBean and an optional prevId; the CategoryBean
 * result is always null.
 */
public @Override CategoryBean putCategory (CategoryInputBean input, MetaId prevId )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcategoryput",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: input
	if (input == null) {
		throw new FizApiCodecException("property input is null");
	}
	else {



		// Unlike the other arguments, input gets no startObjectProperty/endObjectProperty pair and
		// is encoded with true as the fifth argument; how it appears in the command is left to the
		// engine under that flag.
		engine.encodeOneParam(GenerifiedClass.get(CategoryInputBean.class), input, delegate, false, true, -1); 
		
	}
			

//*******Parameter: prevId
	if (prevId == null) {
	}
	else {


		// prevId is written after the input bean, and only when non-null.
		delegate.startObjectProperty("prevId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), prevId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mprecipeputbyurl with a required url and two optional category arguments; the result
 * bean is always null.
 */
public @Override RecipePuByUrlResultBean recipePutbyurl (String url, RecipeSystemCategoryEnum recipeCategory, MetaId recipeCategoryId ) throws FizMediaQuotaExceededException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mprecipeputbyurl",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: url
	if (url == null) {
		throw new FizApiCodecException("property url is null");
	}
	else {


		delegate.startObjectProperty("url");

		engine.encodeOneParam(GenerifiedClass.get(String.class), url, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: recipeCategory
	if (recipeCategory == null) {
	}
	else {


		// The key is the plural recipeCategories although a single enum value is encoded; the same
		// key is used by recipePutbyid.
		delegate.startObjectProperty("recipeCategories");

		engine.encodeOneParam(GenerifiedClass.get(RecipeSystemCategoryEnum.class), recipeCategory, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: recipeCategoryId
	if (recipeCategoryId == null) {
	}
	else {


		// recipeCategoryId is independent of recipeCategory: either, both or neither may be
		// present in the command.
		delegate.startObjectProperty("recipeCategoryId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeCategoryId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpmove with a required list of ids, date and meal type and an optional clientOpId; the
 * result list is always null.
 */
public @Override List<DishBean> move (List<MetaId> metaId, String date, MealTypeEnum type, String clientOpId ) throws FizMediaQuotaExceededException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpmove",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: metaId
	if (metaId == null) {
		throw new FizApiCodecException("property metaId is null");
	}
	else {


		delegate.startObjectProperty("metaId");

		// Same List descriptor form as create, with MetaId as the element type bound to E; an
		// empty list passes the null check and is still written.
		engine.encodeOneParam(GenerifiedClass.get(List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), metaId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: date
	if (date == null) {
		throw new FizApiCodecException("property date is null");
	}
	else {


		delegate.startObjectProperty("date");

		engine.encodeOneParam(GenerifiedClass.get(String.class), date, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: type
	if (type == null) {
		throw new FizApiCodecException("property type is null");
	}
	else {


		delegate.startObjectProperty("type");

		engine.encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), type, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: clientOpId
	if (clientOpId != null) {

		
		delegate.startObjectProperty("clientOpId");

		engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
	

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpcreateByRecipeId with a single required recipe id instead of a name list; otherwise
 * the same date, type and clientOpId handling as create.
 */
public @Override DishBean createByRecipeId (MetaId recipeId, String date, MealTypeEnum type, String clientOpId ) throws FizMediaQuotaExceededException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcreateByRecipeId",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: recipeId
	if (recipeId == null) {
		throw new FizApiCodecException("property recipeId is null");
	}
	else {


		delegate.startObjectProperty("recipeId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: date
	if (date == null) {
		throw new FizApiCodecException("property date is null");
	}
	else {


		delegate.startObjectProperty("date");

		engine.encodeOneParam(GenerifiedClass.get(String.class), date, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: type
	if (type == null) {
		throw new FizApiCodecException("property type is null");
	}
	else {


		delegate.startObjectProperty("type");

		engine.encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), type, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: clientOpId
	if (clientOpId != null) {

		
		delegate.startObjectProperty("clientOpId");

		engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
	

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * No arguments: the mpcategorylist command is opened, wrapped for debugging and closed with no
 * properties, and null is returned.
 */
public @Override List<? extends CategoryBean> listCategory ()
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcategorylist",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Same empty command shape as listCategory, under the name mpsettingsget; the settings result is
 * always null.
 */
public @Override MealSettingsBean settingsGet ()
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpsettingsget",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpmealput with a required MealInputBean; the MealBean result is always null.
 */
public @Override MealBean mealPut (MealInputBean meal )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpmealput",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: meal
	if (meal == null) {
		throw new FizApiCodecException("property meal is null");
	}
	else {



		// Like the input of putCategory, meal has no named property around it and is encoded with
		// true as the fifth argument.
		engine.encodeOneParam(GenerifiedClass.get(MealInputBean.class), meal, delegate, false, true, -1); 
		
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpncshared; here tokenValue is required, unlike in notConnectedList and
 * notConnectedRecipe.
 */
public @Override MealPlannerSharedBean notConnectedShared (String tokenValue ) throws FizInvalidTokenException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpncshared",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: tokenvalue
	if (tokenValue == null) {
		// The message uses the lowercase key tokenvalue, matching the written property name rather
		// than the Java parameter.
		throw new FizApiCodecException("property tokenvalue is null");
	}
	else {


		delegate.startObjectProperty("tokenvalue");

		engine.encodeOneParam(GenerifiedClass.get(String.class), tokenValue, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpcategorydelete with a required array of ids; the boolean result is false in every
 * case.
 */
public @Override boolean deleteCategory (MetaId[] id ) throws FizApiModelDoesNotExistException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcategorydelete",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: id
	if (id == null) {
		throw new FizApiCodecException("property id is null");
	}
	else {


		delegate.startObjectProperty("id");

		// Uses an array descriptor, MetaId[].class, instead of the List form used by move; an
		// empty array passes the null check and is still encoded.
		engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), id, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return false;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpsettingsset with a required settings bean and returns null, not the settings sent.
 */
public @Override MealSettingsBean settingsSet (MealSettingsBean settings )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpsettingsset",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: settings
	if (settings == null) {
		throw new FizApiCodecException("property settings is null");
	}
	else {


		delegate.startObjectProperty("settings");

		// settings is written under a named property with false as the fifth argument, unlike the
		// input beans of putCategory and mealPut.
		engine.encodeOneParam(GenerifiedClass.get(MealSettingsBean.class), settings, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mplist with from and to both required; the DishRangeBean result is always null.
 */
public @Override DishRangeBean list (String from, String to )
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mplist",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: from
	if (from == null) {
		throw new FizApiCodecException("property from is null");
	}
	else {


		delegate.startObjectProperty("from");

		engine.encodeOneParam(GenerifiedClass.get(String.class), from, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: to
	if (to == null) {
		throw new FizApiCodecException("property to is null");
	}
	else {


		delegate.startObjectProperty("to");

		engine.encodeOneParam(GenerifiedClass.get(String.class), to, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mprecipeputbyid: the same shape as recipePutbyurl, but with a required MetaId in place
 * of the url.
 */
public @Override RecipeBean recipePutbyid (MetaId id, RecipeSystemCategoryEnum recipeCategory, MetaId recipeCategoryId ) throws FizMediaQuotaExceededException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mprecipeputbyid",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: id
	if (id == null) {
		throw new FizApiCodecException("property id is null");
	}
	else {


		delegate.startObjectProperty("id");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: recipeCategory
	if (recipeCategory == null) {
	}
	else {


		// Same plural recipeCategories key as recipePutbyurl for a single enum value.
		delegate.startObjectProperty("recipeCategories");

		engine.encodeOneParam(GenerifiedClass.get(RecipeSystemCategoryEnum.class), recipeCategory, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: recipeCategoryId
	if (recipeCategoryId == null) {
	}
	else {


		delegate.startObjectProperty("recipeCategoryId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeCategoryId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mpcategoryget with one required id; the CategoryBean result is always null.
 */
public @Override CategoryBean getCategory (MetaId id ) throws FizApiModelDoesNotExistException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpcategoryget",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: id
	if (id == null) {
		throw new FizApiCodecException("property id is null");
	}
	else {


		delegate.startObjectProperty("id");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * Records mprecipeput with a required recipe bean and an optional picture array; the result is
 * always null.
 */
public @Override RecipeBean recipePut (RecipeInputBean recipe, FizFile[] picture ) throws FizMediaQuotaExceededException
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mprecipeput",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: recipe
	if (recipe == null) {
		throw new FizApiCodecException("property recipe is null");
	}
	else {


		delegate.startObjectProperty("recipe");

		// The recipe bean is written under the named key recipe with false, so it follows the
		// wrapped form and not the unwrapped one used for meal and category input.
		engine.encodeOneParam(GenerifiedClass.get(RecipeInputBean.class), recipe, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: picture
	if (picture == null) {
	}
	else {


		delegate.startObjectProperty("picture");

		// picture is written only when the array is non-null; its files are encoded by the engine
		// through the FizFile[] descriptor.
		engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	return null;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

/**
 * The second addtolist overload, recorded as mpadditemtolist rather than mpaddtolist; the command
 * name is what tells the two apart.
 */
public @Override boolean addtolist (List<ShoppingIngredientInputBean> ingredients, MetaId listId ) throws FizCategoryDoesNotExist
{
  try{
	PathKeyTrackerStreamableCommandDelegate delegate = this.request.addCall("mpadditemtolist",futuredMode);
 	{

//codecDebug : if set, output is wrapped for debuging purpose

			 DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), delegate);
}
			

//*******Parameter: ingredients
	if (ingredients == null) {
		throw new FizApiCodecException("property ingredients is null");
	}
	else {


		delegate.startObjectProperty("ingredients");

		// A List descriptor with ShoppingIngredientInputBean as the element type bound to E; each
		// item is encoded by the engine under the single ingredients key.
		engine.encodeOneParam(GenerifiedClass.get(List.class, null, null,new GenerifiedClass[]{GenerifiedClass.get(ShoppingIngredientInputBean.class, "E", null, null)}), ingredients, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

//*******Parameter: listId
	if (listId == null) {
	}
	else {


		// listId is optional here, as in the other overload, and is omitted entirely when null.
		delegate.startObjectProperty("listId");

		engine.encodeOneParam(GenerifiedClass.get(MetaId.class), listId, delegate, false, false, -1);
		

		delegate.endObjectProperty();
	}
			

	this.request.endCall(delegate);

	// false is returned after the command is recorded, whatever the ingredients; it says nothing
	// about whether items were added.
	return false;
  } catch (IOException e) {
		throw new FizRuntimeException(e);
  } catch (FizApiCodecException e) {
		throw new FizRuntimeException(e);
	}
}

}
