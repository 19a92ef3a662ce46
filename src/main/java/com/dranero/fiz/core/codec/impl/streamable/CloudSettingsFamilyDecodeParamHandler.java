/*
 * Streaming decoder for CloudSettingsFamily. startObject creates the bean unless the handler is
 * dynamic. startObjectProperty records autoUpload or familyId as currentKey and returns Boolean or
 * MetaId as the value type. endObjectProperty stores currentValue through the matching setter, and
 * endObject hands the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CloudSettingsFamilyDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Bean being filled; it is created only by the non-dynamic branch of startObject.
   */
  CloudSettingsFamily baseBean;

  CloudSettingsFamilyDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClazz, boolean isDynamic, boolean acceptNull, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, expectedClazz, isDynamic, acceptNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer clientCodecType) throws IOException, FizApiCodecException {
    if(isDynamic) {
      super.startObject(clientCodecType);
    }else {
      this.baseBean = new CloudSettingsFamily();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if("autoUpload".equals(key)) {
      this.currentKey = key;
      return Boolean.class;
    }
    if("familyId".equals(key)) {
      this.currentKey = key;
      return MetaId.class;
    }
    // Keys other than autoUpload and familyId go to skipProperty, and its result is returned in
    // place of a value type.
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if("autoUpload".equals(this.currentKey)) {
      baseBean.setAutoUpload((Boolean) this.currentValue);
    } else if("familyId".equals(this.currentKey)) {
      baseBean.setFamilyId((MetaId) this.currentValue);
    } else {
      // A currentKey outside the two known names makes decoding fail with FizApiCodecException.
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
