/*
 * Decodes a streamed object into a CategoryInputBean one callback at a time. startObject creates
 * the bean when the handler is not dynamic. startObjectProperty records the key in the inherited
 * currentKey and returns the Java type expected for its value. endObjectProperty copies the
 * inherited currentValue into the matching setter, and endObject hands the finished bean to
 * resultConsumer. The calls must come in that order, because each step reads state that the
 * previous step left.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CategoryInputBeanDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Bean under construction; it is set only in the non-dynamic branch of startObject and is filled
   * by endObjectProperty.
   */
  CategoryInputBean baseBean;

  CategoryInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClazz, boolean isDynamic, boolean acceptNull, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, expectedClazz, isDynamic, acceptNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer clientCodecType) throws IOException, FizApiCodecException {
    // A dynamic handler defers to the base class, and baseBean stays unset.
    if(isDynamic) {
      super.startObject(clientCodecType);
    }else {
      this.baseBean = new CategoryInputBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if("clientOpId".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if("emoji".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if("metaId".equals(key)) {
      this.currentKey = key;
      return MetaId.class;
    }
    if("name".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    // Keys other than clientOpId, emoji, metaId and name go to skipProperty, and its result is
    // returned in place of a value type.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if("clientOpId".equals(this.currentKey)) {
      baseBean.setClientOpId((String) this.currentValue);
    } else if("emoji".equals(this.currentKey)) {
      // Before the emoji value is stored, it is passed with the limit 20 to the
      // StringPrimitiveCodec validator from the engine's object factory; name below goes through
      // the same validator with 45.
      this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)this.currentValue, 20);
      baseBean.setEmoji((String) this.currentValue);
    } else if("metaId".equals(this.currentKey)) {
      baseBean.setMetaId((MetaId) this.currentValue);
    } else if("name".equals(this.currentKey)) {
      this.engine.getCodecConfiguration().getObjectFactory().get(StringPrimitiveCodec.class).validate((String)this.currentValue, 45);
      baseBean.setName((String) this.currentValue);
    } else {
      // Reached when currentKey matches none of the four known keys, so a value for an
      // unrecognised key makes decoding fail.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    this.currentValue = baseBean;
    resultConsumer.accept(this.currentValue);
    // Returns false when the handler was built to stop parsing once complete, and true otherwise.
    return !shallStopParsingWhenComplete;
  }
}
