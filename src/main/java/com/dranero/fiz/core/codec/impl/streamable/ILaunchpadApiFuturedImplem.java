/*
 * Records launchpad calls in a streamed request and hands back a FutureResult for each one instead
 * of a value. Each method opens a command on the shared request, writes its non-null arguments as
 * named properties through the engine, and closes the command. Only after that does it create a
 * FutureResult and register it with the request under the current call prefix. A codec or I/O
 * failure is rethrown as FizRuntimeException before any future is made, so a failed call registers
 * none. Required arguments (section, screen) are checked for null, and every other argument is
 * omitted when null.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApiFutured;
import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;

/* package protected */ class ILaunchpadApiFuturedImplem implements ILaunchpadApiFutured {

	/**
	* Constructor
	*/
	/* package protected */ ILaunchpadApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Encoder that turns each argument into stream content according to the GenerifiedClass it is
	 * given.
	 */
	private AbstractStreamableGeneratedEngine engine;

	/**
	 * Shared request that receives both the encoded commands and the FutureResult objects that
	 * stand for their answers.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * True here, and every addCall in this class passes true to match it.
	 */
	private final boolean futuredMode = true;

	/**
	 * Command names start with this string: getlaunchpad3 sends "launchpadget3", clicksection
	 * sends "launchpadclick" and hasseen sends "launchpadseen".
	 */
	private final String apiname = "launchpad";

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApiFutured#getlaunchpad3(java.lang.String, com.dranero.fiz.api.place.GeocodedAddress, com.dranero.fiz.api.launchpad.LaunchpadConditionBean)  
	*/
	public com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean> getlaunchpad3(java.lang.String token,com.dranero.fiz.api.place.GeocodedAddress address,com.dranero.fiz.api.launchpad.LaunchpadConditionBean conditions) {
		try {
		
		// Opens the command; everything written until endCall belongs to it.
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadget3", true);
		// The stream is handed to the debug helper with the codec configuration before any
		// property is written.
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// All three arguments here are optional; for example, a call with only address set writes
		// a single address property and neither token nor conditions.
		if(token != null) {
			commandStream.startObjectProperty("token");
			engine.encodeOneParam(GenerifiedClass.get(String.class), token, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		if(address != null) {
			commandStream.startObjectProperty("address");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), address, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		if(conditions != null) {
			commandStream.startObjectProperty("conditions");
			engine.encodeOneParam(GenerifiedClass.get(LaunchpadConditionBean.class), conditions, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		// Closes the command; this must run before the future is registered below, which happens
		// outside the try.
		request.endCall(commandStream);
		
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// Reached only when encoding succeeded; the FutureResult starts empty and is returned to
		// the caller at once.
		com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean> futureResult = new com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean>();
		// Registers the future under the request's call prefix, read after endCall, so the request
		// can pair it with this command.
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApiFutured#getlaunchpad2(com.dranero.fiz.api.place.GeocodedAddress, com.dranero.fiz.api.launchpad.LaunchpadConditionBean, java.util.Collection)  
	*/
	public com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean> getlaunchpad2(com.dranero.fiz.api.place.GeocodedAddress address,com.dranero.fiz.api.launchpad.LaunchpadConditionBean conditions,java.util.Collection actions) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadget2", true);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		if(address != null) {
			commandStream.startObjectProperty("address");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), address, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		if(conditions != null) {
			commandStream.startObjectProperty("conditions");
			engine.encodeOneParam(GenerifiedClass.get(LaunchpadConditionBean.class), conditions, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		// actions is a raw Collection, so the parameter type carries no element type for the
		// engine to use.
		if(actions != null) {
			commandStream.startObjectProperty("actions");
			// Builds the type explicitly: Collection with its type variable "E" bound to
			// CallToActionTypeEnum, so each element is encoded as that enum.
			engine.encodeOneParam(GenerifiedClass.get(java.util.Collection.class, null, null,
new GenerifiedClass[] {
GenerifiedClass.get(CallToActionTypeEnum.class, "E", null, null),
}
), actions, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			// Wraps codec errors so the method, which declares no checked exceptions, can still
			// report them.
			throw new FizRuntimeException(e);
		}
		com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean> futureResult = new com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApiFutured#clicksection(com.dranero.fiz.api.launchpad.SectionEnum, java.util.Date)  
	*/
	public com.dranero.fiz.core.codec.FutureResult<Boolean> clicksection(com.dranero.fiz.api.launchpad.SectionEnum section,java.util.Date date) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadclick", true);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// section is required: a null value throws after addCall, the catch turns it into
		// FizRuntimeException, and no future is created.
		if(section == null) {
			throw new FizApiCodecException("property section is null");
		}
		commandStream.startObjectProperty("section");
		engine.encodeOneParam(GenerifiedClass.get(SectionEnum.class), section, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		// date is optional and is left out entirely when null.
		if(date != null) {
			commandStream.startObjectProperty("date");
			engine.encodeOneParam(GenerifiedClass.get(Date.class), date, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The Boolean future stands for the click result; this method does not fill it.
		com.dranero.fiz.core.codec.FutureResult<Boolean> futureResult = new com.dranero.fiz.core.codec.FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApiFutured#getlaunchpad(com.dranero.fiz.api.place.GeocodedAddress, com.dranero.fiz.api.launchpad.LaunchpadConditionBean, java.lang.Boolean)  
	*/
	public com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean> getlaunchpad(com.dranero.fiz.api.place.GeocodedAddress address,com.dranero.fiz.api.launchpad.LaunchpadConditionBean conditions,Boolean activityWanted) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadget", true);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		if(address != null) {
			commandStream.startObjectProperty("address");
			engine.encodeOneParam(GenerifiedClass.get(GeocodedAddress.class), address, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		if(conditions != null) {
			commandStream.startObjectProperty("conditions");
			engine.encodeOneParam(GenerifiedClass.get(LaunchpadConditionBean.class), conditions, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		// activityWanted is a Boolean object, so null means the property is left out, not sent as
		// false.
		if(activityWanted != null) {
			commandStream.startObjectProperty("activityWanted");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), activityWanted, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean> futureResult = new com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadBean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApiFutured#getLaunchpadConditions(java.lang.Boolean)  
	*/
	public com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadConditionBean> getLaunchpadConditions(Boolean activityWanted) {
		try {
		
		// The command name is "launchpadcondition", not the method name; the engine and request
		// see only this string.
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadcondition", true);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		if(activityWanted != null) {
			commandStream.startObjectProperty("activityWanted");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), activityWanted, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadConditionBean> futureResult = new com.dranero.fiz.core.codec.FutureResult<com.dranero.fiz.api.launchpad.LaunchpadConditionBean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApiFutured#hasseen(com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum, java.lang.Boolean)  
	*/
	public com.dranero.fiz.core.codec.FutureResult<Boolean> hasseen(com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum screen,Boolean clear) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadseen", true);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// screen is required in the same way as section in clicksection: a null value wraps the
		// error and registers no future.
		if(screen == null) {
			throw new FizApiCodecException("property screen is null");
		}
		commandStream.startObjectProperty("screen");
		engine.encodeOneParam(GenerifiedClass.get(ScreenSeenKeyEnum.class), screen, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		// clear is optional and is written only when the caller passes a non-null Boolean.
		if(clear != null) {
			commandStream.startObjectProperty("clear");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), clear, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// Same registration pattern as the other methods: the future is created and keyed only
		// after endCall has closed the command.
		com.dranero.fiz.core.codec.FutureResult<Boolean> futureResult = new com.dranero.fiz.core.codec.FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

}
