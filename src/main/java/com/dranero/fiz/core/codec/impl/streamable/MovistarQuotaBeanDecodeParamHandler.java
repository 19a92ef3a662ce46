/*
 * Decodes a family quota bean from parse events. startObject creates the bean when the handler is
 * not dynamic, and startObjectProperty saves the key and returns Long or MetaId for scalar
 * properties. For the usage map it pushes a generic decoder onto the shared stack.
 * endObjectProperty copies currentValue into the setter for the saved key, and endObject hands the
 * bean to the result consumer. Since currentKey and currentValue track a single property, each
 * property must end before the next starts.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.MovistarQuotaBean;

import java.io.IOException;
import java.util.Map;

class MovistarQuotaBeanDecodeParamHandler extends BaseDecodeParamHandler
{
    /**
     * Bean under construction; created only in the non-dynamic branch of startObject, and read by
     * endObjectProperty and endObject.
     */
    MovistarQuotaBean baseBean;

    // Forwarding constructor
    MovistarQuotaBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
                                        GenerifiedClass<?> currentGC, boolean isDynamic, boolean shallStopParsingWhenComplete,
                                        IConsumer<Object> consumer, boolean isInMap)
    {
        super(engine, decoderStack, currentGC, isDynamic, shallStopParsingWhenComplete, consumer, isInMap);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException
    {
        // If dynamic, we'll receive a startObject with fizClassId
        if (isDynamic)
        {
            super.startObject(fizClassId);
        }
        else
        {
            baseBean = new MovistarQuotaBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String propertyName) throws IOException, FizApiCodecException
    {
        // Scalars just record the key and return the class to decode the value as.
        if ("familyQuota".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Long.class;
        }
        if ("familyRemain".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Long.class;
        }
        if ("familyUsed".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Long.class;
        }
        // The incoming property name is family_id with an underscore, unlike the camel-case names
        // around it; the same string must be used in endObjectProperty.
        if ("family_id".equals(propertyName))
        {
            this.currentKey = propertyName;
            return MetaId.class;
        }
        if ("usedByOwner".equals(propertyName))
        {
            this.currentKey = propertyName;
            // The callback keeps the decoded map as the property value and pops the map decoder,
            // so the following events come back to this handler.
            IConsumer<Object> nextConsumer = new IConsumer<Object>()
            {
                @Override
                public void accept(Object result)
                {
                   currentValue = result;
                   decoderStack.pop();
                }
            };

            // Generic non-dynamic decoder for a map whose type parameters are K as String and V as
            // Long.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(Map.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(String.class, "K", null, null), GenerifiedClass.get(Long.class, "V", null, null)}), false, false, nextConsumer, false);
            decoderStack.push(decoder);
            // Null signals that the pushed decoder supplies this value instead of a scalar type.
            return null;
        }

        // Not found
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException
    {
        // Dispatch uses the key saved in startObjectProperty; each cast expects currentValue to
        // hold that key's type, or a ClassCastException follows.
        if ("familyQuota".equals(this.currentKey))
        {
            this.baseBean.setFamilyQuota((Long) this.currentValue);
        }
        else if ("familyRemain".equals(this.currentKey))
        {
            this.baseBean.setFamilyRemain((Long) this.currentValue);
        }
        else if ("familyUsed".equals(this.currentKey))
        {
            this.baseBean.setFamilyUsed((Long) this.currentValue);
        }
        else if ("family_id".equals(this.currentKey))
        {
            this.baseBean.setFamilyId((MetaId) this.currentValue);
        }
        else if ("usedByOwner".equals(this.currentKey))
        {
            this.baseBean.setUsedByOwner((Map<String,Long>) this.currentValue);
        }
        else
        {
            // Any other key stops decoding with a codec exception that names the key.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }

        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException
    {
        this.currentValue = baseBean;

        // The bean is passed to the consumer; the return value is true when
        // shallStopParsingWhenComplete is false and false otherwise.
        this.resultConsumer.accept(this.currentValue);
 
        // Coder is finished
        return !this.shallStopParsingWhenComplete;
    }
}
