/*
 * Builds a BroadCastRegistrationBean from streamed parse events. startObject creates the bean, and
 * each recognised property records its key and names the expected primitive type.
 * endObjectProperty copies the value that primitive left in currentValue into the matching setter,
 * and endObject hands the bean to resultConsumer. In dynamic mode startObject defers to the base
 * class, which pushes a handler chosen by class id, so no bean is created here.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.BroadCastRegistrationBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class BroadCastRegistrationBeanDecodeParamHandler extends
    BaseDecodeParamHandler {

  BroadCastRegistrationBean baseBean;

  BroadCastRegistrationBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
      StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> objectClass,
      boolean isDynamic, boolean isInline, IConsumer<Object> resultConsumer,
      boolean shallStopParsingWhenComplete) {
    super(engine,
        decoderStack,
        objectClass,
        isDynamic,
        isInline,
        resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    if (isDynamic) {
      super.startObject(classId);
    } else {
      baseBean = new BroadCastRegistrationBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if("ownerId".equals(key)){
      currentKey = key;
      return Long.class;
    }
    
    if("serverUri".equals(key)){
      currentKey = key;
      return String.class;
    }
    
    // Any other key is skipped rather than failing the decode.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if("ownerId".equals(currentKey)){
      baseBean.setOwnerId((java.lang.Long)currentValue);
    } else if("serverUri".equals(currentKey)){
      baseBean.setServerUri((java.lang.String)currentValue);
    } else {
      // Reached when currentKey holds neither known name, for example null when no recognised
      // property has started.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
      currentValue = baseBean;
      resultConsumer.accept(currentValue);
    return !shallStopParsingWhenComplete;
  }

}
