/*
 * Streaming decoder for CloudAuthentificationError, which has a single property. The message key
 * is read as a String and stored through setDebugMessage, and endObject hands the built error to
 * resultConsumer. startObject creates the bean only when the handler is not dynamic.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudAuthentificationError;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CloudAuthentificationErrorDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Error being built; it exists only after the non-dynamic branch of startObject has run.
   */
  CloudAuthentificationError baseBean;

  CloudAuthentificationErrorDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClazz, boolean isDynamic, boolean acceptNull, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, expectedClazz, isDynamic, acceptNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer clientCodecType) throws IOException, FizApiCodecException {
    if(isDynamic) {
      super.startObject(clientCodecType);
    }else {
      this.baseBean = new CloudAuthentificationError();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if("message".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    // Any key other than message goes to skipProperty.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if("message".equals(this.currentKey)) {
      // The wire key message maps to the bean's debug message, not to a field named message.
      baseBean.setDebugMessage((String) this.currentValue);
    } else {
      // A currentKey other than message makes decoding fail.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    this.currentValue = baseBean;
    resultConsumer.accept(this.currentValue);
    // False when the handler was built to stop parsing on completion, true otherwise.
    return !shallStopParsingWhenComplete;
  }
}
