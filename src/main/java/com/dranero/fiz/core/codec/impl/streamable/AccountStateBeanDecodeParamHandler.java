/*
 * Builds an AccountStateBean from a stream of parser events, one property at a time, using a
 * shared decoderStack of handlers. startObject creates the bean. startObjectProperty records the
 * key and either returns the Java type the caller should decode next, or pushes a child handler
 * for a nested list or bean and returns null. A child reports back through a consumer that stores
 * its result in currentValue and pops it; endObjectProperty then copies currentValue into the
 * matching setter, and endObject passes the finished bean to resultConsumer. The calls must come
 * in that order, because each step reads state left by the one before.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.orange.OrangeStateBean;

import java.io.IOException;
import java.util.List;
import java.util.TimeZone;

class AccountStateBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Bean being filled between startObject and endObject; endObjectProperty writes into it.
   */
  AccountStateBean baseBean;

  AccountStateBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
      GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer,
      boolean shallStopParsingWhenComplete) {
    super(engine, decoderStack, gc, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer fizId) throws IOException, FizApiCodecException {
    // In dynamic mode the base class handles the start. Otherwise a fresh bean is created for each
    // object, so no values carry over from an earlier decode.
    if (this.isDynamic) {
      super.startObject(fizId);
    } else {
      this.baseBean = new AccountStateBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
    // Every matching branch stores currentKey, because endObjectProperty takes no key argument and
    // chooses the setter from this field.
    if ("accountId".equals(currentKey)) {
      this.currentKey = currentKey;
      return MetaId.class;
    }
    if ("credits".equals(currentKey)) {
      this.currentKey = currentKey;
      // The consumer runs when the child handler finishes. It parks the decoded list in this
      // handler's currentValue and pops the child, so later events go back to this handler.
      IConsumer<Object> itemConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object r) {
          AccountStateBeanDecodeParamHandler.this.currentValue = r;
          AccountStateBeanDecodeParamHandler.this.decoderStack.pop();
        }
      };
      // A generic non-dynamic, non-nullable handler typed as List of ICredit decodes the elements.
      // Its last argument, false, means it does not stop parsing when done.
      BaseDecodeParamHandler itemDecoder =
          new BaseDecodeParamHandler(
              AccountStateBeanDecodeParamHandler.this.engine,
              AccountStateBeanDecodeParamHandler.this.decoderStack,
              GenerifiedClass.get(List.class, null, null,
                  new GenerifiedClass[] { GenerifiedClass.get(ICredit.class, "E", null, null) }),
              false,// isDynamic
              false,// isNullable
              itemConsumer,
              false);
      this.decoderStack.push(itemDecoder);
      // Null tells the caller that the pushed handler now takes this value's events.
      return null;
    }
    if ("deviceId".equals(currentKey)) {
      this.currentKey = currentKey;
      return String.class;
    }
    if ("locale".equals(currentKey)) {
      this.currentKey = currentKey;
      return String.class;
    }
    if ("orangeState".equals(currentKey)) {
      this.currentKey = currentKey;
      IConsumer<Object> itemConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object r) {
          AccountStateBeanDecodeParamHandler.this.currentValue = r;
          AccountStateBeanDecodeParamHandler.this.decoderStack.pop();
        }
      };
      OrangeStateBeanDecodeParamHandler itemDecoder =
          new OrangeStateBeanDecodeParamHandler(
              AccountStateBeanDecodeParamHandler.this.engine,
              AccountStateBeanDecodeParamHandler.this.decoderStack,
              GenerifiedClass.<OrangeStateBean> get(OrangeStateBean.class),
              false,// isDynamic
              false,// isNullable
              itemConsumer,
              false);
      this.decoderStack.push(itemDecoder);
      return null;
    }
    // The wire key partnerType fills the bean's partnerTypeOfAccount property.
    if ("partnerType".equals(currentKey)) {
      this.currentKey = currentKey;
      return PartnerTypeEnum.class;
    }
    if ("premium".equals(currentKey)) {
      this.currentKey = currentKey;
      IConsumer<Object> itemConsumer = new IConsumer<Object>() {
        @Override
        public void accept(Object r) {
          AccountStateBeanDecodeParamHandler.this.currentValue = r;
          AccountStateBeanDecodeParamHandler.this.decoderStack.pop();
        }
      };
      PremiumRightBeanDecodeParamHandler itemDecoder =
          new PremiumRightBeanDecodeParamHandler(
              AccountStateBeanDecodeParamHandler.this.engine,
              AccountStateBeanDecodeParamHandler.this.decoderStack,
              GenerifiedClass.<PremiumRightBean> get(PremiumRightBean.class),
              false,// isDynamic
              false,// isNullable
              itemConsumer,
              false);
      this.decoderStack.push(itemDecoder);
      return null;
    }
    if ("sourceIpType".equals(currentKey)) {
      this.currentKey = currentKey;
      return PartnerTypeEnum.class;
    }
    if ("timeZone".equals(currentKey)) {
      this.currentKey = currentKey;
      return TimeZone.class;
    }
    
    // Keys not listed here are skipped through the base class rather than rejected.
    return super.skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // currentValue holds either the value decoded for the type returned earlier or what a child
    // consumer stored. The casts assume it matches the key.
    if ("accountId".equals(this.currentKey)) {
      this.baseBean.setAccountId((MetaId) this.currentValue);
    } else if ("credits".equals(this.currentKey)) {
      this.baseBean.setCredits((List<? extends ICredit>) this.currentValue);
    } else if ("deviceId".equals(this.currentKey)) {
      this.baseBean.setDeviceId((String) this.currentValue);
    } else if ("locale".equals(this.currentKey)) {
      this.baseBean.setLocale((String) this.currentValue);
    } else if ("orangeState".equals(this.currentKey)) {
      this.baseBean.setOrangeState((OrangeStateBean) this.currentValue);
    } else if ("partnerType".equals(this.currentKey)) {
      this.baseBean.setPartnerTypeOfAccount((PartnerTypeEnum) this.currentValue);
    } else if ("premium".equals(this.currentKey)) {
      this.baseBean.setPremium((PremiumRightBean) this.currentValue);
    } else if ("sourceIpType".equals(this.currentKey)) {
      this.baseBean.setSourceIpType((PartnerTypeEnum) this.currentValue);
    } else if ("timeZone".equals(this.currentKey)) {
      this.baseBean.setTimeZone((TimeZone) this.currentValue);
    } else { 
      // A key with no setter is an error here, unlike in startObjectProperty, which skips unknown
      // keys.
      throw new FizApiCodecException("The "+currentKey+" key is unknown in the bean ");
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    // The finished bean is also left in currentValue, then handed to the consumer supplied when
    // this handler was created.
    this.currentValue = this.baseBean;
    this.resultConsumer.accept(this.currentValue);
    // Returns false only when shallStopParsingWhenComplete is set, and true otherwise.
    return this.shallStopParsingWhenComplete ? false : true;
  }

}
