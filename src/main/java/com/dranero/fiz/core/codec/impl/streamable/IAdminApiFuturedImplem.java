/*
 * Queues admin operations onto a shared StreamableRequest and returns a FutureResult for each one.
 * Every method follows the same sequence. addCall opens a named call in futured mode, and the
 * returned delegate is wrapped for debug using the request's codec configuration. Each parameter
 * is then written as a named object property through the engine, and endCall closes the call. Only
 * after that is a fresh FutureResult registered under request.getCallPrefix(). A null required
 * parameter or an IO failure during encoding surfaces as FizRuntimeException, and then no future
 * is registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.admin.AdminRightBean;
import com.dranero.fiz.api.admin.IAdminApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Encodes admin API calls into a streamable request and hands back future results.
 */
class IAdminApiFuturedImplem implements IAdminApiFutured {

	/**
	 * Passed as the mode flag to every addCall; the non-futured admin class passes false instead.
	 */
	private final boolean futuredMode = true;
	private final String apiname = "admin";
	/**
	 * Encoder for single parameter values; methods write through it into the delegate that addCall
	 * returned.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Request that every method mutates by opening and closing a call and then registering a
	 * future on it.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Stores both collaborators without checks: a null request fails on the first method call, and
	 * a null engine fails on the first call that encodes a parameter.
	 */
	IAdminApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Encodes the required accountId under the key "accountId". For example, deleteAccount(42L)
	 * produces call "admindelete" with one Long property, followed by a Boolean future.
	 */
	@Override
	public FutureResult<Boolean> deleteAccount(final Long accountId) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("admindelete", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			// The null check runs after addCall has opened the call, so a null id skips endCall
			// and the future registration and is rethrown as FizRuntimeException.
			if(accountId == null) throw new FizApiCodecException("property accountId is null");
			debugProxy.startObjectProperty("accountId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), accountId, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		// Created only once endCall has returned; getCallPrefix is read after the call is closed,
		// so keep this block after the try.
		FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * A null right is left out of the call entirely, while accountids is required and is written
	 * under the key "accountid".
	 */
	@Override
	public FutureResult<AdminRightBean> changeRight(final com.dranero.fiz.api.account.FamilyAdminRightEnum right, final java.util.List<java.lang.Long> accountids) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("adminchange", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			if(right != null) {
				debugProxy.startObjectProperty("right");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyAdminRightEnum.class), right, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(accountids == null) throw new FizApiCodecException("property accountid is null");
			debugProxy.startObjectProperty("accountid");
			// The descriptor names List with Long bound to its type variable E, giving the engine
			// the element type that erasure removes.
			engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(java.lang.Long.class, "E", null, null)), accountids, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<AdminRightBean> futureResult = new FutureResult<AdminRightBean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * Takes no parameters, so only addCall, the debug wrapping and endCall run before the future
	 * is registered.
	 */
	@Override
	public FutureResult<AdminRightBean> listAccountPerRight() {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("adminlist", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);

			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<AdminRightBean> futureResult = new FutureResult<AdminRightBean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * Here accountId is optional, unlike in deleteAccount: getRight(null) sends "admingetright"
	 * with no properties instead of failing.
	 */
	@Override
	public FutureResult<com.dranero.fiz.api.account.FamilyAdminRightEnum> getRight(final Long accountId) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("admingetright", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			if(accountId != null) {
				debugProxy.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), accountId, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<com.dranero.fiz.api.account.FamilyAdminRightEnum> futureResult = new FutureResult<com.dranero.fiz.api.account.FamilyAdminRightEnum>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * accountId is required; deleteAuthoredPost is primitive and so is always encoded, after
	 * accountId, even when false.
	 */
	@Override
	public FutureResult<Boolean> removeFromFamily(final Long accountId, final boolean deleteAuthoredPost) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("adminremove", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			if(accountId == null) throw new FizApiCodecException("property accountId is null");
			debugProxy.startObjectProperty("accountId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), accountId, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			debugProxy.startObjectProperty("deleteAuthoredPost");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class), deleteAuthoredPost, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * Sends "adminwipefamily" with no properties and registers a Boolean future.
	 */
	@Override
	public FutureResult<Boolean> wipeFamily() {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("adminwipefamily", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);

			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * No null check is needed because the only parameter is primitive, so the call always carries
	 * deleteAuthoredPost.
	 */
	@Override
	public FutureResult<Boolean> deleteAccount2(final boolean deleteAuthoredPost) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("admindelete2", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			debugProxy.startObjectProperty("deleteAuthoredPost");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class), deleteAuthoredPost, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

}
