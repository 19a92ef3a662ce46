/*
 * Builds an OpenGraphMedia from a stream of decoder events rather than from a fixed byte layout.
 * The decoder calls startObject once, then startObjectProperty with each key. The value for that
 * key is expected in currentValue when endObjectProperty runs and stores it in the bean. endObject
 * passes the finished bean to resultConsumer. currentKey and currentValue, inherited from
 * BaseDecodeParamHandler, carry the state between these calls.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class OpenGraphMediaDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Bean being filled; startObject creates it only on the non-dynamic path.
	 */
	OpenGraphMedia baseBean;

	OpenGraphMediaDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isPolymorphic, boolean isDynamic, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,generifiedClass, isPolymorphic, isDynamic, resultConsumer, shallStopParsingWhenComplete);
	}
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// Dynamic handlers defer to the base class with the stream's class id, and baseBean is not
		// created here.
		if(isDynamic) {
			super.startObject(classId);
		}else {
			baseBean=new OpenGraphMedia();
		}
	}	
	/**
	 * Records the key and returns the Java type its value must be decoded as; keys match
	 * case-sensitively, so "Height" is not "height" and falls through to skipProperty.
	 */
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException{
		if("autoplay".equals(key)){
			currentKey=key;
			return Boolean.class;
		}
		if("from".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("height".equals(key)){
			currentKey=key;
			return Integer.class;
		}
		if("secureUrl".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("type".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("url".equals(key)){
			currentKey=key;
			return String.class;
		}
		if("width".equals(key)){
			currentKey=key;
			return Integer.class;
		}
		// For unknown keys currentKey keeps its previous value, and the result comes from
		// skipProperty.
		return skipProperty();
	}
	/**
	 * Copies currentValue into the setter chosen by currentKey; the casts follow the types
	 * startObjectProperty returned, so "height" expects an Integer.
	 */
	public boolean endObjectProperty() throws IOException, FizApiCodecException{
		if("autoplay".equals(currentKey)){
			baseBean.setAutoplay((Boolean)currentValue );
		}else
		if("from".equals(currentKey)){
			baseBean.setFrom((String)currentValue );
		}else
		if("height".equals(currentKey)){
			baseBean.setHeight((Integer)currentValue );
		}else
		if("secureUrl".equals(currentKey)){
			baseBean.setSecureUrl((String)currentValue );
		}else
		if("type".equals(currentKey)){
			baseBean.setType((String)currentValue );
		}else
		if("url".equals(currentKey)){
			baseBean.setUrl((String)currentValue );
		}else
		if("width".equals(currentKey)){
			baseBean.setWidth((Integer)currentValue );
		}else{
			// A currentKey matching none of the seven properties is an error rather than a silent
			// skip.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException{
		currentValue=baseBean;
		resultConsumer.accept(currentValue);
		// Returns false exactly when the handler was built to stop parsing once this object
		// completes.
		return !shallStopParsingWhenComplete;
	}

}
