/*
 * Builds a color input bean from a sequence of property events rather than from a byte buffer.
 * startObject creates the bean, and startObjectProperty records the current key and returns the
 * Java type its value should be decoded as. endObjectProperty copies currentValue into the setter
 * chosen by that key, and endObject hands the finished bean to resultConsumer. The calls must
 * arrive in that order, since endObjectProperty depends on the key and value set after its paired
 * start call.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ColorInputBeanDecodeParamHandler extends BaseDecodeParamHandler {
	com.dranero.fiz.color.ColorInputBean baseBean;

	ColorInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine mainDecoder, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isDynamic,
			boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(mainDecoder, decoderStack, generifiedClass, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}
	
	@Override
	public void startObject(Integer incomingFizClassId) throws IOException, FizApiCodecException {
		// baseBean is created here only when isDynamic is false; in the dynamic case, setup is
		// left entirely to the base class.
		if (isDynamic) {
			super.startObject(incomingFizClassId);
		}
		else {
			baseBean = new com.dranero.fiz.color.ColorInputBean();
		}
	}
	
	
	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("cc".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else if ("metaId".equals(key)) {
			currentKey = key;
			return MetaId.class;
		}
		else if ("name".equals(key)) {
			currentKey = key;
			return String.class;
		}
		else {
			// An unrecognised key leaves currentKey untouched and returns whatever skipProperty
			// yields.
			return skipProperty();
		}
	}
	
	@Override	
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("cc".equals(currentKey)) {
			baseBean.setCc((String) currentValue);
		}
		else if ("metaId".equals(currentKey)) {
			baseBean.setMetaId((MetaId) currentValue);
		}
		else if ("name".equals(currentKey)) {
			//length
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate(((String)currentValue), 45);
					
			baseBean.setName((String) currentValue);
		}
		
		else {
			// Any current key other than the three accepted ones fails the decode with this
			// exception.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " );
		}
		
		return true;
	}
	
	@Override	
	public boolean endObject() throws IOException, FizApiCodecException {
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Returns the inverse of shallStopParsingWhenComplete, so a handler built with true
		// answers false once the bean is delivered.
		return !shallStopParsingWhenComplete;
	}
}
