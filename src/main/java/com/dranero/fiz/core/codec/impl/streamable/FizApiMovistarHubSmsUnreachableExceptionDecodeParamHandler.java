/*
 * Assembles a FizApiMovistarHubSmsUnreachableException from parse callbacks. The callbacks run in
 * this order: startObject, then startObjectProperty and endObjectProperty for each key, then
 * endObject. The bean created at the start is filled by each property end and emitted through
 * resultConsumer at endObject.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarHubSmsUnreachableException;

import java.io.IOException;

class FizApiMovistarHubSmsUnreachableExceptionDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Created in startObject when isDynamic is false, and read by the later callbacks.
     */
    com.dranero.movistar.FizApiMovistarHubSmsUnreachableException baseBean;

    FizApiMovistarHubSmsUnreachableExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine parentEngine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClass, boolean nullAllowed, boolean isDynamic, IConsumer<Object> resultConsumer, boolean returnAfterFirstReadyBean) {
        super(parentEngine, delegate, generifiedClass, nullAllowed, isDynamic, resultConsumer, returnAfterFirstReadyBean);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        // The dynamic path defers to the base class and does not set baseBean.
        if(isDynamic) {
            super.startObject(fizClassId);
        } else {
            baseBean = new com.dranero.movistar.FizApiMovistarHubSmsUnreachableException();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Only "message" is kept, and it is remembered in currentKey for endObjectProperty. Every
        // other key is passed to skipProperty, and its result is returned.
        if ("message".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        return skipProperty();
    }


    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
            if ("message".equals(currentKey)) {
                // Casts currentValue to String; a value of another type throws ClassCastException.
                baseBean.setDebugMessage((String)currentValue);
                return true;
            } else {
                // Reached when currentKey is anything other than "message".
                throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
            }
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns the inverse of shallStopParsingWhenComplete: true keeps the parser going.
        return !shallStopParsingWhenComplete;
    }
}
