/*
 * Builds an ApiKeyBean from a sequence of parse events rather than from a byte layout. startObject
 * creates the bean unless the handler is dynamic. startObjectProperty remembers the key and
 * returns the type its value must decode to. endObjectProperty stores that value into the bean,
 * and endObject passes the finished bean to resultConsumer. The calls must come in that order,
 * since endObjectProperty relies on both baseBean and currentKey being set.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class ApiKeyBeanDecodeParamHandler extends BaseDecodeParamHandler {

  /**
   * Bean under construction; created in startObject in the non-dynamic case and handed over in
   * endObject.
   */
  com.dranero.fiz.api.auth.ApiKeyBean baseBean;

  ApiKeyBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate stackAndStreamableCommandDelegate,
                               GenerifiedClass<?> gc, boolean isDynamic, boolean allowNull, IConsumer<Object> resultConsumer,
                               boolean shallStopParsingWhenComplete) {
    super(engine, stackAndStreamableCommandDelegate, gc, isDynamic, allowNull, resultConsumer, shallStopParsingWhenComplete);
  }

  @Override
  public void startObject(Integer classId) throws IOException, FizApiCodecException {
    // In the dynamic case baseBean is not created here; the base class's startObject is called
    // with the class id instead.
    if (isDynamic) { // we need to get classId
      super.startObject(classId);
    } else {
      baseBean = new com.dranero.fiz.api.auth.ApiKeyBean();
    }
  }

  @Override
  public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
    // Each known key returns the class its value should be decoded as, e.g. "forcedPartner" yields
    // PartnerTypeEnum.class. Keys are matched case-sensitively.
    if ("accessRightRuleset".equals(key)) {
      this.currentKey = key;
      return com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum.class;
    }
    if ("apiKeyClientType".equals(key)) {
      this.currentKey = key;
      return com.dranero.fiz.api.auth.ApiKeyClientType.class;
    }
    if ("clientId".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if ("clientSecret".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if ("forcedPartner".equals(key)) {
      this.currentKey = key;
      return com.dranero.fiz.api.account.PartnerTypeEnum.class;
    }
    if ("name".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    if ("oAuth2PasswordBasedAuthorized".equals(key)) {
      this.currentKey = key;
      return Boolean.class;
    }
    if ("webAnonymousAuthorized".equals(key)) {
      this.currentKey = key;
      return Boolean.class;
    }
    if ("webRedirectUrlPrefix".equals(key)) {
      this.currentKey = key;
      return String.class;
    }
    // Unknown keys do not set currentKey here; they are handed to skipProperty, whose result is
    // returned to the caller.
    return this.skipProperty();
  }

  @Override
  public boolean endObjectProperty() throws IOException, FizApiCodecException {
    // currentValue is cast to the type announced by startObjectProperty for the same key, so a
    // value of another type raises ClassCastException.
    if ("accessRightRuleset".equals(currentKey)) {
      this.baseBean.setAccessRightRuleset((com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum) currentValue);
    } else if ("apiKeyClientType".equals(currentKey)) {
      this.baseBean.setApiKeyClientType((com.dranero.fiz.api.auth.ApiKeyClientType) currentValue);
    } else if ("clientId".equals(currentKey)) {
      this.baseBean.setClientId((String) currentValue);
    } else if ("clientSecret".equals(currentKey)) {
      this.baseBean.setClientSecret((String) currentValue);
    } else if ("forcedPartner".equals(currentKey)) {
      this.baseBean.setForcedPartner((com.dranero.fiz.api.account.PartnerTypeEnum) currentValue);
    } else if ("name".equals(currentKey)) {
      this.baseBean.setName((String) currentValue);
    } else if ("oAuth2PasswordBasedAuthorized".equals(currentKey)) {
      this.baseBean.setOAuth2PasswordBasedAuthorized((Boolean) currentValue);
    } else if ("webAnonymousAuthorized".equals(currentKey)) {
      this.baseBean.setWebAnonymousAuthorized((Boolean) currentValue);
    } else if ("webRedirectUrlPrefix".equals(currentKey)) {
      this.baseBean.setWebRedirectUrlPrefix((String) currentValue);
    } else {
      // A currentKey that matches none of the nine properties is reported as a codec error.
      throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " );
    }
    return true;
  }

  @Override
  public boolean endObject() throws IOException, FizApiCodecException {
    currentValue = this.baseBean;
    resultConsumer.accept(currentValue);
    // Returns the negation of shallStopParsingWhenComplete, so a handler created with that flag
    // set answers false once its bean is complete.
    return !shallStopParsingWhenComplete;
  }

}
