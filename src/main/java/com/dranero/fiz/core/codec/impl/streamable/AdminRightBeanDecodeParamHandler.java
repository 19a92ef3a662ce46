/*
 * Assembles an AdminRightBean from parser events by handing each of its two list properties to a
 * child handler on the shared decoderStack. For administrators or others, startObjectProperty
 * saves the key, pushes a BaseDecodeParamHandler typed as List of Long and returns null. The
 * child's consumer stores the list in currentValue and pops the child. endObjectProperty then
 * assigns currentValue to the list named by the saved key, and endObject hands the bean to
 * resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class AdminRightBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Bean being filled; only the non-dynamic path of startObject creates it.
   */
  AdminRightBean baseBean;

  AdminRightBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
      GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer,
      boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer fizId) throws IOException, FizApiCodecException {
    // Dynamic mode defers to the base class instead of building a bean here.
    if (this.isDynamic) {
      super.startObject(fizId);
    } else {
      this.baseBean = new AdminRightBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
    if ("administrators".equals(currentKey)) {
      this.currentKey = currentKey;
      // Runs when the child finishes the list: it keeps the list for endObjectProperty and pops
      // the child so control returns here.
      IConsumer<Object> itemConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object r) {
          AdminRightBeanDecodeParamHandler.this.currentValue = r;
          AdminRightBeanDecodeParamHandler.this.decoderStack.pop();
        }
      };
      BaseDecodeParamHandler itemDecoder =
          new BaseDecodeParamHandler(
              AdminRightBeanDecodeParamHandler.this.engine,
              AdminRightBeanDecodeParamHandler.this.decoderStack,
              GenerifiedClass.get(List.class, null, null,
                  new GenerifiedClass[] { GenerifiedClass.get(java.lang.Long.class, "E", null, null) }),
              false,// isDynamic
              false,// isNullable
              itemConsumer,
              false);
      this.decoderStack.push(itemDecoder);
      return null;
    }
    // Same pattern as administrators. Each key gets its own consumer and child handler, so the two
    // lists share no decoder state.
    if ("others".equals(currentKey)) {
      this.currentKey = currentKey;
      IConsumer<Object> itemConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object r) {
          AdminRightBeanDecodeParamHandler.this.currentValue = r;
          AdminRightBeanDecodeParamHandler.this.decoderStack.pop();
        }
      };
      BaseDecodeParamHandler itemDecoder =
          new BaseDecodeParamHandler(
              AdminRightBeanDecodeParamHandler.this.engine,
              AdminRightBeanDecodeParamHandler.this.decoderStack,
              GenerifiedClass.get(List.class, null, null,
                  new GenerifiedClass[] { GenerifiedClass.get(java.lang.Long.class, "E", null, null) }),
              false,// isDynamic
              false,// isNullable
              itemConsumer,
              false);
      this.decoderStack.push(itemDecoder);
      return null;
    }
    
    // Unknown keys are skipped by the base class rather than failing.
    return super.skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // Unchecked cast: the elements are whatever the List of Long child handler produced.
    if ("administrators".equals(this.currentKey)) {
      this.baseBean.setAdministrators((List<java.lang.Long>) this.currentValue);
    } else if ("others".equals(this.currentKey)) {
      this.baseBean.setOthers((List<java.lang.Long>) this.currentValue);
    } else { 
      // A key without a matching setter ends decoding with FizApiCodecException.
      throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    // The bean goes to the consumer given at construction. The method returns false only if
    // shallStopParsingWhenComplete is set.
    this.currentValue = this.baseBean;
    this.resultConsumer.accept(this.currentValue);
    return this.shallStopParsingWhenComplete ? false : true;
  }

}
