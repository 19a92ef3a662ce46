/*
 * Records settings API calls into a shared StreamableRequest and hands back a FutureResult for
 * each one. Every method follows the same steps. It opens a call with addCall in futured mode and
 * calls the debug wrapper on the delegate. It writes the arguments through the engine, closes the
 * call with endCall, and then registers a new FutureResult under the request's current call
 * prefix. Checked IOException and FizApiCodecException are rethrown as unchecked
 * FizRuntimeException, so callers never handle checked codec errors.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.ISettingsPerFamily;
import com.dranero.fiz.api.settings.MailNotificationTypeEnum;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * A wrapper that automatically add the call in its prefix in the request when its methods are called and encode parameters according to them states.
 */
class ISettingsApiFuturedImplem implements ISettingsApiFutured {

	/** True, because this is the Futured implem */
	private final boolean futuredMode = true;
	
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
	ISettingsApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		// Every method writes into this one request, so calls made through this wrapper all land
		// in the same request under construction.
		this.engine = engine;
		this.request = request;
	}

	
	@Override
	public FutureResult<ISettingsPerFamily> setPerFamily(ISettingsPerFamily  iSettingsPerFamily) {
		try {
			// The call name is apiname joined to a suffix with no separator, for example
			// "settings" + "setperfamily" gives "settingssetperfamily".
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "setperfamily", futuredMode);
			// This runs before anything is written to the delegate and uses the request's codec
			// configuration; its return value is not used.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// The check runs after addCall, so a null argument throws once the call is already
			// open; endCall is then skipped and the exception leaves as FizRuntimeException.
			if (iSettingsPerFamily == null) {
				throw new FizApiCodecException("property " + "ComDraneroFizGeneratedForInline0 is null");
			}
			// The bean is encoded straight into the call without a startObjectProperty wrapper,
			// and it is the only encodeOneParam call here whose fifth argument is true.
			engine.encodeOneParam(GenerifiedClass.get(ISettingsPerFamily.class), iSettingsPerFamily, delegate, false, true, -1);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The future is created only after endCall has returned, so any exception above leaves no
		// FutureResult registered for this call.
		FutureResult<ISettingsPerFamily> result = new FutureResult<ISettingsPerFamily>();
		// getCallPrefix() is read after endCall, and the future is stored under that key.
		request.addFutureResult(request.getCallPrefix(), result);
		return result;
	}


	@Override
	public FutureResult<SettingsBean> get() {
		try {
			// With no arguments, the call holds only its name, "settingsget".
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "get", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<SettingsBean> result = new FutureResult<SettingsBean>();
		request.addFutureResult(request.getCallPrefix(), result);
		return result;
	}


	@Override
	public FutureResult<SettingsBean> set(Boolean pushGlobal, Boolean pushForEvent, Boolean pushForMessage, Boolean pushForCheckin, Boolean pushForPicture, Boolean geoTrackingHistory, Boolean reminderNotificationEnabled, Boolean pushForTask, Boolean pushForStatus, Boolean pushForComment, Boolean pushForBestMoment, MailNotificationTypeEnum pushByEmail) {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "set", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// Each argument is written only when it is non-null, so null means the property is
			// left out, not sent as null. For example, set(true, null, ..., null) writes only
			// pushGlobal. Properties that are present keep the parameter order.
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
				// This is the only argument of this method that is not a Boolean; it is encoded
				// with the MailNotificationTypeEnum class as its model.
				engine.encodeOneParam(GenerifiedClass.get(MailNotificationTypeEnum.class), pushByEmail, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The FutureResult is typed SettingsBean even though the arguments are sent as loose
		// properties rather than as a bean.
		FutureResult<SettingsBean> result = new FutureResult<SettingsBean>();
		request.addFutureResult(request.getCallPrefix(), result);
		return result;
	}


	@Override
	public FutureResult<ISettingsPerFamily> getPerFamily(MetaId familyId) {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getperfamily", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// When familyId is null, the call is closed with no properties at all.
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
		FutureResult<ISettingsPerFamily> result = new FutureResult<ISettingsPerFamily>();
		request.addFutureResult(request.getCallPrefix(), result);
		return result;
	}


	@Override
	public FutureResult<Boolean> shutdowngeolocsharing() {
		try {
			// This call takes no arguments, and its future is typed Boolean.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "shutdowngeolocsharing", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), result);
		return result;
	}

}
