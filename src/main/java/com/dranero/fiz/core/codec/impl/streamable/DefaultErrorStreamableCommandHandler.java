/*
 * Rejects every content callback: object, property, array and primitive events each throw
 * FizApiCodecException with "operation not permitted", while startDocument and endDocument do
 * nothing. A document that produces no content events passes through without error, and any
 * content fails on its first event.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;

public class DefaultErrorStreamableCommandHandler implements IStreamableCommandHandler {

    /**
     * Holds no state, so one instance behaves the same for every document.
     */
    public DefaultErrorStreamableCommandHandler() {
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
         throw new FizApiCodecException("operation not permitted");
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        throw new FizApiCodecException("operation not permitted");
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        throw new FizApiCodecException("operation not permitted");
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        throw new FizApiCodecException("operation not permitted");
    }

    @Override
    public Class<?> startArray() throws IOException, FizApiCodecException {
        throw new FizApiCodecException("operation not permitted");
    }

    @Override
    public boolean endArray() throws IOException, FizApiCodecException {
        throw new FizApiCodecException("operation not permitted");
    }

    @Override
    public boolean primitive(Object value, Class<?> jsonType) throws IOException, FizApiCodecException {
        throw new FizApiCodecException("operation not permitted");
    }
    /**
     * Document boundaries are accepted silently, so only content events raise the error.
     */
    @Override
    public void endDocument() throws IOException, FizApiCodecException  {
    }
    @Override
    public void startDocument() throws IOException, FizApiCodecException {
    }
}
