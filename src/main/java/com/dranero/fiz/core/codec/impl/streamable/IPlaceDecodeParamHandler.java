/*
 * Decodes a streamed place object into a PlaceBean, one property at a time, and hands the finished
 * bean to a result consumer. The parser calls startObject first, which creates the bean. For each
 * key it then calls startObjectProperty, which records the key and names the type to decode. The
 * decoded value lands in currentValue, and endObjectProperty copies it onto the bean. For address,
 * medias and pictureURIs a child handler is pushed onto the shared decoder stack instead. Its
 * consumer writes currentValue and pops the child before control returns here. endObject then
 * delivers the bean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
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

class IPlaceDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean being filled. It is created only by startObject on the non-dynamic path, so every
     * setter call in endObjectProperty needs startObject to have run first.
     */
    IPlace baseBean;


    IPlaceDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedType, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, expectedType, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        // In dynamic mode, object creation is left to the base handler and no PlaceBean is made
        // here.
        if (isDynamic) {
            super.startObject(classId);
        }
        else {
            this.baseBean = new PlaceBean();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Each recognised key sets currentKey, which endObjectProperty uses later to choose the
        // setter. Simple keys return the Java class the value should be decoded as. Nested keys
        // return null after pushing a child handler, since their value arrives through that
        // handler's consumer instead.
        if ("accountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        else if ("address".equals(key)) {
            this.currentKey = key;
            // When the child finishes, this consumer stores its decoded value in this handler's
            // currentValue and pops the child off the shared stack. Control then comes back here
            // for endObjectProperty. The child is built non-dynamic and non-nullable, and with
            // stop-on-complete false.
            IConsumer<Object> transformerConsumer = new IConsumer<Object>() {
                
                public void accept(Object currentValue) {
                    IPlaceDecodeParamHandler.this.currentValue = currentValue;
                    IPlaceDecodeParamHandler.this.decoderStack.pop();
                }
            };
            GeocodedAddressDecodeParamHandler handler = new GeocodedAddressDecodeParamHandler(engine, this.decoderStack, GenerifiedClass.get(GeocodedAddress.class), false, false, transformerConsumer, false);
            this.decoderStack.push(handler);
            return null;
        }
        else if ("contactId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("editable".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("fWGeofencingIn".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("fWGeofencingOut".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("familyId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("geofencingActive".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("isTemporary".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("mapURI".equals(key)) {
            this.currentKey = key;
            return URI.class;
        }
        else if ("medias".equals(key)) {
            this.currentKey = key;
            IConsumer<Object> transformerConsumer = new IConsumer<Object>() {
                
                public void accept(Object currentValue) {
                    IPlaceDecodeParamHandler.this.currentValue = currentValue;
                    IPlaceDecodeParamHandler.this.decoderStack.pop();
                }
            };
            // The medias value is decoded by a generic handler whose expected type is List with
            // IMedia as its element parameter. The result is stored through the same pop-and-store
            // consumer pattern.
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] { 
                    GenerifiedClass.get(IMedia.class, "E", null, null) }), false, false, transformerConsumer, false);
            this.decoderStack.push(handler);
            return null;
        }
        else if ("metaId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        else if ("pictureURIs".equals(key)) {
            this.currentKey = key;
            IConsumer<Object> transformerConsumer = new IConsumer<Object>() {
                
                public void accept(Object currentValue) {
                    IPlaceDecodeParamHandler.this.currentValue = currentValue;
                    IPlaceDecodeParamHandler.this.decoderStack.pop();
                }
            };
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(URI[].class), false, false, transformerConsumer, false);
            this.decoderStack.push(handler);
            return null;
        }
        else if ("placeId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("placeType".equals(key)) {
            this.currentKey = key;
            return PlaceTypeEnum.class;
        }
        else if ("text".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        else if ("wifiMAC".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        else if ("wifiSSID".equals(key)) {
            this.currentKey = key;
            return String.class;
        } 
        else {
            // Keys not listed above are handed to skipProperty, and no currentKey is set for them.
            return skipProperty();
        }
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Selects the setter by the key recorded in startObjectProperty and casts currentValue to
        // that property's type. A value of the wrong type would raise a ClassCastException here.
        // The method always returns true once the value is applied.
        if ("accountId".equals(currentKey)) {
            this.baseBean.setAccountId((Long) currentValue);
        }
        else if ("address".equals(currentKey)) {
            this.baseBean.setGeocodedAddress((GeocodedAddress) currentValue);
        }
        else if ("contactId".equals(currentKey)) {
            this.baseBean.setContactId((MetaId) currentValue);
        }
        else if ("editable".equals(currentKey)) {
            this.baseBean.setEditable((Boolean) currentValue);
        }
        else if ("fWGeofencingIn".equals(currentKey)) {
            this.baseBean.setFWGeofencingIn((Boolean) currentValue);
        }
        else if ("fWGeofencingOut".equals(currentKey)) {
            this.baseBean.setFWGeofencingOut((Boolean) currentValue);
        }
        else if ("familyId".equals(currentKey)) {
            this.baseBean.setFamilyId((MetaId) currentValue);
        }
        else if ("geofencingActive".equals(currentKey)) {
            this.baseBean.setGeofencingActive((Boolean) currentValue);
        }
        else if ("isTemporary".equals(currentKey)) {
            this.baseBean.setIsTemporary((Boolean) currentValue);
        }
        else if ("mapURI".equals(currentKey)) {
            this.baseBean.setMapURI((URI) currentValue);
        }
        else if ("medias".equals(currentKey)) {
            this.baseBean.setMedias((List) currentValue);
        }
        else if ("metaId".equals(currentKey)) {
            this.baseBean.setMetaId((MetaId) currentValue);
        }
        else if ("name".equals(currentKey)) {
            // Before it is stored, the name is passed to StringPrimitiveCodec.validate with the
            // argument 200. text, wifiMAC and wifiSSID go through the same check with 160, 45 and
            // 45.
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 200);
            this.baseBean.setName((String) currentValue);
        }
        else if ("pictureURIs".equals(currentKey)) {
            // The child handler's result is treated as a Collection of URI and copied into a new
            // array. For example, a two-element collection gives a URI[2], and an empty one gives
            // a zero-length array.
            this.baseBean.setPictureURIs(((Collection<URI>) currentValue).toArray(new URI[0]));
        }
        else if ("placeId".equals(currentKey)) {
            this.baseBean.setPlaceId((MetaId) currentValue);
        }
        else if ("placeType".equals(currentKey)) {
            this.baseBean.setPlaceType((PlaceTypeEnum) currentValue);
        }
        else if ("text".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 160);
            this.baseBean.setText((String) currentValue);
        }
        else if ("wifiMAC".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
            this.baseBean.setWifiMAC((String) currentValue);
        }
        else if ("wifiSSID".equals(currentKey)) {
            engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String) currentValue, 45);
            this.baseBean.setWifiSSID((String) currentValue);
        }
        else {
            // A currentKey that matches no property is reported as a codec error naming that key.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The finished bean becomes currentValue and goes to resultConsumer. When this handler is
        // nested, that consumer belongs to the parent and pops this handler. The return value
        // tells the parser to keep going unless this handler was built to stop when complete.
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        return !this.shallStopParsingWhenComplete;
    }




}
