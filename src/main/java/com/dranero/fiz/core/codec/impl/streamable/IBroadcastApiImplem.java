/*
 * Turns broadcast API invocations into ordinary, non-futured calls on a shared streamed request,
 * and mirrors the futured variant without the FutureResult. Each method opens a call named
 * broadcast plus the operation, writes its required data argument as a named property, closes the
 * call and returns a fixed false. Null data, an encoding error or an I/O error becomes a
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.BroadCastRegistrationBean;
import com.dranero.fiz.api.push.IBroadcastApi;
import com.dranero.fiz.api.push.IBroadcastable;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Main implementation of the API {@link IBroadcastApi}
 */
class IBroadcastApiImplem implements IBroadcastApi {
	private final boolean futuredMode = false;
	private final String apiname = "broadcast";
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?,?,?> request;

	IBroadcastApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
			this.engine = engine;
			this.request = request;
	}

	/**
	 * Method #1 - registerendpoint.
	 */
	public boolean registerendpoint(BroadCastRegistrationBean data) {
		try {
			// The false second argument is the only difference in call setup from the futured
			// variant, which passes true.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("broadcastregisterendpoint", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (data==null) {throw new FizApiCodecException("property data is null"); }
			callWrapper.startObjectProperty("data");
			engine.encodeOneParam(GenerifiedClass.get(BroadCastRegistrationBean.class), data, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

			// response management is done in engine
			return false;
		} catch (IOException e) {
			// On failure the caller gets FizRuntimeException and no boolean result at all, never a
			// checked IOException.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}


	/**
	 * Method #2 - endpoint.
	 */
	public boolean endpoint(IBroadcastable data) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("broadcastendpoint", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (data==null) {throw new FizApiCodecException("property data is null"); }
			callWrapper.startObjectProperty("data");
			// data is the IBroadcastable interface and is encoded with the fourth flag true, while
			// the concrete bean in registerendpoint uses false; the futured variant splits these
			// two the same way.
			engine.encodeOneParam(GenerifiedClass.get(IBroadcastable.class), data, callWrapper, true, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

			// response management is done in engine
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

}
