/*
 * Encodes telekom API calls into the shared StreamableRequest and hands back a FutureResult
 * placeholder for each one. Each method opens a named call on the request, gives the debug helper
 * a chance to wrap the stream, writes regToken as an object property through the engine, and
 * closes the call. Only after the call is closed is a FutureResult created and registered on the
 * request. Both methods write into the same request and engine fields set at construction, so
 * every call made through one instance goes to that request.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.telekom.ITelekomApiFutured;

import java.io.IOException;

class ITelekomApiFuturedImplem implements ITelekomApiFutured {
    
	private final boolean futuredMode = true;
	private final String apiname = "telekom";	
        
    /** the engine uses to encode the call and decode the future */
    private AbstractStreamableGeneratedEngine engine; // peut l'on utiliser un ApiEncoder directement ici

    /** the request in progress with the current encoder */
    private StreamableRequest<?, ?, ?> request;
        
    /** create a futured implementation of telekom api*/
    ITelekomApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }

    /*****************************************************/
    /* ITelekomFutured futured methods                 */
    /*****************************************************/

    // encoder method
    @Override
    public com.dranero.fiz.core.codec.FutureResult<Boolean> useregtoken(String regToken) {
        try {
            // The second argument, true, is the futured flag; the non-futured implementation
            // passes false. The call name is the api name followed by the lowercased method name.
            PathKeyTrackerStreamableCommandDelegate stream = request.addCall("telekomuseregtoken", true);
            // add debug stream
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
                // encode param (1)
                if (regToken == null) {
                    // A null token is rejected after the call is opened but before any property is
                    // written. The exception is wrapped below as FizRuntimeException, so no
                    // FutureResult is created or registered.
                    throw new FizApiCodecException("property regToken is null");
                }

                // The start and end property calls must bracket encodeOneParam so the encoded
                // value is keyed as "regToken". Keep these three steps in this order.
                stream.startObjectProperty("regToken");
                engine.encodeOneParam(GenerifiedClass.get(String.class), regToken, stream, false, false, -1);
                stream.endObjectProperty();

            // end call
            request.endCall(stream);
        } catch (IOException e) {
            // Both checked exceptions are rethrown unchecked because this overriding method
            // declares no checked exceptions.
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        // getCallPrefix is read after endCall, so the future is keyed by whatever prefix the
        // request holds once this call is closed.
        request.addFutureResult(request.getCallPrefix(), result);
        return result;
    }

    // encoder method
    @Override
    public com.dranero.fiz.core.codec.FutureResult<Boolean> isregtokenvalid(String regToken) {
        try {
            // Same steps as useregtoken; only the call name differs.
            PathKeyTrackerStreamableCommandDelegate stream = request.addCall("telekomisregtokenvalid", true);
            // add debug stream
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
                // encode param (1)
                if (regToken == null) {
                    throw new FizApiCodecException("property regToken is null");
                }

                stream.startObjectProperty("regToken");
                engine.encodeOneParam(GenerifiedClass.get(String.class), regToken, stream, false, false, -1);
                stream.endObjectProperty();

            // end call
            request.endCall(stream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), result);
        return result;
    }


}
