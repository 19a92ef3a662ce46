/*
 * Writes a RecipeInputBean into a ByteBuffer and reads it back, field by field, in a fixed order.
 * Each bean starts with a presence byte: 0 for null, 1 otherwise. After that come the scalar
 * properties, which go through the inherited primitive codecs. The three list properties are
 * passed to the shared main serializer, together with a GenerifiedClass naming List and its
 * element type. This class writes no field names, so position alone identifies each value, and
 * deserialize must read the fields in exactly the order serialize writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/** GENERATED FILE, DO NOT MODIFY IT. */
class RecipeInputBeanBeanSerializer extends ABeanSerializer<RecipeInputBean> {

	/**
	 * The main serializer is handed to the superclass, and serialize and deserialize later reach
	 * it as mainSerializer to handle the list properties.
	 */
	RecipeInputBeanBeanSerializer(AGeneratedSerializer mainSerializer) {
		super(mainSerializer);
	}
	
	public void serialize(GenerifiedClass<? extends RecipeInputBean> gc, RecipeInputBean value, ByteBuffer buff) throws IOException, FizApiCodecException {
		// A null bean is written as the single byte 0 with no fields after it, which deserialize
		// turns back into null.
		if (value==null) {buff.put((byte) 0);return;}
		buff.put((byte) 1);
		String clientOpId = value.getClientOpId();
		primitiveStringCodec.setToBuffer(buff, clientOpId);
		Integer cookTime = value.getCookTime();
		primitiveIntegerCodec.setToBuffer(buff, cookTime);
		String description = value.getDescription();
		primitiveStringCodec.setToBuffer(buff, description);
		String ingredients = value.getIngredients();
		primitiveStringCodec.setToBuffer(buff, ingredients);
		List<RecipeIngredientBean> ingredientsList = value.getIngredientsList();
		// The descriptor gives List with element type RecipeIngredientBean under the type variable
		// name "E". The same descriptor is used in deserialize, so both sides agree on how the
		// list is encoded at this position.
		mainSerializer.serialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)), 
				ingredientsList, buff, false);
		String instructions = value.getInstructions();
		primitiveStringCodec.setToBuffer(buff, instructions);
		Boolean isRecipe = value.getIsRecipe();
		primitiveBooleanCodec.setToBuffer(buff, isRecipe);
		MetaId metaId = value.getMetaId();
		primitiveMetaIdCodec.setToBuffer(buff, metaId);
		String name = value.getName();
		primitiveStringCodec.setToBuffer(buff, name);
		Integer prepTime = value.getPrepTime();
		primitiveIntegerCodec.setToBuffer(buff, prepTime);
		List<String> recipeCategories = value.getRecipeCategories();
		// This list uses String as its element type, and the next list uses MetaId; deserialize
		// repeats both descriptors in the same order.
		mainSerializer.serialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(String.class, "E", null, null)), 
				recipeCategories, buff, false);
		List<MetaId> recipeCategoryIdList = value.getRecipeCategoryIdList();
		mainSerializer.serialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), 
				recipeCategoryIdList, buff, false);
		Integer serves = value.getServes();
		primitiveIntegerCodec.setToBuffer(buff, serves);
		Long sortingIndex = value.getSortingIndex();
		primitiveLongCodec.setToBuffer(buff, sortingIndex);
		String url = value.getUrl();
		primitiveStringCodec.setToBuffer(buff, url);
	}
	
	/**
	 * Rebuilds the bean by reading values in the order serialize wrote them and passing each to
	 * its setter. If one field is added, removed or moved on only one side, every later field is
	 * read from the wrong bytes.
	 */
	public RecipeInputBean deserialize(GenerifiedClass<? extends RecipeInputBean> gc, ByteBuffer buff) throws IOException, FizApiCodecException {
		byte b = buff.get();
		// Only the byte 0 yields null; any other value, not just 1, is taken to mean a bean
		// follows.
		if (b==0) {
			return null;
		}
		

		RecipeInputBean ret = new RecipeInputBean();

		String clientOpId = primitiveStringCodec.getFromBuffer(buff);
		ret.setClientOpId(clientOpId);
		Integer cookTime = primitiveIntegerCodec.getFromBuffer(buff);
		ret.setCookTime(cookTime);
		String description = primitiveStringCodec.getFromBuffer(buff);
		ret.setDescription(description);
		String ingredients = primitiveStringCodec.getFromBuffer(buff);
		ret.setIngredients(ingredients);
		// The cast is unchecked, and the result is typed only by the descriptor passed in, which
		// matches the one used when writing.
		List<RecipeIngredientBean> ingredientsList = (List<RecipeIngredientBean>) mainSerializer.deserialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)), 
				buff, false);
		ret.setIngredientsList(ingredientsList);
		String instructions = primitiveStringCodec.getFromBuffer(buff);
		ret.setInstructions(instructions);
		Boolean isRecipe = primitiveBooleanCodec.getFromBuffer(buff);
		ret.setIsRecipe(isRecipe);
		MetaId metaId = primitiveMetaIdCodec.getFromBuffer(buff);
		ret.setMetaId(metaId);
		String name = primitiveStringCodec.getFromBuffer(buff);
		ret.setName(name);
		Integer prepTime = primitiveIntegerCodec.getFromBuffer(buff);
		ret.setPrepTime(prepTime);
		List<String> recipeCategories = (List<String>) mainSerializer.deserialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(String.class, "E", null, null)), 
				buff, false);
		ret.setRecipeCategories(recipeCategories);
		List<MetaId> recipeCategoryIdList = (List<MetaId>) mainSerializer.deserialize(
				GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), 
				buff, false);
		ret.setRecipeCategoryIdList(recipeCategoryIdList);
		Integer serves = primitiveIntegerCodec.getFromBuffer(buff);
		ret.setServes(serves);
		Long sortingIndex = primitiveLongCodec.getFromBuffer(buff);
		ret.setSortingIndex(sortingIndex);
		String url = primitiveStringCodec.getFromBuffer(buff);
		ret.setUrl(url);
		return ret;
	}

	/**
	 * Reports a fixed class id for RecipeInputBean; the number is a constant here and is not
	 * computed from the fields.
	 */
	@Override
	public Integer getFizClassId() {
		return 1277933280;
	}

}
