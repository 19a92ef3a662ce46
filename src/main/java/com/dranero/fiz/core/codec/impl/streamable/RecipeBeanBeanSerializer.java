/*
 * Writes a RecipeBean to a ByteBuffer and reads it back in a fixed binary layout: one presence
 * byte, then each property in alphabetical order of its name. Scalar properties go through
 * primitive codecs inherited from ABeanSerializer, while the lists, the mood map and the rights
 * bean are delegated to mainSerializer with a GenerifiedClass that describes their generic types.
 * serialize and deserialize must visit the same properties in the same order with matching codecs,
 * because the layout carries no field names and any mismatch shifts every later read.
 * getFizClassId reports the fixed class id for this bean type.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.serial.ABeanSerializer;
import com.dranero.fiz.core.codec.serial.AGeneratedSerializer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * mainSerializer and the primitive codecs used below are not declared here and come from
 * ABeanSerializer, which receives the mapper passed to the constructor.
 */
class RecipeBeanBeanSerializer extends ABeanSerializer<RecipeBean> {

  RecipeBeanBeanSerializer(AGeneratedSerializer abstractGeneratedMapper) {
    super(abstractGeneratedMapper);
  }

  @Override
  public void serialize(GenerifiedClass<? extends RecipeBean> clazz, RecipeBean value, ByteBuffer bb)
      throws IOException, FizApiCodecException {
    // A null bean is written as the single byte 0 and nothing else; deserialize returns null when
    // it reads that byte.
    if(value == null) {
      bb.put((byte) 0);
      return;
    } else {
      // Byte 1 marks that the properties follow.
      bb.put((byte) 1);
    }

    // Properties are written in alphabetical order of their names, accountId, bestMoment,
    // clientOpId and so on through url. A new property must be inserted at the same position both
    // here and in deserialize.
    Long accountId = value.getAccountId();
    primitiveLongCodec.setToBuffer(bb, accountId);

    Boolean bestMoment = value.getBestMoment();
    primitiveBooleanCodec.setToBuffer(bb, bestMoment);

    String clientOpId = value.getClientOpId();
    primitiveStringCodec.setToBuffer(bb, clientOpId);

    Integer cookTime = value.getCookTime();
    primitiveIntegerCodec.setToBuffer(bb, cookTime);

    Date creationDate = value.getCreationDate();
    primitiveDateCodec.setToBuffer(bb, creationDate);

    String description = value.getDescription();
    primitiveStringCodec.setToBuffer(bb, description);

    MetaId externalId = value.getExternalId();
    primitiveMetaIdCodec.setToBuffer(bb, externalId);

    MetaId familyId = value.getFamilyId();
    primitiveMetaIdCodec.setToBuffer(bb, familyId);

    String ingredients = value.getIngredients();
    primitiveStringCodec.setToBuffer(bb, ingredients);

    List<RecipeIngredientBean> ingredientsList = value.getIngredientsList();
    // The element type is passed explicitly as a GenerifiedClass named after List's type variable
    // E, since the runtime list value does not carry its generic type.
    mainSerializer.serialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)}
            ),
            ingredientsList, bb, false);

    String instructions = value.getInstructions();
    primitiveStringCodec.setToBuffer(bb, instructions);

    Boolean isFavorite = value.getIsFavorite();
    primitiveBooleanCodec.setToBuffer(bb, isFavorite);

    Boolean isRecipe = value.getIsRecipe();
    primitiveBooleanCodec.setToBuffer(bb, isRecipe);

    List<? extends IMedia> medias = value.getMedias();
    // Described with IMedia as the element type, although the list is declared as holding subtypes
    // of it; deserialize reads it back as List<IMedia>.
    mainSerializer.serialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}
            ),
            medias, bb, false);

    MetaId metaId = value.getMetaId();
    primitiveMetaIdCodec.setToBuffer(bb, metaId);

    Map<Long, Set<MoodEnum>> moodMap = value.getMoodMap();
    // mainSerializer receives the full nested shape Map<Long, Set<MoodEnum>>: parameters K and V,
    // where V carries its own element parameter E.
    mainSerializer.serialize(
            GenerifiedClass.get(
                    Map.class,
                    null,
                    null,
                    new GenerifiedClass[]{
                            GenerifiedClass.get(Long.class, "K", null, null),
                            GenerifiedClass.get(
                                    Set.class,
                                    "V",
                                    null,
                                    new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)}
                            )
                    }
            ),
            moodMap, bb, false);

    // Read through isMoodStarShortcut rather than a get accessor, and written with the same
    // Boolean codec as the other flags.
    Boolean moodStarShortcut = value.isMoodStarShortcut();
    primitiveBooleanCodec.setToBuffer(bb, moodStarShortcut);

    String name = value.getName();
    primitiveStringCodec.setToBuffer(bb, name);

    Integer prepTime = value.getPrepTime();
    primitiveIntegerCodec.setToBuffer(bb, prepTime);

    List<String> recipeCategories = value.getRecipeCategories();
    mainSerializer.serialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}
            ),
            recipeCategories, bb, false);

    List<MetaId> recipeCategoryIdList = value.getRecipeCategoryIdList();
    mainSerializer.serialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}
            ),
            recipeCategoryIdList, bb, false);

    FizRightBean rights = value.getRights();
    // The rights bean is written through mainSerializer with its own class rather than through a
    // primitive codec.
    mainSerializer.serialize(GenerifiedClass.get(FizRightBean.class), rights, bb, false);

    Integer serves = value.getServes();
    primitiveIntegerCodec.setToBuffer(bb, serves);

    Long sortingIndex = value.getSortingIndex();
    primitiveLongCodec.setToBuffer(bb, sortingIndex);

    String url = value.getUrl();
    primitiveStringCodec.setToBuffer(bb, url);

  }

  @Override
  public RecipeBean deserialize(GenerifiedClass<? extends RecipeBean> clazz, ByteBuffer bb)
      throws IOException, FizApiCodecException {
    // Only byte 0 means null; any other value is taken as the presence marker, and the properties
    // are then read.
    if(bb.get() == 0) {
      return null;
    }

    RecipeBean recipeBean = new RecipeBean();

    // Each read must mirror the write order in serialize exactly; for example, reading a String
    // where an Integer was written would misread every byte that follows.
    Long accountId = primitiveLongCodec.getFromBuffer(bb);
    recipeBean.setAccountId(accountId);

    Boolean bestMoment = primitiveBooleanCodec.getFromBuffer(bb);
    recipeBean.setBestMoment(bestMoment);

    String clientOpId = primitiveStringCodec.getFromBuffer(bb);
    recipeBean.setClientOpId(clientOpId);

    Integer cookTime = primitiveIntegerCodec.getFromBuffer(bb);
    recipeBean.setCookTime(cookTime);

    Date creationDate = primitiveDateCodec.getFromBuffer(bb);
    recipeBean.setCreationDate(creationDate);

    String description = primitiveStringCodec.getFromBuffer(bb);
    recipeBean.setDescription(description);

    MetaId externalId = primitiveMetaIdCodec.getFromBuffer(bb);
    recipeBean.setExternalId(externalId);

    MetaId familyId = primitiveMetaIdCodec.getFromBuffer(bb);
    recipeBean.setFamilyId(familyId);

    String ingredients = primitiveStringCodec.getFromBuffer(bb);
    recipeBean.setIngredients(ingredients);

    List<RecipeIngredientBean> ingredientsList = mainSerializer.deserialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)}
            ),
            bb, false);

    recipeBean.setIngredientsList(ingredientsList);

    String instructions = primitiveStringCodec.getFromBuffer(bb);
    recipeBean.setInstructions(instructions);

    Boolean isFavorite = primitiveBooleanCodec.getFromBuffer(bb);
    recipeBean.setIsFavorite(isFavorite.booleanValue());

    Boolean isRecipe = primitiveBooleanCodec.getFromBuffer(bb);
    recipeBean.setIsRecipe(isRecipe);

    // Read back as List<IMedia> with the same element description used when writing.
    List<IMedia> medias = mainSerializer.deserialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}
            ),
            bb, false);

    recipeBean.setMedias(medias);

    MetaId metaId = primitiveMetaIdCodec.getFromBuffer(bb);
    recipeBean.setMetaId(metaId);

    // Must use the same nested Map/Set description as serialize, so that the key and value codecs
    // match what was written.
    Map<Long, Set<MoodEnum>> moodMap = mainSerializer.deserialize(
            GenerifiedClass.get(
                    Map.class,
                    null,
                    null,
                    new GenerifiedClass[]{
                            GenerifiedClass.get(Long.class, "K", null, null),
                            GenerifiedClass.get(
                                    Set.class,
                                    "V",
                                    null,
                                    new GenerifiedClass[]{GenerifiedClass.get(MoodEnum.class, "E", null, null)}
                            )
                    }
            ),
            bb, false);

    recipeBean.setMoodMap(moodMap);

    Boolean moodStarShortcut = primitiveBooleanCodec.getFromBuffer(bb);
    recipeBean.setMoodStarShortcut(moodStarShortcut);

    String name = primitiveStringCodec.getFromBuffer(bb);
    recipeBean.setName(name);

    Integer prepTime = primitiveIntegerCodec.getFromBuffer(bb);
    recipeBean.setPrepTime(prepTime);

    List<String> recipeCategories = mainSerializer.deserialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}
            ),
            bb, false);

    recipeBean.setRecipeCategories(recipeCategories);

    List<MetaId> recipeCategoryIdList = mainSerializer.deserialize(
            GenerifiedClass.get(
                    List.class,
                    null,
                    null,
                    new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}
            ),
            bb, false);

    recipeBean.setRecipeCategoryIdList(recipeCategoryIdList);

    // Decoded with the same GenerifiedClass that serialize used for the rights bean.
    FizRightBean rights = mainSerializer.deserialize(GenerifiedClass.get(FizRightBean.class),
        bb, false);

    recipeBean.setRights(rights);

    Integer serves = primitiveIntegerCodec.getFromBuffer(bb);
    recipeBean.setServes(serves);

    Long sortingIndex = primitiveLongCodec.getFromBuffer(bb);
    recipeBean.setSortingIndex(sortingIndex);

    String url = primitiveStringCodec.getFromBuffer(bb);
    recipeBean.setUrl(url);

    // Every property written by serialize has now been read, in the same order, 25 in all.
    return recipeBean;
  }

  @Override
  public Integer getFizClassId() {
    // Fixed id reported for RecipeBean; it is a constant and does not depend on any field of the
    // bean.
    return 8004;
  }
}
