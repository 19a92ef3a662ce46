/*
 * Encodes admin operations onto a shared StreamableRequest with the same property layout as the
 * futured admin class, but every method returns null. Each method opens a call with addCall in
 * non-futured mode and wraps the delegate for debug with the request's codec configuration. It
 * then writes its parameters as named object properties through the engine and closes the call
 * with endCall. A null required parameter or an IO failure is rethrown as FizRuntimeException. No
 * future is registered, so nothing here hands the operation's outcome back to the caller.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.admin.IAdminApi;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Encodes admin API calls into a streamable request; the methods themselves return null.
 */
class IAdminApiImplem implements IAdminApi {

	/**
	 * Passed to every addCall; false is what separates these calls from the futured class, which
	 * passes true.
	 */
	private final boolean futuredMode = false;
	private final String apiname = "admin";
	/**
	 * Encoder used to write each parameter value into the call's delegate.
	 */
	private AbstractStreamableGeneratedEngine engine;
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Stores both collaborators without checks, so a null argument only fails when a method uses
	 * it.
	 */
	IAdminApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Requires accountId. deleteAccount(null) throws only after addCall has run, so endCall is
	 * skipped and the caller gets a FizRuntimeException.
	 */
	@Override
	public Boolean deleteAccount(final Long accountId) throws FizAccountNotFoundException, FizNotEnougthRightException {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("admindelete", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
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


		// Always null: nothing is read back from the request, so callers cannot take the outcome
		// from this value.
		return null;
	}

	/**
	 * A null right is omitted; a null accountids list fails after right has already been written
	 * to the delegate.
	 */
	@Override
	public com.dranero.fiz.api.admin.AdminRightBean changeRight(final com.dranero.fiz.api.account.FamilyAdminRightEnum right, final java.util.List<java.lang.Long> accountids) throws FizNotEnougthRightException {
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
			// Long is passed as a nested descriptor for the list's type variable E, so elements
			// are encoded as Long values.
			engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, GenerifiedClass.get(java.lang.Long.class, "E", null, null)), accountids, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}


		return null;
	}

	/**
	 * No parameters: the call is opened and closed with no properties, and the method returns
	 * null.
	 */
	@Override
	public com.dranero.fiz.api.admin.AdminRightBean listAccountPerRight() {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("adminlist", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);

			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}


		return null;
	}

	/**
	 * accountId is optional here, unlike in deleteAccount and removeFromFamily, so null yields a
	 * call with no properties.
	 */
	@Override
	public com.dranero.fiz.api.account.FamilyAdminRightEnum getRight(final Long accountId) throws FizAccountNotFoundException {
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


		return null;
	}

	/**
	 * Writes accountId and then deleteAuthoredPost; the primitive flag is always present,
	 * including when false.
	 */
	@Override
	public Boolean removeFromFamily(final Long accountId, final boolean deleteAuthoredPost) throws FizAccountNotFoundException, FizNotEnougthRightException {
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


		return null;
	}

	/**
	 * Opens and closes "adminwipefamily" with no properties, then returns null.
	 */
	@Override
	public Boolean wipeFamily() throws FizNotEnougthRightException {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("adminwipefamily", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);

			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}


		return null;
	}

	/**
	 * Single primitive parameter, so there is no null check; the only failures are IO or codec
	 * errors from encoding.
	 */
	@Override
	public Boolean deleteAccount2(final boolean deleteAuthoredPost) {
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


		return null;
	}

}
