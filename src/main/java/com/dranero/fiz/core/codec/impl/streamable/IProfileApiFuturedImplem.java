/*
 * Encodes profile API calls into a shared StreamableRequest and returns a FutureResult for each
 * one instead of a value. Every method opens a call with request.addCall under a literal name made
 * of "prf" and the operation. It lets DebugStreamableCommandDelegate wrap the returned stream,
 * writes each argument through engine.encodeOneParam, and closes the call with request.endCall.
 * Only after the call is closed is a new FutureResult created and registered with
 * request.addFutureResult under request.getCallPrefix(). An encoding failure leaves the method as
 * a FizRuntimeException, and no future is registered for it.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.profile.IProfileApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Map;

class IProfileApiFuturedImplem 	implements IProfileApiFutured {

	/**
	 * Fixed to true. The same true is passed as the second argument of every addCall below, where
	 * IProfileApiImplem passes false.
	 */
	private final boolean futuredMode = true;
	private final String apiname = "prf";
	/**
	 * Both references are set once by the constructor and shared by every call made through this
	 * instance, so all of its calls are added to the same request.
	 */
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?,?,?> request;

	IProfileApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
		this.engine = engine;
		this.request = request;
	}


	/** Get user profiles. **/
	@Override
	public FutureResult<Map<MetaId, ? extends IProfile>> getProfileMap(
	
	) {
	
		try {
			// The call name is "prfgetProfiles", not the method name. No arguments are written, so
			// the call is opened, wrapped and closed with nothing in between.
			PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfgetProfiles", true);
		
			
			
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
		
			request.endCall(callbackStream);
		} catch (IOException encodingException) {
			throw new FizRuntimeException( encodingException);
		} catch (FizApiCodecException encodingException) {
			throw new FizRuntimeException( encodingException);
		} 

		FutureResult<Map<MetaId, ? extends IProfile>> futureResult = new FutureResult<Map<MetaId, ? extends IProfile>>();
	
		// Registered only after endCall has returned, keyed by request.getCallPrefix(). The same
		// instance is returned, so the caller and the request hold one object.
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/** Get public user profiles. **/
	@Override
	public FutureResult<Map<MetaId, ? extends IProfile>> getPublicProfiles(
				Long[] oid
	) {
	
		try {
			PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfgetPublicProfiles", true);
		
			
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
		
// A null oid array is refused before its property is written. The FizApiCodecException is caught
// below and surfaces as FizRuntimeException, so getPublicProfiles(null) throws instead of
// returning a future.
if (oid == null) throw new FizApiCodecException("property oid is null");
callbackStream.startObjectProperty("oid");
engine.encodeOneParam(GenerifiedClass.get(Long[].class),oid,  callbackStream, false, false, -1);
callbackStream.endObjectProperty();

			request.endCall(callbackStream);
		} catch (IOException encodingException) {
			throw new FizRuntimeException( encodingException);
		} catch (FizApiCodecException encodingException) {
			throw new FizRuntimeException( encodingException);
		} 

		FutureResult<Map<MetaId, ? extends IProfile>> futureResult = new FutureResult<Map<MetaId, ? extends IProfile>>();
	
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/** Update user Profile. **/
	@Override
	public FutureResult<IProfile> update2(
				FamilyRoleTypeEnum role, String customFamilyRole,IProfile profile, FizFile[] picture
	) {
	
		try {
			PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfupdate2", true);
		
			
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
		
// role and customFamilyRole are optional: when either is null, its property is left out of the
// call instead of being written as null. customFamilyRole is the only argument encoded with 255 as
// the last encodeOneParam argument; the others pass -1.
if (role != null ) { 
callbackStream.startObjectProperty("role");
engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class),role,  callbackStream, false, false, -1);
callbackStream.endObjectProperty();
}
if (customFamilyRole != null ) { 
callbackStream.startObjectProperty("customFamilyRole");
engine.encodeOneParam(GenerifiedClass.get(String.class),customFamilyRole,  callbackStream, false, false, 255);
callbackStream.endObjectProperty();
}
// profile is required. Unlike the other arguments, it is encoded with no
// startObjectProperty/endObjectProperty pair around it and with the fifth encodeOneParam flag set
// to true. A null profile throws FizRuntimeException after role and customFamilyRole may already
// have been written.
if (profile == null) throw new FizApiCodecException("property profile is null");
		
			engine.encodeOneParam(GenerifiedClass.get(IProfile.class),profile,  callbackStream, false, true, -1);		
if (picture != null ) { 
callbackStream.startObjectProperty("picture");
engine.encodeOneParam(GenerifiedClass.get(FizFile[].class),picture,  callbackStream, false, false, -1);
callbackStream.endObjectProperty();
}

			request.endCall(callbackStream);
		} catch (IOException encodingException) {
			throw new FizRuntimeException( encodingException);
		} catch (FizApiCodecException encodingException) {
			throw new FizRuntimeException( encodingException);
		} 

		FutureResult<IProfile> futureResult = new FutureResult<IProfile>();
	
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/** Get user profile by id. **/
	@Override
	public FutureResult<IProfile> getProfile(
				Long oid
	) {
	
		try {
			PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfgetProfile", true);
		
			
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
		
// Unlike getPublicProfiles, a null oid is not an error here. The property is omitted and the call
// still yields a registered future.
if (oid != null ) { 
callbackStream.startObjectProperty("oid");
engine.encodeOneParam(GenerifiedClass.get(Long.class),oid,  callbackStream, false, false, -1);
callbackStream.endObjectProperty();
}

			request.endCall(callbackStream);
		} catch (IOException encodingException) {
			throw new FizRuntimeException( encodingException);
		} catch (FizApiCodecException encodingException) {
			throw new FizRuntimeException( encodingException);
		} 

		FutureResult<IProfile> futureResult = new FutureResult<IProfile>();
	
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/** Update user Profile. **/
	@Override
	public FutureResult<IProfile> update(
				IProfile profile, FizFile[] picture
	) {
	
		try {
			PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfupdate", true);
		
			
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
		
// Uses the same profile and picture encoding as update2 under "prfupdate": a null profile throws
// FizRuntimeException and a null picture is omitted.
if (profile == null) throw new FizApiCodecException("property profile is null");
		
			engine.encodeOneParam(GenerifiedClass.get(IProfile.class),profile,  callbackStream, false, true, -1);		
if (picture != null ) { 
callbackStream.startObjectProperty("picture");
engine.encodeOneParam(GenerifiedClass.get(FizFile[].class),picture,  callbackStream, false, false, -1);
callbackStream.endObjectProperty();
}

			request.endCall(callbackStream);
		} catch (IOException encodingException) {
			throw new FizRuntimeException( encodingException);
		} catch (FizApiCodecException encodingException) {
			throw new FizRuntimeException( encodingException);
		} 

		FutureResult<IProfile> futureResult = new FutureResult<IProfile>();
	
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
}
