package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.tmo.ITmoApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;

/**
 * Non-futured tmo client. It records "tmotrialpremiumtopapps" with the futured flag false and
 * registers no future.
 */
class ITmoApiImplem implements ITmoApi {
	
	private final boolean futuredMode = false;
	private final String apiname = "tmo";
		
    /** the engine uses to encode the call and decode the future */
    private AbstractStreamableGeneratedEngine engine; // peut l'on utiliser un ApiEncoder directement ici

    /** the request in progress with the current encoder */
    private StreamableRequest<?, ?, ?> request;
    
    /** create a non-futured implementation of tmo api*/
    ITmoApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }

    /*****************************************************/
    /* ITmo methods                                      */
    /*****************************************************/

    @Override
    public Boolean trialPremiumTopApps() {
        try {
            PathKeyTrackerStreamableCommandDelegate stream = request.addCall("tmotrialpremiumtopapps", false);
            // add debug stream
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
            // end call
            request.endCall(stream);
        } catch (IOException e) {
            // Both checked exceptions are wrapped in FizRuntimeException, because this method
            // declares none.
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        return null;
    }

    
}
