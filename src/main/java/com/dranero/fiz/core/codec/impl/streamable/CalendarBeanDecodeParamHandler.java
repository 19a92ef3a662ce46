/*
 * Decodes a CalendarBean from streamed parse events, one setter per recognised property. Scalar
 * properties return their type so the parser decodes the value and primitive() leaves it in
 * currentValue. calendars, rights and sharedMemberIds push a child handler whose consumer writes
 * its result into currentValue and pops it, returning null as the value type. endObjectProperty
 * moves currentValue into the bean according to currentKey, and endObject delivers the finished
 * bean. In dynamic mode startObject defers to the base class and creates no bean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;
import java.util.Set;

class CalendarBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Bean under construction; created by a non-dynamic startObject and filled by endObjectProperty.
   */
  CalendarBean baseBean;

  CalendarBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine,
      StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> objectClass,
      boolean isDynamic, boolean isInline, IConsumer<Object> resultConsumer,
      boolean shallStopParsingWhenComplete) {
    super(engine,
        decoderStack,
        objectClass,
        isDynamic, isInline,
        resultConsumer,
        shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    if (isDynamic) {
      super.startObject(classId);
    } else {
      baseBean = new CalendarBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    // Each branch sets currentKey before returning, since endObjectProperty dispatches on it after
    // the value arrives.
    if ("activated".equals(key)) {
      currentKey = key;
      return Boolean.class;
    }
    if ("calendars".equals(key)) {
      currentKey = key;
      // The child's consumer stores the result on this handler and pops the child, so the
      // following endObjectProperty reaches this handler again.
      IConsumer<Object> consumer = new IConsumer<Object>() {

        @Override
        public void accept(Object currentValue) {
          CalendarBeanDecodeParamHandler.this.currentValue = currentValue;
          decoderStack.pop();
        }
      };
      // In the List handler, startArray gets a collection from newCollection and pushes a
      // CalendarBean element handler. Its endArray pops that element handler and finds no map open
      // on the List handler. It then passes the list to this consumer, which pops the List
      // handler.
      BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
          GenerifiedClass.get(List.class,
              null,
              null,
              new GenerifiedClass[]{GenerifiedClass.get(CalendarBean.class, "E", null, null)}),
          /*isDynamic*/false,
          /*isInline*/false,
          consumer,
          /*shallStopParsingWhenComplete*/false);
      decoderStack.push(handler);
      return null;
    }
    if ("color".equals(key)) {
      currentKey = key;
      return String.class;
    }
    if ("familyId".equals(key)) {
      currentKey = key;
      return MetaId.class;
    }
    if ("location".equals(key)) {
      currentKey = key;
      return String.class;
    }
    if ("metaId".equals(key)) {
      currentKey = key;
      return MetaId.class;
    }
    if ("mine".equals(key)) {
      currentKey = key;
      return Boolean.class;
    }
    if ("name".equals(key)) {
      currentKey = key;
      return String.class;
    }
    if ("rights".equals(key)) {
      currentKey = key;
      IConsumer<Object> consumer = new IConsumer<Object>() {

        @Override
        public void accept(Object currentValue) {
          CalendarBeanDecodeParamHandler.this.currentValue = currentValue;
          decoderStack.pop();
        }
      };
      // rights is a single nested bean, so its handler is constructed directly with isDynamic
      // false instead of being looked up.
      FizRightBeanDecodeParamHandler handler = new FizRightBeanDecodeParamHandler(engine,
          decoderStack,
          GenerifiedClass.get(FizRightBean.class),
          /*isDynamic*/false,
          /*isInline*/false,
          consumer, /*shallStopParsingWhenComplete*/false);
      decoderStack.push(handler);
      return null;
    }
    if ("shared".equals(key)) {
      currentKey = key;
      return Boolean.class;
    }
    if ("sharedByAccountId".equals(key)) {
      currentKey = key;
      return Long.class;
    }
    if ("sharedMemberIds".equals(key)) {
      currentKey = key;
      IConsumer<Object> consumer = new IConsumer<Object>() {

        @Override
        public void accept(Object currentValue) {
          CalendarBeanDecodeParamHandler.this.currentValue = currentValue;
          decoderStack.pop();
        }
      };
      // Same pattern as calendars with a Set<Long> target; the collection instance comes from
      // newCollection for Set.
      BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack,
          GenerifiedClass.get(Set.class,
              null,
              null,
              new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}),
          /*isDynamic*/false,
          /*isInline*/false,
          consumer,
          /*shallStopParsingWhenComplete*/false);
      decoderStack.push(handler);
      return null;
    }
    if ("sharedToAll".equals(key)) {
      currentKey = key;
      return Boolean.class;
    }
    if ("subtitle".equals(key)) {
      currentKey = key;
      return String.class;
    }

    // Unknown keys are skipped, so extra properties in the stream do not fail decoding.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if ("activated".equals(currentKey)) {
      baseBean.setActivated((java.lang.Boolean) currentValue);
    } else if ("calendars".equals(currentKey)) {
      // Unchecked cast: the element types of the decoded List and Set are not checked here.
      baseBean.setCalendars((java.util.List<CalendarBean>) currentValue);
    } else if ("color".equals(currentKey)) {
      baseBean.setColor((java.lang.String) currentValue);
    } else if ("familyId".equals(currentKey)) {
      baseBean.setFamilyId((com.dranero.fiz.api.common.MetaId) currentValue);
    } else if ("location".equals(currentKey)) {
      baseBean.setLocation((java.lang.String) currentValue);
    } else if ("metaId".equals(currentKey)) {
      baseBean.setMetaId((com.dranero.fiz.api.common.MetaId) currentValue);
    } else if ("mine".equals(currentKey)) {
      baseBean.setMine((java.lang.Boolean) currentValue);
    } else if ("name".equals(currentKey)) {
      baseBean.setName((java.lang.String) currentValue);
    } else if ("rights".equals(currentKey)) {
      baseBean.setRights((com.dranero.fiz.api.common.FizRightBean) currentValue);
    } else if ("shared".equals(currentKey)) {
      baseBean.setShared((java.lang.Boolean) currentValue);
    } else if ("sharedByAccountId".equals(currentKey)) {
      baseBean.setSharedByAccountId((java.lang.Long) currentValue);
    } else if ("sharedMemberIds".equals(currentKey)) {
      baseBean.setSharedMemberIds((java.util.Set<java.lang.Long>) currentValue);
    } else if ("sharedToAll".equals(currentKey)) {
      baseBean.setSharedToAll((java.lang.Boolean) currentValue);
    } else if ("subtitle".equals(currentKey)) {
      baseBean.setSubtitle((java.lang.String) currentValue);
    } else {
      // Thrown when currentKey names none of the properties above.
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
