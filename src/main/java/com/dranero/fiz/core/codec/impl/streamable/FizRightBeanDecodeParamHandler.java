/*
 * Builds a FizRightBean from a sequence of decoder callbacks. startObject creates the bean, or
 * defers to the base class when the handler is dynamic. startObjectProperty accepts the canDelete
 * and canUpdate keys as Booleans and skips any other key. endObjectProperty stores the decoded
 * value for the remembered key, and endObject hands the finished bean to resultConsumer. State
 * moves between these calls through currentKey and currentValue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class FizRightBeanDecodeParamHandler extends BaseDecodeParamHandler{
		
	FizRightBean baseBean;
		
	FizRightBeanDecodeParamHandler(
			AbstractStreamableGeneratedEngine engine,
			StackAndStreamableCommandDelegate decoderStack,
			GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable,
			IConsumer<Object> resultConsumer,
			boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
	}
		
	public void startObject(Integer classId) throws IOException,
			FizApiCodecException {
		if(isDynamic){
			super.startObject(classId);
		} else {
			baseBean = new FizRightBean();
		}
	}
	public Class<?> startObjectProperty(String currentKey)
			throws IOException, FizApiCodecException {
		// Both known keys save currentKey and request a Boolean. Unknown keys go to skipProperty
		// without touching currentKey.
		if("canDelete".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		} 
		else if("canUpdate".equals(currentKey)){
			this.currentKey = currentKey;
			return Boolean.class;
		} 
		else {
			
			return skipProperty();
		}
	}
	public boolean endObjectProperty() throws IOException,
			FizApiCodecException {
		// Dispatches on the key saved by startObjectProperty, with currentValue holding the
		// decoded Boolean. A key that matches neither name raises FizApiCodecException.
		if("canDelete".equals(currentKey)){
			baseBean.setCanDelete((Boolean)currentValue);
		} 
		else if("canUpdate".equals(currentKey)){
			baseBean.setCanUpdate((Boolean)currentValue);
		} 
		else {
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}
	
	public boolean endObject() throws IOException, FizApiCodecException {
		// currentValue is reused to carry the finished bean to resultConsumer.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// Example: with shallStopParsingWhenComplete true, this returns false.
		return !shallStopParsingWhenComplete;
	}

}
