package com.dranero.fiz.core.codec.impl.streamable;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes recipe beans to an IStreamableCommandHandler one property at a time. Each overload writes
 * its properties in alphabetical order by name and wraps each value in startObjectProperty and
 * endObjectProperty. Optional properties that are null are skipped, not written as null. Some
 * properties are written only when codecConfiguration.isServer() is true, so output built
 * elsewhere leaves them out even when they are set.
 */
public class StreamableGeneratedEngine extends AbstractStreamableGeneratedEngine {

    /**
     * encode all properties of a bean, failing on a missing required property
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Required properties here are accountId, bestMoment, creationDate, moodMap and
		// moodStarShortcut. Each null check runs before its startObjectProperty, so a failure
		// never leaves a property open. Properties that come earlier in the order have already
		// reached the handler, though, so the handler may hold part of an object when the
		// exception is thrown.
		if(bean.getAccountId() == null) {
			throw new FizApiCodecException("property accountId is null");
		}
		handler.startObjectProperty("accountId");
		// The last argument to encodeOneParam is -1 for every non-string value. Most string fields
		// carry their own number instead: name 256, url 512, description and ingredients 1024,
		// instructions 8192. A field uses the same number in every recipe overload, so change them
		// all together.
		encodeOneParam(GenerifiedClass.get(Long.class), bean.getAccountId(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getBestMoment() == null) {
			throw new FizApiCodecException("property bestMoment is null");
		}
		handler.startObjectProperty("bestMoment");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getBestMoment(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCookTime() != null) {
			handler.startObjectProperty("cookTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getCookTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCreationDate() == null) {
			throw new FizApiCodecException("property creationDate is null");
		}
		handler.startObjectProperty("creationDate");
		encodeOneParam(GenerifiedClass.get(Date.class), bean.getCreationDate(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		// externalId, medias and rights are server-only. When isServer() is false they are dropped
		// even if set, so a client never sends them.
		if(codecConfiguration.isServer() && bean.getExternalId() != null) {
			handler.startObjectProperty("externalId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getExternalId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getFamilyId() != null) {
			handler.startObjectProperty("familyId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getFamilyId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getIngredients() != null) {
			handler.startObjectProperty("ingredients");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getIngredients(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		if(bean.getIngredientsList() != null) {
			handler.startObjectProperty("ingredientsList");
			// The element type is given by binding the type variable E to RecipeIngredientBean.
			// Without it, encodeOneParam would get a raw List type. Only null is checked, so an
			// empty list is still written.
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null) }), bean.getIngredientsList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getInstructions() != null) {
			handler.startObjectProperty("instructions");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getInstructions(), handler, false, false, 8192);
			handler.endObjectProperty();
		}
		// isFavorite is a primitive boolean, so it has no null check and is always written,
		// including when it is false.
		handler.startObjectProperty("isFavorite");
		encodeOneParam(GenerifiedClass.get(boolean.class), bean.getIsFavorite(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getIsRecipe() != null) {
			handler.startObjectProperty("isRecipe");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsRecipe(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(codecConfiguration.isServer() && bean.getMedias() != null) {
			handler.startObjectProperty("medias");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(IMedia.class, "E", null, null) }), bean.getMedias(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMoodMap() == null) {
			throw new FizApiCodecException("property moodMap is null");
		}
		handler.startObjectProperty("moodMap");
		// This describes Map<Long, Set<MoodEnum>>: the key type is bound to K, the value type to
		// V, and the set's element type to E. The map itself is required, but empty maps and empty
		// sets pass the check.
		encodeOneParam(GenerifiedClass.get(Map.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(Long.class, "K", null, null), GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass<?>[] { GenerifiedClass.get(MoodEnum.class, "E", null, null) }) }), bean.getMoodMap(), handler, false, false, -1);
		handler.endObjectProperty();
		// This getter uses the "is" prefix but returns a Boolean that can be null, so it is
		// checked like the other required properties.
		if(bean.isMoodStarShortcut() == null) {
			throw new FizApiCodecException("property moodStarShortcut is null");
		}
		handler.startObjectProperty("moodStarShortcut");
		encodeOneParam(GenerifiedClass.get(Boolean.class), bean.isMoodStarShortcut(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if(bean.getPrepTime() != null) {
			handler.startObjectProperty("prepTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPrepTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategories() != null) {
			handler.startObjectProperty("recipeCategories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(String.class, "E", null, null) }), bean.getRecipeCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategoryIdList() != null) {
			handler.startObjectProperty("recipeCategoryIdList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), bean.getRecipeCategoryIdList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(codecConfiguration.isServer() && bean.getRights() != null) {
			handler.startObjectProperty("rights");
			encodeOneParam(GenerifiedClass.get(FizRightBean.class), bean.getRights(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getServes() != null) {
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUrl() != null) {
			handler.startObjectProperty("url");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, 512);
			handler.endObjectProperty();
		}
    	
    }

    /**
     * encode all properties of a bean, failing on a missing required property
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeExternalBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// images is the only required property. Its check comes after clientOpId, cookTime,
		// description and displaySectionList, so those may already be written when it fails. An
		// empty images list passes.
		if(bean.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCookTime() != null) {
			handler.startObjectProperty("cookTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getCookTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		// displaySectionList and listId are written only when isServer() is true. Elsewhere they
		// are dropped even if set.
		if(codecConfiguration.isServer() && bean.getDisplaySectionList() != null) {
			handler.startObjectProperty("displaySectionList");
			// displaySectionList is encoded as a Set of RecipeExternalDisplaySectionEnum, not a
			// List.
			encodeOneParam(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeExternalDisplaySectionEnum.class, "E", null, null) }), bean.getDisplaySectionList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getImages() == null) {
			throw new FizApiCodecException("property images is null");
		}
		handler.startObjectProperty("images");
		encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(OpenGraphMedia.class, "E", null, null) }), bean.getImages(), handler, false, false, -1);
		handler.endObjectProperty();
		if(bean.getIngredients() != null) {
			handler.startObjectProperty("ingredients");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getIngredients(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		if(bean.getIngredientsList() != null) {
			handler.startObjectProperty("ingredientsList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null) }), bean.getIngredientsList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getInstructions() != null) {
			handler.startObjectProperty("instructions");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getInstructions(), handler, false, false, 8192);
			handler.endObjectProperty();
		}
		if(bean.getIsRecipe() != null) {
			handler.startObjectProperty("isRecipe");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsRecipe(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(codecConfiguration.isServer() && bean.getListId() != null) {
			handler.startObjectProperty("listId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getListId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if(bean.getPrepTime() != null) {
			handler.startObjectProperty("prepTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPrepTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategories() != null) {
			handler.startObjectProperty("recipeCategories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(String.class, "E", null, null) }), bean.getRecipeCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategoryIdList() != null) {
			handler.startObjectProperty("recipeCategoryIdList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), bean.getRecipeCategoryIdList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getServes() != null) {
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUrl() != null) {
			handler.startObjectProperty("url");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, 512);
			handler.endObjectProperty();
		}
    	
    }

    /**
     * encode all properties of a bean, failing on a missing required property
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeIngredientBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// name is the only required property. Its number is 128, not the 256 used for recipe
		// names. complementData uses 450. quantity and unit carry -1 even though they are strings.
		if(bean.getComplementData() != null) {
			handler.startObjectProperty("complementData");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getComplementData(), handler, false, false, 450);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		// This check comes after complementData and metaId, so those may already be written when a
		// null name throws.
		if(bean.getName() == null) {
			throw new FizApiCodecException("property name is null");
		}
		handler.startObjectProperty("name");
		encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 128);
		handler.endObjectProperty();
		if(bean.getQuantity() != null) {
			handler.startObjectProperty("quantity");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getQuantity(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUnit() != null) {
			handler.startObjectProperty("unit");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUnit(), handler, false, false, -1);
			handler.endObjectProperty();
		}
    	
    }

    /**
     * encode all properties of a bean
     *
     * @param gc the object type
     * @param bean the object value
     * @param handler
     */
    public void encodeBeanProperties(GenerifiedClass<?> gc, RecipeInputBean bean, IStreamableCommandHandler handler) throws IOException, FizApiCodecException {
		// Unlike the other overloads in this class, this one has no required property and no
		// server-only property. It raises no null-property error of its own, and the same
		// properties are written whatever isServer() returns.
		if(bean.getClientOpId() != null) {
			handler.startObjectProperty("clientOpId");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getClientOpId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getCookTime() != null) {
			handler.startObjectProperty("cookTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getCookTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getDescription() != null) {
			handler.startObjectProperty("description");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getDescription(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		if(bean.getIngredients() != null) {
			handler.startObjectProperty("ingredients");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getIngredients(), handler, false, false, 1024);
			handler.endObjectProperty();
		}
		// Ingredient elements use the RecipeIngredientBean type, the same as in the full recipe
		// bean, so each element still needs its own name.
		if(bean.getIngredientsList() != null) {
			handler.startObjectProperty("ingredientsList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null) }), bean.getIngredientsList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getInstructions() != null) {
			handler.startObjectProperty("instructions");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getInstructions(), handler, false, false, 8192);
			handler.endObjectProperty();
		}
		if(bean.getIsRecipe() != null) {
			handler.startObjectProperty("isRecipe");
			encodeOneParam(GenerifiedClass.get(Boolean.class), bean.getIsRecipe(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getMetaId() != null) {
			handler.startObjectProperty("metaId");
			encodeOneParam(GenerifiedClass.get(MetaId.class), bean.getMetaId(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getName() != null) {
			handler.startObjectProperty("name");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getName(), handler, false, false, 256);
			handler.endObjectProperty();
		}
		if(bean.getPrepTime() != null) {
			handler.startObjectProperty("prepTime");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getPrepTime(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategories() != null) {
			handler.startObjectProperty("recipeCategories");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(String.class, "E", null, null) }), bean.getRecipeCategories(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getRecipeCategoryIdList() != null) {
			handler.startObjectProperty("recipeCategoryIdList");
			encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(MetaId.class, "E", null, null) }), bean.getRecipeCategoryIdList(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getServes() != null) {
			handler.startObjectProperty("serves");
			encodeOneParam(GenerifiedClass.get(Integer.class), bean.getServes(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getSortingIndex() != null) {
			handler.startObjectProperty("sortingIndex");
			encodeOneParam(GenerifiedClass.get(Long.class), bean.getSortingIndex(), handler, false, false, -1);
			handler.endObjectProperty();
		}
		if(bean.getUrl() != null) {
			handler.startObjectProperty("url");
			encodeOneParam(GenerifiedClass.get(String.class), bean.getUrl(), handler, false, false, 512);
			handler.endObjectProperty();
		}
    	
    }

}
