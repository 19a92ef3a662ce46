/*
 * Decodes a PlaceGeofencingBean from a stream of object and property events that arrive through a
 * stack of decode handlers. startObject creates the bean. startObjectProperty records each key in
 * currentKey and returns the class its value must be decoded as. endObjectProperty then casts the
 * decoded currentValue into the matching setter. The nested place object is decoded by a child
 * handler pushed onto decoderStack, and endObject passes the filled bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class PlaceGeofencingBeanDecodeParamHandler extends BaseDecodeParamHandler{

	/** bean to fill during the decode */
	PlaceGeofencingBean baseBean;

	// Package protected constructor
	PlaceGeofencingBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> gClass, boolean dynamicCollectionOrArray, boolean nullableDynamicType, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, gClass, dynamicCollectionOrArray, nullableDynamicType, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer listSize) throws IOException, FizApiCodecException {
		// When isDynamic is set, creation is left to the base handler and baseBean is not assigned
		// here.
		if(isDynamic){
			// If the object is poly-morphic let the base handler process it
			super.startObject(listSize);
		}else{
			// Create the bean to fill
			baseBean = new PlaceGeofencingBean();
		}
	}	

	@Override
	public Class<?> startObjectProperty(String key)throws IOException, FizApiCodecException{
		// Each known key is kept in currentKey so endObjectProperty can pick the matching setter,
		// and the returned class names the type to decode; for example "in" returns Boolean.class,
		// and its decoded value later reaches setIn.
		if("familyId".equals(key)){
			this.currentKey = key;
			return MetaId.class;
		}
		if("geolocSharing".equals(key)){
			this.currentKey = key;
			return GeolocSharingEnum.class;
		}
		if("in".equals(key)){
			this.currentKey = key;
			return Boolean.class;
		}
		if("metaId".equals(key)){
			this.currentKey = key;
			return MetaId.class;
		}
		if("out".equals(key)){
			this.currentKey = key;
			return Boolean.class;
		}
		// place is a nested IPlace object, so a child IPlaceDecodeParamHandler is pushed whose
		// consumer stores the decoded place in currentValue and pops the stack to hand control
		// back; null is returned because no plain value type applies.
		if("place".equals(key)){
			this.currentKey = key;
			IConsumer consumer = new IConsumer<Object>(){
				@Override
				public void accept(Object newDecoded) {
					currentValue = newDecoded;
					decoderStack.pop();
				}
			};
			IPlaceDecodeParamHandler handler = new IPlaceDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IPlace.class), false, false, consumer, false);
			decoderStack.push(handler);
			return null;
		}
		if("placeId".equals(key)){
			this.currentKey = key;
			return MetaId.class;
		}
		if("publisherId".equals(key)){
			this.currentKey = key;
			return Long.class;
		}
		if("rightFlag".equals(key)){
			this.currentKey = key;
			return PremiumRightFlagEnum.class;
		}
		if("subscriberId".equals(key)){
			this.currentKey = key;
			return Long.class;
		}
		if("subscriptionStatus".equals(key)){
			this.currentKey = key;
			return LocationSubscriptionStatusEnum.class;
		}
		// Keys not matched above leave currentKey unchanged and are passed to skipProperty.
		return skipProperty();
	}

	@Override
	public boolean endObjectProperty()throws IOException, FizApiCodecException{
		// Casts currentValue to the type that startObjectProperty announced for the same key; any
		// key not matched here raises FizApiCodecException.
		if("familyId".equals(currentKey)){
			baseBean.setFamilyId((MetaId)currentValue);
		}
		else if("geolocSharing".equals(currentKey)){
			baseBean.setGeolocSharing((GeolocSharingEnum)currentValue);
		}
		else if("in".equals(currentKey)){
			baseBean.setIn((Boolean)currentValue);
		}
		else if("metaId".equals(currentKey)){
			baseBean.setMetaId((MetaId)currentValue);
		}
		else if("out".equals(currentKey)){
			baseBean.setOut((Boolean)currentValue);
		}
		else if("place".equals(currentKey)){
			baseBean.setPlace((IPlace)currentValue);
		}
		else if("placeId".equals(currentKey)){
			baseBean.setPlaceId((MetaId)currentValue);
		}
		else if("publisherId".equals(currentKey)){
			baseBean.setPublisherId((Long)currentValue);
		}
		else if("rightFlag".equals(currentKey)){
			baseBean.setRightFlag((PremiumRightFlagEnum)currentValue);
		}
		else if("subscriberId".equals(currentKey)){
			baseBean.setSubscriberId((Long)currentValue);
		}
		else if("subscriptionStatus".equals(currentKey)){
			baseBean.setSubscriptionStatus((LocationSubscriptionStatusEnum)currentValue);
		}else{
			throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Hands the finished bean to resultConsumer and returns false only when the handler was
		// built with shallStopParsingWhenComplete set, true otherwise.
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		return !shallStopParsingWhenComplete;
	}
}
