/*
 * Decodes a LocationBean step by step from a streamed object, as one handler on a shared decoder
 * stack. startObject creates the empty bean. startObjectProperty records each incoming key. For
 * most keys it returns the Java class expected for the value, but for address, deviceFlag and
 * wallMessage it pushes a child handler that decodes the nested bean. endObjectProperty then
 * copies currentValue into the bean field chosen by currentKey, and endObject hands the finished
 * bean to resultConsumer. The per-property order matters, because endObjectProperty depends on the
 * key saved by the startObjectProperty call before it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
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

class LocationBeanDecodeParamHandler
  extends BaseDecodeParamHandler
{
  
  /**
   * Holds the bean under construction, with the properties received so far, until endObject hands
   * it on.
   */
  LocationBean baseBean;
    
  /**
   * Passes every setting to the base handler unchanged; the child handlers created below reuse
   * this handler's engine and decoder stack.
   */
  LocationBeanDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate decoderStack, final GenerifiedClass<?> generifiedClass, final boolean nullable, final boolean isForRecursiveLooping, final IConsumer<Object> resultConsumer, 
                               final boolean shallStopParsingWhenComplete) {
      super(engine, decoderStack, generifiedClass, nullable, isForRecursiveLooping, resultConsumer, shallStopParsingWhenComplete);
  }
  

  @Override
  public void startObject(Integer fizId) throws IOException, FizApiCodecException {
    // When isDynamic is set, the base class handles the start and no LocationBean is created here.
    if (isDynamic) { // Se protéger si le calcul est dynamique de l'objet attendu par le fizId
       super.startObject(fizId);
    } else {
      // Each startObject call replaces baseBean with a fresh instance, so a bean from an earlier
      // object decoded by this handler is dropped.
      baseBean = new LocationBean();
    }
  }
  
  /**
   * Keys must match exactly, case included. It returns the class expected for a scalar key's
   * value, returns null after pushing a child handler for a nested-bean key, and otherwise returns
   * whatever skipProperty gives.
   */
  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    // For example, the key "accountId" is stored and Long.class is returned, so endObjectProperty
    // later casts currentValue to Long and passes it to setAccountId.
    if ("accountId".equals(key)) {
      currentKey = key;
      return Long.class;
    } else if ("address".equals(key)) {
      this.currentKey = key;
      // Runs when the nested GeocodedAddress is complete: it stores the result in this handler's
      // currentValue, where endObjectProperty picks it up, and pops the decoder stack to undo the
      // push below.
      IConsumer<Object> stackConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      // The child is created with nullable, isForRecursiveLooping and shallStopParsingWhenComplete
      // all false, so its own endObject returns true.
      GeocodedAddressDecodeParamHandler newTop = new GeocodedAddressDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(GeocodedAddress.class), false, false, stackConsumer, false);
      decoderStack.push(newTop);
      return null;
    } else if ("authRequestPending".equals(key)) {
      // authRequestPending, authorized and geolocSharing all expect GeolocSharingEnum, but each
      // value goes to its own setter.
      currentKey = key;
      return GeolocSharingEnum.class;
    } else if ("authorized".equals(key)) {
      currentKey = key;
      return GeolocSharingEnum.class;
    } else if ("authorizedEndDate".equals(key)) {
      currentKey = key;
      return Date.class;
    } else if ("deviceFlag".equals(key)) {
      // deviceFlag uses the same nested pattern as address and decodes a LocationDeviceFlags
      // through its own handler.
      this.currentKey = key;
      IConsumer<Object> stackConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      LocationDeviceFlagsDecodeParamHandler newTop = new LocationDeviceFlagsDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(LocationDeviceFlags.class), false, false, stackConsumer, false);
      decoderStack.push(newTop);
      return null;
    } else if ("familyId".equals(key)) {
      currentKey = key;
      return MetaId.class;
    } else if ("geolocSharing".equals(key)) {
      currentKey = key;
      return GeolocSharingEnum.class;
    } else if ("geolocSharingEndDate".equals(key)) {
      currentKey = key;
      return Date.class;
    } else if ("itemTrackerId".equals(key)) {
      currentKey = key;
      return Long.class;
    } else if ("itemTrackerType".equals(key)) {
      currentKey = key;
      return ItemTrackerTypeEnum.class;
    } else if ("lastLocationDeviceId".equals(key)) {
      currentKey = key;
      return String.class;
    } else if ("lastPositionUpdateDate".equals(key)) {
      currentKey = key;
      return Date.class;
    } else if ("lastRefreshRequestSentDate".equals(key)) {
      currentKey = key;
      return Date.class;
    } else if ("locationState".equals(key)) {
      currentKey = key;
      return LocationStateEnum.class;
    } else if ("mapURI".equals(key)) {
      currentKey = key;
      return URI.class;
    } else if ("modifDate".equals(key)) {
      currentKey = key;
      return Date.class;
    } else if ("moveType".equals(key)) {
      currentKey = key;
      return LocationMoveTypeEnum.class;
    } else if ("placeId".equals(key)) {
      currentKey = key;
      return MetaId.class;
    } else if ("wallMessage".equals(key)) {
      // wallMessage is decoded as a nested IWallMessage, while wallMessageId below arrives as a
      // plain MetaId; they fill separate fields.
      this.currentKey = key;
      IConsumer<Object> stackConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      IWallMessageDecodeParamHandler newTop = new IWallMessageDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(IWallMessage.class), false, false, stackConsumer, false);
      decoderStack.push(newTop);
      return null;
    } else if ("wallMessageId".equals(key)) {
      currentKey = key;
      return MetaId.class;
    } else {
      // For keys handled here, currentKey is left unchanged and no bean field is chosen.
      return skipProperty();
    }
  }
  
  /**
   * Stores the value decoded for the last recorded key, cast to that key's type. A value of any
   * other type raises ClassCastException, while null is stored as null. Returns true whenever it
   * does not throw.
   */
  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if ("accountId".equals(currentKey)) {
      baseBean.setAccountId((Long)currentValue);
    } else if ("address".equals(currentKey)) {
      // The key "address" maps to setGeocodedAddress, so the key name and the property name differ
      // here.
      baseBean.setGeocodedAddress((GeocodedAddress)currentValue);
    } else if ("authRequestPending".equals(currentKey)) {
      baseBean.setAuthRequestPending((GeolocSharingEnum)currentValue);
    } else if ("authorized".equals(currentKey)) {
      baseBean.setAuthorized((GeolocSharingEnum)currentValue);
    } else if ("authorizedEndDate".equals(currentKey)) {
      baseBean.setAuthorizedEndDate((Date)currentValue);
    } else if ("deviceFlag".equals(currentKey)) {
      baseBean.setDeviceFlag((LocationDeviceFlags)currentValue);
    } else if ("familyId".equals(currentKey)) {
      baseBean.setFamilyId((MetaId)currentValue);
    } else if ("geolocSharing".equals(currentKey)) {
      baseBean.setGeolocSharing((GeolocSharingEnum)currentValue);
    } else if ("geolocSharingEndDate".equals(currentKey)) {
      baseBean.setGeolocSharingEndDate((Date)currentValue);
    } else if ("itemTrackerId".equals(currentKey)) {
      baseBean.setItemTrackerId((Long)currentValue);
    } else if ("itemTrackerType".equals(currentKey)) {
      baseBean.setItemTrackerType((ItemTrackerTypeEnum)currentValue);
    } else if ("lastLocationDeviceId".equals(currentKey)) {
      baseBean.setLastLocationDeviceId((String)currentValue);
    } else if ("lastPositionUpdateDate".equals(currentKey)) {
      baseBean.setLastPositionUpdateDate((Date)currentValue);
    } else if ("lastRefreshRequestSentDate".equals(currentKey)) {
      baseBean.setLastRefreshRequestSentDate((Date)currentValue);
    } else if ("locationState".equals(currentKey)) {
      baseBean.setLocationState((LocationStateEnum)currentValue);
    } else if ("mapURI".equals(currentKey)) {
      baseBean.setMapURI((URI)currentValue);
    } else if ("modifDate".equals(currentKey)) {
      baseBean.setModifDate((Date)currentValue);
    } else if ("moveType".equals(currentKey)) {
      baseBean.setMoveType((LocationMoveTypeEnum)currentValue);
    } else if ("placeId".equals(currentKey)) {
      baseBean.setPlaceId((MetaId)currentValue);
    } else if ("wallMessage".equals(currentKey)) {
      baseBean.setWallMessage((IWallMessage)currentValue);
    } else if ("wallMessageId".equals(currentKey)) {
      baseBean.setWallMessageId((MetaId)currentValue);
    } else {
      // A null or unlisted currentKey ends here and throws FizApiCodecException with the key text
      // in the message.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }
    
  /**
   * When this handler was pushed as a child, resultConsumer is the parent's stack consumer, which
   * stores the bean and pops this handler.
   */
  @Override
  public boolean endObject() throws IOException, FizApiCodecException
  {
    // currentValue also keeps the finished bean after the call.
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // Returns false when shallStopParsingWhenComplete is set and true otherwise; the nested
    // handlers created above are given false, so they return true.
    return !shallStopParsingWhenComplete;
  }

}
