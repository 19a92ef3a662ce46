package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.LocationBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Date;

/**
 * Streaming decoder for ILocation. For simple values, startObjectProperty records the key and
 * returns the Java type the value should be parsed as. For nested objects it pushes a sub-handler
 * and returns null. endObjectProperty then stores currentValue into baseBean under currentKey.
 * Each key accepted in startObjectProperty needs a matching branch in endObjectProperty, which
 * throws for any key it does not list.
 */
class ILocationDecodeParamHandler extends BaseDecodeParamHandler {

	ILocation baseBean;

	ILocationDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate streamReader, final GenerifiedClass< ? > genericType, final boolean inCollection, final boolean arrayItems, final IConsumer<Object> resultConsumer, final boolean shallStopParsingWhenComplete) {
		super(engine, streamReader, genericType, inCollection, arrayItems, resultConsumer, shallStopParsingWhenComplete);
	}


	@Override
	public void startObject(Integer typeFizId) throws IOException, FizApiCodecException {
		// In dynamic mode the base class handles the start. Otherwise a new LocationBean is
		// created for each object, so nothing carries over from a previous object.
		if (isDynamic) {
			super.startObject(typeFizId);
		}
		else {
			baseBean = new LocationBean();
		}
	}
	
	
	@Override
	public Class<?> startObjectProperty(String key)throws IOException, FizApiCodecException {
		if ("accountId".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Long.class;
		}
		else 
		if ("address".equals(key)) {
			currentKey = key;  // to remember the current property name
			
			// Runs when the nested object is complete. It keeps the result for endObjectProperty
			// and pops the sub-handler so events flow back to this handler.
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result) {
					currentValue = result;  // to remember the value parsed
					decoderStack.pop();
				}
				
			};

			// Passed as not in a collection, not array items, and not stopping the parser when
			// done, so parsing continues with the rest of this object.
			GeocodedAddressDecodeParamHandler subHandler = new GeocodedAddressDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(GeocodedAddress.class), false, false, consumer, false);
			decoderStack.push(subHandler); // Ask to push and parse a GeocodedAddress object
			return null;
		}
		else 
		if ("authRequestPending".equals(key)) {
			currentKey = key;  // to remember the current property name
			return GeolocSharingEnum.class;
		}
		else 
		if ("authorized".equals(key)) {
			currentKey = key;  // to remember the current property name
			return GeolocSharingEnum.class;
		}
		else 
		if ("authorizedEndDate".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Date.class;
		}
		else 
		if ("deviceFlag".equals(key)) {
			currentKey = key;  // to remember the current property name
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result) {
					currentValue = result;  // to remember the value parsed
					decoderStack.pop();
				}
				
			};

			LocationDeviceFlagsDecodeParamHandler subHandler = new LocationDeviceFlagsDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(LocationDeviceFlags.class), false, false, consumer, false);
			decoderStack.push(subHandler); // Ask to push and parse a LocationDeviceFlags object
			return null;
		}
		else 
		if ("familyId".equals(key)) {
			currentKey = key;  // to remember the current property name
			return MetaId.class;
		}
		else 
		if ("geolocSharing".equals(key)) {
			currentKey = key;  // to remember the current property name
			return GeolocSharingEnum.class;
		}
		else 
		if ("geolocSharingEndDate".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Date.class;
		}
		else 
		if ("itemTrackerId".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Long.class;
		}
		else 
		if ("itemTrackerType".equals(key)) {
			currentKey = key;  // to remember the current property name
			return ItemTrackerTypeEnum.class;
		}
		else 
		if ("lastLocationDeviceId".equals(key)) {
			currentKey = key;  // to remember the current property name
			return String.class;
		}
		else 
		if ("lastPositionUpdateDate".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Date.class;
		}
		else 
		if ("lastRefreshRequestSentDate".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Date.class;
		}
		else 
		if ("locationState".equals(key)) {
			currentKey = key;  // to remember the current property name
			return LocationStateEnum.class;
		}
		else 
		if ("mapURI".equals(key)) {
			currentKey = key;  // to remember the current property name
			return URI.class;
		}
		else 
		if ("modifDate".equals(key)) {
			currentKey = key;  // to remember the current property name
			return Date.class;
		}
		else 
		if ("moveType".equals(key)) {
			currentKey = key;  // to remember the current property name
			return LocationMoveTypeEnum.class;
		}
		else 
		if ("placeId".equals(key)) {
			currentKey = key;  // to remember the current property name
			return MetaId.class;
		}
		else 
		if ("wallMessage".equals(key)) {
			currentKey = key;  // to remember the current property name
			
			IConsumer<Object> consumer = new IConsumer<Object>() {
				@Override
				public void accept(Object result) {
					currentValue = result;  // to remember the value parsed
					decoderStack.pop();
				}
				
			};

			IWallMessageDecodeParamHandler subHandler = new IWallMessageDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IWallMessage.class), false, false, consumer, false);
			decoderStack.push(subHandler); // Ask to push and parse a IWallMessage object
			return null;
		}
		else 
		if ("wallMessageId".equals(key)) {
			currentKey = key;  // to remember the current property name
			return MetaId.class;
		}
		else {
			// Keys not listed here are handed to skipProperty and are not recorded as currentKey.
			return skipProperty();
		}
	}

		
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if ("accountId".equals(currentKey)) {
			// The casts rely on currentValue having the type returned from startObjectProperty for
			// the same key. Any other type throws ClassCastException.
			baseBean.setAccountId((Long)currentValue);
		}
		else 
		if ("address".equals(currentKey)) {
			baseBean.setGeocodedAddress((GeocodedAddress)currentValue);
		}
		else 
		if ("authRequestPending".equals(currentKey)) {
			baseBean.setAuthRequestPending((GeolocSharingEnum)currentValue);
		}
		else 
		if ("authorized".equals(currentKey)) {
			baseBean.setAuthorized((GeolocSharingEnum)currentValue);
		}
		else 
		if ("authorizedEndDate".equals(currentKey)) {
			baseBean.setAuthorizedEndDate((Date)currentValue);
		}
		else 
		if ("deviceFlag".equals(currentKey)) {
			baseBean.setDeviceFlag((LocationDeviceFlags)currentValue);
		}
		else 
		if ("familyId".equals(currentKey)) {
			baseBean.setFamilyId((MetaId)currentValue);
		}
		else 
		if ("geolocSharing".equals(currentKey)) {
			baseBean.setGeolocSharing((GeolocSharingEnum)currentValue);
		}
		else 
		if ("geolocSharingEndDate".equals(currentKey)) {
			baseBean.setGeolocSharingEndDate((Date)currentValue);
		}
		else 
		if ("itemTrackerId".equals(currentKey)) {
			baseBean.setItemTrackerId((Long)currentValue);
		}
		else 
		if ("itemTrackerType".equals(currentKey)) {
			baseBean.setItemTrackerType((ItemTrackerTypeEnum)currentValue);
		}
		else 
		if ("lastLocationDeviceId".equals(currentKey)) {
			baseBean.setLastLocationDeviceId((String)currentValue);
		}
		else 
		if ("lastPositionUpdateDate".equals(currentKey)) {
			baseBean.setLastPositionUpdateDate((Date)currentValue);
		}
		else 
		if ("lastRefreshRequestSentDate".equals(currentKey)) {
			baseBean.setLastRefreshRequestSentDate((Date)currentValue);
		}
		else 
		if ("locationState".equals(currentKey)) {
			baseBean.setLocationState((LocationStateEnum)currentValue);
		}
		else 
		if ("mapURI".equals(currentKey)) {
			baseBean.setMapURI((URI)currentValue);
		}
		else 
		if ("modifDate".equals(currentKey)) {
			baseBean.setModifDate((Date)currentValue);
		}
		else 
		if ("moveType".equals(currentKey)) {
			baseBean.setMoveType((LocationMoveTypeEnum)currentValue);
		}
		else 
		if ("placeId".equals(currentKey)) {
			baseBean.setPlaceId((MetaId)currentValue);
		}
		else 
		if ("wallMessage".equals(currentKey)) {
			baseBean.setWallMessage((IWallMessage)currentValue);
		}
		else 
		if ("wallMessageId".equals(currentKey)) {
			baseBean.setWallMessageId((MetaId)currentValue);
		}
		else {
			// This is reached when currentKey matches none of the keys above.
			throw new FizApiCodecException("The " + currentKey	+ " key is unknown in the bean ");
		}
		// Every known key returns true.
		return true;
	}


	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// When we reach that point, it means we have finished to parse the ILocation object we were inside
		currentValue = baseBean;
		resultConsumer.accept(currentValue);
		// we return false when the parser shall stop once this object is complete
		return !shallStopParsingWhenComplete;
	}
}
