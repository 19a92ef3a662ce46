/*
 * Decodes a CreditBean from a stream of parse events. startObject creates the bean, and each
 * startObjectProperty records the key and returns the Java type its value should be read as.
 * endObjectProperty then copies the decoded value from the inherited currentValue field into the
 * matching setter. The familyIds key instead pushes a nested Set<Long> handler onto the shared
 * decoderStack; that handler writes its set back into currentValue and pops itself. endObject
 * hands the finished bean to resultConsumer, so calls must run as startObject, then property
 * start/end pairs, then endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditAutoRenewType;
import com.dranero.fiz.api.billing.CreditBean;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditStatusDetailEnum;
import com.dranero.fiz.api.billing.CreditStatusEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

class CreditBeanDecodeParamHandler extends BaseDecodeParamHandler {
    /**
     * Bean under construction, created in startObject only on the non-dynamic path and filled by
     * endObjectProperty; startObject must run first so endObjectProperty has a bean to write to.
     */
    CreditBean baseBean;

    CreditBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
                                   GenerifiedClass<?> rootGenerifiedClass,
                                   boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, rootGenerifiedClass, isDynamic, isNullable, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        // A dynamic handler leaves object start to the base class; otherwise a fresh CreditBean
        // replaces any previous one for each object.
        if (this.isDynamic) {
            super.startObject(classId);
        } else {
            this.baseBean = new CreditBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Each known key is stored in currentKey for endObjectProperty and answered with the Java
        // type its value is decoded as, e.g. "creationDate" gives Date.class; matching is exact
        // and case-sensitive.
        if ("accountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("autoRenewType".equals(key)) {
            this.currentKey = key;
            return CreditAutoRenewType.class;
        }
        if ("creationDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("creditStatus".equals(key)) {
            this.currentKey = key;
            return CreditStatusEnum.class;
        }
        if ("creditStatusDetail".equals(key)) {
            this.currentKey = key;
            return CreditStatusDetailEnum.class;
        }
        if ("creditType".equals(key)) {
            this.currentKey = key;
            return CreditTypeEnum.class;
        }
        if ("endDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("familyId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        // A set of ids is not a single value, so a nested handler decodes it instead of a type
        // being returned.
        if ("familyIds".equals(key)) {
            this.currentKey = key;
            // Runs when the nested handler finishes: the set becomes this handler's currentValue,
            // so endObjectProperty can store it under "familyIds", and popping the stack hands
            // later events back to this handler.
            @SuppressWarnings({"rawtypes", "unchecked"})
            IConsumer<Object> rc = new IConsumer<Object>() {
                @Override
                public void accept(Object currentValue) {
                    CreditBeanDecodeParamHandler.this.currentValue = currentValue;
                    decoderStack.pop();
                }
            };
            // Describes Set<Long>, with Long bound to Set's type parameter E; the nested handler
            // is neither dynamic nor nullable and does not stop parsing when done.
            BaseDecodeParamHandler fph = new BaseDecodeParamHandler(this.engine, this.decoderStack,
                    GenerifiedClass.get(
                            Set.class, null, null,
                            new GenerifiedClass[]{GenerifiedClass.get(Long.class, "E", null, null)}), false, false, rc, false);
            // currentKey is already set at this point, so the key is still in place when the
            // nested result comes back.
            this.decoderStack.push(fph);
            // Null is returned instead of a type because the pushed handler decodes this value.
            return null;
        }
        if ("metaId".equals(key)) {
            this.currentKey = key;
            return MetaId.class;
        }
        if ("paymentDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("paymentKey".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("paymentReceipt".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("paymentSKU".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("paymentStatus".equals(key)) {
            this.currentKey = key;
            return Integer.class;
        }
        if ("paymentType".equals(key)) {
            this.currentKey = key;
            return CreditPaymentTypeEnum.class;
        }
        if ("paymentValue".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("periodType".equals(key)) {
            this.currentKey = key;
            return CreditTypeOfPeriodEnum.class;
        }
        if ("startDate".equals(key)) {
            this.currentKey = key;
            return Date.class;
        }
        if ("text".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("value".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        // Any other key is left to skipProperty and does not change currentKey.
        return super.skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Copies currentValue into the setter for the last recorded key; each cast matches the
        // type startObjectProperty returned for that key, so a value of another type fails with
        // ClassCastException.
        if ("accountId".equals(currentKey)) {
            // The accountId key is stored as the bean's owner id, so key and property name differ
            // here.
            this.baseBean.setOwnerId((Long) this.currentValue);
        } else  if ("autoRenewType".equals(currentKey)) {
            this.baseBean.setAutoRenewType((CreditAutoRenewType) this.currentValue);
        } else  if ("creationDate".equals(currentKey)) {
            this.baseBean.setCreationDate((Date) this.currentValue);
        } else  if ("creditStatus".equals(currentKey)) {
            this.baseBean.setCreditStatus((CreditStatusEnum) this.currentValue);
        } else  if ("creditStatusDetail".equals(currentKey)) {
            this.baseBean.setCreditStatusDetail((CreditStatusDetailEnum) this.currentValue);
        } else  if ("creditType".equals(currentKey)) {
            this.baseBean.setCreditType((CreditTypeEnum) this.currentValue);
        } else  if ("endDate".equals(currentKey)) {
            this.baseBean.setEndDate((Date) this.currentValue);
        } else  if ("familyId".equals(currentKey)) {
            this.baseBean.setFamilyId((Long) this.currentValue);
        } else  if ("familyIds".equals(currentKey)) {
            // Unchecked cast: element types are not checked here and rely on the nested Set<Long>
            // handler.
            this.baseBean.setFamilyIds((Set<Long>) this.currentValue);
        } else  if ("metaId".equals(currentKey)) {
            this.baseBean.setMetaId((MetaId) this.currentValue);
        } else  if ("paymentDate".equals(currentKey)) {
            this.baseBean.setPaymentDate((Date) this.currentValue);
        } else  if ("paymentKey".equals(currentKey)) {
            this.baseBean.setPaymentKey((String) this.currentValue);
        } else  if ("paymentReceipt".equals(currentKey)) {
            this.baseBean.setPaymentReceipt((String) this.currentValue);
        } else  if ("paymentSKU".equals(currentKey)) {
            this.baseBean.setPaymentSKU((String) this.currentValue);
        } else  if ("paymentStatus".equals(currentKey)) {
            this.baseBean.setPaymentStatus((Integer) this.currentValue);
        } else  if ("paymentType".equals(currentKey)) {
            this.baseBean.setPaymentType((CreditPaymentTypeEnum) this.currentValue);
        } else  if ("paymentValue".equals(currentKey)) {
            this.baseBean.setPaymentValue((String) this.currentValue);
        } else  if ("periodType".equals(currentKey)) {
            this.baseBean.setPeriodType((CreditTypeOfPeriodEnum) this.currentValue);
        } else  if ("startDate".equals(currentKey)) {
            this.baseBean.setStartDate((Date) this.currentValue);
        } else  if ("text".equals(currentKey)) {
            this.baseBean.setText((String) this.currentValue);
        } else  if ("value".equals(currentKey)) {
            this.baseBean.setValue((Long) this.currentValue);
        } else {
            // Reached when currentKey holds none of the known keys, for example while it is still
            // null.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        // The finished bean is also left in currentValue before it is passed to resultConsumer.
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        // Returns false when built with shallStopParsingWhenComplete, true otherwise.
        return !this.shallStopParsingWhenComplete;
    }
}
