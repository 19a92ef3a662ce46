/*
 * Encodes item-tracker calls into a streamed request instead of running them locally. Each method
 * opens a named command on the shared StreamableRequest, writes its arguments as named object
 * properties through the engine, and then closes the command. The engine and request are set in
 * the constructor and shared by both methods, so commands pile up in the request in the order the
 * methods are called. Required arguments are checked for null and optional ones are left out when
 * null. Codec and I/O errors surface as FizRuntimeException, and both methods return null.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApi;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/* package protected */ class IItemTrackerWeenectApiImplem implements IItemTrackerWeenectApi {

	/**
	* Constructor
	*/
	/* package protected */ IItemTrackerWeenectApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Encoder shared by both methods; every argument passes through its encodeOneParam together
	 * with a GenerifiedClass naming the argument's declared type.
	 */
	private AbstractStreamableGeneratedEngine engine;

	/**
	 * Request that collects the commands: addCall opens a command and endCall closes it, so every
	 * call made on this object adds to the same request.
	 */
	private StreamableRequest<?, ?, ?> request;

	private final boolean futuredMode = false;

	/**
	 * Command names begin with this string; for example "trkweenect" plus "create" gives
	 * "trkweenectcreate".
	 */
	private final String apiname = "trkweenect";

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApi#create(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.Long, com.dranero.fiz.api.media.FizFile[])  
	*/
	public com.dranero.fiz.api.itemtracker.IItemTracker create(java.lang.String login,java.lang.String password,java.lang.String id,java.lang.String name,java.lang.Long trackedMemberId,com.dranero.fiz.api.media.FizFile[] medias)
			throws com.dranero.fiz.api.itemtracker.FizApiItemTrackerDuplicateMemberException
,com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException
,com.dranero.fiz.api.media.FizMediaQuotaExceededException
			{
		try {
		
		// Opens the command with false as the second argument, matching futuredMode here; the
		// futured launchpad class passes true.
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("trkweenectcreate", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// The null check runs after addCall, so a null login leaves the command opened without
		// reaching endCall. The FizApiCodecException raised here is caught below and rethrown as
		// FizRuntimeException.
		if(login == null) {
			throw new FizApiCodecException("property login is null");
		}
		// Each property is bracketed by startObjectProperty and endObjectProperty around one
		// encodeOneParam call, and each bracket is closed before the next property starts.
		commandStream.startObjectProperty("login");
		engine.encodeOneParam(GenerifiedClass.get(String.class), login, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		if(password == null) {
			throw new FizApiCodecException("property password is null");
		}
		commandStream.startObjectProperty("password");
		engine.encodeOneParam(GenerifiedClass.get(String.class), password, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		if(id == null) {
			throw new FizApiCodecException("property id is null");
		}
		commandStream.startObjectProperty("id");
		engine.encodeOneParam(GenerifiedClass.get(String.class), id, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		if(name == null) {
			throw new FizApiCodecException("property name is null");
		}
		commandStream.startObjectProperty("name");
		engine.encodeOneParam(GenerifiedClass.get(String.class), name, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		if(trackedMemberId == null) {
			throw new FizApiCodecException("property trackedMemberId is null");
		}
		commandStream.startObjectProperty("trackedMemberId");
		engine.encodeOneParam(GenerifiedClass.get(Long.class), trackedMemberId, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		// medias is the only optional argument here: when it is null, no medias property is
		// written at all, rather than an encoded null.
		if(medias != null) {
			commandStream.startObjectProperty("medias");
			engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), medias, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		// Returns null; this method only records the call and decodes no tracker.
		return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			// Checked codec errors, including the null-argument errors raised above, are wrapped
			// so callers see only an unchecked exception.
			throw new FizRuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.itemtracker.IItemTrackerWeenectApi#list(java.lang.String, java.lang.String)  
	*/
	public java.util.Map<String, String> list(java.lang.String login,java.lang.String password)
			throws com.dranero.fiz.api.itemtracker.FizApiItemTrackerInvalidCredentialException
			{
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("trkweenectlist", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		if(login == null) {
			throw new FizApiCodecException("property login is null");
		}
		commandStream.startObjectProperty("login");
		engine.encodeOneParam(GenerifiedClass.get(String.class), login, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		if(password == null) {
			throw new FizApiCodecException("property password is null");
		}
		commandStream.startObjectProperty("password");
		engine.encodeOneParam(GenerifiedClass.get(String.class), password, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		// Only login and password are written, and both are required; a null in either one ends
		// the method through the catch blocks before endCall.
		request.endCall(commandStream);
		// Returns null in place of the map; no response is read here.
		return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

}
