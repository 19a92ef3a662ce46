/*
 * Rebuilds a RecipeExternalBean from a stream of object events. startObject creates the bean, and
 * each property is first announced with startObjectProperty and then committed with
 * endObjectProperty. endObject hands the finished bean to the result consumer. currentKey and
 * currentValue carry state between the announce and commit steps, so the two calls must alternate
 * for each property. Values are cast to the type reported at announce time, and several String
 * properties pass through StringPrimitiveCodec.validate before their setter runs.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeExternalBean;
import com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;
import java.util.Set;

// Decodes a RecipeExternalBean property by property; collection properties
// are decoded by a nested handler pushed on the decoder stack, whose consumer
// stores the result and pops itself.
class RecipeExternalBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Target of every setter in endObjectProperty; it is assigned only on the non-dynamic path of
	 * startObject and handed to resultConsumer in endObject.
	 */
	RecipeExternalBean baseBean;

	RecipeExternalBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedReturnType, boolean containedByGeneratedLambdaArg, boolean isdynamicCollection, IConsumer<Object> resultConsumer, boolean shouldStopParsingWhenComplete) {
		super(engine, decoderStack, expectedReturnType, containedByGeneratedLambdaArg, isdynamicCollection, resultConsumer, shouldStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		// A dynamic handler defers to the base class; otherwise each object gets a new bean, so
		// values from an earlier object never carry over.
		if(isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new RecipeExternalBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Scalar keys record currentKey and return the Java type the caller should decode the
		// value as; that decoded value is expected in currentValue by the time endObjectProperty
		// runs.
		if("clientOpId".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("cookTime".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}

		if("description".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		// Collection keys return null instead of a type; the pushed child receives the elements,
		// and its consumer stores the finished Set in currentValue and pops the child, which
		// returns control here in time for endObjectProperty.
		if("displaySectionList".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			// The child is declared as a Set of RecipeExternalDisplaySectionEnum; both flag
			// arguments and shouldStopParsingWhenComplete are false, so parsing continues after
			// the child completes.
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeExternalDisplaySectionEnum.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		// Same pattern as displaySectionList, but the child builds a List of OpenGraphMedia.
		if("images".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OpenGraphMedia.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		// ingredients is one String, separate from ingredientsList below, which is decoded as a
		// List of RecipeIngredientBean through a child handler.
		if("ingredients".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("ingredientsList".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		if("instructions".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("isRecipe".equals(key)) {
			this.currentKey = key;
			return Boolean.class;
		}

		// listId and metaId are both decoded as MetaId values.
		if("listId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}

		if("metaId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}

		if("name".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("prepTime".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}

		if("recipeCategories".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		if("recipeCategoryIdList".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> nestedObjectConsumer = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler nextHandler =
				new BaseDecodeParamHandler(engine,decoderStack,
						GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}),
						false, false,
						nestedObjectConsumer,
						false);
			decoderStack.push(nextHandler);
			return null;
		}

		if("serves".equals(key)) {
			this.currentKey = key;
			return Integer.class;
		}

		// sortingIndex is the only Long property; cookTime, prepTime and serves are Integer.
		if("sortingIndex".equals(key)) {
			this.currentKey = key;
			return Long.class;
		}

		if("url".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		// Any key not matched above goes to skipProperty, and its return value is passed back
		// unchanged.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Commits the value announced by the last startObjectProperty; each cast must match the
		// type returned there, or a ClassCastException is thrown here.
		if("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		} else
		if("cookTime".equals(currentKey)) {
			baseBean.setCookTime((Integer)currentValue);
		} else
		if("description".equals(currentKey)) {
			// validate is called before the setter, so if it throws, the field stays unset; the
			// second argument differs per field, for example 1024 here and 8192 for instructions.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 1024);
			baseBean.setDescription((String)currentValue);
		} else
		if("displaySectionList".equals(currentKey)) {
			// Unchecked cast: the element type is not verified here and depends on the generic
			// type declared for the child handler.
			baseBean.setDisplaySectionList((Set<RecipeExternalDisplaySectionEnum>)currentValue);
		} else
		if("images".equals(currentKey)) {
			baseBean.setImages((List<OpenGraphMedia>)currentValue);
		} else
		if("ingredients".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 1024);
			baseBean.setIngredients((String)currentValue);
		} else
		if("ingredientsList".equals(currentKey)) {
			baseBean.setIngredientsList((List<RecipeIngredientBean>)currentValue);
		} else
		if("instructions".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 8192);
			baseBean.setInstructions((String)currentValue);
		} else
		if("isRecipe".equals(currentKey)) {
			baseBean.setIsRecipe((Boolean)currentValue);
		} else
		if("listId".equals(currentKey)) {
			baseBean.setListId((com.dranero.fiz.api.common.MetaId)currentValue);
		} else
		if("metaId".equals(currentKey)) {
			baseBean.setMetaId((com.dranero.fiz.api.common.MetaId)currentValue);
		} else
		if("name".equals(currentKey)) {
			// name and url are validated with 256 and 512 respectively, while clientOpId is set
			// with no validate call.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 256);
			baseBean.setName((String)currentValue);
		} else
		if("prepTime".equals(currentKey)) {
			baseBean.setPrepTime((Integer)currentValue);
		} else
		if("recipeCategories".equals(currentKey)) {
			baseBean.setRecipeCategories((List<String>)currentValue);
		} else
		if("recipeCategoryIdList".equals(currentKey)) {
			baseBean.setRecipeCategoryIdList((List<com.dranero.fiz.api.common.MetaId>)currentValue);
		} else
		if("serves".equals(currentKey)) {
			baseBean.setServes((Integer)currentValue);
		} else
		if("sortingIndex".equals(currentKey)) {
			baseBean.setSortingIndex((Long)currentValue);
		} else
		if("url".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 512);
			baseBean.setUrl((String)currentValue);
		} else
		{
			// Reached when currentKey matches none of the branches, so the value becomes a codec
			// error instead of being silently dropped.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		// Every recognised key returns true; the unknown case throws instead of returning.
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean is also left in currentValue before it is passed to resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);

		// Returns false when the handler was built to stop parsing once complete, and true
		// otherwise; the nested children above, created with false, therefore keep the stream
		// going.
		return !shallStopParsingWhenComplete;
	}

}
