/*
 * Rebuilds a RecipeIngredientBean from streamed object events. startObject creates the bean,
 * startObjectProperty records each known key and returns its type, endObjectProperty stores
 * currentValue through the matching setter, and endObject passes the bean to resultConsumer. Every
 * property is a scalar, so no child handler is pushed; metaId is a MetaId and the other four are
 * Strings.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

// Decodes a RecipeIngredientBean property by property.
class RecipeIngredientBeanDecodeParamHandler extends BaseDecodeParamHandler {

	/**
	 * Replaced by a new instance on each non-dynamic startObject call.
	 */
	RecipeIngredientBean baseBean;

	RecipeIngredientBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedReturnType, boolean containedByGeneratedLambdaArg, boolean isdynamicCollection, IConsumer<Object> resultConsumer, boolean shouldStopParsingWhenComplete) {
		super(engine, decoderStack, expectedReturnType, containedByGeneratedLambdaArg, isdynamicCollection, resultConsumer, shouldStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
		if(isDynamic) {
			super.startObject(fizClassId);
		} else {
			baseBean = new RecipeIngredientBean();
		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if("complementData".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("metaId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}

		if("name".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("quantity".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		if("unit".equals(key)) {
			this.currentKey = key;
			return String.class;
		}

		// Unrecognised keys go to skipProperty without updating currentKey here.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("complementData".equals(currentKey)) {
			// complementData and name are passed to StringPrimitiveCodec.validate, with 450 and
			// 128 respectively, before being set; quantity and unit are set with no validate call.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 450);
			baseBean.setComplementData((String)currentValue);
		} else
		if("metaId".equals(currentKey)) {
			baseBean.setMetaId((com.dranero.fiz.api.common.MetaId)currentValue);
		} else
		if("name".equals(currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)currentValue, 128);
			baseBean.setName((String)currentValue);
		} else
		if("quantity".equals(currentKey)) {
			baseBean.setQuantity((String)currentValue);
		} else
		if("unit".equals(currentKey)) {
			baseBean.setUnit((String)currentValue);
		} else
		{
			// An unknown currentKey raises a FizApiCodecException rather than being ignored.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);

		// Returns false only when the handler was created to stop parsing on completion.
		return !shallStopParsingWhenComplete;
	}

}
