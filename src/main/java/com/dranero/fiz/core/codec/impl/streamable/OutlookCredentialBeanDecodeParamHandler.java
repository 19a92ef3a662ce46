/*
 * Builds an OutlookCredentialBean from decoder events. credentialId and name are plain values
 * typed by startObjectProperty. Each collection property instead pushes a nested
 * BaseDecodeParamHandler onto decoderStack. That handler's consumer writes the parsed collection
 * into this handler's currentValue and pops itself, so the next endObjectProperty can store it.
 * endObject passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.outlook.OutlookLinkableCalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;

class OutlookCredentialBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * Target bean; created in startObject only when not dynamic.
	 */
	OutlookCredentialBean baseBean;

	OutlookCredentialBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> generifiedClass, boolean isPolymorphic, boolean isDynamic, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack,generifiedClass, isPolymorphic, isDynamic, resultConsumer, shallStopParsingWhenComplete);
	}
	public void startObject(Integer classId) throws IOException, FizApiCodecException {
		// Dynamic handlers pass the class id to the base class instead of creating baseBean.
		if(isDynamic) {
			super.startObject(classId);
		}else {
			baseBean=new OutlookCredentialBean();
		}
	}	
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException{
		if("credentialId".equals(key)){
			currentKey=key;
			return MetaId.class;
		}
		if("linkable".equals(key)){
			currentKey=key;
			// Runs when the nested handler delivers its collection: it sets the enclosing
			// handler's currentValue, then pops the stack so decoding returns to this handler.
			IConsumer consumer=new IConsumer<Object>(){
				public void accept(Object value) {
					currentValue=value;
					decoderStack.pop();
				}
			};
			// The nested handler is neither polymorphic nor dynamic, is built not to stop parsing
			// when complete, and expects OutlookLinkableCalendarBean elements.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(OutlookLinkableCalendarBean.class, "E",null,null)}), false, false, consumer,false);
			decoderStack.push(handler);
			// Returns null instead of a type, since the value arrives through the consumer above
			// rather than by direct decoding.
			return null;
		}
		if("linked".equals(key)){
			currentKey=key;
			IConsumer consumer=new IConsumer<Object>(){
				public void accept(Object value) {
					currentValue=value;
					decoderStack.pop();
				}
			};
			// Same pattern as linkable, with CalendarBean elements.
			BaseDecodeParamHandler handler=new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E",null,null)}), false, false, consumer,false);
			decoderStack.push(handler);
			return null;
		}
		if("name".equals(key)){
			currentKey=key;
			return String.class;
		}
		// Keys other than the four listed go to skipProperty.
		return skipProperty();
	}
	public boolean endObjectProperty() throws IOException, FizApiCodecException{
		if("credentialId".equals(currentKey)){
			baseBean.setCredentialId((MetaId)currentValue );
		}else
		if("linkable".equals(currentKey)){
			// Raw Collection cast; the elements are whatever the nested handler produced.
			baseBean.setLinkable((Collection)currentValue );
		}else
		if("linked".equals(currentKey)){
			baseBean.setLinked((Collection)currentValue );
		}else
		if("name".equals(currentKey)){
			baseBean.setName((String)currentValue );
		}else{
			// Raised for a currentKey naming none of the four properties.
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	public boolean endObject() throws IOException, FizApiCodecException{
		currentValue=baseBean;
		resultConsumer.accept(currentValue);
		// Returns false only when the handler was built to stop parsing after this bean.
		return !shallStopParsingWhenComplete;
	}

}
