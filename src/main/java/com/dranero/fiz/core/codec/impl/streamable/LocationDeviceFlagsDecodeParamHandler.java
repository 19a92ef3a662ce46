/*
 * Decodes LocationDeviceFlags from a streamed object as a handler on the decoder stack.
 * startObject creates the bean, and startObjectProperty records locationDeviceId or
 * locationServiceActive, returning String or Boolean as the expected value class.
 * endObjectProperty casts currentValue into the matching setter, and endObject passes the bean to
 * resultConsumer. LocationBeanDecodeParamHandler pushes this handler for its deviceFlag key.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class LocationDeviceFlagsDecodeParamHandler
  extends BaseDecodeParamHandler
{
  
  LocationDeviceFlags baseBean;
    
  LocationDeviceFlagsDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate decoderStack, final GenerifiedClass<?> generifiedClass, final boolean nullable, final boolean isForRecursiveLooping, final IConsumer<Object> resultConsumer, 
                               final boolean shallStopParsingWhenComplete) {
      super(engine, decoderStack, generifiedClass, nullable, isForRecursiveLooping, resultConsumer, shallStopParsingWhenComplete);
  }
  

  @Override
  public void startObject(Integer fizId) throws IOException, FizApiCodecException {
    if (isDynamic) { // Se protéger si le calcul est dynamique de l'objet attendu par le fizId
       super.startObject(fizId);
    } else {
      baseBean = new LocationDeviceFlags();
    }
  }
  
  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if ("locationDeviceId".equals(key)) { 
      currentKey = key;
      return String.class;
    } else if ("locationServiceActive".equals(key)) { 
      currentKey = key;
      return Boolean.class;
    } else {
      // Any other key goes to skipProperty, and currentKey is left as it was.
      return skipProperty();
    }
  }
  
  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if ("locationDeviceId".equals(currentKey)) {
      baseBean.setLocationDeviceId((String)currentValue);
    } else if ("locationServiceActive".equals(currentKey)) {
      baseBean.setLocationServiceActive((Boolean)currentValue);
    } else {
      // Reached for a null or unknown currentKey, which throws instead of ignoring the value.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }
    
  @Override
  public boolean endObject() throws IOException, FizApiCodecException
  {
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // True unless shallStopParsingWhenComplete is set; LocationBeanDecodeParamHandler creates this
    // handler with that flag false.
    return !shallStopParsingWhenComplete;
  }

}
