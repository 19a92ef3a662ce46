/*
 * Engine contract with four jobs: encode a value into a command handler, look up a handler that
 * decodes into an IConsumer, resolve a return type by name, and build an API stub bound to a
 * StreamableRequest.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.future.IConsumer;

import java.io.IOException;

public interface IStreamableEngine {

    /**
     * Pairs a return type with a flag telling whether that type is dynamic.
     */
    class MethodReturnType<T> {
        public final GenerifiedClass<T> t;
        public final boolean isDynamic;
        public MethodReturnType(GenerifiedClass<? extends T> t, boolean isDynamic) {
            super();
            // Unchecked cast: the wildcard type is stored as GenerifiedClass of T so readers see
            // one type, and erasure means it is not checked at runtime.
            this.t = (GenerifiedClass<T>) t;
            this.isDynamic = isDynamic;
        }
    }

    <T> void encode(GenerifiedClass<? extends T> componentType, T methodReturn, IStreamableCommandHandler handler, boolean contextWorkInProgress, boolean futureMode) throws IOException, FizApiCodecException;
    <T> IStreamableCommandHandler lookupDecode(StackAndStreamableCommandDelegate outerStack,
            GenerifiedClass<? extends T> resultClass,
            boolean contextWorkInProgress,
            boolean futureMode, final IConsumer<T> storeResultTo) throws FizApiCodecException;

    <T> MethodReturnType<T> getReturnType(String name);

    <T> T getStub(Class<T> instClass, StreamableRequest<?,?,?> streamableRequest);
}
