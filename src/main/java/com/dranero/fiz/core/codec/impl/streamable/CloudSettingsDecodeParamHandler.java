/*
 * Streaming decoder for CloudSettings. The autoUpload property is read directly as a Boolean,
 * while autoUploadFamilies is decoded by a nested handler pushed onto decoderStack. That handler
 * collects the list, and its consumer stores the list in this handler's currentValue and pops the
 * stack. endObjectProperty then copies currentValue into the bean, and endObject passes the bean
 * to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.cloud.CloudSettingsFamily;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class CloudSettingsDecodeParamHandler extends BaseDecodeParamHandler {
  /**
   * Settings being filled; created only when the handler is not dynamic.
   */
  CloudSettings baseBean;

  CloudSettingsDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack, GenerifiedClass<?> expectedClazz, boolean isDynamic, boolean acceptNull, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, expectedClazz, isDynamic, acceptNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer clientCodecType) throws IOException, FizApiCodecException {
    if(isDynamic) {
      super.startObject(clientCodecType);
    }else {
      this.baseBean = new CloudSettings();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    if("autoUpload".equals(key)) {
      this.currentKey = key;
      return Boolean.class;
    }
    if("autoUploadFamilies".equals(key)) {
      this.currentKey = key;
      // Runs when the nested list handler finishes. Setting currentValue before popping lets
      // endObjectProperty find the list once control returns to this handler.
      IConsumer<Object> autoUploadFamiliesKeyConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object value) {
          CloudSettingsDecodeParamHandler.this.currentValue = value;
          CloudSettingsDecodeParamHandler.this.decoderStack.pop();
        }};
      // The nested handler gets the List of CloudSettingsFamily descriptor, false for isDynamic
      // and acceptNull, and false for stopping when complete.
      BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, this.decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(CloudSettingsFamily.class, "E", null, null)}),false,false,autoUploadFamiliesKeyConsumer, false);
      decoderStack.push(handler);
      // Returns null rather than a value type, because the pushed handler reads the list, not this
      // one.
      return null;
    }
    return skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    if("autoUpload".equals(this.currentKey)) {
      baseBean.setAutoUpload((Boolean) this.currentValue);
    } else if("autoUploadFamilies".equals(this.currentKey)) {
      // The list arrives untyped from the nested handler and is set through a raw List cast.
      baseBean.setAutoUploadFamilies((java.util.List)  this.currentValue);
    } else {
      // A currentKey other than the two known names makes decoding fail.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    this.currentValue = baseBean;
    resultConsumer.accept(this.currentValue);
    return !shallStopParsingWhenComplete;
  }
}
