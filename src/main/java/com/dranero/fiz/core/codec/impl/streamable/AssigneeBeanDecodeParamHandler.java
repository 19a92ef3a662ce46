/*
 * Assembles an AssigneeBean from parse events. startObject creates the bean in the non-dynamic
 * case, and startObjectProperty recognises only accountId and asks for a Long. endObjectProperty
 * stores the decoded value, and endObject passes the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AssigneeBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Created in startObject unless the handler is dynamic.
   */
  com.dranero.fiz.api.task.AssigneeBean baseBean;

  AssigneeBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackAndStreamableCommandDelegate,
                                 GenerifiedClass<?> gc, boolean isDynamic, boolean allowNull, IConsumer<Object> resultConsumer,
                                 boolean shallStopParsingWhenComplete) {
    super(engine, stackAndStreamableCommandDelegate, gc, isDynamic, allowNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    if (isDynamic) { // we need to get classId
      super.startObject(classId);
    } else {
      baseBean = new com.dranero.fiz.api.task.AssigneeBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    // Any other key leaves currentKey unchanged here and goes to skipProperty.
    if ("accountId".equals(key)) {
      this.currentKey = key;
      return Long.class;
    }
    return this.skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if ("accountId".equals(currentKey)) {
      // currentValue must hold a Long here, as announced by startObjectProperty; another type
      // throws ClassCastException.
      this.baseBean.setAccountId((Long) currentValue);
    } else {
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " );
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    currentValue = this.baseBean;
    resultConsumer.accept(currentValue);
    // False when shallStopParsingWhenComplete is set, true otherwise.
    return !shallStopParsingWhenComplete;
  }

}
