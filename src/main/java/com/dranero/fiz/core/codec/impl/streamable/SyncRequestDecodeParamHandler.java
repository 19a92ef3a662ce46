/*
 * Builds a SyncRequest from streaming parse callbacks, which must arrive in order. startObject
 * creates the bean. Each startObjectProperty/endObjectProperty pair then fills one field from the
 * inherited currentValue. Finally endObject hands the bean to resultConsumer.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.SyncRequest;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;
import java.util.Date;

class SyncRequestDecodeParamHandler extends BaseDecodeParamHandler {
    SyncRequest baseBean;

    SyncRequestDecodeParamHandler(AbstractStreamableGeneratedEngine baseCodecEngine, StackAndStreamableCommandDelegate stackAndStreamableDelegate, GenerifiedClass<?> resultGC, boolean shallParseGenerics, boolean shallParseNulls, IConsumer<Object> resultConsumer, boolean shallStopParsingWhenComplete) {
        super(baseCodecEngine, stackAndStreamableDelegate, resultGC, shallParseGenerics, shallParseNulls, resultConsumer, shallStopParsingWhenComplete);
    }

    /**
     * When isDynamic is set, the base class takes over and no SyncRequest is created here.
     */
    public void startObject(Integer refId)
            throws IOException, FizApiCodecException {
        if (isDynamic) {
            super.startObject(refId);
            return;
        }
        baseBean = new SyncRequest();
    }

    public Class<?> startObjectProperty(String currentKey)
            throws IOException, FizApiCodecException {
        if ("date".equals(currentKey)) {
            this.currentKey = currentKey;
            return Date.class;
        }
        if ("itemId".equals(currentKey)) {
            this.currentKey = currentKey;
            return MetaId.class;
        }
        if ("syncToken".equals(currentKey)) {
            this.currentKey = currentKey;
            return String.class;
        }
        // Any other key leaves currentKey unchanged and returns whatever skipProperty yields
        // instead of a value type.
        return skipProperty();
    }

    /**
     * Each cast assumes currentValue was decoded as the type startObjectProperty returned for the
     * same key. A key outside the three throws FizApiCodecException.
     */
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        if ("date".equals(this.currentKey)) {
            this.baseBean.setDate((Date) this.currentValue);
        } else if ("itemId".equals(this.currentKey)) {
            this.baseBean.setItemId((MetaId) this.currentValue);
        } else if ("syncToken".equals(this.currentKey)) {
            this.baseBean.setSyncToken((String) this.currentValue);
        } else {
            throw new FizApiCodecException("The " + currentKey + " key is unknown in the bean ");
        }
        return true;
    }

    public boolean endObject() throws IOException, FizApiCodecException {
        this.currentValue = this.baseBean;
        this.resultConsumer.accept(currentValue);
        // Returns false when shallStopParsingWhenComplete is true, telling the caller to stop
        // after this object; otherwise true lets parsing continue.
        return !this.shallStopParsingWhenComplete;
    }
}
