/*
 * Callback contract for a streamed document, covering the start and end of the document, objects,
 * object properties and arrays, plus primitive values that carry their class. startObjectProperty
 * and startArray return a Class, and the end callbacks and primitive return a boolean, back to
 * whatever drives the stream.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;

public interface IStreamableCommandHandler {
    void startDocument() throws IOException, FizApiCodecException;
    /**
     * The object's nesting depth is passed boxed, so an implementation may receive null.
     */
    void startObject(Integer depthOfThisObject) throws IOException, FizApiCodecException;
    Class<?> startObjectProperty(String prop) throws IOException, FizApiCodecException;
    boolean endObjectProperty() throws IOException, FizApiCodecException;
    boolean endObject() throws IOException, FizApiCodecException;
    Class<?> startArray() throws IOException, FizApiCodecException;
    boolean endArray() throws IOException, FizApiCodecException;
    boolean primitive(Object value, Class<?> valueClass) throws IOException, FizApiCodecException;
    void endDocument() throws IOException, FizApiCodecException;
}
