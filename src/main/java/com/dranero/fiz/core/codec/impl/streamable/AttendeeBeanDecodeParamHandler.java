/*
 * Assembles an AttendeeBean from parse events. startObject creates the bean in the non-dynamic
 * case, and startObjectProperty records the key and returns the type to decode its value as.
 * endObjectProperty stores currentValue into the bean by key, and endObject hands the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class AttendeeBeanDecodeParamHandler extends BaseDecodeParamHandler {

  com.dranero.fiz.api.event.AttendeeBean baseBean;

  AttendeeBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackAndStreamableCommandDelegate,
                                 GenerifiedClass<?> gc, boolean isDynamic, boolean allowNull, IConsumer<Object> resultConsumer,
                                 boolean shallStopParsingWhenComplete) {
    super(engine, stackAndStreamableCommandDelegate, gc, isDynamic, allowNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    // Dynamic handlers defer to the base class and do not create baseBean here.
    if (isDynamic) { // we need to get classId
      super.startObject(classId);
    } else {
      baseBean = new com.dranero.fiz.api.event.AttendeeBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    // accountId decodes as Long and the two enum keys as their enum classes; any other key goes to
    // skipProperty without setting currentKey here.
    if ("accountId".equals(key)) {
      this.currentKey = key;
      return Long.class;
    }
    if ("attendeeResponse".equals(key)) {
      this.currentKey = key;
      return com.dranero.fiz.api.event.AttendeeResponseEnum.class;
    }
    if ("attendeeStatus".equals(key)) {
      this.currentKey = key;
      return com.dranero.fiz.api.event.AttendeeStatusEnum.class;
    }
    return this.skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // currentValue is cast to the class returned for this key, so a mismatched value throws
    // ClassCastException.
    if ("accountId".equals(currentKey)) {
      this.baseBean.setAccountId((Long) currentValue);
    } else if ("attendeeResponse".equals(currentKey)) {
      this.baseBean.setAttendeeResponse((com.dranero.fiz.api.event.AttendeeResponseEnum) currentValue);
    } else if ("attendeeStatus".equals(currentKey)) {
      this.baseBean.setAttendeeStatus((com.dranero.fiz.api.event.AttendeeStatusEnum) currentValue);
    } else {
      // A key outside the three known properties is a codec error.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " );
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    currentValue = this.baseBean;
    resultConsumer.accept(currentValue);
    // The negation of shallStopParsingWhenComplete.
    return !shallStopParsingWhenComplete;
  }

}
