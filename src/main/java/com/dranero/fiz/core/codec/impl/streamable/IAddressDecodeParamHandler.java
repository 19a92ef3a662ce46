/*
 * Decodes a streamed address into an AddressBean as a handler on the decoder stack. Scalar keys
 * are recorded in currentKey with their expected class returned, and endObjectProperty later casts
 * currentValue and calls the matching setter. The geocodedAddress property is decoded by a
 * GeocodedAddressDecodeParamHandler pushed onto the stack, whose consumer stores the result in
 * this handler's currentValue and pops it. endObject passes the finished bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.AddressBean;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IAddressDecodeParamHandler extends BaseDecodeParamHandler {

	IAddress baseBean;

	
	IAddressDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate aDecoderStack, GenerifiedClass<?> aClass, boolean isDynamic, boolean requestIsStreamed, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, aDecoderStack, aClass, isDynamic, requestIsStreamed, resultConsumer, shallStopParsingWhenComplete);
	}

	/**
	 * In dynamic mode the base class handles the object; otherwise each object gets a fresh bean.
	 */
	public void startObject(Integer hash) throws IOException, FizApiCodecException {
    		if (isDynamic) {
    			super.startObject(hash);
    		} else {
    			baseBean = new AddressBean();
    		}
	}

	@Override
	public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
		if ("addressId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		else if ("geocodedAddress".equals(key)) {
			this.currentKey = key;
			IConsumer<Object> consumer = new IConsumer<Object>() {
				public void accept(Object value) {
					currentValue = value;
					decoderStack.pop();
				}
			};
			GeocodedAddressDecodeParamHandler codecStartListHandler = new GeocodedAddressDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(GeocodedAddress.class), false, false, consumer, false);
			decoderStack.push(codecStartListHandler);
			
			return null;
		}
		else if ("metaId".equals(key)) {
			this.currentKey = key;
			return MetaId.class;
		}
		else if ("placeType".equals(key)) {
			this.currentKey = key;
			return PlaceTypeEnum.class;
		}
		// Unlisted keys go to skipProperty and are never set on the bean.
		return skipProperty();
	    }

		@Override
		public boolean endObjectProperty() throws IOException, FizApiCodecException {
			// Each cast matches the class returned for the same key in startObjectProperty; a
			// value of another type throws ClassCastException, while null is stored as null.
			if ("addressId".equals(currentKey)) {
				baseBean.setAddressId((MetaId) currentValue);
			}
			else if ("geocodedAddress".equals(currentKey)) {
				baseBean.setGeocodedAddress((GeocodedAddress) currentValue);
			}
			else if ("metaId".equals(currentKey)) {
				baseBean.setMetaId((MetaId) currentValue);
			}
			else if ("placeType".equals(currentKey)) {
				baseBean.setPlaceType((PlaceTypeEnum) currentValue);
			}
			else {
			    throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
			}
			return true;
		}

		@Override
		public boolean endObject() throws IOException, FizApiCodecException {
			// The bean stays in currentValue as well, then goes to resultConsumer; the returned
			// flag is false exactly when shallStopParsingWhenComplete is set.
			currentValue = baseBean;
			resultConsumer.accept(currentValue);
			return shallStopParsingWhenComplete ? false : true;
		}

}
