/*
 * Decodes a streamed CategoryBean through callbacks from the decoder stack. startObject creates
 * the empty bean. startObjectProperty remembers the key and returns the type to decode, or, for
 * rights, pushes a FizRightBeanDecodeParamHandler whose consumer stores the result in
 * currentValue. endObjectProperty copies currentValue into the bean, validating name and emoji
 * first, and endObject passes the bean to resultConsumer. State flows between calls through
 * baseBean, currentKey and currentValue.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class CategoryBeanDecodeParamHandler extends com.dranero.fiz.core.codec.impl.streamable.BaseDecodeParamHandler {

    /**
     * Target bean. Only startObject's non-dynamic branch sets it, so properties are ended only
     * after that branch has run.
     */
    com.dranero.fiz.api.mealplanner.CategoryBean baseBean;

    CategoryBeanDecodeParamHandler(AbstractStreamableGeneratedEngine engine, StackAndStreamableCommandDelegate decoderStack,
            GenerifiedClass<?> beanClass, boolean parentArray, boolean parentMapKey, IConsumer<Object> resultConsumer,
            boolean shallStopParsingWhenComplete) {
        super(engine, decoderStack, beanClass, parentArray, parentMapKey, resultConsumer, shallStopParsingWhenComplete);
    }

    @Override
    public void startObject(Integer incomingBeanTypeId) throws IOException, FizApiCodecException {
        // In dynamic mode the base class handles the start and the incoming type id; otherwise the
        // id is ignored and a new bean is made.
        if (this.isDynamic) {
            super.startObject(incomingBeanTypeId);
        } else {
            this.baseBean = new com.dranero.fiz.api.mealplanner.CategoryBean();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        if ("accountId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("categorySystem".equals(key)) {
            this.currentKey = key;
            // The caller is told to decode categorySystem as RecipeSystemCategoryEnum, so the cast
            // in endObjectProperty expects an enum instance rather than a string.
            return com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum.class;
        }
        if ("clientOpId".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("emoji".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("familyId".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        if ("listed".equals(key)) {
            this.currentKey = key;
            return Boolean.class;
        }
        if ("metaId".equals(key)) {
            this.currentKey = key;
            return com.dranero.fiz.api.common.MetaId.class;
        }
        if ("name".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        if ("rights".equals(key)) {
            this.currentKey = key;
            // The nested handler stores the decoded value and removes itself from the stack
            IConsumer<Object> consumerFromArray = new IConsumer<Object>() {
                @Override
                public void accept(Object decodedValue) {
                    CategoryBeanDecodeParamHandler.this.currentValue = decodedValue;
                    CategoryBeanDecodeParamHandler.this.decoderStack.pop();
                }
            };
            // parentArray, parentMapKey and shallStopParsingWhenComplete are passed as false to
            // the nested handler.
            FizRightBeanDecodeParamHandler handlerFromArray = new FizRightBeanDecodeParamHandler(this.engine, this.decoderStack,
                    GenerifiedClass.get(com.dranero.fiz.api.common.FizRightBean.class), false, false, consumerFromArray, false);
            this.decoderStack.push(handlerFromArray);
            // Returning null means the pushed handler, not the caller, decodes this value.
            return null;
        }
        if ("sortingIndex".equals(key)) {
            this.currentKey = key;
            return Long.class;
        }
        // Unknown keys go to skipProperty without updating currentKey.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        // Each branch casts currentValue to its setter's type, keyed by the latest
        // startObjectProperty.
        if ("accountId".equals(this.currentKey)) {
            this.baseBean.setAccountId((java.lang.Long) this.currentValue);
        } else if ("categorySystem".equals(this.currentKey)) {
            this.baseBean.setCategorySystem((com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum) this.currentValue);
        } else if ("clientOpId".equals(this.currentKey)) {
            this.baseBean.setClientOpId((java.lang.String) this.currentValue);
        } else if ("emoji".equals(this.currentKey)) {
            // Before it is stored, emoji is passed to StringPrimitiveCodec.validate, taken from
            // the codec's object factory, with argument 20. If validate throws, the bean keeps its
            // previous emoji.
            this.engine.getCodecConfiguration().getObjectFactory().get(com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec.class)
                    .validate((String) this.currentValue, 20);
            this.baseBean.setEmoji((java.lang.String) this.currentValue);
        } else if ("familyId".equals(this.currentKey)) {
            this.baseBean.setFamilyId((java.lang.Long) this.currentValue);
        } else if ("listed".equals(this.currentKey)) {
            this.baseBean.setListed((java.lang.Boolean) this.currentValue);
        } else if ("metaId".equals(this.currentKey)) {
            this.baseBean.setMetaId((com.dranero.fiz.api.common.MetaId) this.currentValue);
        } else if ("name".equals(this.currentKey)) {
            // name gets the same check before it is stored, with argument 45.
            this.engine.getCodecConfiguration().getObjectFactory().get(com.dranero.fiz.core.codec.impl.types.StringPrimitiveCodec.class)
                    .validate((String) this.currentValue, 45);
            this.baseBean.setName((java.lang.String) this.currentValue);
        } else if ("rights".equals(this.currentKey)) {
            this.baseBean.setRights((com.dranero.fiz.api.common.FizRightBean) this.currentValue);
        } else if ("sortingIndex".equals(this.currentKey)) {
            this.baseBean.setSortingIndex((java.lang.Long) this.currentValue);
        } else {
            // A current key without a branch is reported as a codec error.
            throw new FizApiCodecException("The " + this.currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(this.currentValue);
        // Returns false only when shallStopParsingWhenComplete is set.
        return this.shallStopParsingWhenComplete ? false : true;
    }
}
