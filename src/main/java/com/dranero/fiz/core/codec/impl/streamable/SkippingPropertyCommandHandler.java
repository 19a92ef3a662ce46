/*
 * Consumes and discards a part of the event stream by using the shared decoder stack. Each nested
 * object, array or property start pushes a fresh skipping handler, and the matching end event runs
 * that handler's finishedCallback, which for nested handlers pops the stack so the enclosing
 * handler receives events again. The skipProperty flag records how a handler was opened: true
 * means by a property start, so it must close with endObjectProperty; false means by an object or
 * array start, so it must close with endObject or endArray. Any other closing event throws
 * "unbalanced json while skipping".
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;

public class SkippingPropertyCommandHandler extends DefaultErrorStreamableCommandHandler {
    /**
     * The same stack the enclosing decoders use; pushing onto it redirects all later events to the
     * pushed handler.
     */
    private final StackAndStreamableCommandDelegate decoderStack;
    /**
     * Run when this handler's opening construct closes; for nested handlers it pops this handler
     * off the stack.
     */
    private final Runnable finishedCallback;
    /**
     * True when this handler was opened by a property start, false when opened by an object or
     * array start.
     */
    private final boolean skipProperty;

    public SkippingPropertyCommandHandler(StackAndStreamableCommandDelegate decoderStack, boolean skipProperty, Runnable finishedCallback) {
        this.decoderStack = decoderStack;
        this.finishedCallback = finishedCallback;
        this.skipProperty = skipProperty;
    }
    @Override
    public void startObject(Integer classId)
            throws IOException, FizApiCodecException {

        // A nested object opened while skipping gets its own handler with skipProperty false, so
        // only its endObject or endArray pops it.
        SkippingPropertyCommandHandler subSkippingDecoder = new SkippingPropertyCommandHandler(decoderStack, false, new Runnable() {

            @Override
            public void run() {
                decoderStack.pop();
            }
        });
        decoderStack.push(subSkippingDecoder);

    }

    @Override
    public boolean endObject() throws IOException, FizApiCodecException {
        if (skipProperty) {
            throw new FizApiCodecException("unbalanced json while skipping");
        }
        this.finishedCallback.run();
        return true;
    }

    @Override
    public Class<?> startObjectProperty(String key)
            throws IOException, FizApiCodecException {
        // The property's value may itself be an object or array, so a child with skipProperty true
        // is pushed and is popped only by endObjectProperty.
        SkippingPropertyCommandHandler subSkippingDecoder = new SkippingPropertyCommandHandler(decoderStack, true, new Runnable() {

            @Override
            public void run() {
                decoderStack.pop();
            }
        });

        decoderStack.push(subSkippingDecoder);

        // The skipping tag class, rather than a real type, is returned as the type of the value.
        return PathKeyTrackerStreamableCommandDelegate.SkippingPrimitiveTag.class;
    }

    @Override
    public boolean endObjectProperty()
            throws IOException, FizApiCodecException {
        if (!skipProperty) {
            throw new FizApiCodecException("unbalanced json while skipping");
        }
        this.finishedCallback.run();
        return true;
    }

    @Override
    public Class<?> startArray()
            throws IOException, FizApiCodecException {
        SkippingPropertyCommandHandler subSkippingDecoder = new SkippingPropertyCommandHandler(decoderStack, false, new Runnable() {

            @Override
            public void run() {
                decoderStack.pop();
            }
        });

        decoderStack.push(subSkippingDecoder);

        return PathKeyTrackerStreamableCommandDelegate.SkippingPrimitiveTag.class;
    }

    @Override
    public boolean endArray()
            throws IOException, FizApiCodecException {
        if (skipProperty) {
            throw new FizApiCodecException("unbalanced json while skipping");
        }
        this.finishedCallback.run();
        return true;
    }

    @Override
    public boolean primitive(Object value, Class<?> keyType)
            throws IOException, FizApiCodecException {
        // Values are not stored; handling is left entirely to the base class.
        return super.primitive(value, keyType);
    }

}
