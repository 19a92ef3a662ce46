/*
 * Decodes a streamed CategoryDescriptor from decoder-stack callbacks. startObject creates the
 * bean. startObjectProperty records name or system and returns String or Boolean as the type to
 * decode, and sends other keys to skipProperty. endObjectProperty stores currentValue under the
 * recorded key, and endObject hands the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CategoryDescriptorDecodeParamHandler extends com.dranero.fiz.core.codec.impl.streamable.BaseDecodeParamHandler {
    
    com.dranero.fiz.api.category.CategoryDescriptor baseBean;

    CategoryDescriptorDecodeParamHandler(
            AbstractStreamableGeneratedEngine engine,
            StackAndStreamableCommandDelegate decoderStack,
            GenerifiedClass<?> beanClass,
            boolean parentArray,
            boolean parentMapKey,
            IConsumer<Object> resultConsumer,
            boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, beanClass, parentArray, parentMapKey, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer incomingBeanTypeId) throws IOException, FizApiCodecException {
        // In dynamic mode the base class handles the start and baseBean is not created here;
        // otherwise a fresh bean is made and the type id is unused.
        if (isDynamic) {
            super.startObject(incomingBeanTypeId);
        } else {
            this.baseBean = new com.dranero.fiz.api.category.CategoryDescriptor();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("system".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // The casts follow the classes returned by startObjectProperty, so system is expected to
        // arrive as a Boolean and name as a String.
        if ("name".equals(this.currentKey)) {
        	baseBean.setName((java.lang.String) this.currentValue);
        } else if ("system".equals(this.currentKey)) {
        	baseBean.setSystem((java.lang.Boolean) this.currentValue);
        } else {
            // A current key without a branch is reported as a codec error.
            throw new FizApiCodecException("The "+this.currentKey+" key is unknown in the bean " );
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
    	this.currentValue = baseBean;
    	this.resultConsumer.accept(this.currentValue);
    	// Returns false only when shallStopParsingWhenComplete is set, true otherwise.
    	return this.shallStopParsingWhenComplete ? false : true;
    }
}
