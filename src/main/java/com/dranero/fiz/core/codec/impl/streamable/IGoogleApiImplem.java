/*
 * Client-side stub for the google API that records each method call into a streamable request
 * instead of executing it. Every method follows the same sequence: register a named call on the
 * shared request, hand the returned delegate and the codec configuration to the debug helper,
 * check and encode each argument as a named object property through the engine, then close the
 * call with endCall. A null argument is rejected before it is encoded, and both IOException and
 * FizApiCodecException are rethrown as FizRuntimeException. The values returned are fixed (false
 * or null) and are not read from any reply.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.google.GoogleTokenType;
import com.dranero.fiz.api.google.IGoogleApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.Collection;
import java.util.Date;

/**
 * Holds one engine and one request for its lifetime, so every call made through an instance is
 * appended to that same request in the order the methods are invoked.
 */
class IGoogleApiImplem implements IGoogleApi {

	/**
	 * Passed to every addCall; it is always false here, so each call is registered in the same
	 * mode.
	 */
	private final boolean futuredMode = false;

	private final String apiname = "google";

	private AbstractStreamableGeneratedEngine engine;

	private StreamableRequest<?, ?, ?> request;

	IGoogleApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	@Override
	public boolean login(java.lang.String code)  {
		try {
		// The call name string identifies the operation in the request, and the returned delegate
		// is where this call's properties are written.
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googlelogin", futuredMode);
		// Runs before any property is written, so it receives the delegate while the call body is
		// still empty.
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// A null code aborts after addCall has already registered the call, and endCall is never
		// reached for it.
		if(code == null) {
			throw new FizApiCodecException("property code is null");
		}
		// Each argument is framed by startObjectProperty and endObjectProperty, keyed by its
		// parameter name, and encodeOneParam writes the value between them using its
		// GenerifiedClass type.
		delegate.startObjectProperty("code");
		this.engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
		delegate.endObjectProperty();
		request.endCall(delegate);
		// Returns false whatever the encoded call later produces; nothing is read back here.
		return false;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	@Override
	public com.dranero.fiz.api.google.GoogleCredentialBean savetoken2(com.dranero.fiz.api.google.GoogleTokenType tokenType, java.lang.String accessToken, java.lang.String refreshToken, java.util.Date expiresDate)  {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googlesavetoken2", futuredMode);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		// Arguments are checked in order, so a null refreshToken, for example, leaves tokenType
		// and accessToken already encoded and the call never ended.
		if(tokenType == null) {
			throw new FizApiCodecException("property tokenType is null");
		}
		delegate.startObjectProperty("tokenType");
		this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.google.GoogleTokenType.class), tokenType, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(accessToken == null) {
			throw new FizApiCodecException("property accessToken is null");
		}
		delegate.startObjectProperty("accessToken");
		this.engine.encodeOneParam(GenerifiedClass.get(String.class), accessToken, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(refreshToken == null) {
			throw new FizApiCodecException("property refreshToken is null");
		}
		delegate.startObjectProperty("refreshToken");
		this.engine.encodeOneParam(GenerifiedClass.get(String.class), refreshToken, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(expiresDate == null) {
			throw new FizApiCodecException("property expiresDate is null");
		}
		delegate.startObjectProperty("expiresDate");
		this.engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), expiresDate, delegate, false, false, -1);
		delegate.endObjectProperty();
		request.endCall(delegate);
		return null;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	@Override
	public com.dranero.fiz.api.google.GoogleCredentialBean login2(java.lang.String code)  {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googlelogin2", futuredMode);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		if(code == null) {
			throw new FizApiCodecException("property code is null");
		}
		delegate.startObjectProperty("code");
		this.engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
		delegate.endObjectProperty();
		request.endCall(delegate);
		return null;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	@Override
	public URI getAuthUri()  {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googleAuthUri", futuredMode);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		request.endCall(delegate);
		return null;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	@Override
	public boolean selectcalendar(com.dranero.fiz.api.common.MetaId credentialId, java.util.Collection googleId)  {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googleselectcalendar", futuredMode);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		if(credentialId == null) {
			throw new FizApiCodecException("property credentialId is null");
		}
		delegate.startObjectProperty("credentialId");
		this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), credentialId, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(googleId == null) {
			throw new FizApiCodecException("property googleId is null");
		}
		delegate.startObjectProperty("googleId");
		// The element type is described as String under the type variable E, so the engine treats
		// googleId as a collection of strings even though the raw parameter type does not enforce
		// that.
		this.engine.encodeOneParam(GenerifiedClass.get(java.util.Collection.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), googleId, delegate, false, false, -1);
		delegate.endObjectProperty();
		request.endCall(delegate);
		return false;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	@Override
	public boolean savetoken(com.dranero.fiz.api.google.GoogleTokenType tokenType, java.lang.String accessToken, java.lang.String refreshToken, java.util.Date expiresDate)  {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googlesavetoken", futuredMode);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		if(tokenType == null) {
			throw new FizApiCodecException("property tokenType is null");
		}
		delegate.startObjectProperty("tokenType");
		this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.google.GoogleTokenType.class), tokenType, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(accessToken == null) {
			throw new FizApiCodecException("property accessToken is null");
		}
		delegate.startObjectProperty("accessToken");
		this.engine.encodeOneParam(GenerifiedClass.get(String.class), accessToken, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(refreshToken == null) {
			throw new FizApiCodecException("property refreshToken is null");
		}
		delegate.startObjectProperty("refreshToken");
		this.engine.encodeOneParam(GenerifiedClass.get(String.class), refreshToken, delegate, false, false, -1);
		delegate.endObjectProperty();
		if(expiresDate == null) {
			throw new FizApiCodecException("property expiresDate is null");
		}
		delegate.startObjectProperty("expiresDate");
		this.engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), expiresDate, delegate, false, false, -1);
		delegate.endObjectProperty();
		request.endCall(delegate);
		return false;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	@Override
	public com.dranero.fiz.api.google.GoogleCredentialBean getcredential(com.dranero.fiz.api.common.MetaId credentialId)  {
		try {
		PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("googlegetcredential", futuredMode);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
		if(credentialId == null) {
			throw new FizApiCodecException("property credentialId is null");
		}
		delegate.startObjectProperty("credentialId");
		this.engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), credentialId, delegate, false, false, -1);
		delegate.endObjectProperty();
		request.endCall(delegate);
		return null;
		} catch(IOException e) {
			throw new FizRuntimeException(e);
		} catch(FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

}
