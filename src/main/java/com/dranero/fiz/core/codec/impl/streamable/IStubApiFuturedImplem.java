/*
 * Futured proxy for the stub API with a single method, listsms. It records a stublistsms call on
 * the shared StreamableRequest with its number parameter encoded as an object property, and then
 * registers an empty FutureResult for a list of SmsStubBean under the request's call prefix. IO
 * and codec exceptions are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stub.IStubApiFutured;
import com.dranero.fiz.api.stub.SmsStubBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

class IStubApiFuturedImplem implements IStubApiFutured {

    private StreamableRequest<?,?,?> request;
    private AbstractStreamableGeneratedEngine engine;
    private final String apiname = "stub";
    private final boolean futuredMode = true;

    IStubApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        super();
        this.engine = engine;
        this.request = request;
    }

    @Override
    public FutureResult<List<? extends SmsStubBean>> listsms(String number) {
        try {
            // The call is opened in futured mode, and the delegate then receives the debug wrapper
            // and the property.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stublistsms", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
{
    // A null number throws before the property or endCall is written, and the catch below wraps
    // the exception.
    if(number == null) {
        throw new FizApiCodecException("property number is null");
    }
    s.startObjectProperty("number");
    engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), number, s, false, false, -1);
    s.endObjectProperty();
}
            request.endCall(s);
        } catch(IOException e) {
            throw new FizRuntimeException(e);
        } catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The wildcard list type is kept so the future matches IStubApiFutured's declared return
        // type.
        FutureResult<List<? extends SmsStubBean>> resultFuture = new FutureResult<List<? extends SmsStubBean>>();
        request.addFutureResult(request.getCallPrefix(), resultFuture);
        return resultFuture;
    }

}
