/*
 * Builds a FizApiMovistarHubObjectNotFoundException from streamed parse events. startObject
 * creates the bean and startObjectProperty accepts a key and reports its value type.
 * endObjectProperty copies the decoded value into the bean, and endObject passes the finished bean
 * to resultConsumer. startObject must run before the other calls, because they all use baseBean.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarHubObjectNotFoundException;

import java.io.IOException;

class FizApiMovistarHubObjectNotFoundExceptionDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Bean being filled; created by startObject only when isDynamic is false.
     */
    com.dranero.movistar.FizApiMovistarHubObjectNotFoundException baseBean;

    FizApiMovistarHubObjectNotFoundExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine parentEngine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClass, boolean nullAllowed, boolean isDynamic, IConsumer<Object> resultConsumer, boolean returnAfterFirstReadyBean) {
        super(parentEngine, delegate, generifiedClass, nullAllowed, isDynamic, resultConsumer, returnAfterFirstReadyBean);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        if(isDynamic) {
            // In the dynamic case the base class handles the start and no bean is created here.
            super.startObject(fizClassId);
        } else {
            baseBean = new com.dranero.movistar.FizApiMovistarHubObjectNotFoundException();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // The key "message" fills the debug message. Returning String.class tells the caller which
        // type to decode next, and any other key is handed to skipProperty.
        if ("message".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        return skipProperty();
    }


    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
            if ("message".equals(currentKey)) {
                // currentValue must hold a String here, or the cast throws ClassCastException.
                baseBean.setDebugMessage((String)currentValue);
                return true;
            } else {
                throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
            }
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns false when shallStopParsingWhenComplete is set, so true means parsing may
        // continue.
        return !shallStopParsingWhenComplete;
    }
}
