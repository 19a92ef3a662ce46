/*
 * Builds a FizApiMovistarMsisdnAlreadyInUseException out of streamed parse callbacks. The bean is
 * created at startObject and filled when the "message" property ends. At endObject it is passed to
 * resultConsumer. Because baseBean holds the bean across calls, startObject must precede the
 * property callbacks.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException;

import java.io.IOException;

class FizApiMovistarMsisdnAlreadyInUseExceptionDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Set by startObject when isDynamic is false, and used by the later callbacks.
     */
    com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException baseBean;

    FizApiMovistarMsisdnAlreadyInUseExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine parentEngine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClass, boolean nullAllowed, boolean isDynamic, IConsumer<Object> resultConsumer, boolean returnAfterFirstReadyBean) {
        super(parentEngine, delegate, generifiedClass, nullAllowed, isDynamic, resultConsumer, returnAfterFirstReadyBean);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        if(isDynamic) {
            // With isDynamic true, the base class handles the start and baseBean is not assigned
            // here.
            super.startObject(fizClassId);
        } else {
            baseBean = new com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // Accepts only "message", which fills the debug message and is decoded as a String. Other
        // keys go through skipProperty.
        if ("message".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        return skipProperty();
    }


    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
            if ("message".equals(currentKey)) {
                // Casting currentValue to String throws ClassCastException if another type was
                // decoded.
                baseBean.setDebugMessage((String)currentValue);
                return true;
            } else {
                // Any key other than "message" at this point is rejected with an exception.
                throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
            }
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // Returns false if shallStopParsingWhenComplete is set, telling the caller to stop parsing
        // after this bean.
        return !shallStopParsingWhenComplete;
    }
}
