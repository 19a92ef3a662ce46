package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.tmo.ITmoApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;

import java.io.IOException;

/**
 * Futured client for the tmo api. Its only call takes no parameters.
 */
class ITmoApiFuturedImplem implements ITmoApiFutured {
    
	private final boolean futuredMode = true;
	private final String apiname = "tmo";	
        
    /** the engine uses to encode the call and decode the future */
    private AbstractStreamableGeneratedEngine engine; // peut l'on utiliser un ApiEncoder directement ici

    /** the request in progress with the current encoder */
    private StreamableRequest<?, ?, ?> request;
        
    /** create a futured implementation of tmo api*/
    ITmoApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
        this.engine = engine;
        this.request = request;
    }

    /*****************************************************/
    /* ITmoFutured futured methods                 */
    /*****************************************************/

    // encoder method
    @Override
    public com.dranero.fiz.core.codec.FutureResult<Boolean> trialPremiumTopApps() {
        try {
            // The method has no parameters, so the call is opened and ended with no property
            // written between them.
            PathKeyTrackerStreamableCommandDelegate stream = request.addCall("tmotrialpremiumtopapps", true);
            // add debug stream
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
            // end call
            request.endCall(stream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The future is created and registered only after endCall succeeds, under the prefix read
        // after that call.
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), result);
        return result;
    }


}
