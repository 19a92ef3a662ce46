/*
 * Decodes a PlaceNearbyResult from streamed object and property events. startObject creates the
 * bean. Each of its two fields, nearbyPlaces and otherPlaces, is a list of IPlace that a child
 * handler pushed onto decoderStack decodes. That child's consumer stores the list in currentValue,
 * and endObjectProperty writes it to the field named by currentKey. endObject gives the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceNearbyResult;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class PlaceNearbyResultDecodeParamHandler extends BaseDecodeParamHandler{

	/** bean to fill during the decode */
	PlaceNearbyResult baseBean;

	// Package protected constructor
	PlaceNearbyResultDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gClass, boolean dynamicCollectionOrArray, boolean nullableDynamicType, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gClass, dynamicCollectionOrArray, nullableDynamicType, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer listSize) throws IOException, FizApiCodecException {
		if(isDynamic){
			// If the object is poly-morphic let the base handler process it
			super.startObject(listSize);
		}else{
			// Create the bean to fill
			baseBean = new PlaceNearbyResult();
		}
	}	

	@Override
	public Class<?> startObjectProperty(String key)throws IOException, FizApiCodecException{
		// The list is decoded by a BaseDecodeParamHandler typed as List with IPlace as element
		// type E; its consumer saves the result in currentValue and pops the child off
		// decoderStack, and null is returned because the child, not a value type, drives this
		// property.
		if("nearbyPlaces".equals(key)){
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
		// Same nested list decoding as nearbyPlaces, with the result later routed to
		// setOtherPlaces.
		if("otherPlaces".equals(key)){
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
		// Any other key is handed to skipProperty without changing currentKey.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()throws IOException, FizApiCodecException{
		// The raw List cast follows from the child handler's List-of-IPlace type; a currentKey
		// other than the two fields raises FizApiCodecException.
		if("nearbyPlaces".equals(currentKey)){
			baseBean.setNearbyPlaces((List)currentValue);
		}
		else if("otherPlaces".equals(currentKey)){
			baseBean.setOtherPlaces((List)currentValue);
		}else{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Publishes the bean; the return is false only for a handler created with
		// shallStopParsingWhenComplete set.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
