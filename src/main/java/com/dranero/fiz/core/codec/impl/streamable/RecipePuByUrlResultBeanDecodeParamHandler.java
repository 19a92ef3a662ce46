/*
 * Streaming decoder for RecipePuByUrlResultBean. Both of its properties are beans, so each one is
 * decoded by a dedicated child handler pushed onto decoderStack. Each child reports its result
 * through a consumer that fills currentValue and pops the child. endObjectProperty then stores
 * that value under currentKey, and endObject passes the assembled bean to resultConsumer. Keys
 * other than og and recipe go to skipProperty.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/** GENERATED FILE, DO NOT MODIFY IT. */
@SuppressWarnings("unchecked")
class RecipePuByUrlResultBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * The bean being filled. It is created in startObject only when isDynamic is false, and stays
	 * null otherwise.
	 */
	RecipePuByUrlResultBean baseBean;
	
	RecipePuByUrlResultBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
		
	}

	@Override
	public void startObject(Integer vs) throws IOException, FizApiCodecException {
		if (isDynamic) {
			super.startObject(vs);
		} else {
			baseBean = new RecipePuByUrlResultBean();
		}		
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		// For og, an OpenGraphDataBeanDecodeParamHandler is pushed. Its consumer saves the decoded
		// bean and pops the handler before endObjectProperty reads currentValue.
		if ("og".equals(key)) {
			currentKey = key;
			IConsumer sc = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();			
				}
			};
			OpenGraphDataBeanDecodeParamHandler decodeHandler = new OpenGraphDataBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(OpenGraphDataBean.class), false, false, sc, false);
			decoderStack.push(decodeHandler);
			// Returning null tells the caller that a pushed handler, not a scalar read, will
			// produce the value.
			return null;
		}
		if ("recipe".equals(key)) {
			currentKey = key;
			IConsumer sc = new IConsumer<Object>() {
				@Override
				public void accept(Object t) {
					currentValue = t;
					decoderStack.pop();			
				}
			};
			// The recipe child is not dynamic or nullable and does not stop parsing when complete.
			// Its endObject therefore returns true, and decoding of this parent goes on.
			RecipeBeanDecodeParamHandler decodeHandler = new RecipeBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(RecipeBean.class), false, false, sc, false);
			decoderStack.push(decodeHandler);
			return null;
		}
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		// Copies the value the child handler left in currentValue into the field named by
		// currentKey.
		if ("og".equals(currentKey)) {
			baseBean.setOg((OpenGraphDataBean)currentValue);
		} else 
		if ("recipe".equals(currentKey)) {
			baseBean.setRecipe((RecipeBean)currentValue);
		} else 
		{
			// Any other key throws, so only og and recipe can be stored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when this handler was created with shallStopParsingWhenComplete set
		// to true.
		return !shallStopParsingWhenComplete;		
	}
	
}
