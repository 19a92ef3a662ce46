/*
 * Keeps a stack of decode handlers and makes the top one the delegate that receives events. Nested
 * handlers can take over by push and return control by pop. The constructor places the root
 * decoder at the bottom as the first delegate.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.ICodecConfiguration;

import java.util.Stack;

public class StackAndStreamableCommandDelegate extends PathKeyTrackerStreamableCommandDelegate {
    private static final boolean debug = false;

    private final ICodecConfiguration codecConfiguration;

    /**
     * Its top entry is always the current delegate, because push and pop update both together.
     */
    private final Stack<IStreamableCommandHandler> stackOfDecoder;

    public StackAndStreamableCommandDelegate(ICodecConfiguration codecConfiguration, IStreamableCommandHandler decoder) {
        super(decoder);
        this.codecConfiguration = codecConfiguration;
        this.stackOfDecoder = new Stack<>();
        this.stackOfDecoder.push(decoder);
    }

    public IStreamableCommandHandler peek() {
        return stackOfDecoder.peek();
    }

    public void push(IStreamableCommandHandler decoderToPush) {
        stackOfDecoder.push(decoderToPush);
        // The delegate is switched after the push, so the next event goes to the new handler.
        setDelegate(decoderToPush);

    }

    public IStreamableCommandHandler pop() {
        IStreamableCommandHandler popped = stackOfDecoder.pop();
        // Popping the root leaves the stack empty, and java.util.Stack.peek then throws
        // EmptyStackException.
        IStreamableCommandHandler newTop = stackOfDecoder.peek();

        if (newTop == null) {
            throw new FizRuntimeException("stackOfDecoder is unbalanced, no more element in the stack, cannot pop");
        }
        setDelegate(newTop);
        return popped;
    }

}
