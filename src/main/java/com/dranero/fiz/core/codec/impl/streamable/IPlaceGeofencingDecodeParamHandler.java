/*
 * Decodes a streamed place-geofencing object into a PlaceGeofencingBean, using the same event
 * sequence as the place handler: startObject, then startObjectProperty and endObjectProperty for
 * each key, then endObject. Most properties are decoded directly as the class returned for their
 * key. The place property is decoded instead by pushing an IPlaceDecodeParamHandler onto the
 * shared decoder stack. That child's consumer stores the finished place and pops the child.
 * endObject passes the completed bean to the result consumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.LocationSubscriptionStatusEnum;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IPlaceGeofencingDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Bean under construction. It is created only in non-dynamic startObject and read by every
     * branch of endObjectProperty.
     */
    IPlaceGeofencing baseBean;


    IPlaceGeofencingDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedType, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, expectedType, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        // In dynamic mode, the base handler handles object start and no PlaceGeofencingBean is
        // created here.
        if (isDynamic) {
            super.startObject(classId);
        }
        else {
            this.baseBean = new PlaceGeofencingBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Records the key for endObjectProperty and returns the type to decode it as. Enum-typed
        // keys return their enum class directly, unlike the binary serializer, which goes through
        // strings.
        if ("familyId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("geolocSharing".equals(key)) {
            this.currentKey = key;
            return GeolocSharingEnum.class;
        }
        else if ("in".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("metaId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("out".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        else if ("place".equals(key)) {
            this.currentKey = key;
            // The nested place is handled by a child IPlaceDecodeParamHandler, built non-dynamic
            // so that it creates its own PlaceBean. Its stop-on-complete flag is false, so its
            // endObject lets parsing continue. Its result reaches currentValue through this
            // consumer, which also pops it from the stack.
            IConsumer<Object> transformerConsumer = new IConsumer<Object>() {
                
                public void accept(Object currentValue) {
                    IPlaceGeofencingDecodeParamHandler.this.currentValue = currentValue;
                    IPlaceGeofencingDecodeParamHandler.this.decoderStack.pop();
                }
            };
            IPlaceDecodeParamHandler handler = new IPlaceDecodeParamHandler(engine, this.decoderStack, GenerifiedClass.get(IPlace.class), false, false, transformerConsumer, false);
            this.decoderStack.push(handler);
            return null;
        }
        else if ("placeId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        else if ("publisherId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        else if ("rightFlag".equals(key)) {
            this.currentKey = key;
            return PremiumRightFlagEnum.class;
        }
        else if ("subscriberId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        else if ("subscriptionStatus".equals(key)) {
            this.currentKey = key;
            return LocationSubscriptionStatusEnum.class;
        } 
        else {
            return skipProperty();
        }
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Copies currentValue onto the bean with the cast matching the recorded key. For place,
        // this is the bean the child handler delivered. Unlike the place handler, no string values
        // are validated here.
        if ("familyId".equals(currentKey)) {
            this.baseBean.setFamilyId((MetaId) currentValue);
        }
        else if ("geolocSharing".equals(currentKey)) {
            this.baseBean.setGeolocSharing((GeolocSharingEnum) currentValue);
        }
        else if ("in".equals(currentKey)) {
            this.baseBean.setIn((Boolean) currentValue);
        }
        else if ("metaId".equals(currentKey)) {
            this.baseBean.setMetaId((MetaId) currentValue);
        }
        else if ("out".equals(currentKey)) {
            this.baseBean.setOut((Boolean) currentValue);
        }
        else if ("place".equals(currentKey)) {
            this.baseBean.setPlace((IPlace) currentValue);
        }
        else if ("placeId".equals(currentKey)) {
            this.baseBean.setPlaceId((MetaId) currentValue);
        }
        else if ("publisherId".equals(currentKey)) {
            this.baseBean.setPublisherId((Long) currentValue);
        }
        else if ("rightFlag".equals(currentKey)) {
            this.baseBean.setRightFlag((PremiumRightFlagEnum) currentValue);
        }
        else if ("subscriberId".equals(currentKey)) {
            this.baseBean.setSubscriberId((Long) currentValue);
        }
        else if ("subscriptionStatus".equals(currentKey)) {
            this.baseBean.setSubscriptionStatus((LocationSubscriptionStatusEnum) currentValue);
        }
        else {
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // Publishes the finished bean to resultConsumer. It returns false only when this handler
        // was constructed to stop parsing once its object is complete.
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        return !this.shallStopParsingWhenComplete;
    }




}
