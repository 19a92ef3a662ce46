/*
 * Decodes a PlaceSyncBean from streamed object and property events. date, isSync and syncToken are
 * plain values whose class startObjectProperty returns directly. deletedIds and updatedCreated are
 * lists decoded by child handlers pushed onto decoderStack, each storing its result in
 * currentValue before popping itself. endObjectProperty then writes currentValue to the setter
 * chosen by currentKey, and endObject delivers the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class PlaceSyncBeanDecodeParamHandler extends BaseDecodeParamHandler{

	/** bean to fill during the decode */
	PlaceSyncBean baseBean;

	// Package protected constructor
	PlaceSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gClass, boolean dynamicCollectionOrArray, boolean nullableDynamicType, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gClass, dynamicCollectionOrArray, nullableDynamicType, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer listSize) throws IOException, FizApiCodecException {
		if(isDynamic){
			// If the object is poly-morphic let the base handler process it
			super.startObject(listSize);
		}else{
			// Create the bean to fill
			baseBean = new PlaceSyncBean();
		}
	}	

	@Override
	public Class<?> startObjectProperty(String key)throws IOException, FizApiCodecException{
		// Returning Date.class asks for a Date value, which endObjectProperty later casts and
		// passes to setDate.
		if("date".equals(key)){
			this.currentKey = key;
			return Date.class;
		}
		// deletedIds needs a child BaseDecodeParamHandler typed as List with MetaId as element
		// type E; its consumer saves the list in currentValue and pops the child, and null is
		// returned because no direct value type applies.
		if("deletedIds".equals(key)){
			this.currentKey = key;
			IConsumer consumer = new IConsumer<Object>(){
				@Override
				public void accept(Object newDecoded) {
					currentValue = newDecoded;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		// A Boolean value here is later unboxed into setIsSync through the cast in
		// endObjectProperty.
		if("isSync".equals(key)){
			this.currentKey = key;
			return Boolean.class;
		}
		if("syncToken".equals(key)){
			this.currentKey = key;
			return String.class;
		}
		// updatedCreated uses the same nested list decoding as deletedIds, but with IPlace
		// elements.
		if("updatedCreated".equals(key)){
			this.currentKey = key;
			IConsumer consumer = new IConsumer<Object>(){
				@Override
				public void accept(Object newDecoded) {
					currentValue = newDecoded;
					decoderStack.pop();
				}
			};
			BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[]{GenerifiedClass.get(IPlace.class, "E", null, null)}), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		// Unknown keys go to skipProperty and leave currentKey as it was.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()throws IOException, FizApiCodecException{
		// Each branch casts currentValue to the type set up for the same key in
		// startObjectProperty; a key matching none of the five raises FizApiCodecException.
		if("date".equals(currentKey)){
			baseBean.setDate((Date)currentValue);
		}
		else if("deletedIds".equals(currentKey)){
			baseBean.setDeletedIds((List)currentValue);
		}
		else if("isSync".equals(currentKey)){
			baseBean.setIsSync((Boolean)currentValue);
		}
		else if("syncToken".equals(currentKey)){
			baseBean.setSyncToken((String)currentValue);
		}
		else if("updatedCreated".equals(currentKey)){
			baseBean.setUpdatedCreated((List)currentValue);
		}else{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Delivers the bean to resultConsumer and returns false only when
		// shallStopParsingWhenComplete was set at construction.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
