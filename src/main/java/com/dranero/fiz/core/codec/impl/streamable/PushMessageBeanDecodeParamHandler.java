/*
 * Decodes a push message from a streamed object into a PushMessageBean, driven by parser callbacks
 * in a fixed order: startObject, then startObjectProperty and endObjectProperty for each property,
 * then endObject. startObjectProperty stores the property name in currentKey and tells the caller
 * which type to decode. endObjectProperty sends the decoded currentValue either to the bean or to
 * a separately built GeocodedAddress. endObject attaches that address and hands the bean to
 * resultConsumer. A nested geocodedAddress property is decoded by a child handler pushed on the
 * shared decoderStack, which pops itself when it is done.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.net.URI;

/**
 * Decodes a PushMessageBean whose GeocodedAddress properties are read flattened at the top
 * level of the bean, then gathered into the bean's GeocodedAddress when the object ends.
 */
class PushMessageBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Collects the address properties that arrive at the bean's top level (accuracy, the attribute
   * strings, formattedAddress, latitudeE6, longitudeE6, radius); it is replaced on each
   * non-dynamic startObject and attached to baseBean in endObject.
   */
  GeocodedAddress baseGeocodedAddress;
  /**
   * Bean being filled by endObjectProperty; it is created in startObject, so on the non-dynamic
   * path startObject must run before any property callback.
   */
  PushMessageBean baseBean;


  PushMessageBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
      GenerifiedClass<?> genClazz, boolean isProxyProtocol, boolean isStartEnvelope, IConsumer<Object> resultConsumer,
      boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, genClazz, isProxyProtocol, isStartEnvelope, resultConsumer, shallStopParsingWhenComplete);
  }



  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    // On the dynamic path the base class handles the object and neither field is created here.
    if(isDynamic) {
      super.startObject(classId);
    } else {
      // Fresh instances for each object, so values from a previously decoded message do not carry
      // over into the next one.
      baseBean = new PushMessageBean();
      baseGeocodedAddress = new GeocodedAddress();
    }
  }

  @Override
  public Class<?> startObjectProperty(String propName) throws IOException, FizApiCodecException {
    // Each known name is stored in currentKey for endObjectProperty, and the returned class tells
    // the caller which type to decode the value as; e.g. "latitudeE6" returns Integer.class, and
    // endObjectProperty later casts currentValue to Integer.
    if("accountId".equals(propName)) {
      currentKey = propName;
      return Long.class;
    } else if("accuracy".equals(propName)) {
      currentKey = propName;
      return Integer.class;
    } else if("attribute0Country".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("attribute1State".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("attribute2Town".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("attribute3ZipCode".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("attribute4Line".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("authorIcon".equals(propName)) {
      currentKey = propName;
      return URI.class;
    } else if("deviceId".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("extraInfo".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("familyId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    } else if("formattedAddress".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("geocodedAddress".equals(propName)) {
      currentKey = propName;

      // The child handler delivers the decoded address here: the address is stored in currentValue
      // and the child is popped, so later events come back to this handler.
      IConsumer<Object> geocodedAddressConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object obj) {
          currentValue = obj;
          decoderStack.pop();
        }
      };

      // Pushed on the shared stack so that the nested object's events go to the address handler;
      // null is returned instead of a type because the value arrives through the consumer above.
      GeocodedAddressDecodeParamHandler gdh =
          new GeocodedAddressDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(GeocodedAddress.class), false, true,
              geocodedAddressConsumer, false);
      decoderStack.push(gdh);
      return null;

    } else if("image".equals(propName)) {
      currentKey = propName;
      return URI.class;
    } else if("latitudeE6".equals(propName)) {
      currentKey = propName;
      return Integer.class;
    } else if("longitudeE6".equals(propName)) {
      currentKey = propName;
      return Integer.class;
    } else if("message".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else if("messageType".equals(propName)) {
      currentKey = propName;
      return PushTypeEnum.class;
    } else if("metaId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    } else if("radius".equals(propName)) {
      currentKey = propName;
      return Integer.class;
    } else if("shadowMessageType".equals(propName)) {
      currentKey = propName;
      return PushTypeEnum.class;
    } else if("targetId".equals(propName)) {
      currentKey = propName;
      return MetaId.class;
    } else if("title".equals(propName)) {
      currentKey = propName;
      return String.class;
    } else {
      // Names not listed above go to skipProperty, and currentKey is not updated for them here.
      return skipProperty();
    }
  }
  
  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // Dispatches on the key saved by startObjectProperty and casts currentValue to the type
    // returned there, so a value of another type fails with ClassCastException. Address fields go
    // to baseGeocodedAddress and the rest go to baseBean.
    if("accountId".equals(currentKey)) {
      baseBean.setAccountId((Long) currentValue);
    } else if("accuracy".equals(currentKey)) {
      baseGeocodedAddress.setAccuraccy((Integer) currentValue);
    } else if("attribute0Country".equals(currentKey)) {
      // Country, state, town and zip code are passed to StringPrimitiveCodec.validate with 45, the
      // address line with 100 and formattedAddress with 500, before being stored; the codec
      // instance is fetched from the engine's object factory on each use.
      StringPrimitiveCodec stringPrimitiveCodec = engine.getCodecConfiguration().getObjectFactory()
          .get(StringPrimitiveCodec.class);
      stringPrimitiveCodec.validate((String) currentValue, 45);
      baseGeocodedAddress.setAttribute0Country((String) currentValue);
    } else if("attribute1State".equals(currentKey)) {
      StringPrimitiveCodec stringPrimitiveCodec = engine.getCodecConfiguration().getObjectFactory()
          .get(StringPrimitiveCodec.class);
      stringPrimitiveCodec.validate((String) currentValue, 45);
      baseGeocodedAddress.setAttribute1State((String) currentValue);
    } else if("attribute2Town".equals(currentKey)) {
      StringPrimitiveCodec stringPrimitiveCodec = engine.getCodecConfiguration().getObjectFactory()
          .get(StringPrimitiveCodec.class);
      stringPrimitiveCodec.validate((String) currentValue, 45);
      baseGeocodedAddress.setAttribute2Town((String) currentValue);
    } else if("attribute3ZipCode".equals(currentKey)) {
      StringPrimitiveCodec stringPrimitiveCodec = engine.getCodecConfiguration().getObjectFactory()
          .get(StringPrimitiveCodec.class);
      stringPrimitiveCodec.validate((String) currentValue, 45);
      baseGeocodedAddress.setAttribute3ZipCode((String) currentValue);
    } else if("attribute4Line".equals(currentKey)) {
      StringPrimitiveCodec stringPrimitiveCodec = engine.getCodecConfiguration().getObjectFactory()
          .get(StringPrimitiveCodec.class);
      stringPrimitiveCodec.validate((String) currentValue, 100);
      baseGeocodedAddress.setAttribute4Line((String) currentValue);
    } else if("authorIcon".equals(currentKey)) {
      baseBean.setAuthorIcon((URI) currentValue);
    } else if("deviceId".equals(currentKey)) {
      baseBean.setDeviceId((String) currentValue);
    } else if("extraInfo".equals(currentKey)) {
      baseBean.setExtraInfo((String) currentValue);
    } else if("familyId".equals(currentKey)) {
      baseBean.setFamilyId((MetaId) currentValue);
    } else if("formattedAddress".equals(currentKey)) {
      StringPrimitiveCodec stringPrimitiveCodec = engine.getCodecConfiguration().getObjectFactory()
          .get(StringPrimitiveCodec.class);
      stringPrimitiveCodec.validate((String) currentValue, 500);
      baseGeocodedAddress.setFormattedAddress((String) currentValue);
    } else if("geocodedAddress".equals(currentKey)) {
      // Nested value is not applied; the flattened address is set in endObject
    } else if("image".equals(currentKey)) {
      baseBean.setImage((URI) currentValue);
    } else if("latitudeE6".equals(currentKey)) {
      baseGeocodedAddress.setLatitudeE6((Integer) currentValue);
    } else if("longitudeE6".equals(currentKey)) {
      baseGeocodedAddress.setLongitudeE6((Integer) currentValue);
    } else if("message".equals(currentKey)) {
      baseBean.setMessage((String) currentValue);
    } else if("messageType".equals(currentKey)) {
      baseBean.setMessageType((PushTypeEnum) currentValue);
    } else if("metaId".equals(currentKey)) {
      baseBean.setMetaId((MetaId) currentValue);
    } else if("radius".equals(currentKey)) {
      baseGeocodedAddress.setRadius((Integer) currentValue);
    } else if("shadowMessageType".equals(currentKey)) {
      baseBean.setShadowMessageType((PushTypeEnum) currentValue);
    } else if("targetId".equals(currentKey)) {
      baseBean.setTargetId((MetaId) currentValue);
    } else if("title".equals(currentKey)) {
      baseBean.setTitle((String) currentValue);
    } else {
      // Reached only when currentKey matches none of the names above.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }
  
  
  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    // The address built from the top-level properties is attached only now, after every property
    // has been seen.
    baseBean.setGeocodedAddress(baseGeocodedAddress);
    currentValue = baseBean;

    // Returns true, to keep parsing, when shallStopParsingWhenComplete is false; with the flag
    // true it returns false, after the bean has already been delivered.
    resultConsumer.accept(currentValue);
    return !shallStopParsingWhenComplete;
  }
}
