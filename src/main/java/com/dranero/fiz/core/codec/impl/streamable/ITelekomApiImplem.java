/*
 * Encodes the same telekom calls as the futured variant, but behind a signature that returns a
 * plain boolean. Each method opens a call with the futured flag set to false, rejects a null
 * regToken, writes it as a keyed property through the engine, and closes the call. Nothing is
 * registered on the request for a result, and both checked codec exceptions are rethrown as
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.telekom.ITelekomApi;

import java.io.IOException;

class ITelekomApiImplem implements ITelekomApi {
	
	private final boolean futuredMode = false;
	private final String apiname = "telekom";
		
    /** the engine uses to encode the call and decode the future */
    private AbstractStreamableGeneratedEngine engine; // peut l'on utiliser un ApiEncoder directement ici

    /** the request in progress with the current encoder */
    private StreamableRequest<?, ?, ?> request;
    
    /** create a non-futured implementation of telekom api*/
    ITelekomApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }

    /*****************************************************/
    /* ITelekom methods                                  */
    /*****************************************************/

    @Override
    public boolean useregtoken(String regToken) {
        try {
            // The flag is false here, unlike the futured implementation, which passes true for the
            // same call name.
            PathKeyTrackerStreamableCommandDelegate stream = request.addCall("telekomuseregtoken", false);
            // add debug stream
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
                // encode param (1)
                if (regToken == null) {
                    // A null token stops encoding after addCall but before any property is
                    // written, and surfaces to the caller as FizRuntimeException.
                    throw new FizApiCodecException("property regToken is null");
                }

                // The value must sit between startObjectProperty and endObjectProperty so it is
                // keyed as "regToken".
                stream.startObjectProperty("regToken");
                engine.encodeOneParam(GenerifiedClass.get(String.class), regToken, stream, false, false, -1);
                stream.endObjectProperty();

            // end call
            request.endCall(stream);
        } catch (IOException e) {
            // The method declares no checked exceptions, so IOException and FizApiCodecException
            // are both wrapped.
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return false;
    }

    @Override
    public boolean isregtokenvalid(String regToken) {
        try {
            // Mirrors useregtoken; only the call name "telekomisregtokenvalid" differs.
            PathKeyTrackerStreamableCommandDelegate stream = request.addCall("telekomisregtokenvalid", false);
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
        return false;
    }

    
}
