/*
 * Encodes the parameterless "statusget" call into a shared StreamableRequest in non-futured mode
 * and returns null, without registering any FutureResult. Encoding errors, both IOException and
 * FizApiCodecException, are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.status.IStatusApi;
import com.dranero.fiz.api.status.StatusBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;

import java.io.IOException;

class IStatusApiImplem implements IStatusApi {

  private final boolean futuredMode = false;
  private final String apiname = "status";
  private AbstractStreamableGeneratedEngine engine;
  private StreamableRequest<?, ?, ?> request;

 IStatusApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        super();
        this.engine = engine;
        this.request = request;
  }

 public StatusBean getStatus() {
  try {
  	final PathKeyTrackerStreamableCommandDelegate speg = request.addCall("statusget", futuredMode);
  	DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), speg);
  	request.endCall(speg);
  } catch(IOException eio) {
          throw new FizRuntimeException(eio);
  } catch(FizApiCodecException eApiError) {
          //incorrect usage of the API
          throw new FizRuntimeException(eApiError);
   }
    // Nothing in this body reads a response, so the method returns null once the call is encoded.
    return null;
  }


}
