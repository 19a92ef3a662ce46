/*
 * Encodes the status request into a shared StreamableRequest in futured mode and returns a
 * FutureResult for the StatusBean. The single call takes no parameters: it is opened, wrapped for
 * debug output and closed right away. The future is registered under the request's call prefix
 * only after endCall succeeds. IOException and FizApiCodecException are both rethrown as
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.status.IStatusApiFutured;
import com.dranero.fiz.api.status.StatusBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;

import java.io.IOException;

class IStatusApiFuturedImplem implements IStatusApiFutured {

  private final boolean futuredMode = true;
  private final String apiname = "status";
  private AbstractStreamableGeneratedEngine engine;
  private StreamableRequest<?, ?, ?> request;

 IStatusApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        super();
        this.engine = engine;
        this.request = request;
  }

 /**
  * The call "statusget" has no properties, so its body is empty.
  */
 public FutureResult<StatusBean> getStatus() {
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
    // Registered only if encoding did not throw, keyed by the prefix the request reports after
    // endCall.
    final FutureResult<StatusBean> futureResult = new FutureResult<StatusBean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }


}
