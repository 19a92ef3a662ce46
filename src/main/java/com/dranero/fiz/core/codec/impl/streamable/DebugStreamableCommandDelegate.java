/*
 * Passes every IStreamableCommandHandler callback straight to the wrapped delegate and returns its
 * result unchanged, adding no behavior of its own. Instances can be built only through the private
 * constructor. The static wrapThisStreamForDebug returns the handler it is given, so callers use
 * its result as the handler itself.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.ICodecConfiguration;

import java.io.IOException;

public class DebugStreamableCommandDelegate implements IStreamableCommandHandler {
    private static final boolean debug = false;
    /**
     * Receives each forwarded call; set once in the constructor and never replaced.
     */
    private final IStreamableCommandHandler delegate;
    private final ICodecConfiguration codecConfiguration;

    /**
     * Private, so no code outside this class can create a wrapper.
     */
    private DebugStreamableCommandDelegate(ICodecConfiguration codecConfiguration, IStreamableCommandHandler delegate) {
        this.delegate = delegate;
        this.codecConfiguration = codecConfiguration;
    }

    @Override
    public void startDocument() throws IOException, FizApiCodecException {
        // Each method forwards one callback with the same arguments, so exceptions from the
        // delegate propagate unchanged.
        this.delegate.startDocument();
    }

    @Override
    public void endDocument() throws IOException, FizApiCodecException {
        this.delegate.endDocument();
    }

    @Override
    public void startObject(Integer classId) throws IOException, FizApiCodecException {
        this.delegate.startObject(classId);
    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        return this.delegate.endObject();
    }

    @Override
    public Class<?> startObjectProperty(String key) throws IOException, FizApiCodecException {
        return this.delegate.startObjectProperty(key);
    }

    @Override
    public boolean endObjectProperty() throws IOException, FizApiCodecException {
        return this.delegate.endObjectProperty();
    }

    @Override
    public Class<?> startArray() throws IOException, FizApiCodecException {
        return this.delegate.startArray();
    }

    @Override
    public boolean endArray() throws IOException, FizApiCodecException {
        return this.delegate.endArray();
    }

    @Override
    public boolean primitive(Object value, Class<?> jsonType) throws IOException, FizApiCodecException {
        return this.delegate.primitive(value, jsonType);
    }

    // Debug wrapping is disabled: the handler is returned unchanged.
    public static IStreamableCommandHandler wrapThisStreamForDebug(ICodecConfiguration codecConfiguration, IStreamableCommandHandler streamCommandHandler) {
        return streamCommandHandler;
    }
}
