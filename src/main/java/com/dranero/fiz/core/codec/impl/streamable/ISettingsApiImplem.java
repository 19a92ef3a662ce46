/*
 * Records settings API calls into a shared StreamableRequest in synchronous mode. Each method
 * opens a call with futuredMode false, calls the debug wrapper, writes its arguments through the
 * engine and closes the call with endCall. Unlike the futured variant, it registers no result and
 * reads no response. Every method returns null, except shutdowngeolocsharing, which returns false.
 * Checked IOException and FizApiCodecException are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.settings.ISettingsApi;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * A wrapper that automatically add the call in its prefix in the request when its methods are called and encode parameters according to them states.
 */
class ISettingsApiImplem implements ISettingsApi {

	/** False, because this is the sync mode Implem */
	private final boolean futuredMode = false;
	
	/** technical name of the Api associate to this class */
	private final String apiname = "settings";
	
	/** Encoding engine, helping to do some tasks */
	private AbstractStreamableGeneratedEngine engine;
	
	/** current request, that is accumulating client tasks */
	private StreamableRequest<?, ?, ?> request;
	
	/**
	 * Constructor
	 * @param engine Encoding engine that can used to encode the parameter according to their models
	 * @param request the request that is under construction
	 */
	ISettingsApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		// All methods share this engine and request, and every call made here is appended to the
		// same request.
		this.engine = engine;
		this.request = request;
	}

	
	@Override
	public ISettingsPerFamily setPerFamily(ISettingsPerFamily  iSettingsPerFamily) {
		try {
			// The call is named "settingssetperfamily", because apiname and the suffix are joined
			// with no separator; false marks it as not futured.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "setperfamily", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// The null check comes after addCall, so the call is already open when the exception
			// is thrown and endCall is not reached.
			if (iSettingsPerFamily == null) {
				throw new FizApiCodecException("property " + "ComDraneroFizGeneratedForInline0 is null");
			}
			// The whole bean is encoded directly rather than as a named property; here the fifth
			// argument is true, whereas the named-property calls below pass false.
			engine.encodeOneParam(GenerifiedClass.get(ISettingsPerFamily.class), iSettingsPerFamily, delegate, false, true, -1);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The method returns null whatever was written; the result of the call is not read here.
		return null;
	}


	@Override
	public SettingsBean get() {
		try {
			// This call has no arguments, so only its name, "settingsget", goes into the request.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "get", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The declared SettingsBean result is never filled in; the caller gets null.
		return null;
	}


	@Override
	public SettingsBean set(Boolean pushGlobal, Boolean pushForEvent, Boolean pushForMessage, Boolean pushForCheckin, Boolean pushForPicture, Boolean geoTrackingHistory, Boolean reminderNotificationEnabled, Boolean pushForTask, Boolean pushForStatus, Boolean pushForComment, Boolean pushForBestMoment, MailNotificationTypeEnum pushByEmail) {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "set", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// A null argument is left out entirely. For example, set(null, false, null, ...)
			// writes only pushForEvent. Properties that are present appear in parameter order.
			if (pushGlobal != null) {
				delegate.startObjectProperty("pushGlobal");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushGlobal, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForEvent != null) {
				delegate.startObjectProperty("pushForEvent");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForEvent, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForMessage != null) {
				delegate.startObjectProperty("pushForMessage");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForMessage, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForCheckin != null) {
				delegate.startObjectProperty("pushForCheckin");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForCheckin, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForPicture != null) {
				delegate.startObjectProperty("pushForPicture");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForPicture, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (geoTrackingHistory != null) {
				delegate.startObjectProperty("geoTrackingHistory");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), geoTrackingHistory, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (reminderNotificationEnabled != null) {
				delegate.startObjectProperty("reminderNotificationEnabled");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), reminderNotificationEnabled, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForTask != null) {
				delegate.startObjectProperty("pushForTask");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForTask, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForStatus != null) {
				delegate.startObjectProperty("pushForStatus");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForStatus, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForComment != null) {
				delegate.startObjectProperty("pushForComment");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForComment, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushForBestMoment != null) {
				delegate.startObjectProperty("pushForBestMoment");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), pushForBestMoment, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pushByEmail != null) {
				delegate.startObjectProperty("pushByEmail");
				// The enum is encoded with its own class as the model, while the other arguments
				// of this method use Boolean.
				engine.encodeOneParam(GenerifiedClass.get(MailNotificationTypeEnum.class), pushByEmail, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The method returns null even though it may have written up to twelve properties.
		return null;
	}


	@Override
	public ISettingsPerFamily getPerFamily(MetaId familyId) {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getperfamily", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// When familyId is null, the call carries no properties.
			if (familyId != null) {
				delegate.startObjectProperty("familyId");
				engine.encodeOneParam(GenerifiedClass.get(MetaId.class), familyId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}


	@Override
	public boolean shutdowngeolocsharing() {
		try {
			// This call is named "settingsshutdowngeolocsharing" and has no arguments.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "shutdowngeolocsharing", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The return type is a primitive boolean, so the constant false is returned rather than
		// null; it does not reflect any response.
		return false;
	}

}
