/*
 * Turns broadcast API invocations into futured calls on a shared streamed request. Each method
 * opens a call with the futured flag set, writes its single required data argument as a named
 * property and closes the call. It then registers a new FutureResult with the request under the
 * request's current call prefix and returns that still-empty future. A null argument, an encoding
 * error or an I/O error is rethrown as FizRuntimeException before any future is registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.push.BroadCastRegistrationBean;
import com.dranero.fiz.api.push.IBroadcastApiFutured;
import com.dranero.fiz.api.push.IBroadcastable;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Main implementation of the API {@link IBroadcastApiFutured}
 */
class IBroadcastApiFuturedImplem implements IBroadcastApiFutured {
	private final boolean futuredMode = true;
	private final String apiname = "broadcast";
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?,?,?> request;

	IBroadcastApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
			this.engine = engine;
			this.request = request;
	}

	/**
	 * Method #1 - registerendpoint.
	 */
	public FutureResult<Boolean> registerendpoint(BroadCastRegistrationBean data) {
		try {
			// True as the second addCall argument matches futuredMode, where the non-futured
			// variant passes false.
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("broadcastregisterendpoint", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (data==null) {throw new FizApiCodecException("property data is null"); }
			callWrapper.startObjectProperty("data");
			engine.encodeOneParam(GenerifiedClass.get(BroadCastRegistrationBean.class), data, callWrapper, false, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// This runs only after endCall has succeeded, so a call that failed to encode never gets a
		// future.
		FutureResult<Boolean> futurR = new FutureResult<Boolean>();// the result of the futured call
		// The key is whatever getCallPrefix returns right after this call was closed, which ties
		// the future to this call and not to a later one.
		request.addFutureResult(request.getCallPrefix(), futurR);

		return futurR;
	}


	/**
	 * Method #2 - endpoint.
	 */
	public FutureResult<Boolean> endpoint(IBroadcastable data) {
		try {
			PathKeyTrackerStreamableCommandDelegate callWrapper = request.addCall("broadcastendpoint", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callWrapper);

			// first, we manage the required parameters
			if (data==null) {throw new FizApiCodecException("property data is null"); }
			callWrapper.startObjectProperty("data");
			// The fourth encodeOneParam flag is true for the IBroadcastable interface argument,
			// while registerendpoint's concrete BroadCastRegistrationBean uses false.
			engine.encodeOneParam(GenerifiedClass.get(IBroadcastable.class), data, callWrapper, true, false, -1);
			callWrapper.endObjectProperty();


			request.endCall(callWrapper);

		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futurR = new FutureResult<Boolean>();// the result of the futured call
		request.addFutureResult(request.getCallPrefix(), futurR);

		return futurR;
	}

}
