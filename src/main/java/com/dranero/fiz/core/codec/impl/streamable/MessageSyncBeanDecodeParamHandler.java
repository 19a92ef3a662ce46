/*
 * Decodes a message-sync bean from a stream of parse events, one property at a time. startObject
 * creates the bean unless the handler is dynamic, in which case the base class handles it.
 * startObjectProperty stores the key in currentKey and either returns the scalar class expected or
 * pushes a nested list decoder onto the shared decoder stack. endObjectProperty copies
 * currentValue into the matching setter, and endObject hands the bean to the result consumer.
 * currentKey and currentValue are shared between these calls, so each property must be started and
 * ended before the next one begins.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.MessageSyncBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;
import java.util.List;

class MessageSyncBeanDecodeParamHandler extends BaseDecodeParamHandler
{
    /**
     * Bean being filled; only the non-dynamic path of startObject creates it, and
     * endObjectProperty and endObject both read it, so they depend on that call having run first.
     */
    MessageSyncBean baseBean;

    // Forwarding constructor
    MessageSyncBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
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
            baseBean = new MessageSyncBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String propertyName) throws IOException, FizApiCodecException
    {
        // Scalar properties only record the key and return the class the value should be decoded
        // as; nothing is pushed for them.
        if ("date".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Date.class;
        }
        if ("deletedIds".equals(propertyName))
        {
            this.currentKey = propertyName;
            // The callback stores the decoded list as this property's value and pops the nested
            // decoder, so the events that follow reach this handler again.
            IConsumer<Object> nextConsumer = new IConsumer<Object>()
            {
                @Override
                public void accept(Object result)
                {
                   currentValue = result;
                   decoderStack.pop();
                }
            };

            // Child decoder for a list whose element parameter E is MetaId; the two false flags
            // fill the same isDynamic and shallStopParsingWhenComplete slots as this class's
            // constructor, and results come back through nextConsumer.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(MetaId.class, "E", null, null)}), false, false, nextConsumer, false);
            decoderStack.push(decoder);
            // Null instead of a class signals that no scalar type applies, because the pushed
            // decoder takes over this value.
            return null;
        }
        if ("isSync".equals(propertyName))
        {
            this.currentKey = propertyName;
            return Boolean.class;
        }
        if ("syncToken".equals(propertyName))
        {
            this.currentKey = propertyName;
            return String.class;
        }
        if ("updatedCreated".equals(propertyName))
        {
            this.currentKey = propertyName;
            IConsumer<Object> nextConsumer = new IConsumer<Object>()
            {
                @Override
                public void accept(Object result)
                {
                   currentValue = result;
                   decoderStack.pop();
                }
            };

            // Same pattern as deletedIds, but the list element type is IIMMessage.
            BaseDecodeParamHandler decoder = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(List.class, null, null, new GenerifiedClass[] {GenerifiedClass.get(IIMMessage.class, "E", null, null)}), false, false, nextConsumer, false);
            decoderStack.push(decoder);
            return null;
        }

        // Not found
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException
    {
        // Dispatches on the key saved by startObjectProperty; each cast expects currentValue to
        // hold the type chosen for that key, otherwise a ClassCastException is thrown.
        if ("date".equals(this.currentKey))
        {
            this.baseBean.setDate((Date) this.currentValue);
        }
        else if ("deletedIds".equals(this.currentKey))
        {
            this.baseBean.setDeletedIds((List<MetaId>) this.currentValue);
        }
        else if ("isSync".equals(this.currentKey))
        {
            this.baseBean.setIsSync((Boolean) this.currentValue);
        }
        else if ("syncToken".equals(this.currentKey))
        {
            this.baseBean.setSyncToken((String) this.currentValue);
        }
        else if ("updatedCreated".equals(this.currentKey))
        {
            this.baseBean.setUpdatedCreated((List<IIMMessage>) this.currentValue);
        }
        else
        {
            // A key that matches none of the five branches ends decoding with a codec exception
            // that names the key.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }

        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException
    {
        this.currentValue = baseBean;

        // The bean goes to the consumer given at construction, which for a nested handler can be a
        // callback like those above. The method then returns true when
        // shallStopParsingWhenComplete is false and false when it is true.
        this.resultConsumer.accept(this.currentValue);
 
        // Coder is finished
        return !this.shallStopParsingWhenComplete;
    }
}
