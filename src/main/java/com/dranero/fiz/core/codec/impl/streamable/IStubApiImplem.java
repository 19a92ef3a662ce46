/*
 * Non-futured proxy for the stub API. listsms records a stublistsms call on the shared
 * StreamableRequest with the number as an encoded object property, then returns null without
 * registering a future. Checked failures are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.stub.IStubApi;
import com.dranero.fiz.api.stub.SmsStubBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

class IStubApiImplem implements IStubApi {

    private StreamableRequest<?,?,?> request;
    private AbstractStreamableGeneratedEngine engine;
    private final String apiname = "stub";
    private final boolean futuredMode = false;

    IStubApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        super();
        this.engine = engine;
        this.request = request;
    }

    @Override
    public List<? extends SmsStubBean> listsms(String number) {
        try {
            // The false flag marks the call as non-futured; apart from that, the encoding matches
            // the futured listsms.
            PathKeyTrackerStreamableCommandDelegate s = request.addCall("stublistsms", false);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), s);
{
    // Null is rejected before the property is written, which leaves the opened call without
    // endCall.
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
        // Returns null, and no list is built in this method.
        return null;
    }

}
