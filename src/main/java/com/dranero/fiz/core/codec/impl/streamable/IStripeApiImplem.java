/*
 * Non-futured proxy for the stripe API. Like the futured proxy, each method only records a call on
 * the shared StreamableRequest: it opens the call with addCall and the false flag, passes it to
 * the debug wrapper, writes each parameter as an object property through the engine, and closes it
 * with endCall. No future is registered and every method returns null. IO and codec failures are
 * rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stripe.IStripeApi;
import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IStripeApiImplem implements IStripeApi {

    private StreamableRequest<?,?,?> request;
    private AbstractStreamableGeneratedEngine engine;
    private final String apiname = "stripe";
    private final boolean futuredMode = false;

    IStripeApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        super();
        this.engine = engine;
        this.request = request;
    }

    @Override
    public StripeBean subscribe(String payment_method) {
        try {
            // The false flag matches futuredMode for this proxy, and it is the only difference in
            // the call from the futured subscribe.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripesubscribe", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
{
    // Null is rejected after the call has been opened, so endCall is skipped and the caller gets a
    // FizRuntimeException.
    if(payment_method == null) {
        throw new FizApiCodecException("property payment_method is null");
    }
    s.startObjectProperty("payment_method");
    engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), payment_method, s, false, false, -1);
    s.endObjectProperty();
}
            // endCall closes the call after the single payment_method property.
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Returns null. The call has only been recorded on the request at this point, and nothing
        // here reads a result back.
        return null;
    }

    @Override
    public String checkoutsession() {
        try {
            // A call with no parameters: it is opened and then closed straight away.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripecheckoutsession", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // Returns null, like every method of this proxy.
        return null;
    }

    @Override
    public StripeBean intent() {
        try {
            // Same empty-call shape as checkoutsession, under the stripeintent name.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripeintent", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    @Override
    public StripeBean createpaymentmethod(String payment_method) {
        try {
            // Same parameter encoding as subscribe, under the stripecreatepaymentmethod name.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripecreatepaymentmethod", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
{
    if(payment_method == null) {
        throw new FizApiCodecException("property payment_method is null");
    }
    s.startObjectProperty("payment_method");
    engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), payment_method, s, false, false, -1);
    s.endObjectProperty();
}
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

}
