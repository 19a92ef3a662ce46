/*
 * Streaming decoder for CleanResultBean. startObject creates the bean unless the handler is
 * dynamic. startObjectProperty records dbDeleteCount, deletedCount or memoryFree as currentKey and
 * asks for a Long. endObjectProperty stores the decoded currentValue through the matching setter,
 * and endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CleanResultBeanDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Filled field by field between startObject and endObject; created only when the handler is not
   * dynamic.
   */
  CleanResultBean baseBean;

  CleanResultBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClazz, boolean isDynamic, boolean acceptNull, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, expectedClazz, isDynamic, acceptNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer clientCodecType) throws IOException, FizApiCodecException {
    if(isDynamic) {
      super.startObject(clientCodecType);
    }else {
      this.baseBean = new CleanResultBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if("dbDeleteCount".equals(key)) {
      this.currentKey = key;
      return Long.class;
    }
    if("deletedCount".equals(key)) {
      this.currentKey = key;
      return Long.class;
    }
    if("memoryFree".equals(key)) {
      this.currentKey = key;
      return Long.class;
    }
    // Other keys go to skipProperty, and its result is returned in place of a value type.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if("dbDeleteCount".equals(this.currentKey)) {
      baseBean.setDbDeleteCount((Long) this.currentValue);
    } else if("deletedCount".equals(this.currentKey)) {
      baseBean.setDeletedCount((Long) this.currentValue);
    } else if("memoryFree".equals(this.currentKey)) {
      baseBean.setMemoryFree((Long) this.currentValue);
    } else {
      // A currentKey outside the three known names makes decoding fail with FizApiCodecException.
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
