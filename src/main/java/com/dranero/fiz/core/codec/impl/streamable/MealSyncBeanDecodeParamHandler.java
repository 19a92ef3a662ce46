/*
 * Decodes a MealSyncBean from a sequence of parse events. startObject creates the bean. Each
 * startObjectProperty saves the name in currentKey and then either returns the class a scalar
 * value should be read as, or pushes a nested handler for a list value. endObjectProperty copies
 * currentValue into the setter chosen by currentKey, and endObject hands the finished bean to
 * resultConsumer. currentKey and currentValue are shared between these calls, so each property's
 * start has to come before its end.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class MealSyncBeanDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Bean filled between startObject and endObject; it is created only on the non-dynamic path.
   */
  MealSyncBean baseBean;
  MealSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> genericClass, boolean isDynamic, boolean isPrimitive, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
  	super(engine, decoderStack, genericClass, isDynamic, isPrimitive, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    // With isDynamic set, the start is handled by the base class and no MealSyncBean is created
    // here.
    if (isDynamic) {
      super.startObject(classId);
    }
    else {
      baseBean = new MealSyncBean();
    }
  }
  
	@Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public Class<?> startObjectProperty(final String propertyName) throws IOException, FizApiCodecException {		
		if ("deletedIds".equals(propertyName)) {
      currentKey = propertyName;
      // Callback for the nested list handler: it stores the decoded list in currentValue and pops
      // the nested handler, so that later events go back to this handler.
      IConsumer<Object> listenerForAll = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      // Nested handler for List<MetaId>, with the element type named E; by the constructor's
      // parameter order, the two false flags are isDynamic and isPrimitive.
      BaseDecodeParamHandler eventHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MetaId.class, "E", null, null)), false, false, listenerForAll, false);
      decoderStack.push(eventHandler);
      // Returns null because the list is decoded by the pushed handler rather than read as one
      // scalar class.
      return null;
		}
    else if ("isSync".equals(propertyName)) {
      currentKey = propertyName;
      return Boolean.class;
    }
    else if ("syncToken".equals(propertyName)) {
      currentKey = propertyName;
      return String.class;
    }
    else if ("updatedCreated".equals(propertyName)) {
      currentKey = propertyName;
      IConsumer<Object> listenerForAll = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      BaseDecodeParamHandler eventHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(MealBean.class, "E", null, null)), false, false, listenerForAll, false);
      decoderStack.push(eventHandler);
      return null;
		}
    else {
      // Any name not listed above goes to skipProperty, and its result is returned unchanged.
      return skipProperty();
    }
	}
	
  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // Dispatches on the key saved by the latest startObjectProperty; each cast assumes
    // currentValue holds the type that branch asked for or built.
    if ("deletedIds".equals(currentKey)) {
      baseBean.setDeletedIds((List<MetaId>)currentValue);
    }
    else if ("isSync".equals(currentKey)) {
      baseBean.setIsSync((Boolean)currentValue);
    }
    else if ("syncToken".equals(currentKey)) {
      baseBean.setSyncToken((String)currentValue);
    }
    else if ("updatedCreated".equals(currentKey)) {
      baseBean.setUpdatedCreated((List<MealBean>)currentValue);
    }
    else {
      // A key that matches no field stops decoding with an exception that names the key.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // Returns false when this handler was built to stop once its object is complete, and true
    // otherwise.
    return !shallStopParsingWhenComplete;
  }
}
