/*
 * Decodes a login-hub bean from parse events by the same protocol as the other bean handlers.
 * startObject creates the bean in the non-dynamic case, and startObjectProperty records currentKey
 * and returns String or Boolean for scalars. For the access token it instead pushes a dedicated
 * access-token handler onto the shared decoder stack. endObjectProperty moves currentValue into
 * the setter for the saved key, and endObject passes the bean on. The handler relies on each
 * property being started and ended in turn, because currentKey and currentValue hold only one
 * property at a time.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.MovistarLoginHubBean;

import java.io.IOException;

class MovistarLoginHubBeanDecodeParamHandler extends BaseDecodeParamHandler
{
    /**
     * Target bean; created only on the non-dynamic path of startObject, and used by
     * endObjectProperty and endObject afterwards.
     */
    MovistarLoginHubBean baseBean;

    // Forwarding constructor
    MovistarLoginHubBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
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
            baseBean = new MovistarLoginHubBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String propertyName) throws IOException, FizApiCodecException
    {
        // Scalar properties just remember the key and return the class for the caller to decode.
        if ("existingEmail".equals(propertyName))
        {
            this.currentKey = propertyName;
            return String.class;
        }
        if ("dralaDexAccessToken".equals(propertyName))
        {
            this.currentKey = propertyName;
            // The callback takes the decoded token as this property's value and pops the child
            // handler, so control returns here before endObjectProperty runs.
            IConsumer<Object> nextConsumer = new IConsumer<Object>()
            {
                @Override
                public void accept(Object result)
                {
                   currentValue = result;
                   decoderStack.pop();
                }
            };
            // The nested token uses its own type-specific handler rather than the generic base
            // handler, non-dynamic and with the same false flags as the other nested decoders.
            AccessTokenBeanDecodeParamHandler decoder = new AccessTokenBeanDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenBean.class), false, false, nextConsumer, false);
            decoderStack.push(decoder);
            // Null tells the caller the value comes from the pushed handler, not from a scalar
            // type.
            return null;
        }
        if ("needFamilyCreation".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Boolean.class;
        }
        if ("refreshTokenHub".equals(propertyName))
        {
            this.currentKey = propertyName;
            return String.class;
        }
        if ("subscriptionOk".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Boolean.class;
        }

        // Not found
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException
    {
        // Each branch casts currentValue to the type chosen for the key in startObjectProperty; a
        // mismatched value fails with ClassCastException.
        if ("existingEmail".equals(this.currentKey))
        {
            this.baseBean.setExistingEmail((String) this.currentValue);
        }
        else if ("dralaDexAccessToken".equals(this.currentKey))
        {
            this.baseBean.setDralaDexAccessToken((com.dranero.fiz.api.account.AccessTokenBean) this.currentValue);
        }
        else if ("needFamilyCreation".equals(this.currentKey))
        {
            this.baseBean.setNeedFamilyCreation((Boolean) this.currentValue);
        }
        else if ("refreshTokenHub".equals(this.currentKey))
        {
            this.baseBean.setRefreshTokenHub((String) this.currentValue);
        }
        else if ("subscriptionOk".equals(this.currentKey))
        {
            this.baseBean.setSubscriptionOk((Boolean) this.currentValue);
        }
        else
        {
            // A key outside the five handled names aborts decoding with a codec exception.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }

        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException
    {
        this.currentValue = baseBean;

        // The consumer receives the finished bean. The method returns true if
        // shallStopParsingWhenComplete is false and false if it is true.
        this.resultConsumer.accept(this.currentValue);
 
        // Coder is finished
        return !this.shallStopParsingWhenComplete;
    }
}
