/*
 * Assembles an OrangeStateBean from decoder events. currentKey and currentValue carry each
 * property from startObjectProperty to endObjectProperty, and endObject passes the finished bean
 * to resultConsumer. All three properties are plain values, so no nested handler is pushed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.orange.OrangeOptionsEnum;
import com.dranero.orange.OrangeStateBean;

import java.io.IOException;

class OrangeStateBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean under construction; created only when startObject is not dynamic.
	 */
	OrangeStateBean baseBean;

	OrangeStateBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isPolymorphic, boolean isDynamic, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,generifiedClass, isPolymorphic, isDynamic, resultConsumer, shallStopParsingWhenComplete);
	}
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// Dynamic handlers delegate with the class id instead of creating the bean.
		if(isDynamic) {
			super.startObject(classId);
		}else {
			baseBean=new OrangeStateBean();
		}
	}	
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException{
		if("euid".equals(key)){
			currentKey=key;
			return String.class;
		}
		// This handler expects the key spelled "iSE2", matched case-sensitively.
		if("iSE2".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("option".equals(key)){
			currentKey=key;
			return OrangeOptionsEnum.class;
		}
		// Any other key goes to skipProperty without changing currentKey.
		return skipProperty();
	}
	/**
	 * Casts currentValue according to currentKey; the cast types mirror those returned by
	 * startObjectProperty.
	 */
	public boolean endObjectProperty() throws IOException, FizApiCodecException{
		if("euid".equals(currentKey)){
			baseBean.setEuid((String)currentValue );
		}else
		if("iSE2".equals(currentKey)){
			baseBean.setISE2((String)currentValue );
		}else
		if("option".equals(currentKey)){
			baseBean.setOption((OrangeOptionsEnum)currentValue );
		}else{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException{
		currentValue=baseBean;
		resultConsumer.accept(currentValue);
		// Returns false when the handler was built to end parsing once this bean is done.
		return !shallStopParsingWhenComplete;
	}

}
