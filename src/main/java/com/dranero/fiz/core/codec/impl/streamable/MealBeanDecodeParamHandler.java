/*
 * Decodes a MealBean from a streamed object as a handler on the decoder stack. startObject creates
 * the bean. startObjectProperty records the key and returns the class expected for a scalar value;
 * for rights, it instead pushes a FizRightBeanDecodeParamHandler whose consumer puts the nested
 * result in currentValue and pops it. endObjectProperty casts currentValue into the setter for the
 * recorded key, validating the note first, and endObject hands the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class MealBeanDecodeParamHandler
  extends BaseDecodeParamHandler
{
  
  /**
   * Bean being filled; each non-dynamic startObject call replaces it.
   */
  MealBean baseBean;
    
  MealBeanDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate decoderStack, final GenerifiedClass<?> generifiedClass, final boolean nullable, final boolean isForRecursiveLooping, final IConsumer<Object> resultConsumer, 
                               final boolean shallStopParsingWhenComplete) {
      super(engine, decoderStack, generifiedClass, nullable, isForRecursiveLooping, resultConsumer, shallStopParsingWhenComplete);
  }
  

  @Override
  public void startObject(Integer fizId) throws IOException, FizApiCodecException {
    if (isDynamic) { // Se protéger si le calcul est dynamique de l'objet attendu par le fizId
       super.startObject(fizId);
    } else {
      baseBean = new MealBean();
    }
  }
  
  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if ("accountId".equals(key)) { 
      currentKey = key;
      return Long.class;
    } else if ("clientOpId".equals(key)) { 
      currentKey = key;
      return String.class;
    } else if ("date".equals(key)) { 
      // date is expected as a String, and endObjectProperty stores it through setDate without
      // parsing it.
      currentKey = key;
      return String.class;
    } else if ("familyId".equals(key)) { 
      currentKey = key;
      return MetaId.class;
    } else if ("metaId".equals(key)) { 
      currentKey = key;
      return MetaId.class;
    } else if ("note".equals(key)) { 
      currentKey = key;
      return String.class;
    } else if ("rights".equals(key)) {
      this.currentKey = key;
      // When the nested FizRightBean is complete, this stores it where endObjectProperty reads it
      // and pops the decoder stack so control returns to this handler.
      IConsumer<Object> stackConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          currentValue = value;
          decoderStack.pop();
        }
      };
      // Pushed with shallStopParsingWhenComplete false, so its endObject returns true.
      FizRightBeanDecodeParamHandler newTop = new FizRightBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(FizRightBean.class), false, false, stackConsumer, false);
      decoderStack.push(newTop);
      return null;
    } else if ("serves".equals(key)) { 
      currentKey = key;
      return Integer.class;
    } else if ("type".equals(key)) { 
      // type expects a MealTypeEnum value here, unlike the binary serializer, which carries it as
      // a string.
      currentKey = key;
      return MealTypeEnum.class;
    } else {
      // Unknown keys leave currentKey untouched and return skipProperty's result.
      return skipProperty();
    }
  }
  
  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if ("accountId".equals(currentKey)) {
      baseBean.setAccountId((Long)currentValue);
    } else if ("clientOpId".equals(currentKey)) {
      baseBean.setClientOpId((String)currentValue);
    } else if ("date".equals(currentKey)) {
      baseBean.setDate((String)currentValue);
    } else if ("familyId".equals(currentKey)) {
      baseBean.setFamilyId((MetaId)currentValue);
    } else if ("metaId".equals(currentKey)) {
      baseBean.setMetaId((MetaId)currentValue);
    } else if ("note".equals(currentKey)) {
      ((StringPrimitiveCodec) (engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class))).validate((String)currentValue, 5000);
      // Runs only after the validate call above returns. That call gets the StringPrimitiveCodec
      // from the engine's object factory and passes it the note with the argument 5000, so an
      // exception from validate leaves the note unset.
      baseBean.setNote((String)currentValue);
    } else if ("rights".equals(currentKey)) {
      baseBean.setRights((FizRightBean)currentValue);
    } else if ("serves".equals(currentKey)) {
      baseBean.setServes((Integer)currentValue);
    } else if ("type".equals(currentKey)) {
      baseBean.setType((MealTypeEnum)currentValue);
    } else {
      // A null or unlisted currentKey throws, with the key text in the message.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }
    
  @Override
  public boolean endObject() throws IOException, FizApiCodecException
  {
    currentValue = baseBean;
    resultConsumer.accept(currentValue);
    // Returns true unless shallStopParsingWhenComplete is set.
    return !shallStopParsingWhenComplete;
  }

}
