/*
 * Queues calls to the remote "proximus" API on a shared StreamableRequest and hands back an empty
 * FutureResult instead of a value. Each method opens a named call with addCall(..., true), writes
 * its arguments as named object properties through the returned writer, closes the call with
 * endCall, and then registers a new FutureResult under the request's call prefix. The request and
 * engine are set in the constructor and used by every method, so calls are appended to the same
 * request in the order the methods are invoked. Encoding failures, whether an IOException or a
 * FizApiCodecException for a null required argument, reach the caller as the unchecked
 * FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.proximus.IProximusApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;

class IProximusApiFuturedImplem implements IProximusApiFutured {

	private final boolean futuredMode = true;
	private final String apiname = "proximus";
	
	/**
	 * Request that every method appends its call to and registers its future on; assigned only in
	 * the constructor.
	 */
	private StreamableRequest<?, ?, ?> request;
	/**
	 * Engine that turns each argument into its wire form through encodeOneParam.
	 */
	private AbstractStreamableGeneratedEngine engine;	

	/** Constructor **/
	IProximusApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Queues "proximuswebloginacceptinvite" with code and iid required and v optional. A null code
	 * or iid ends in a FizRuntimeException wrapping a FizApiCodecException, while a null v only
	 * leaves the "v" property out.
	 */
	public FutureResult<AccountLoginInfo> loginacceptinvite(java.lang.String code, com.dranero.fiz.api.common.MetaId iid, java.lang.String v) {
		try {
			// Passes true, the same value as this class's futuredMode flag; the synchronous
			// implementation passes false for the same call names.
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximuswebloginacceptinvite", true);
			// The debug helper receives the codec configuration and the new writer before any
			// property is written.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			// Required argument: null stops encoding here with a codec exception, which the catch
			// below rethrows unchecked.
			if (null == (code)) {
				throw new FizApiCodecException("property code is null");
			}
			// Each property is written as startObjectProperty with the parameter name, one
			// encodeOneParam for its value, then endObjectProperty.
			dgWriter.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), code, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (iid)) {
				throw new FizApiCodecException("property iid is null");
			}
			dgWriter.startObjectProperty("iid");
			engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iid, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			// Optional: when v is null no "v" property is written at all, rather than a null
			// value.
			if (null != (v)) {
				dgWriter.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			// Reached only when every required argument was present and each property was encoded
			// without an exception.
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<AccountLoginInfo> futuredResult = new FutureResult<AccountLoginInfo>();
		// The future is keyed by getCallPrefix(), read after endCall. It is registered only when
		// the call was written without error, because every failure above has already thrown.
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		// Returned unfilled; nothing in this class sets its value.
		return futuredResult;
	}


	/**
	 * Both arguments are optional here, unlike in the login methods: with iid and v both null the
	 * call carries no properties, only its name.
	 */
	public FutureResult<URI> getAuthUri(com.dranero.fiz.api.common.MetaId iid, java.lang.String v) {
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusAuthUri", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			if (null != (iid)) {
				dgWriter.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iid, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			if (null != (v)) {
				dgWriter.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<URI> futuredResult = new FutureResult<URI>();
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		return futuredResult;
	}


	/**
	 * Writes five arguments in the fixed order code, tokentype, deviceId, iid, v, and the first
	 * four are required. For example, a null deviceId is detected after code and tokentype have
	 * been written, and the method then throws FizRuntimeException without reaching endCall.
	 */
	public FutureResult<AccessTokenBean> generateaccesstokenacceptinvite(java.lang.String code, com.dranero.fiz.api.account.AccessTokenTypeEnum tokentype, java.lang.String deviceId, com.dranero.fiz.api.common.MetaId iid, java.lang.String v) {
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusgenerateaccesstokenacceptinvite", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			if (null == (code)) {
				throw new FizApiCodecException("property code is null");
			}
			dgWriter.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), code, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (tokentype)) {
				throw new FizApiCodecException("property tokentype is null");
			}
			dgWriter.startObjectProperty("tokentype");
			// The enum argument goes through the same encodeOneParam path; only the class token
			// passed to GenerifiedClass.get differs.
			engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenTypeEnum.class), tokentype, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (deviceId)) {
				throw new FizApiCodecException("property deviceId is null");
			}
			dgWriter.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), deviceId, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (iid)) {
				throw new FizApiCodecException("property iid is null");
			}
			dgWriter.startObjectProperty("iid");
			engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iid, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null != (v)) {
				dgWriter.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<AccessTokenBean> futuredResult = new FutureResult<AccessTokenBean>();
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		return futuredResult;
	}


	/**
	 * Same shape and null rules as getAuthUri, but the call is named "proximusSubscribeUri".
	 */
	public FutureResult<URI> getSubscribeUri(com.dranero.fiz.api.common.MetaId iid, java.lang.String v) {
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusSubscribeUri", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			if (null != (iid)) {
				dgWriter.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iid, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			if (null != (v)) {
				dgWriter.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<URI> futuredResult = new FutureResult<URI>();
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		return futuredResult;
	}


	/**
	 * Takes no arguments, so the call is opened and closed straight away and carries only its
	 * name.
	 */
	public FutureResult<java.lang.String> checkAssignProduct() {
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximuscheckAssignProduct", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<java.lang.String> futuredResult = new FutureResult<java.lang.String>();
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		return futuredResult;
	}


	/**
	 * Single required argument; a null code throws FizRuntimeException before endCall is reached,
	 * and no future is registered.
	 */
	public FutureResult<AccountLoginInfo> login(java.lang.String code) {
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusweblogin", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			if (null == (code)) {
				throw new FizApiCodecException("property code is null");
			}
			dgWriter.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), code, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<AccountLoginInfo> futuredResult = new FutureResult<AccountLoginInfo>();
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		return futuredResult;
	}


	/**
	 * Same three required arguments, in the same order, as the start of
	 * generateaccesstokenacceptinvite, but without iid or v.
	 */
	public FutureResult<AccessTokenBean> generateaccesstokenfoundfamily(java.lang.String code, com.dranero.fiz.api.account.AccessTokenTypeEnum tokentype, java.lang.String deviceId) {
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusgenerateaccesstokenfoundfamily", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			if (null == (code)) {
				throw new FizApiCodecException("property code is null");
			}
			dgWriter.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), code, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (tokentype)) {
				throw new FizApiCodecException("property tokentype is null");
			}
			dgWriter.startObjectProperty("tokentype");
			engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenTypeEnum.class), tokentype, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (deviceId)) {
				throw new FizApiCodecException("property deviceId is null");
			}
			dgWriter.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), deviceId, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			request.endCall(dgWriter);
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}

		// Try to interpret result
		FutureResult<AccessTokenBean> futuredResult = new FutureResult<AccessTokenBean>();
		request.addFutureResult(request.getCallPrefix(), futuredResult);

		return futuredResult;
	}

}
