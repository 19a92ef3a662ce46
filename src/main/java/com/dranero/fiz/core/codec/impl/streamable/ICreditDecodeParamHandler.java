/*
 * Streams decoding events into a credit bean. startObject creates a CreditBean, or defers to the
 * base class when isDynamic is set. Each startObjectProperty call records the key and returns the
 * Java type the decoder should read; endObjectProperty then copies the decoded currentValue onto
 * the bean through the matching setter. endObject hands the finished bean to the parent consumer.
 * currentKey and currentValue carry state between these calls, so each key needs a property start
 * before its property end, all between the object start and end. The familyIds set is decoded by a
 * child handler pushed on the decoder stack.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditAutoRenewType;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.CreditStatusEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

/**
 * bean dedicated class for ICredit
 */
class ICreditDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * bean instance filled by the decode workflow
     */
    ICredit baseBean;

    /**
     * main constructor
     * @param iHtmlClasse the generified class to decode
     * @param consumer parent consumer to store the deserialized value.
     */
    ICreditDecodeParamHandler(
            AbstractStreamableGeneratedEngine engine,
            StackAndStreamableCommandDelegate decoderStack,
            GenerifiedClass<?> iHtmlClasse,
            boolean useFactoryDeclaredTypes,
            boolean useReferers,
            IConsumer<Object> consumer,
            boolean stopWhenComplete) {

        super(engine, decoderStack, iHtmlClasse, useFactoryDeclaredTypes, useReferers, consumer, stopWhenComplete);
    }

    /**
     * Called when an object start node must be parsed
     * store the instance creation as result
     */
    @Override
    public void startObject(Integer generatedBeanIdentifier) throws IOException, FizApiCodecException {
        // When isDynamic is set, the base class handles the start and baseBean is not assigned
        // here; otherwise a fresh CreditBean becomes the target of every following property.
        if (isDynamic) {
            super.startObject(generatedBeanIdentifier);
        } else {
            baseBean = new CreditBean();
        }
    }

    /**
     * method called when a sub node will be deserialized
     * @param currentKey incoming key
     * @return the expected class
     */
    @Override
    public Class<?> startObjectProperty(String currentKey) throws IOException, FizApiCodecException {
        // Each known key is stored in currentKey so endObjectProperty can pick the setter, and the
        // returned class tells the decoder how to read the value; for example "paymentStatus"
        // stores the key and asks for an Integer, which endObjectProperty later passes to
        // setPaymentStatus.
        if ("accountId".equals(currentKey)) {
            this.currentKey = currentKey;
            return Long.class;
        }
        if ("autoRenewType".equals(currentKey)) {
            this.currentKey = currentKey;
            return CreditAutoRenewType.class;
        }
        if ("creationDate".equals(currentKey)) {
            this.currentKey = currentKey;
            return Date.class;
        }
        if ("creditStatus".equals(currentKey)) {
            this.currentKey = currentKey;
            return CreditStatusEnum.class;
        }
        if ("creditStatusDetail".equals(currentKey)) {
            this.currentKey = currentKey;
            return CreditStatusDetailEnum.class;
        }
        if ("creditType".equals(currentKey)) {
            this.currentKey = currentKey;
            return CreditTypeEnum.class;
        }
        if ("endDate".equals(currentKey)) {
            this.currentKey = currentKey;
            return Date.class;
        }
        if ("familyId".equals(currentKey)) {
            this.currentKey = currentKey;
            return Long.class;
        }
        // familyIds is a Set<Long>, so it gets its own handler: the child pushed below decodes the
        // set, and its consumer writes the result into this handler's currentValue and pops the
        // stack, so decoding returns here before endObjectProperty applies it with setFamilyIds.
        if ("familyIds".equals(currentKey)) {
            this.currentKey = currentKey;



            //create a new consumer for the child.
            IConsumer<Object> consumer = new IConsumer<Object>() {

                @Override
                public void accept(Object currentValue) {
                    // Stores the decoded set where endObjectProperty reads it, then pops the child
                    // handler so decoding resumes in this handler.
                    ICreditDecodeParamHandler.this.currentValue = currentValue;
                    decoderStack.pop();
                }
            };




            // The child describes a Set whose type parameter E is Long, and it passes false for
            // stopWhenComplete along with both type flags.
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Set.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), false, false, consumer, false);


            decoderStack.push(handler);



            // Returning null signals that no plain type is requested, because the pushed child
            // handler takes over the value.
            return null;
        }
        if ("metaId".equals(currentKey)) {
            this.currentKey = currentKey;
            return MetaId.class;
        }
        if ("paymentDate".equals(currentKey)) {
            this.currentKey = currentKey;
            return Date.class;
        }
        if ("paymentKey".equals(currentKey)) {
            this.currentKey = currentKey;
            return String.class;
        }
        if ("paymentReceipt".equals(currentKey)) {
            this.currentKey = currentKey;
            return String.class;
        }
        if ("paymentSKU".equals(currentKey)) {
            this.currentKey = currentKey;
            return String.class;
        }
        if ("paymentStatus".equals(currentKey)) {
            this.currentKey = currentKey;
            return Integer.class;
        }
        if ("paymentType".equals(currentKey)) {
            this.currentKey = currentKey;
            return CreditPaymentTypeEnum.class;
        }
        if ("paymentValue".equals(currentKey)) {
            this.currentKey = currentKey;
            return String.class;
        }
        if ("periodType".equals(currentKey)) {
            this.currentKey = currentKey;
            return CreditTypeOfPeriodEnum.class;
        }
        if ("startDate".equals(currentKey)) {
            this.currentKey = currentKey;
            return Date.class;
        }
        if ("text".equals(currentKey)) {
            this.currentKey = currentKey;
            return String.class;
        }
        if ("value".equals(currentKey)) {
            this.currentKey = currentKey;
            return Long.class;
        }
        // Keys not listed are handed to skipProperty, and currentKey is left as it was.
        return skipProperty();
    }

    /**
     * Called when a subnode has been deserialized
     * Apply on the result instance the deserialized value
     * @return always true
     */
    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // The stream key accountId is stored through setOwnerId, the only branch whose setter name
        // differs from its key. Every cast assumes the value was decoded as the class
        // startObjectProperty returned for the same key.
        if ("accountId".equals(currentKey)) {
            baseBean.setOwnerId((Long) currentValue);
        } else if ("autoRenewType".equals(currentKey)) {
            baseBean.setAutoRenewType((CreditAutoRenewType) currentValue);
        } else if ("creationDate".equals(currentKey)) {
            baseBean.setCreationDate((Date) currentValue);
        } else if ("creditStatus".equals(currentKey)) {
            baseBean.setCreditStatus((CreditStatusEnum) currentValue);
        } else if ("creditStatusDetail".equals(currentKey)) {
            baseBean.setCreditStatusDetail((CreditStatusDetailEnum) currentValue);
        } else if ("creditType".equals(currentKey)) {
            baseBean.setCreditType((CreditTypeEnum) currentValue);
        } else if ("endDate".equals(currentKey)) {
            baseBean.setEndDate((Date) currentValue);
        } else if ("familyId".equals(currentKey)) {
            baseBean.setFamilyId((Long) currentValue);
        } else if ("familyIds".equals(currentKey)) {
            // Unchecked cast: the child handler built this set with Long elements, as declared in
            // startObjectProperty.
            baseBean.setFamilyIds((Set<Long>) currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((MetaId) currentValue);
        } else if ("paymentDate".equals(currentKey)) {
            baseBean.setPaymentDate((Date) currentValue);
        } else if ("paymentKey".equals(currentKey)) {
            baseBean.setPaymentKey((String) currentValue);
        } else if ("paymentReceipt".equals(currentKey)) {
            baseBean.setPaymentReceipt((String) currentValue);
        } else if ("paymentSKU".equals(currentKey)) {
            baseBean.setPaymentSKU((String) currentValue);
        } else if ("paymentStatus".equals(currentKey)) {
            baseBean.setPaymentStatus((Integer) currentValue);
        } else if ("paymentType".equals(currentKey)) {
            baseBean.setPaymentType((CreditPaymentTypeEnum) currentValue);
        } else if ("paymentValue".equals(currentKey)) {
            baseBean.setPaymentValue((String) currentValue);
        } else if ("periodType".equals(currentKey)) {
            baseBean.setPeriodType((CreditTypeOfPeriodEnum) currentValue);
        } else if ("startDate".equals(currentKey)) {
            baseBean.setStartDate((Date) currentValue);
        } else if ("text".equals(currentKey)) {
            baseBean.setText((String) currentValue);
        } else if ("value".equals(currentKey)) {
            baseBean.setValue((Long) currentValue);
        } else {
            // A key with no matching branch fails the whole decode with a codec exception naming
            // that key.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    /**
     * Called when the bean object is complete
     * notify the parent bean with the result
     * 
     * @return false when parsing shall stop once complete
     */
    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The finished bean is also left in currentValue before being passed to the consumer; the
        // result is true unless the handler was created to stop once this object completes.
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }
}
