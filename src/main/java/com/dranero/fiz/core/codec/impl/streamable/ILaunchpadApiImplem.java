/*
 * Records launchpad calls in a streamed request with the same command names and argument encoding
 * as the futured launchpad class. Here addCall gets false, matching futuredMode, and no
 * FutureResult is registered. Each method opens a command on the shared request, writes its
 * non-null arguments as named properties through the engine, and closes it. It then returns a
 * fixed placeholder: null for object results and false for boolean results. Required arguments
 * (section, screen) that are null, along with I/O errors, are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.launchpad.CallToActionTypeEnum;
import com.dranero.fiz.api.launchpad.ILaunchpadApi;
import com.dranero.fiz.api.launchpad.LaunchpadConditionBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;

/* package protected */ class ILaunchpadApiImplem implements ILaunchpadApi {

	/**
	* Constructor
	*/
	/* package protected */ ILaunchpadApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Engine shared by every method for encoding one argument at a time.
	 */
	private AbstractStreamableGeneratedEngine engine;

	/**
	 * Request that receives every command; the methods write to it and read no response from it.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * False here, and each addCall in this class passes false to match it.
	 */
	private final boolean futuredMode = false;

	/**
	 * Prefix of the command names, e.g. "launchpad" plus "get2" gives "launchpadget2".
	 */
	private final String apiname = "launchpad";

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApi#getlaunchpad3(java.lang.String, com.dranero.fiz.api.place.GeocodedAddress, com.dranero.fiz.api.launchpad.LaunchpadConditionBean)  
	*/
	public com.dranero.fiz.api.launchpad.LaunchpadBean getlaunchpad3(java.lang.String token,com.dranero.fiz.api.place.GeocodedAddress address,com.dranero.fiz.api.launchpad.LaunchpadConditionBean conditions) {
		try {
		
		// Opens the command with the false flag; the command name matches the futured class so
		// both produce the same command for getlaunchpad3.
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadget3", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// token, address and conditions are all optional; when all three are null the command is
		// opened and closed with no properties.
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
		request.endCall(commandStream);
		// Returns null; no LaunchpadBean is decoded in this method.
		return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApi#getlaunchpad2(com.dranero.fiz.api.place.GeocodedAddress, com.dranero.fiz.api.launchpad.LaunchpadConditionBean, java.util.Collection)  
	*/
	public com.dranero.fiz.api.launchpad.LaunchpadBean getlaunchpad2(com.dranero.fiz.api.place.GeocodedAddress address,com.dranero.fiz.api.launchpad.LaunchpadConditionBean conditions,java.util.Collection actions) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadget2", false);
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
		if(actions != null) {
			commandStream.startObjectProperty("actions");
			// The raw Collection parameter gives no element type, so the element type
			// CallToActionTypeEnum is supplied for the type variable "E".
			engine.encodeOneParam(GenerifiedClass.get(java.util.Collection.class, null, null,
new GenerifiedClass[] {
GenerifiedClass.get(CallToActionTypeEnum.class, "E", null, null),
}
), actions, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		// Returns null as a placeholder, like the other object-returning methods here.
		return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApi#clicksection(com.dranero.fiz.api.launchpad.SectionEnum, java.util.Date)  
	*/
	public boolean clicksection(com.dranero.fiz.api.launchpad.SectionEnum section,java.util.Date date) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadclick", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// The check runs after addCall, so a null section leaves the opened command without
		// endCall and ends the method through the catch.
		if(section == null) {
			throw new FizApiCodecException("property section is null");
		}
		commandStream.startObjectProperty("section");
		engine.encodeOneParam(GenerifiedClass.get(SectionEnum.class), section, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		if(date != null) {
			commandStream.startObjectProperty("date");
			engine.encodeOneParam(GenerifiedClass.get(Date.class), date, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		// The primitive boolean return cannot be null, so false is returned as the placeholder.
		return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApi#getlaunchpad(com.dranero.fiz.api.place.GeocodedAddress, com.dranero.fiz.api.launchpad.LaunchpadConditionBean, java.lang.Boolean)  
	*/
	public com.dranero.fiz.api.launchpad.LaunchpadBean getlaunchpad(com.dranero.fiz.api.place.GeocodedAddress address,com.dranero.fiz.api.launchpad.LaunchpadConditionBean conditions,Boolean activityWanted) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadget", false);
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
		// A null activityWanted omits the property instead of encoding false.
		if(activityWanted != null) {
			commandStream.startObjectProperty("activityWanted");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), activityWanted, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApi#getLaunchpadConditions(java.lang.Boolean)  
	*/
	public com.dranero.fiz.api.launchpad.LaunchpadConditionBean getLaunchpadConditions(Boolean activityWanted) {
		try {
		
		// Sends "launchpadcondition" with at most one property.
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadcondition", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		if(activityWanted != null) {
			commandStream.startObjectProperty("activityWanted");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), activityWanted, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		// Returns null; the conditions bean is not read back here.
		return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		
	}

	/* (non-Javadoc)
	* @see com.dranero.fiz.api.launchpad.ILaunchpadApi#hasseen(com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum, java.lang.Boolean)  
	*/
	public boolean hasseen(com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum screen,Boolean clear) {
		try {
		
		PathKeyTrackerStreamableCommandDelegate commandStream = request.addCall("launchpadseen", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), commandStream);
		// screen is required, the same as section in clicksection.
		if(screen == null) {
			throw new FizApiCodecException("property screen is null");
		}
		commandStream.startObjectProperty("screen");
		engine.encodeOneParam(GenerifiedClass.get(ScreenSeenKeyEnum.class), screen, commandStream, false, false, -1);
		commandStream.endObjectProperty();
		// clear is optional and is encoded only when it is non-null.
		if(clear != null) {
			commandStream.startObjectProperty("clear");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), clear, commandStream, false, false, -1);
			commandStream.endObjectProperty();
		}
		request.endCall(commandStream);
		// Returns false as a placeholder, whatever value was sent for clear.
		return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			// Wraps codec errors, including the null-screen error above, as an unchecked
			// FizRuntimeException.
			throw new FizRuntimeException(e);
		}
		
	}

}
