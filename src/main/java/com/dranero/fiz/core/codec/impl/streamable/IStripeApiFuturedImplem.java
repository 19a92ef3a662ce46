/*
 * Futured proxy for the stripe API. Each method records a call on the shared StreamableRequest
 * rather than running it, and at once returns an empty FutureResult. A call is opened with
 * addCall, passed to the debug wrapper, filled with each parameter as an object property encoded
 * by the engine, and then closed with endCall. The future is then registered with the request
 * under its current call prefix. Checked IO and codec failures are rethrown unchecked as
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stripe.IStripeApiFutured;
import com.dranero.fiz.api.stripe.StripeBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IStripeApiFuturedImplem implements IStripeApiFutured {

    private StreamableRequest<?,?,?> request;
    private AbstractStreamableGeneratedEngine engine;
    private final String apiname = "stripe";
    private final boolean futuredMode = true;

    /**
     * Engine and request are kept as passed, so every call made through this proxy lands on that
     * same request.
     */
    IStripeApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        super();
        this.engine = engine;
        this.request = request;
    }

    @Override
    public FutureResult<StripeBean> subscribe(String payment_method) {
        try {
            // The call name joins the API name and the method name, and the true flag matches this
            // proxy's futured mode.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripesubscribe", true);
            // The debug wrapper gets the request's codec configuration and the open delegate
            // before any property is written.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
{
    // A null argument aborts the method after addCall but before the property and endCall, and the
    // catch below rethrows it as FizRuntimeException.
    if(payment_method == null) {
        throw new FizApiCodecException("property payment_method is null");
    }
    // The parameter becomes a property named after it, with the start and end calls around the
    // engine's encoding of the String value.
    s.startObjectProperty("payment_method");
    engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), payment_method, s, false, false, -1);
    s.endObjectProperty();
}
            // endCall must follow every property, because the call is only closed here.
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The future is empty when it is returned, and nothing in this method sets its value.
        FutureResult<StripeBean> resultFuture = new FutureResult<StripeBean>();
        // The prefix is read after endCall, so the key is whatever the request reports once this
        // call is closed.
        request.addFutureResult(request.getCallPrefix(), resultFuture);
        return resultFuture;
    }

    @Override
    public FutureResult<String> checkoutsession() {
        try {
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripecheckoutsession", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<String> resultFuture = new FutureResult<String>();
        request.addFutureResult(request.getCallPrefix(), resultFuture);
        return resultFuture;
    }

    @Override
    public FutureResult<StripeBean> intent() {
        try {
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripeintent", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<StripeBean> resultFuture = new FutureResult<StripeBean>();
        request.addFutureResult(request.getCallPrefix(), resultFuture);
        return resultFuture;
    }

    @Override
    public FutureResult<StripeBean> createpaymentmethod(String payment_method) {
        try {
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stripecreatepaymentmethod", true);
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
        FutureResult<StripeBean> resultFuture = new FutureResult<StripeBean>();
        request.addFutureResult(request.getCallPrefix(), resultFuture);
        return resultFuture;
    }

}
