/*
 * Builds a ShoppingIngredientInputBean during streamed decoding. dishMetaId is decoded directly as
 * a MetaId. ingredientList is decoded by a nested BaseDecodeParamHandler pushed onto decoderStack.
 * That handler's callback stores the finished list in currentValue and pops the handler, so this
 * handler is back on top before endObjectProperty copies the list into the bean. endObject passes
 * the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.List;

class ShoppingIngredientInputBeanDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean under construction; it is created in startObject only when isDynamic is false.
     */
    ShoppingIngredientInputBean baseBean;

    ShoppingIngredientInputBeanDecodeParamHandler(AbstractStreamableGeneratedEngine _engine, StackAndStreamableCommandDelegate _decoderStack, GenerifiedClass<?> _objectClass, boolean _isDynamic, boolean _isPrimitive, IConsumer<Object> _resultConsumer, boolean _shallStopParsingWhenComplete) {
        super(_engine, _decoderStack, _objectClass, _isDynamic, _isPrimitive, _resultConsumer, _shallStopParsingWhenComplete);
    }

    /**
     * The dynamic path delegates to the base class and leaves baseBean unassigned here.
     */
    public void startObject(Integer objectId) throws IOException, FizApiCodecException {
        if (isDynamic) {
            super.startObject(objectId);
        } else {
            baseBean = new ShoppingIngredientInputBean();
        }
    }

    public Class<?> startObjectProperty(final String propertyKey) throws IOException, FizApiCodecException {
        if ("dishMetaId".equals(propertyKey)) {
            currentKey = propertyKey;
            return MetaId.class;
        }
        if ("ingredientList".equals(propertyKey)) {
            currentKey = propertyKey;
            // The anonymous consumer writes this handler's currentValue, not its own. Popping the
            // stack afterwards removes the nested list handler, so later parse events reach this
            // handler again.
            IConsumer objectReadyCallBackArrayofCheckedIngredientListArrayListIngredientListBeanArrayListMetaIdArrayListMetaId = new IConsumer<Object>() {

                public void accept(Object objectToConsume) {
                    currentValue = objectToConsume;
                    decoderStack.pop();
                }
            };
            // The nested handler is given a List-of-MetaId descriptor, false for isDynamic and
            // isPrimitive, and false for stop-when-complete. Its endObject therefore reports that
            // parsing should continue after the list.
            BaseDecodeParamHandler localArrayListMetaIdArrayListMetaHandlerParamHandler = new BaseDecodeParamHandler(engine, decoderStack, GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), false, false, objectReadyCallBackArrayofCheckedIngredientListArrayListIngredientListBeanArrayListMetaIdArrayListMetaId, false);
            decoderStack.push(localArrayListMetaIdArrayListMetaHandlerParamHandler);
            // Returns null instead of a type because the list arrives through the pushed handler's
            // callback.
            return null;
        }
        // Any other key is passed to skipProperty, and currentKey is not changed.
        return skipProperty();
    }

    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("dishMetaId".equals(currentKey)) {
            baseBean.setDishMetaId((MetaId) currentValue);
        } else if ("ingredientList".equals(currentKey)) {
            // currentValue holds the raw List delivered by the nested handler's callback.
            baseBean.setIngredientList((List) currentValue);
        } else {
            // Raised when currentKey is neither "dishMetaId" nor "ingredientList"; the bean name
            // in the message is empty.
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean " + "");
        }
        return true;
    }

    /**
     * The return value is the negation of shallStopParsingWhenComplete: with that flag true, this
     * returns false.
     */
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        return !shallStopParsingWhenComplete;
    }

}
