/*
 * Builds a SimplePaginatedCollection from streamed decode events. count, nextPageId, size and
 * start are decoded directly as Integer or String by returning their class. datas is decoded by a
 * nested BaseDecodeParamHandler pushed onto decoderStack, and its callback stores the finished
 * collection in currentValue and pops itself. endObjectProperty then passes currentValue to the
 * setter chosen by currentKey, and endObject hands the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.IPromoCode;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Collection;

class SimplePaginatedCollectionDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The collection bean being filled; it is created only on the non-dynamic path of startObject.
     */
    SimplePaginatedCollection baseBean;

    SimplePaginatedCollectionDecodeParamHandler(AbstractStreamableGeneratedEngine _engine, StackAndStreamableCommandDelegate _decoderStack, GenerifiedClass<?> _objectClass, boolean _isDynamic, boolean _isPrimitive, IConsumer<Object> _resultConsumer, boolean _shallStopParsingWhenComplete) {
        super(_engine, _decoderStack, _objectClass, _isDynamic, _isPrimitive, _resultConsumer, _shallStopParsingWhenComplete);
    }

    /**
     * The bean is created with its raw no-argument constructor here, so no type argument is fixed
     * on this path.
     */
    public void startObject(Integer objectId) throws IOException, FizApiCodecException {
        if (isDynamic) {
            super.startObject(objectId);
        } else {
            baseBean = new SimplePaginatedCollection();
        }
    }

    public Class<?> startObjectProperty(final String propertyKey) throws IOException, FizApiCodecException {
        if ("count".equals(propertyKey)) {
            currentKey = propertyKey;
            return Integer.class;
        }
        if ("datas".equals(propertyKey)) {
            currentKey = propertyKey;
            // The callback runs in the nested handler's context but assigns this handler's
            // currentValue. It then pops the stack so decoding returns to this handler.
            IConsumer objectReadyCallBackArrayCollectionPromoCodeArrayCollection = new IConsumer<Object>() {

                public void accept(Object objectToConsume) {
                    currentValue = objectToConsume;
                    decoderStack.pop();
                }
            };
            // The element descriptor is resolved with replaceFromParent against objectClass, this
            // handler's own descriptor. This mirrors the serializer's use of
            // currentGenerifiedClass. The false final argument means the nested handler asks for
            // parsing to continue after the collection ends.
            BaseDecodeParamHandler localArrayCollectionArrayCollectionHandlerParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.util.Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(IPromoCode.class, "E", "T", null)}).replaceFromParent(objectClass), false, false, objectReadyCallBackArrayCollectionPromoCodeArrayCollection, false);
            decoderStack.push(localArrayCollectionArrayCollectionHandlerParamHandler);
            // Returns null instead of a type because the collection arrives through the pushed
            // handler's callback.
            return null;
        }
        if ("nextPageId".equals(propertyKey)) {
            currentKey = propertyKey;
            return String.class;
        }
        if ("size".equals(propertyKey)) {
            currentKey = propertyKey;
            return Integer.class;
        }
        if ("start".equals(propertyKey)) {
            currentKey = propertyKey;
            return Integer.class;
        }
        // Keys other than the five known ones are passed to skipProperty, and currentKey keeps its
        // previous value.
        return skipProperty();
    }

    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("count".equals(currentKey)) {
            baseBean.setCount((Integer) currentValue);
        } else if ("datas".equals(currentKey)) {
            // The raw Collection cast accepts whatever collection the nested handler produced.
            baseBean.setDatas((Collection) currentValue);
        } else if ("nextPageId".equals(currentKey)) {
            baseBean.setNextPageId((String) currentValue);
        } else if ("size".equals(currentKey)) {
            baseBean.setSize((Integer) currentValue);
        } else if ("start".equals(currentKey)) {
            baseBean.setStart((Integer) currentValue);
        } else {
            // Raised when currentKey names none of the five properties; the bean name in the
            // message is empty.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " + "");
        }
        return true;
    }

    /**
     * The return value is the negation of shallStopParsingWhenComplete, for example false when
     * that flag is true.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }

}
