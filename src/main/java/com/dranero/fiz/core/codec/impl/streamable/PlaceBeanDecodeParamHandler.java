/*
 * Builds a PlaceBean from a stream of key/value parsing events, one property at a time.
 * startObject creates the bean. startObjectProperty records the key and then does one of two
 * things: for a simple value it returns the Java type the parser should read, and for a nested
 * address, media list or picture array it pushes a child handler onto decoderStack. That child's
 * consumer stores its result in currentValue and pops the child off the stack. endObjectProperty
 * copies currentValue into the matching setter, running StringPrimitiveCodec.validate on four
 * string fields first, and endObject passes the finished bean to resultConsumer. The calls must
 * come in this order: startObject, then a start/end pair for each property, then endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.List;

class PlaceBeanDecodeParamHandler extends BaseDecodeParamHandler {
	/**
	 * The bean being filled. It is created in startObject only when isDynamic is false; otherwise
	 * it stays null here and startObject is left to the base class.
	 */
	PlaceBean baseBean;

	PlaceBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> returnClass, boolean isSubPrimitive,
			boolean isDynamic, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
		super(engine, decoderStack, returnClass, isSubPrimitive, isDynamic, resultConsumer, shallStopParsingWhenComplete);
	}

	@Override
	public void startObject(Integer classType) throws IOException, FizApiCodecException {
		if(isDynamic) {
			super.startObject(classType);
		} else {
			baseBean = new PlaceBean();
		}
	}

	/**
	 * Keys are matched exactly and case-sensitively. The incoming key "address" fills the
	 * geocodedAddress property. A simple key returns the class the parser should decode. A nested
	 * key returns null, because its value arrives later through the pushed child handler.
	 */
	@Override
	public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
		if("accountId".equals(currentKey)) {
			this.currentKey = currentKey;
			return Long.class;
		} else if("address".equals(currentKey)) {
			this.currentKey = currentKey;
			// Runs when the child handler delivers its result. It keeps the address in
			// currentValue for endObjectProperty and pops the child, so later events return to
			// this handler.
			IConsumer<Object> valConsumer = new IConsumer<Object>() {
				public void accept(Object val) {
					PlaceBeanDecodeParamHandler.this.currentValue = val;
					PlaceBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// The child shares this engine and stack, is not dynamic, and reports back through
			// valConsumer instead of the outer resultConsumer.
			GeocodedAddressDecodeParamHandler subDecodeParamHandler = new GeocodedAddressDecodeParamHandler(engine, decoderStack, com.dranero.fiz.core.codec.GenerifiedClass.get(GeocodedAddress.class), false, false, valConsumer, false);
			decoderStack.push(subDecodeParamHandler);
			return null;
		} else if("contactId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if("editable".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if("fWGeofencingIn".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if("fWGeofencingOut".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if("familyId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if("geofencingActive".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if("isTemporary".equals(currentKey)) {
			this.currentKey = currentKey;
			return Boolean.class;
		} else if("mapURI".equals(currentKey)) {
			this.currentKey = currentKey;
			return URI.class;
		} else if("medias".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> valConsumer = new IConsumer<Object>() {
				public void accept(Object val) {
					PlaceBeanDecodeParamHandler.this.currentValue = val;
					PlaceBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// The media list has no dedicated handler, so a generic BaseDecodeParamHandler decodes
			// it using the List-of-IMedia descriptor. Its result is stored in currentValue by the
			// same pop-and-store consumer pattern.
			BaseDecodeParamHandler subDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, com.dranero.fiz.core.codec.GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IMedia.class, "E", null, null)}), false, false, valConsumer, false);
			decoderStack.push(subDecodeParamHandler);
			return null;
		} else if("metaId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if("name".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if("pictureURIs".equals(currentKey)) {
			this.currentKey = currentKey;
			IConsumer<Object> valConsumer = new IConsumer<Object>() {
				public void accept(Object val) {
					PlaceBeanDecodeParamHandler.this.currentValue = val;
					PlaceBeanDecodeParamHandler.this.decoderStack.pop();
				}
			};
			// The picture URIs are decoded by a generic handler, and endObjectProperty later
			// converts the delivered collection into a URI array.
			BaseDecodeParamHandler subDecodeParamHandler = new BaseDecodeParamHandler(engine, decoderStack, com.dranero.fiz.core.codec.GenerifiedClass.get(URI[].class), false, false, valConsumer, false);
			decoderStack.push(subDecodeParamHandler);
			return null;
		} else if("placeId".equals(currentKey)) {
			this.currentKey = currentKey;
			return MetaId.class;
		} else if("placeType".equals(currentKey)) {
			this.currentKey = currentKey;
			return PlaceTypeEnum.class;
		} else if("text".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if("wifiMAC".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		} else if("wifiSSID".equals(currentKey)) {
			this.currentKey = currentKey;
			return String.class;
		}
		// Any key not listed above is passed to skipProperty, and its result is returned
		// unchanged.
		return skipProperty();
	}

	/**
	 * Dispatches on the currentKey saved by startObjectProperty and casts currentValue to the type
	 * that key was given. A value of a different type fails with ClassCastException. The method
	 * returns true after every known key and throws for any other key.
	 */
	@Override
	public boolean endObjectProperty() throws IOException, FizApiCodecException {
		if("accountId".equals(this.currentKey)) {
			baseBean.setAccountId((Long) this.currentValue);
		} else if("address".equals(this.currentKey)) {
			baseBean.setGeocodedAddress((GeocodedAddress) this.currentValue);
		} else if("contactId".equals(this.currentKey)) {
			baseBean.setContactId((MetaId) this.currentValue);
		} else if("editable".equals(this.currentKey)) {
			baseBean.setEditable((Boolean) this.currentValue);
		} else if("fWGeofencingIn".equals(this.currentKey)) {
			baseBean.setFWGeofencingIn((Boolean) this.currentValue);
		} else if("fWGeofencingOut".equals(this.currentKey)) {
			baseBean.setFWGeofencingOut((Boolean) this.currentValue);
		} else if("familyId".equals(this.currentKey)) {
			baseBean.setFamilyId((MetaId) this.currentValue);
		} else if("geofencingActive".equals(this.currentKey)) {
			baseBean.setGeofencingActive((Boolean) this.currentValue);
		} else if("isTemporary".equals(this.currentKey)) {
			baseBean.setIsTemporary((Boolean) this.currentValue);
		} else if("mapURI".equals(this.currentKey)) {
			baseBean.setMapURI((URI) this.currentValue);
		} else if("medias".equals(this.currentKey)) {
			baseBean.setMedias((List<? extends IMedia>) this.currentValue);
		} else if("metaId".equals(this.currentKey)) {
			baseBean.setMetaId((MetaId) this.currentValue);
		} else if("name".equals(this.currentKey)) {
			// The name is passed to StringPrimitiveCodec.validate with the limit 200 before it is
			// stored. The text field uses 160 and both wifi fields use 45.
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 200);
			baseBean.setName((String) this.currentValue);
		} else if("pictureURIs".equals(this.currentKey)) {
			// The child handler yields a Collection, which is copied into an array sized to it;
			// for example, three URIs become a URI array of length 3.
			baseBean.setPictureURIs((URI[]) ((Collection<URI>) this.currentValue).toArray(new URI[0]));
		} else if("placeId".equals(this.currentKey)) {
			baseBean.setPlaceId((MetaId) this.currentValue);
		} else if("placeType".equals(this.currentKey)) {
			baseBean.setPlaceType((PlaceTypeEnum) this.currentValue);
		} else if("text".equals(this.currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 160);
			baseBean.setText((String) this.currentValue);
		} else if("wifiMAC".equals(this.currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 45);
			baseBean.setWifiMAC((String) this.currentValue);
		} else if("wifiSSID".equals(this.currentKey)) {
			engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) this.currentValue, 45);
			baseBean.setWifiSSID((String) this.currentValue);
		} else {
			// The message includes the currentKey that matched no branch.
			throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
		}
		return true;
	}

	@Override
	public boolean endObject() throws IOException, FizApiCodecException {
		// Publishes the completed bean. The return value is false when
		// shallStopParsingWhenComplete is true and true otherwise.
		this.currentValue = baseBean;
		resultConsumer.accept(this.currentValue);
		return !shallStopParsingWhenComplete;
	}

}
