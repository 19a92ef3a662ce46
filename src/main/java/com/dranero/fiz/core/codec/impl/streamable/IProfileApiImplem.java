/*
 * Encodes the same profile calls as IProfileApiFuturedImplem into a shared StreamableRequest, for
 * the blocking IProfileApi interface. Each method opens a call through request.addCall with false
 * as its second argument and wraps the stream for debug output. It writes the arguments with
 * engine.encodeOneParam under the same property names and null rules as the futured class, then
 * closes the call with request.endCall. No FutureResult is registered, and every method returns
 * null, so the interface's return value is not produced in these methods. IOException and
 * FizApiCodecException raised while encoding are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.profile.IProfileApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Map;

class IProfileApiImplem 	implements IProfileApi {

	/**
	 * Fixed to false, matching the false passed to every addCall in this class.
	 */
	private final boolean futuredMode = false;
	private final String apiname = "prf";
	/**
	 * Set once by the constructor; every method of this instance adds its call to this one
	 * request.
	 */
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?,?,?> request;

	IProfileApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
		this.engine = engine;
		this.request = request;
	}

	/** Get user profiles. **/
	@Override
	public Map<MetaId, ? extends IProfile> getProfileMap(
	
	) throws FizApiModelDoesNotExistException	
	{ 
	
				try {
					// Sends "prfgetProfiles" with no arguments; only the debug wrap happens
					// between opening and closing the call.
					PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfgetProfiles", false);
				
					
					
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
				
					request.endCall(callbackStream);
				} catch (IOException encodingException) {
					throw new FizRuntimeException( encodingException);
				} catch (FizApiCodecException encodingException) {
					throw new FizRuntimeException( encodingException);
				} 

				// Nothing is read back from the request here, so callers of this class always
				// receive null.
				return null;

	}

	/** Get public user profiles. **/
	@Override
	public Map<MetaId, ? extends IProfile> getPublicProfiles(
				Long[] oid
	) throws FizApiModelDoesNotExistException	
	{ 
	
				try {
					PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfgetPublicProfiles", false);
				
					
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
				
					// A null oid array is rejected, and the exception is caught below and leaves
					// as FizRuntimeException. A non-null array is written as the "oid" property.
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

				return null;

	}

	/** Update user Profile. **/
	@Override
	public IProfile update2(
				FamilyRoleTypeEnum role, String customFamilyRole,IProfile profile, FizFile[] picture
	) throws FizMediaQuotaExceededException	
	{ 
	
				try {
					PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfupdate2", false);
				
					
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
				
					// role and customFamilyRole are left out when null. customFamilyRole alone is
					// encoded with 255 instead of -1 as the last encodeOneParam argument.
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
					// profile is mandatory. It is encoded without an enclosing property name and
					// with the fifth flag true, exactly as in IProfileApiFuturedImplem.update2, so
					// both classes write the same call.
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

				return null;

	}

	/** Get user profile by id. **/
	@Override
	public IProfile getProfile(
				Long oid
	) throws FizApiModelDoesNotExistException	
	{ 
	
				try {
					PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfgetProfile", false);
				
					
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
				
					// A null oid is allowed and simply omitted, unlike the null oid array in
					// getPublicProfiles.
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

				return null;

	}

	/** Update user Profile. **/
	@Override
	public IProfile update(
				IProfile profile, FizFile[] picture
	) throws FizMediaQuotaExceededException	
	{ 
	
				try {
					PathKeyTrackerStreamableCommandDelegate callbackStream = request.addCall("prfupdate", false);
				
					
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), callbackStream);
				
					// Uses the same profile and picture encoding as update2 under "prfupdate": a
					// null profile throws FizRuntimeException and a null picture is omitted.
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

				return null;

	}

}
