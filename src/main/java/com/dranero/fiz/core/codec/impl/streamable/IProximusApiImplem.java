/*
 * Synchronous counterpart of the futured proximus implementation. The same seven operations open
 * the same call names with addCall(..., false), write the same properties under the same null
 * rules, and close with endCall. No FutureResult is registered and no response is read: each
 * method returns null once its call has been written. Encoding failures, including a null required
 * argument, are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.proximus.IProximusApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;

class IProximusApiImplem implements IProximusApi {

	private final boolean futuredMode = false;
	private final String apiname = "proximus";
	
	/**
	 * Shared request that each call is appended to; assigned only in the constructor.
	 */
	private StreamableRequest<?, ?, ?> request;
	/**
	 * Engine that encodes each argument value through encodeOneParam.
	 */
	private AbstractStreamableGeneratedEngine engine;	

	/** Constructor **/
	IProximusApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Requires code and iid; v is optional and is left out when null. A missing required argument
	 * surfaces as FizRuntimeException, not as one of the declared checked exceptions.
	 */
	public AccountLoginInfo loginacceptinvite(java.lang.String code, com.dranero.fiz.api.common.MetaId iid, java.lang.String v)
		throws com.dranero.fiz.api.FizAccountNotFoundInSessionException, com.dranero.fiz.api.FizFamilyDoesNotExistException, com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException, com.dranero.fiz.api.account.FizAccountNotFoundException, com.dranero.fiz.api.account.FizInvalidTokenException, com.dranero.fiz.api.media.FizMediaQuotaExceededException
	{
		try {
			// Passes false where the futured class passes true. The call name and the way
			// arguments are written are the same in both classes.
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximuswebloginacceptinvite", false);
			// The debug helper receives the codec configuration and the writer before any property
			// is written.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			// Null check comes before the property is opened, so a missing code throws before any
			// "code" property is started.
			if (null == (code)) {
				throw new FizApiCodecException("property code is null");
			}
			dgWriter.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), code, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			if (null == (iid)) {
				throw new FizApiCodecException("property iid is null");
			}
			dgWriter.startObjectProperty("iid");
			engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iid, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			// Optional: a null v means no "v" property is written at all.
			if (null != (v)) {
				dgWriter.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, dgWriter, false, false, -1);
				dgWriter.endObjectProperty();
			}
			// Only reached when all required arguments were present and encoded without an
			// exception.
			request.endCall(dgWriter);
			// Always returns null; nothing in this method reads a response from the request.
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}


	/**
	 * Both arguments are optional: if iid and v are both null the call carries only its name, and
	 * the method still returns null.
	 */
	public URI getAuthUri(com.dranero.fiz.api.common.MetaId iid, java.lang.String v)
	{
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusAuthUri", false);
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
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}


	/**
	 * Writes code, tokentype, deviceId, iid and v in that order, and only v may be null. For
	 * example, a null iid is detected after the first three properties have been written, and the
	 * method then throws FizRuntimeException.
	 */
	public AccessTokenBean generateaccesstokenacceptinvite(java.lang.String code, com.dranero.fiz.api.account.AccessTokenTypeEnum tokentype, java.lang.String deviceId, com.dranero.fiz.api.common.MetaId iid, java.lang.String v)
		throws com.dranero.fiz.api.FizAccountNotFoundInSessionException, com.dranero.fiz.api.FizFamilyDoesNotExistException, com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException, com.dranero.fiz.api.account.FizAccountNotFoundException, com.dranero.fiz.api.account.FizInvalidTokenException, com.dranero.fiz.api.media.FizMediaQuotaExceededException
	{
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusgenerateaccesstokenacceptinvite", false);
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
			// The enum is encoded through the same encodeOneParam path, selected by its class
			// token.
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
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}


	/**
	 * Same shape and null rules as getAuthUri, under the call name "proximusSubscribeUri".
	 */
	public URI getSubscribeUri(com.dranero.fiz.api.common.MetaId iid, java.lang.String v)
	{
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusSubscribeUri", false);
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
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}


	/**
	 * Has no arguments: the call is opened and closed straight away, then null is returned.
	 */
	public java.lang.String checkAssignProduct()
	{
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximuscheckAssignProduct", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			request.endCall(dgWriter);
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}


	/**
	 * Single required argument; a null code throws FizRuntimeException before endCall is reached.
	 */
	public AccountLoginInfo login(java.lang.String code)
		throws com.dranero.fiz.api.account.FizAccountNotFoundException
	{
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusweblogin", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), dgWriter);
			if (null == (code)) {
				throw new FizApiCodecException("property code is null");
			}
			dgWriter.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), code, dgWriter, false, false, -1);
			dgWriter.endObjectProperty();
			request.endCall(dgWriter);
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}


	/**
	 * Same three required arguments and order as the start of generateaccesstokenacceptinvite,
	 * without iid or v; it returns null once the call is written.
	 */
	public AccessTokenBean generateaccesstokenfoundfamily(java.lang.String code, com.dranero.fiz.api.account.AccessTokenTypeEnum tokentype, java.lang.String deviceId)
		throws com.dranero.fiz.api.account.FizAccountNotFoundException
	{
		try {
			PathKeyTrackerStreamableCommandDelegate dgWriter = request.addCall("proximusgenerateaccesstokenfoundfamily", false);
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
			return null;
		} catch (IOException ioe) {
			throw new FizRuntimeException(ioe);
		} catch (FizApiCodecException fce) {
			throw new FizRuntimeException(fce);
		}
	}

}
