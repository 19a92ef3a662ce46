/*
 * Fills an OrangeIntegrationStatusBean from decoder events. startObject prepares the bean, and
 * each startObjectProperty tells the decoder what type to produce for a key. endObjectProperty
 * stores currentValue into that property, and endObject hands the bean to resultConsumer. Unlike
 * the byte serializer, this handler receives the option already typed as OrangeOptionsEnum, so no
 * string conversion happens here.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.orange.OrangeIntegrationStatusBean;
import com.dranero.orange.OrangeOptionsEnum;

import java.io.IOException;

class OrangeIntegrationStatusBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Target bean, set only when startObject runs on the non-dynamic path.
	 */
	OrangeIntegrationStatusBean baseBean;

	OrangeIntegrationStatusBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isPolymorphic, boolean isDynamic, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,generifiedClass, isPolymorphic, isDynamic, resultConsumer, shallStopParsingWhenComplete);
	}
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		if(isDynamic) {
			super.startObject(classId);
		}else {
			baseBean=new OrangeIntegrationStatusBean();
		}
	}	
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException{
		// Matched exactly, so only the capital-I spelling "ISE2" reaches setISE2.
		if("ISE2".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("changed".equals(key)){
			currentKey=key;
			return Boolean.class;
		}
		if("dralaDexAuthToken".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("draladexAccountId".equals(key)){
			currentKey=key;
			return String.class;
		}
		// The decoder is asked for an OrangeOptionsEnum directly, which endObjectProperty then
		// casts without conversion.
		if("option".equals(key)){
			currentKey=key;
			return OrangeOptionsEnum.class;
		}
		// Keys not listed above are handed to skipProperty, and currentKey keeps its previous
		// value.
		return skipProperty();
	}
	/**
	 * Called after each value; the value is cast by the key recorded in startObjectProperty, so
	 * both methods must list the same keys with matching types.
	 */
	public boolean endObjectProperty() throws IOException, FizApiCodecException{
		if("ISE2".equals(currentKey)){
			baseBean.setISE2((String)currentValue );
		}else
		if("changed".equals(currentKey)){
			baseBean.setChanged((Boolean)currentValue );
		}else
		if("dralaDexAuthToken".equals(currentKey)){
			baseBean.setDralaDexAuthToken((String)currentValue );
		}else
		if("draladexAccountId".equals(currentKey)){
			baseBean.setDraladexAccountId((String)currentValue );
		}else
		if("option".equals(currentKey)){
			baseBean.setOption((OrangeOptionsEnum)currentValue );
		}else{
			// Reached when currentKey names none of the five properties.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException{
		currentValue=baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only for handlers built to stop parsing once the object is complete.
		return !shallStopParsingWhenComplete;
	}

}
