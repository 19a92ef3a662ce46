/*
 * Writes a RecipeExternalBean to a ByteBuffer and reads it back in a fixed positional layout. A
 * leading byte marks presence, 0 for a null bean and 1 otherwise. The eighteen properties then
 * follow in the same order in both serialize and deserialize: scalars go through the inherited
 * primitive codecs, and collections go through mainSerializer with a GenerifiedClass that names
 * the element type. No property names or markers separate the values, so the two methods must stay
 * in step; adding, removing or reordering a property in only one of them shifts every later value
 * on read. getFizClassId supplies the fixed class id 8009.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Set;

/**
 * Fiz binary transfert of external recipes beans
 */
class RecipeExternalBeanBeanSerializer extends ABeanSerializer<RecipeExternalBean> {

    RecipeExternalBeanBeanSerializer(AGeneratedSerializer generator) {
        super(generator);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void serialize(GenerifiedClass<? extends RecipeExternalBean> inType, RecipeExternalBean object, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // A null bean is written as the single byte 0 with nothing after it. deserialize reads
        // that byte and returns null, so in both directions the buffer position ends right after
        // it.
        if (object == null) {
            buffer.put((byte) 0);
            return;
        } else {
            // Presence byte 1 is followed by every property value in turn.
            buffer.put((byte) 1);
        }

        {
            // property : clientOpId
            java.lang.String value = object.getClientOpId();
            // The primitive codecs are fields inherited from ABeanSerializer. Each value is
            // written at the buffer's current position with no key, so its place in this sequence
            // is its only identifier.
            primitiveStringCodec.setToBuffer(buffer, value);
        }
        {
            // property : cookTime
            java.lang.Integer value = object.getCookTime();
            primitiveIntegerCodec.setToBuffer(buffer, value);
        }
        {
            // property : description
            java.lang.String value = object.getDescription();
            primitiveStringCodec.setToBuffer(buffer, value);
        }
        {
            // Iterable property : displaySectionList
            java.util.Set<com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum> values = object.getDisplaySectionList();
            // Collections are delegated to mainSerializer. This description, a Set with
            // RecipeExternalDisplaySectionEnum elements under variable E, must match the one given
            // when the value is read back in deserialize.
            this.mainSerializer.serialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(RecipeExternalDisplaySectionEnum.class, "E", null, null)
                    }),
                    values,
                    buffer,
                    false);
        }
        {
            // Iterable property : images
            java.util.List<com.dranero.fiz.api.web.OpenGraphMedia> values = object.getImages();
            // images is a List of OpenGraphMedia, written through the same delegation.
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)
                    }),
                    values,
                    buffer,
                    false);
        }
        {
            // property : ingredients
            java.lang.String value = object.getIngredients();
            primitiveStringCodec.setToBuffer(buffer, value);
        }
        {
            // Iterable property : ingredientsList
            java.util.List<com.dranero.fiz.api.mealplanner.RecipeIngredientBean> values = object.getIngredientsList();
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)
                    }),
                    values,
                    buffer,
                    false);
        }
        {
            // property : instructions
            java.lang.String value = object.getInstructions();
            primitiveStringCodec.setToBuffer(buffer, value);
        }
        {
            // property : isRecipe
            java.lang.Boolean value = object.getIsRecipe();
            // isRecipe is the only Boolean and is written by primitiveBooleanCodec; deserialize
            // must read it with the same codec at the same position.
            primitiveBooleanCodec.setToBuffer(buffer, value);
        }
        {
            // property : listId
            com.dranero.fiz.api.common.MetaId value = object.getListId();
            // listId and metaId are both MetaId and are written back to back. Swapping their order
            // in only one method would not fail; it would silently exchange the two ids on read.
            primitiveMetaIdCodec.setToBuffer(buffer, value);
        }
        {
            // property : metaId
            com.dranero.fiz.api.common.MetaId value = object.getMetaId();
            primitiveMetaIdCodec.setToBuffer(buffer, value);
        }
        {
            // property : name
            java.lang.String value = object.getName();
            primitiveStringCodec.setToBuffer(buffer, value);
        }
        {
            // property : prepTime
            java.lang.Integer value = object.getPrepTime();
            primitiveIntegerCodec.setToBuffer(buffer, value);
        }
        {
            // Iterable property : recipeCategories
            java.util.List<java.lang.String> values = object.getRecipeCategories();
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(String.class, "E", null, null)
                    }),
                    values,
                    buffer,
                    false);
        }
        {
            // Iterable property : recipeCategoryIdList
            java.util.List<com.dranero.fiz.api.common.MetaId> values = object.getRecipeCategoryIdList();
            this.mainSerializer.serialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(MetaId.class, "E", null, null)
                    }),
                    values,
                    buffer,
                    false);
        }
        {
            // property : serves
            java.lang.Integer value = object.getServes();
            primitiveIntegerCodec.setToBuffer(buffer, value);
        }
        {
            // property : sortingIndex
            java.lang.Long value = object.getSortingIndex();
            // Each property must be read with the codec that wrote it; sortingIndex uses the Long
            // codec, unlike the Integer serves written just before it.
            primitiveLongCodec.setToBuffer(buffer, value);
        }
        {
            // property : url
            java.lang.String value = object.getUrl();
            // url is the last value written for this bean.
            primitiveStringCodec.setToBuffer(buffer, value);
        }

    }

    @SuppressWarnings("unchecked")
    @Override
    public RecipeExternalBean deserialize(GenerifiedClass<? extends RecipeExternalBean> inClass, ByteBuffer buffer) throws IOException, FizApiCodecException {
        // Any non-zero presence byte is treated as a present bean; a 0 returns null after
        // consuming only that byte.
        if (buffer.get() == 0) { return null; }
        // From here, properties are read in exactly the order serialize wrote them, and each value
        // goes straight to its setter.
        RecipeExternalBean baseBean = new RecipeExternalBean();

        {
            // property : clientOpId
            java.lang.String value = primitiveStringCodec.getFromBuffer(buffer);
            // clientOpId is the first value after the presence byte, matching the first write in
            // serialize.
            baseBean.setClientOpId(value);
        }
        {
            // property : cookTime
            java.lang.Integer value = primitiveIntegerCodec.getFromBuffer(buffer);
            baseBean.setCookTime(value);
        }
        {
            // property : description
            java.lang.String value = primitiveStringCodec.getFromBuffer(buffer);
            baseBean.setDescription(value);
        }
        {
            // Iterable property : displaySectionList
            java.util.Set<com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum> values = ((Set)this.mainSerializer.deserialize(GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(RecipeExternalDisplaySectionEnum.class, "E", null, null)
                    }),
                    buffer, 
                    false));
            // The raw Set cast is unchecked, which the method's SuppressWarnings covers; element
            // types are not verified at runtime.
            baseBean.setDisplaySectionList(values);
        }
        {
            // Iterable property : images
            java.util.List<com.dranero.fiz.api.web.OpenGraphMedia> values = ((List)this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)
                    }),
                    buffer, 
                    false));
            baseBean.setImages(values);
        }
        {
            // property : ingredients
            java.lang.String value = primitiveStringCodec.getFromBuffer(buffer);
            baseBean.setIngredients(value);
        }
        {
            // Iterable property : ingredientsList
            java.util.List<com.dranero.fiz.api.mealplanner.RecipeIngredientBean> values = ((List)this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)
                    }),
                    buffer, 
                    false));
            baseBean.setIngredientsList(values);
        }
        {
            // property : instructions
            java.lang.String value = primitiveStringCodec.getFromBuffer(buffer);
            baseBean.setInstructions(value);
        }
        {
            // property : isRecipe
            java.lang.Boolean value = primitiveBooleanCodec.getFromBuffer(buffer);
            baseBean.setIsRecipe(value);
        }
        {
            // property : listId
            com.dranero.fiz.api.common.MetaId value = primitiveMetaIdCodec.getFromBuffer(buffer);
            // Read in the same listId-then-metaId order as written, so each id lands in its own
            // setter.
            baseBean.setListId(value);
        }
        {
            // property : metaId
            com.dranero.fiz.api.common.MetaId value = primitiveMetaIdCodec.getFromBuffer(buffer);
            baseBean.setMetaId(value);
        }
        {
            // property : name
            java.lang.String value = primitiveStringCodec.getFromBuffer(buffer);
            baseBean.setName(value);
        }
        {
            // property : prepTime
            java.lang.Integer value = primitiveIntegerCodec.getFromBuffer(buffer);
            baseBean.setPrepTime(value);
        }
        {
            // Iterable property : recipeCategories
            java.util.List<java.lang.String> values = ((List)this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(String.class, "E", null, null)
                    }),
                    buffer, 
                    false));
            // The recipeCategories description must match the one in serialize, a List with String
            // elements under E.
            baseBean.setRecipeCategories(values);
        }
        {
            // Iterable property : recipeCategoryIdList
            java.util.List<com.dranero.fiz.api.common.MetaId> values = ((List)this.mainSerializer.deserialize(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                            GenerifiedClass.get(MetaId.class, "E", null, null)
                    }),
                    buffer, 
                    false));
            // MetaId elements are expected here, unlike the String list read just before it.
            baseBean.setRecipeCategoryIdList(values);
        }
        {
            // property : serves
            java.lang.Integer value = primitiveIntegerCodec.getFromBuffer(buffer);
            baseBean.setServes(value);
        }
        {
            // property : sortingIndex
            java.lang.Long value = primitiveLongCodec.getFromBuffer(buffer);
            baseBean.setSortingIndex(value);
        }
        {
            // property : url
            java.lang.String value = primitiveStringCodec.getFromBuffer(buffer);
            baseBean.setUrl(value);
        }

        // The bean is returned with the buffer positioned just past url.
        return baseBean;
    }

    @Override
    public Integer getFizClassId() {
        // Fixed class id for this bean type, returned as a boxed Integer.
        return 8009;
    }
}
