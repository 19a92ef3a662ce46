/*
 * Decodes an instant message from a stream of object and property events. startObject creates the
 * bean, and startObjectProperty records which property is open and returns the Java type to
 * decode. endObjectProperty stores currentValue through the matching setter, and endObject hands
 * the finished bean to the result consumer. The medias property works differently: a nested
 * handler pushed on the decoder stack decodes it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

class IIMMessageDecodeParamHandler extends BaseDecodeParamHandler {

    
    /**
     * The bean being filled. It is created in startObject on the non-dynamic path and read by
     * every endObjectProperty, so startObject has to run first.
     */
    IIMMessage baseBean;
    
    IIMMessageDecodeParamHandler(AbstractStreamableGeneratedEngine _engine, StackAndStreamableCommandDelegate _decoderStack, GenerifiedClass<?> gc, boolean isDynamic, boolean isNullable, IConsumer<Object> resultConsumer, boolean stopParsingWhenComplete) {
        super(_engine, _decoderStack, gc, isDynamic, isNullable, resultConsumer, stopParsingWhenComplete);
    }

    @Override
    public void startObject(java.lang.Integer classId) throws IOException, FizApiCodecException {
        // Dynamic handlers defer to the base class with the class id; otherwise the id is ignored
        // and an empty bean is built from the object factory.
        if (isDynamic) {
            super.startObject(classId);
        } else {
            baseBean = (com.dranero.fiz.api.im.IIMMessage) engine.getCodecConfiguration().getObjectFactory().get("com.dranero.fiz.api.im.IIMMessage");
        }
    }

    @Override
    public Class<?> startObjectProperty(String _currentKey) throws IOException, FizApiCodecException {
        if ("creationDate".equals(_currentKey)) {
            currentKey = _currentKey;
            return java.util.Date.class;
        } else if ("externalId".equals(_currentKey)) {
            currentKey = _currentKey;
            return java.lang.String.class;
        } else if ("fromId".equals(_currentKey)) {
            currentKey = _currentKey;
            return java.lang.Long.class;
        } else if ("medias".equals(_currentKey)) {
            currentKey = _currentKey;
            IConsumer vc1 = new IConsumer<Object>() {
                public void accept(Object value) {
                    currentValue = value;
                    decoderStack.pop();
                }
            };
            GenerifiedClass geniv1 = com.dranero.fiz.core.codec.GenerifiedClass.get(java.util.List.class,
                null, null, new GenerifiedClass<?>[] { com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.media.IMedia.class, "E", null, null) });
            BaseDecodeParamHandler handler = new BaseDecodeParamHandler(engine, decoderStack, geniv1, false, false, vc1, false);
            decoderStack.push(handler);
            return null;
        } else if ("metaId".equals(_currentKey)) {
            currentKey = _currentKey;
            return com.dranero.fiz.api.common.MetaId.class;
        } else if ("text".equals(_currentKey)) {
            currentKey = _currentKey;
            return java.lang.String.class;
        } else if ("threadId".equals(_currentKey)) {
            currentKey = _currentKey;
            return com.dranero.fiz.api.common.MetaId.class;
        } else if ("type".equals(_currentKey)) {
            currentKey = _currentKey;
            return com.dranero.fiz.api.im.IMMessageTypeEnum.class;
        }
        // Keys other than the eight known ones go to skipProperty, and currentKey is left
        // unchanged.
        return skipProperty();
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("creationDate".equals(currentKey)) {
            baseBean.setCreationDate((java.util.Date)currentValue);
        } else if ("externalId".equals(currentKey)) {
            baseBean.setExternalId((java.lang.String)currentValue);
        } else if ("fromId".equals(currentKey)) {
            baseBean.setFromId((java.lang.Long)currentValue);
        } else if ("medias".equals(currentKey)) {
            baseBean.setMedias((java.util.List)currentValue);
        } else if ("metaId".equals(currentKey)) {
            baseBean.setMetaId((com.dranero.fiz.api.common.MetaId)currentValue);
        } else if ("text".equals(currentKey)) {
            baseBean.setText((java.lang.String)currentValue);
        } else if ("threadId".equals(currentKey)) {
            baseBean.setThreadId((com.dranero.fiz.api.common.MetaId)currentValue);
        } else if ("type".equals(currentKey)) {
            baseBean.setType((com.dranero.fiz.api.im.IMMessageTypeEnum)currentValue);
        } else {
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        this.currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns true unless shallStopParsingWhenComplete is set, which this handler's
        // constructor passes to the base class as stopParsingWhenComplete.
        return ! shallStopParsingWhenComplete;
    }
}
