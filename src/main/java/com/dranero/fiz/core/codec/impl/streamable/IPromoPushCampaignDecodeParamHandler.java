/*
 * Builds a promo push campaign bean from parse events delivered one call at a time. startObject
 * creates the bean. Each startObjectProperty records the key and returns the Java type the value
 * should be decoded as. endObjectProperty then copies the decoded currentValue into the matching
 * setter, and endObject hands the finished bean to resultConsumer. The key remembered between the
 * property start and end calls is what links a decoded value to its field, so the calls must
 * arrive in that order. In dynamic mode, bean creation is left to the base class and baseBean is
 * not set here.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoPushCampaignBean;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class IPromoPushCampaignDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * the bean being decoded
     */
    IPromoPushCampaign baseBean;

    IPromoPushCampaignDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate decoderStack, final GenerifiedClass<?> returnType, final boolean isDynamic, final boolean isHandlerPipeline,
            final IConsumer<Object> resultConsumer, final boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, returnType, isDynamic, isHandlerPipeline, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        if (this.isDynamic) {
            super.startObject(classId);
        } else {
            // The concrete bean is always a PromoPushCampaignBean.
            this.baseBean = new PromoPushCampaignBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Known keys are kept in currentKey for endObjectProperty, and the returned class tells
        // the caller how to decode the value. For example, "creationDate" yields Date.class, and
        // the decoded Date later reaches setCreationDate.
        if ("active".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        } else if ("android".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        } else if ("creationDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        } else if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("partnerType".equals(key)) {
            this.currentKey = key;
            return PartnerTypeEnum.class;
        } else if ("pushPremiumFeatureHighlight".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("pushScreenTarget".equals(key)) {
            this.currentKey = key;
            return PromoPushScreenTarget.class;
        } else if ("pushText".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("pushTitle".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else if ("trackingName".equals(key)) {
            this.currentKey = key;
            return String.class;
        } else {
            // Keys not listed above leave currentKey unchanged.
            return skipProperty();
        }
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Each cast assumes currentValue was decoded as the class returned for the same key in
        // startObjectProperty; a mismatched value fails with ClassCastException.
        if ("active".equals(this.currentKey)) {
            this.baseBean.setActive((Boolean) this.currentValue);
        } else if ("android".equals(this.currentKey)) {
            this.baseBean.setAndroid((Boolean) this.currentValue);
        } else if ("creationDate".equals(this.currentKey)) {
            this.baseBean.setCreationDate((Date) this.currentValue);
        } else if ("name".equals(this.currentKey)) {
            this.baseBean.setName((String) this.currentValue);
        } else if ("partnerType".equals(this.currentKey)) {
            this.baseBean.setPartnerType((PartnerTypeEnum) this.currentValue);
        } else if ("pushPremiumFeatureHighlight".equals(this.currentKey)) {
            this.baseBean.setPushPremiumFeatureHighlight((String) this.currentValue);
        } else if ("pushScreenTarget".equals(this.currentKey)) {
            this.baseBean.setPushScreenTarget((PromoPushScreenTarget) this.currentValue);
        } else if ("pushText".equals(this.currentKey)) {
            this.baseBean.setPushText((String) this.currentValue);
        } else if ("pushTitle".equals(this.currentKey)) {
            this.baseBean.setPushTitle((String) this.currentValue);
        } else if ("trackingName".equals(this.currentKey)) {
            this.baseBean.setTrackingName((String) this.currentValue);
        } else {
            // A currentKey that matches none of the fields aborts decoding, with the key text in
            // the message.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The finished bean is also left in currentValue before it is passed to the consumer.
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        /* returns false when parsing shall stop once the object is complete */
        return !this.shallStopParsingWhenComplete;
    }
}
