/*
 * Builds a promo push bean from parse events, using the same key-then-value pattern as the
 * campaign handler, but with one nested object. For the promoPushCampaign key it pushes a campaign
 * handler onto the shared decoder stack. When the nested object ends, that handler's consumer
 * writes the campaign into this handler's currentValue and pops the stack. endObjectProperty then
 * stores the campaign in this bean. The other three keys are plain values typed by the class that
 * startObjectProperty returns.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoPush;
import com.dranero.fiz.api.billing.IPromoPushCampaign;
import com.dranero.fiz.api.billing.PromoPushBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class IPromoPushDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * the bean being decoded
     */
    IPromoPush baseBean;

    IPromoPushDecodeParamHandler(final AbstractStreamableGeneratedEngine engine, final StackAndStreamableCommandDelegate decoderStack, final GenerifiedClass<?> returnType, final boolean isDynamic, final boolean isHandlerPipeline,
            final IConsumer<Object> resultConsumer, final boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, returnType, isDynamic, isHandlerPipeline, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        if (this.isDynamic) {
            super.startObject(classId);
        } else {
            // The concrete bean is always a PromoPushBean. In dynamic mode, baseBean stays unset
            // here.
            this.baseBean = new PromoPushBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        if ("accountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        } else if ("creationDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        } else if ("promoPushCampaign".equals(key)) {
            this.currentKey = key;
            // The nested handler calls this from its endObject. The pop removes the top of the
            // stack, which at that point is the nested handler pushed below.
            IConsumer<Object> consumer = new IConsumer<Object>() {
                @Override
                public void accept(Object currentValue) {
                    IPromoPushDecodeParamHandler.this.currentValue = currentValue;
                    IPromoPushDecodeParamHandler.this.decoderStack.pop();
                }
            };
            // Created as non-dynamic, so the nested handler creates its own PromoPushCampaignBean.
            // shallStopParsingWhenComplete is false, so its endObject returns true.
            final IPromoPushCampaignDecodeParamHandler newTop = new IPromoPushCampaignDecodeParamHandler(this.engine, this.decoderStack, GenerifiedClass.get(IPromoPushCampaign.class), false, false, consumer, false);
            this.decoderStack.push(newTop);
            // Null is returned instead of a value class because the value arrives through the
            // consumer rather than as a decoded primitive.
            return null;
        } else if ("sendDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        } else {
            return skipProperty();
        }
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("accountId".equals(this.currentKey)) {
            this.baseBean.setAccountId((Long) this.currentValue);
        } else if ("creationDate".equals(this.currentKey)) {
            this.baseBean.setCreationDate((Date) this.currentValue);
        } else if ("promoPushCampaign".equals(this.currentKey)) {
            // Reads the campaign that the nested handler's consumer placed in currentValue.
            this.baseBean.setPromoPushCampaign((IPromoPushCampaign) this.currentValue);
        } else if ("sendDate".equals(this.currentKey)) {
            this.baseBean.setSendDate((Date) this.currentValue);
        } else {
            // A currentKey that matches none of the four fields aborts decoding, with the key text
            // in the message.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        /* returns false when parsing shall stop once the object is complete */
        return !this.shallStopParsingWhenComplete;
    }
}
