/*
 * Builds a RecipeInputBean step by step from parser callbacks instead of from a finished buffer.
 * startObject creates the bean unless the handler is dynamic, in which case it defers to the base
 * class. startObjectProperty records the key in currentKey and either returns the scalar class to
 * read or pushes a child handler onto decoderStack for a list. endObjectProperty copies
 * currentValue into the bean under currentKey, and endObject hands the finished bean to
 * resultConsumer. The calls must arrive in that order, because currentKey, currentValue and
 * baseBean carry state from one call to the next.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

/** GENERATED FILE, DO NOT MODIFY IT. */
@SuppressWarnings("unchecked")
class RecipeInputBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * The bean being filled. It is set only by startObject when isDynamic is false; until then,
	 * and in dynamic mode, this class leaves it null.
	 */
	RecipeInputBean baseBean;
	
	RecipeInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
		
	}

	@Override
	public void startObject(Integer vs) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(vs);
		} else {
			// A new bean is created for each object, so fields from an earlier object are not
			// carried over.
			baseBean = new RecipeInputBean();
		}		
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// Returning a class tells the caller which scalar type to read for this key. Storing
		// currentKey now lets endObjectProperty know where the value belongs.
		if ("clientOpId".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("cookTime".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("description".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("ingredients".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("ingredientsList".equals(key)) {
			currentKey = key;
			// When the child handler finishes the list, it calls this consumer. The consumer saves
			// the list as currentValue and pops the child off decoderStack, which gives control
			// back to this handler.
			IConsumer sc = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();			
				}
			};
			// The child decodes a List of RecipeIngredientBean. It is created with isDynamic,
			// isNullable and shallStopParsingWhenComplete all set to false.
			BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(RecipeIngredientBean.class, "E", null, null)), false, false, sc, false);
			decoderStack.push(decodeHandler);
			// Null here means no scalar type is returned because the pushed handler will decode
			// the value itself.
			return null;
		}
		if ("instructions".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("isRecipe".equals(key)) {
			currentKey = key;
			return Boolean.class;
		}
		if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		if ("prepTime".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("recipeCategories".equals(key)) {
			currentKey = key;
			IConsumer sc = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();			
				}
			};
			BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(String.class, "E", null, null)), false, false, sc, false);
			decoderStack.push(decodeHandler);
			return null;
		}
		if ("recipeCategoryIdList".equals(key)) {
			currentKey = key;
			IConsumer sc = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();			
				}
			};
			BaseDecodeParamHandler decodeHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), false, false, sc, false);
			decoderStack.push(decodeHandler);
			return null;
		}
		if ("serves".equals(key)) {
			currentKey = key;
			return Integer.class;
		}
		if ("sortingIndex".equals(key)) {
			currentKey = key;
			return Long.class;
		}
		if ("url".equals(key)) {
			currentKey = key;
			return String.class;
		}
		// Keys that match none of the cases above are handed to skipProperty, and its result is
		// returned.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty and casts currentValue to that
		// property's type. Five string properties are first passed to
		// StringPrimitiveCodec.validate with a length limit: description and ingredients 1024,
		// instructions 8192, name 256 and url 512.
		if ("clientOpId".equals(currentKey)) {
			baseBean.setClientOpId((String)currentValue);
		} else 
		if ("cookTime".equals(currentKey)) {
			baseBean.setCookTime((Integer)currentValue);
		} else 
		if ("description".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 1024);
			baseBean.setDescription((String)currentValue);
		} else 
		if ("ingredients".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 1024);
			baseBean.setIngredients((String)currentValue);
		} else 
		if ("ingredientsList".equals(currentKey)) {
			baseBean.setIngredientsList((List<RecipeIngredientBean>)currentValue);
		} else 
		if ("instructions".equals(currentKey)) {
			// Instructions has the largest limit of the five, 8192, against 1024 for description
			// and ingredients.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 8192);
			baseBean.setInstructions((String)currentValue);
		} else 
		if ("isRecipe".equals(currentKey)) {
			baseBean.setIsRecipe((Boolean)currentValue);
		} else 
		if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId)currentValue);
		} else 
		if ("name".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 256);
			baseBean.setName((String)currentValue);
		} else 
		if ("prepTime".equals(currentKey)) {
			baseBean.setPrepTime((Integer)currentValue);
		} else 
		if ("recipeCategories".equals(currentKey)) {
			baseBean.setRecipeCategories((List<String>)currentValue);
		} else 
		if ("recipeCategoryIdList".equals(currentKey)) {
			baseBean.setRecipeCategoryIdList((List<MetaId>)currentValue);
		} else 
		if ("serves".equals(currentKey)) {
			baseBean.setServes((Integer)currentValue);
		} else 
		if ("sortingIndex".equals(currentKey)) {
			baseBean.setSortingIndex((Long)currentValue);
		} else 
		if ("url".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 512);
			baseBean.setUrl((String)currentValue);
		} else 
		{
			// Any currentKey not listed above throws instead of being ignored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// The finished bean also becomes currentValue before it is passed to resultConsumer. For a
		// nested handler, that consumer is the parent's, which stores the bean and pops this
		// handler.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when shallStopParsingWhenComplete is true, so parsing can stop after
		// this object. Child handlers built in this file pass false for that flag, so they return
		// true.
		return !shallStopParsingWhenComplete;		
	}
	
}
