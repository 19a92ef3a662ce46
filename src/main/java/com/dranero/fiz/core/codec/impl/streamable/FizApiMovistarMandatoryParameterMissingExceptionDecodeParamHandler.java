/*
 * Turns streamed parse events into a FizApiMovistarMandatoryParameterMissingException. startObject
 * makes the bean, each recognized property is copied in at endObjectProperty, and endObject
 * delivers the bean to resultConsumer. baseBean carries state between these calls, so startObject
 * has to come first.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException;

import java.io.IOException;

class FizApiMovistarMandatoryParameterMissingExceptionDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * Holds the bean between callbacks. It is set only by the non-dynamic branch of startObject.
     */
    com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException baseBean;

    FizApiMovistarMandatoryParameterMissingExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine parentEngine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClass, boolean nullAllowed, boolean isDynamic, IConsumer<Object> resultConsumer, boolean returnAfterFirstReadyBean) {
        super(parentEngine, delegate, generifiedClass, nullAllowed, isDynamic, resultConsumer, returnAfterFirstReadyBean);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        if(isDynamic) {
            // When isDynamic is true, the start is handled by the base class and baseBean is left
            // as it was.
            super.startObject(fizClassId);
        } else {
            baseBean = new com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // The key "message" maps to the debug message and asks for a String value. Other keys are
        // skipped through skipProperty.
        if ("message".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        return skipProperty();
    }


    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
            if ("message".equals(currentKey)) {
                // The value decoded for "message" must be a String for this cast to succeed.
                baseBean.setDebugMessage((String)currentValue);
                return true;
            } else {
                // Any key other than "message" here is an error.
                throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
            }
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // With shallStopParsingWhenComplete set, returns false so the caller can stop after this
        // bean.
        return !shallStopParsingWhenComplete;
    }
}
