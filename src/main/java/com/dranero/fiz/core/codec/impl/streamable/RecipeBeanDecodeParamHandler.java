/*
 * Builds a RecipeBean from a stream of parser events, one property at a time. startObject creates
 * the empty bean. startObjectProperty records the property key in currentKey. For a scalar it
 * returns the Java class the caller should read; for the lists, the mood map and the rights bean
 * it pushes a nested handler onto decoderStack instead. endObjectProperty casts currentValue to
 * the property's type, length-checks several strings and calls the matching setter, and endObject
 * passes the finished bean to resultConsumer. The calls must come in this order, because
 * endObjectProperty reads the key and value that the earlier steps left in the shared currentKey
 * and currentValue fields.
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
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Decodes a RecipeBean property by property from the streamable format.
 */
class RecipeBeanDecodeParamHandler extends BaseDecodeParamHandler {
    /**
     * Bean under construction. It is created only on the non-dynamic path of startObject, and
     * every setter in endObjectProperty and the result in endObject go through it.
     */
    RecipeBean baseBean;

    RecipeBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> fizClass, boolean isDynamic, boolean isImmutable, IConsumer<Object> resultConsumer, boolean escapeParserOnResultGathered) {
        super(engine, delegate, fizClass, isDynamic, isImmutable, resultConsumer, escapeParserOnResultGathered);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        // In dynamic mode the base class handles the object start, and no RecipeBean is created
        // here.
        if (isDynamic) {
            super.startObject(fizClassId);
        } else {
            baseBean = new RecipeBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Each scalar branch follows one pattern: remember the key for endObjectProperty and
        // return the value class. For example, "cookTime" stores the key and returns
        // Integer.class, so the decoded value later arrives in currentValue and is passed to
        // setCookTime.
        if ("accountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("bestMoment".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("clientOpId".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("cookTime".equals(key)) {
            this.currentKey = key;
            return Integer.class;
        }
        if ("creationDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("description".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("externalId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        if ("familyId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        // Here "ingredients" is a single string, separate from the structured "ingredientsList"
        // handled below.
        if ("ingredients".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("ingredientsList".equals(key)) {
            this.currentKey = key;
            // Describes List<RecipeIngredientBean>, naming the element type variable E, so the
            // nested handler knows what each element decodes to.
            final GenerifiedClass<?> iterableClass = GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                    GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)
            });
            // Runs once the nested handler has finished the whole list. The list becomes this
            // handler's currentValue, and popping the nested handler returns later events to this
            // handler so endObjectProperty can store the list.
            IConsumer<Object> iterableResultConsumer = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    RecipeBeanDecodeParamHandler.this.currentValue = value;
                    decoderStack.pop();
                }
            };
            // The nested handler is built non-dynamic and non-immutable, and it shares
            // decoderStack with this handler.
            BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, iterableClass, false, false, iterableResultConsumer, false);
            decoderStack.push(decodeHandler);
            // Null is returned instead of a scalar class because the value is produced by the
            // pushed handler and delivered through the consumer above.
            return null;
        }
        if ("instructions".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("isFavorite".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("isRecipe".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("medias".equals(key)) {
            this.currentKey = key;
            // Same nested-list pattern as ingredientsList, with IMedia as the element type.
            final GenerifiedClass<?> iterableClass = GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                    GenerifiedClass.get(IMedia.class, "E", null, null)
            });
            IConsumer<Object> iterableResultConsumer = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    RecipeBeanDecodeParamHandler.this.currentValue = value;
                    decoderStack.pop();
                }
            };
            BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, iterableClass, false, false, iterableResultConsumer, false);
            decoderStack.push(decodeHandler);
            return null;
        }
        if ("metaId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        if ("moodMap".equals(key)) {
            this.currentKey = key;
            // Describes Map<Long, Set<MoodEnum>>: K is Long, and V is itself a generic Set whose
            // element E is MoodEnum. One description therefore covers both nesting levels.
            final GenerifiedClass<?> mapClass = GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[]{
                    GenerifiedClass.get(Long.class, "K", null, null),
                    GenerifiedClass.get(Set.class, "V", null, new GenerifiedClass[]{
                            GenerifiedClass.get(MoodEnum.class, "E", null, null)
                    })
            });
            IConsumer<Object> iterableResultConsumer = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    RecipeBeanDecodeParamHandler.this.currentValue = value;
                    decoderStack.pop();
                }
            };
            BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, mapClass, false, false, iterableResultConsumer, false);
            decoderStack.push(decodeHandler);
            return null;
        }
        if ("moodStarShortcut".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("prepTime".equals(key)) {
            this.currentKey = key;
            return Integer.class;
        }
        if ("recipeCategories".equals(key)) {
            this.currentKey = key;
            // Same pattern for a list of plain strings; recipeCategoryIdList below differs only in
            // carrying MetaId elements.
            final GenerifiedClass<?> iterableClass = GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                    GenerifiedClass.get(String.class, "E", null, null)
            });
            IConsumer<Object> iterableResultConsumer = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    RecipeBeanDecodeParamHandler.this.currentValue = value;
                    decoderStack.pop();
                }
            };
            BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, iterableClass, false, false, iterableResultConsumer, false);
            decoderStack.push(decodeHandler);
            return null;
        }
        if ("recipeCategoryIdList".equals(key)) {
            this.currentKey = key;
            final GenerifiedClass<?> iterableClass = GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{
                    GenerifiedClass.get(MetaId.class, "E", null, null)
            });
            IConsumer<Object> iterableResultConsumer = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    RecipeBeanDecodeParamHandler.this.currentValue = value;
                    decoderStack.pop();
                }
            };
            BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, iterableClass, false, false, iterableResultConsumer, false);
            decoderStack.push(decodeHandler);
            return null;
        }
        if ("rights".equals(key)) {
            this.currentKey = key;
            IConsumer<Object> fizClassResultConsumer = new IConsumer<Object>() {
                @Override
                public void accept(Object value) {
                    RecipeBeanDecodeParamHandler.this.currentValue = value;
                    decoderStack.pop();
                }
            };
            // rights is a single nested bean rather than a collection, so it uses the dedicated
            // FizRightBeanDecodeParamHandler with FizRightBean as its class. Its consumer still
            // stores the result and pops the handler, as for the lists.
            FizRightBeanDecodeParamHandler decodeHandler = new FizRightBeanDecodeParamHandler (engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, fizClassResultConsumer, false);
            decoderStack.push(decodeHandler);
            return null;
        }
        if ("serves".equals(key)) {
            this.currentKey = key;
            return Integer.class;
        }
        if ("sortingIndex".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("url".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        // Any other key goes to skipProperty, and that result is returned as is; currentKey is not
        // changed on this path.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Dispatches on the key stored by the most recent startObjectProperty. Each cast fails
        // with ClassCastException if the decoded value has another type, while a null value casts
        // without error and reaches the setter.
        if ("accountId".equals(currentKey)) {
            baseBean.setAccountId((java.lang.Long)currentValue);
        } else if ("bestMoment".equals(currentKey)) {
            baseBean.setBestMoment((java.lang.Boolean)currentValue);
        } else if ("clientOpId".equals(currentKey)) {
            baseBean.setClientOpId((java.lang.String)currentValue);
        } else if ("cookTime".equals(currentKey)) {
            baseBean.setCookTime((java.lang.Integer)currentValue);
        } else if ("creationDate".equals(currentKey)) {
            baseBean.setCreationDate((java.util.Date)currentValue);
        } else if ("description".equals(currentKey)) {
            // description is checked through the StringPrimitiveCodec from the object factory,
            // with a limit of 1024, before it is set. ingredients shares that limit, instructions
            // uses 8192, name 256 and url 512; clientOpId is set without any check.
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 1024);
            baseBean.setDescription((java.lang.String)currentValue);
        } else if ("externalId".equals(currentKey)) {
            baseBean.setExternalId((com.dranero.fiz.api.common.MetaId)currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((com.dranero.fiz.api.common.MetaId)currentValue);
        } else if ("ingredients".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 1024);
            baseBean.setIngredients((java.lang.String)currentValue);
        } else if ("ingredientsList".equals(currentKey)) {
            // Unchecked cast: only List itself is verified at runtime, not the
            // RecipeIngredientBean element type.
            baseBean.setIngredientsList((List<RecipeIngredientBean>)currentValue);
        } else if ("instructions".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 8192);
            baseBean.setInstructions((java.lang.String)currentValue);
        } else if ("isFavorite".equals(currentKey)) {
            baseBean.setIsFavorite((java.lang.Boolean)currentValue);
        } else if ("isRecipe".equals(currentKey)) {
            baseBean.setIsRecipe((java.lang.Boolean)currentValue);
        } else if ("medias".equals(currentKey)) {
            baseBean.setMedias((List<IMedia>)currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((com.dranero.fiz.api.common.MetaId)currentValue);
        } else if ("moodMap".equals(currentKey)) {
            // This cast likewise checks only Map, not the Long keys or the Set<MoodEnum> values.
            baseBean.setMoodMap((Map<Long,Set<MoodEnum>>)currentValue);
        } else if ("moodStarShortcut".equals(currentKey)) {
            baseBean.setMoodStarShortcut((java.lang.Boolean)currentValue);
        } else if ("name".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 256);
            baseBean.setName((java.lang.String)currentValue);
        } else if ("prepTime".equals(currentKey)) {
            baseBean.setPrepTime((java.lang.Integer)currentValue);
        } else if ("recipeCategories".equals(currentKey)) {
            baseBean.setRecipeCategories((List<String>)currentValue);
        } else if ("recipeCategoryIdList".equals(currentKey)) {
            baseBean.setRecipeCategoryIdList((List<MetaId>)currentValue);
        } else if ("rights".equals(currentKey)) {
            baseBean.setRights((com.dranero.fiz.api.common.FizRightBean)currentValue);
        } else if ("serves".equals(currentKey)) {
            baseBean.setServes((java.lang.Integer)currentValue);
        } else if ("sortingIndex".equals(currentKey)) {
            baseBean.setSortingIndex((java.lang.Long)currentValue);
        } else if ("url".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 512);
            baseBean.setUrl((java.lang.String)currentValue);
        } else {
            // Reached when currentKey matches no branch, including when it is still null; the
            // exception message embeds the key.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        // True is returned after every successful assignment; otherwise the method leaves through
        // an exception from a cast, a validation or the branch above.
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The finished bean is stored as currentValue and handed to resultConsumer.
        this.currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // The returned flag is the inverse of shallStopParsingWhenComplete.
        return !this.shallStopParsingWhenComplete;
    }
}
