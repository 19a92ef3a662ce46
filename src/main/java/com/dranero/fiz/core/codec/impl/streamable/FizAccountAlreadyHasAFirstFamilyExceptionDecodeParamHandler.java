/*
 * Rebuilds a FizAccountAlreadyHasAFirstFamilyException from streamed decoding events. startObject
 * creates the instance. A property named message is read as a String and copied into the debug
 * message when endObjectProperty runs. endObject passes the instance to resultConsumer. Unknown
 * keys are skipped on entry, so the exception in endObjectProperty is reached only if currentKey
 * holds something else.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

/**
 * A FizAccountAlreadyHasAFirstFamilyExceptionDecodeParamHandler is an handler
 * that is responsible to deal with incoming data flow and to reconstruct a
 * FizAccountAlreadyHasAFirstFamilyException.
 *
 */
class FizAccountAlreadyHasAFirstFamilyExceptionDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Exception instance under construction. It is created only by a non-dynamic startObject.
   */
  FizAccountAlreadyHasAFirstFamilyException baseBean;

  FizAccountAlreadyHasAFirstFamilyExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
      GenerifiedClass<?> type, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete)
  {
    super(engine, decoderStack, type, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException
  {
    // A dynamic handler lets the base class handle the class id and does not create the instance
    // here.
    if (this.isDynamic)
    {
      super.startObject(classId);
    }
    else
    {
      this.baseBean = new FizAccountAlreadyHasAFirstFamilyException();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException
  {
    // message is the only key this handler accepts, and it maps to the debug message.
    if ("message".equals(key))
    {
      currentKey = key;
      return String.class;
    }

    // Every other key is passed to skipProperty, and its result is returned unchanged.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException
  {
    if ("message".equals(currentKey))
    {
      baseBean.setDebugMessage((String) currentValue);
    }
    else
    {
      // Thrown when currentKey is not message, with the key included in the text.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException
  {
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // Returns true so parsing goes on, unless the handler was built with
    // shallStopParsingWhenComplete set.
    return !shallStopParsingWhenComplete; // returns false in case parsing must be stopped
  }

}
