/*
 * Rebuilds a FizApiMovistarMigrationException from a sequence of parse events. startObject creates
 * the bean and startObjectProperty accepts the single known key. endObjectProperty stores its
 * decoded value, and endObject hands the bean to resultConsumer. The calls rely on baseBean, so
 * startObject must run first.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;
import com.dranero.movistar.FizApiMovistarMigrationException;

import java.io.IOException;

class FizApiMovistarMigrationExceptionDecodeParamHandler extends BaseDecodeParamHandler {

    /**
     * The bean in progress; startObject assigns it unless isDynamic is true.
     */
    com.dranero.movistar.FizApiMovistarMigrationException baseBean;

    FizApiMovistarMigrationExceptionDecodeParamHandler(AbstractStreamableGeneratedEngine parentEngine, StackAndStreamableCommandDelegate delegate, GenerifiedClass<?> generifiedClass, boolean nullAllowed, boolean isDynamic, IConsumer<Object> resultConsumer, boolean returnAfterFirstReadyBean) {
        super(parentEngine, delegate, generifiedClass, nullAllowed, isDynamic, resultConsumer, returnAfterFirstReadyBean);
    }

    @Override
    public void startObject(Integer fizClassId) throws IOException, FizApiCodecException {
        if(isDynamic) {
            // Dynamic decoding is delegated to the base class, and no bean is created here.
            super.startObject(fizClassId);
        } else {
            baseBean = new com.dranero.movistar.FizApiMovistarMigrationException();
        }
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        // "message" is the only accepted key. It sets currentKey and asks for a String; any other
        // key is skipped.
        if ("message".equals(key)) {
            this.currentKey = key;
            return String.class;
        }
        return skipProperty();
    }


    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
            if ("message".equals(currentKey)) {
                // The value from the "message" key must be a String, or the cast fails.
                baseBean.setDebugMessage((String)currentValue);
                return true;
            } else {
                // Any key other than "message" throws a FizApiCodecException.
                throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
            }
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        currentValue = baseBean;
        resultConsumer.accept(currentValue);
        // True when parsing should continue, which is the case when shallStopParsingWhenComplete
        // is false.
        return !shallStopParsingWhenComplete;
    }
}
