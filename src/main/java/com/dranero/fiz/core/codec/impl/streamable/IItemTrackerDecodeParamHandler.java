/*
 * Rebuilds an IItemTracker bean from a stream of parse events delivered through a decoder stack.
 * startObject creates the empty bean from the configured object factory. startObjectProperty
 * records the key and either returns the class its value should be read as or pushes a child
 * handler for a nested value. endObjectProperty copies the decoded currentValue into the matching
 * setter, and endObject hands the finished bean to the result consumer. The inherited currentKey
 * and currentValue carry each property from its start event to its end event, so events must come
 * as start-object, then property start/end pairs, then end-object.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.IItemTracker;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class IItemTrackerDecodeParamHandler extends BaseDecodeParamHandler {


    /**
     * Bean being filled. It is created only on the non-dynamic path of startObject and is read by
     * every setter call in endObjectProperty, so it is still null if startObject has not run that
     * way.
     */
    IItemTracker baseBean;

    IItemTrackerDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> deciphered, boolean mainValue, boolean isFromPlainObjectView, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, deciphered, mainValue, isFromPlainObjectView, resultConsumer, shallStopParsingWhenComplete);
    }

    /**
     * In dynamic mode the base class handles the object. Otherwise the instance is requested from
     * the codec configuration's object factory by the fully qualified interface name, and the cast
     * throws ClassCastException if the factory returns anything else.
     */
    @Override
    public void startObject(Integer metaId) throws IOException, FizApiCodecException {
        if(isDynamic) {
            super.startObject(metaId);
        } else {
            this.baseBean = (com.dranero.fiz.api.itemtracker.IItemTracker) engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.itemtracker.IItemTracker");
        }
    }

    /**
     * Each listed scalar key is stored in currentKey and answered with the class its value should
     * be read as; for example "lostMode" gives Boolean.class and "familyId" gives MetaId.class.
     * For "address" and "medias" a child handler is pushed and null is returned, because the child
     * decodes the nested value itself. Any other key goes to skipProperty and leaves currentKey
     * unchanged.
     */
    @Override
    public Class<?> startObjectProperty(String nextKey) throws IOException, FizApiCodecException {
        if("accountId".equals(nextKey)) {
            this.currentKey = nextKey;
            return Long.class;
        } else if("address".equals(nextKey)) {
            this.currentKey = nextKey;
            // The consumer puts the nested result where endObjectProperty will read it and pops
            // the child handler that was pushed just below.
            IConsumer<Object> consumer = new IConsumer<Object>() { @Override public void accept(Object value) { currentValue = value; decoderStack.pop(); } };
            // The child gets false as shallStopParsingWhenComplete, the flag that in this class's
            // endObject decides whether false is returned after the bean is delivered.
            GeocodedAddressDecodeParamHandler handler = new GeocodedAddressDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class), false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        } else if("creationdate".equals(nextKey)) {
            this.currentKey = nextKey;
            return Date.class;
        } else if("familyId".equals(nextKey)) {
            this.currentKey = nextKey;
            return com.dranero.fiz.api.common.MetaId.class;
        } else if("hardwareAddr".equals(nextKey)) {
            this.currentKey = nextKey;
            return String.class;
        } else if("hardwareIntegrationId".equals(nextKey)) {
            this.currentKey = nextKey;
            return Long.class;
        } else if("hardwareType".equals(nextKey)) {
            this.currentKey = nextKey;
            return com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum.class;
        } else if("itemTrackerId".equals(nextKey)) {
            this.currentKey = nextKey;
            return Long.class;
        } else if("lastLocationAccountId".equals(nextKey)) {
            this.currentKey = nextKey;
            return Long.class;
        } else if("lastPositionUpdateDate".equals(nextKey)) {
            this.currentKey = nextKey;
            return Date.class;
        } else if("lastRefreshRequestSentDate".equals(nextKey)) {
            this.currentKey = nextKey;
            return Date.class;
        } else if("locationStatus".equals(nextKey)) {
            this.currentKey = nextKey;
            return com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum.class;
        } else if("lostMode".equals(nextKey)) {
            this.currentKey = nextKey;
            return Boolean.class;
        } else if("medias".equals(nextKey)) {
            this.currentKey = nextKey;
            IConsumer<Object> consumer = new IConsumer<Object>() { @Override public void accept(Object value) { currentValue = value; decoderStack.pop(); } };
            // The value is described as a List whose type parameter E is bound to IMedia and is
            // decoded by a plain BaseDecodeParamHandler. The same pop-and-store consumer as for
            // "address" delivers the finished list into currentValue.
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass<?>[] { GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null)}), false, false, consumer, false);
            decoderStack.push(handler);
            return null;
        } else if("metaId".equals(nextKey)) {
            this.currentKey = nextKey;
            return com.dranero.fiz.api.common.MetaId.class;
        } else if("name".equals(nextKey)) {
            this.currentKey = nextKey;
            return String.class;
        } else if("ownerId".equals(nextKey)) {
            this.currentKey = nextKey;
            return Long.class;
        } else if("trackedMemberId".equals(nextKey)) {
            this.currentKey = nextKey;
            return Long.class;
        } else if("type".equals(nextKey)) {
            this.currentKey = nextKey;
            return com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum.class;
        } else {
            return skipProperty();
        }
    }

    /**
     * Runs after a property's value has been decoded. It dispatches on the key recorded by
     * startObjectProperty and casts currentValue to the setter's type: a null value passes through
     * to the setter, while a value of another runtime type throws ClassCastException. The key
     * "address" is the one whose setter name differs, setGeocodedAddress.
     */
    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if("accountId".equals(this.currentKey)) {
            this.baseBean.setAccountId((java.lang.Long)this.currentValue);
        } else if("address".equals(this.currentKey)) {
            this.baseBean.setGeocodedAddress((com.dranero.fiz.api.place.GeocodedAddress)this.currentValue);
        } else if("creationdate".equals(this.currentKey)) {
            this.baseBean.setCreationdate((java.util.Date)this.currentValue);
        } else if("familyId".equals(this.currentKey)) {
            this.baseBean.setFamilyId((com.dranero.fiz.api.common.MetaId)this.currentValue);
        } else if("hardwareAddr".equals(this.currentKey)) {
            this.baseBean.setHardwareAddr((java.lang.String)this.currentValue);
        } else if("hardwareIntegrationId".equals(this.currentKey)) {
            this.baseBean.setHardwareIntegrationId((java.lang.Long)this.currentValue);
        } else if("hardwareType".equals(this.currentKey)) {
            this.baseBean.setHardwareType((com.dranero.fiz.api.itemtracker.ItemTrackerHardwareTypeEnum)this.currentValue);
        } else if("itemTrackerId".equals(this.currentKey)) {
            this.baseBean.setItemTrackerId((java.lang.Long)this.currentValue);
        } else if("lastLocationAccountId".equals(this.currentKey)) {
            this.baseBean.setLastLocationAccountId((java.lang.Long)this.currentValue);
        } else if("lastPositionUpdateDate".equals(this.currentKey)) {
            this.baseBean.setLastPositionUpdateDate((java.util.Date)this.currentValue);
        } else if("lastRefreshRequestSentDate".equals(this.currentKey)) {
            this.baseBean.setLastRefreshRequestSentDate((java.util.Date)this.currentValue);
        } else if("locationStatus".equals(this.currentKey)) {
            this.baseBean.setLocationStatus((com.dranero.fiz.api.itemtracker.ItemTrackerLocationStatusEnum)this.currentValue);
        } else if("lostMode".equals(this.currentKey)) {
            this.baseBean.setLostMode((java.lang.Boolean)this.currentValue);
        } else if("medias".equals(this.currentKey)) {
            // Raw List cast, so the element types are not checked at this point.
            this.baseBean.setMedias((java.util.List)this.currentValue);
        } else if("metaId".equals(this.currentKey)) {
            this.baseBean.setMetaId((com.dranero.fiz.api.common.MetaId)this.currentValue);
        } else if("name".equals(this.currentKey)) {
            this.baseBean.setName((java.lang.String)this.currentValue);
        } else if("ownerId".equals(this.currentKey)) {
            this.baseBean.setOwnerId((java.lang.Long)this.currentValue);
        } else if("trackedMemberId".equals(this.currentKey)) {
            this.baseBean.setTrackedMemberId((java.lang.Long)this.currentValue);
        } else if("type".equals(this.currentKey)) {
            this.baseBean.setType((com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum)this.currentValue);
        } else {
            // Any currentKey outside the handled set, null included, ends here with an exception
            // whose message names that key.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }
        // Every handled key returns true, which matches endObject, where false is returned only
        // when parsing should stop.
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The bean is also kept in currentValue, so it stays readable on this handler after the
        // object has been delivered.
        this.currentValue = this.baseBean;

        this.resultConsumer.accept(this.currentValue);

        // For example, a handler built with shallStopParsingWhenComplete set to true returns false
        // here, right after the consumer has received the bean.
        return !shallStopParsingWhenComplete;
    }
}
