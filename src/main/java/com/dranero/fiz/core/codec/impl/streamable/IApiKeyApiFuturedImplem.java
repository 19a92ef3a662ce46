/*
 * Queues API-key operations onto a shared StreamableRequest and returns a FutureResult for each
 * one, registered under request.getCallPrefix() once endCall has closed the call. Each method
 * opens a call with addCall in futured mode and wraps the delegate for debug with the request's
 * codec configuration. It then writes its arguments as named object properties through the engine.
 * Reference arguments are either required, failing with FizApiCodecException (rethrown as
 * FizRuntimeException) when null, or optional and left out of the call when null. Primitive
 * arguments are always written, and any encoding failure leaves no future registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum;
import com.dranero.fiz.api.auth.ApiKeyClientType;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.auth.IApiKeyApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Encodes API key calls into a streamable request and hands back future results.
 */
class IApiKeyApiFuturedImplem implements IApiKeyApiFutured {

	/**
	 * Passed as the mode flag to every addCall made by this class.
	 */
	private final boolean futuredMode = true;
	private final String apiname = "key";
	/**
	 * Encoder that turns each argument, with its type descriptor, into a property value on the
	 * delegate.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Request mutated by every method: one call is opened and closed, then one future is added.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Stores both collaborators without checks; a null request fails on the first method call.
	 */
	IApiKeyApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Requires clientId. For example, delete("abc") sends "keydelete" with a single String
	 * property and registers a Boolean future.
	 */
	@Override
	public FutureResult<Boolean> delete(final String clientId) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("keydelete", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			if(clientId == null) throw new FizApiCodecException("property clientId is null");
			debugProxy.startObjectProperty("clientId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), clientId, debugProxy, false, false, -1);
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
	 * name, apiKeyClientType and accessRightRuleset are required, and the two primitive flags are
	 * always written. webRedirectUrlPrefix and forcedPartner are omitted when null.
	 */
	@Override
	public FutureResult<IApiKey> create(final String name, final ApiKeyClientType apiKeyClientType, final ApiAccessRightRulesetEnum accessRightRuleset, final boolean isOAuth2PasswordBasedAuthorized, final boolean isWebAnonymousAuthorized, final String webRedirectUrlPrefix, final PartnerTypeEnum forcedPartner) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("keycreate", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			// Each required check runs just before its own property, so when several are null the
			// error names the first one, and properties before it have already been written to the
			// delegate.
			if(name == null) throw new FizApiCodecException("property name is null");
			debugProxy.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), name, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			if(apiKeyClientType == null) throw new FizApiCodecException("property apiKeyClientType is null");
			debugProxy.startObjectProperty("apiKeyClientType");
			engine.encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class), apiKeyClientType, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			if(accessRightRuleset == null) throw new FizApiCodecException("property accessRightRuleset is null");
			debugProxy.startObjectProperty("accessRightRuleset");
			engine.encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class), accessRightRuleset, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			// Primitive flags have no null case and use the boolean descriptor, so false is sent
			// explicitly rather than omitted.
			debugProxy.startObjectProperty("isOAuth2PasswordBasedAuthorized");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class), isOAuth2PasswordBasedAuthorized, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			debugProxy.startObjectProperty("isWebAnonymousAuthorized");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class), isWebAnonymousAuthorized, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			// Optional string: when null the property name is not written at all, so the call
			// carries no "webRedirectUrlPrefix" key.
			if(webRedirectUrlPrefix != null) {
				debugProxy.startObjectProperty("webRedirectUrlPrefix");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), webRedirectUrlPrefix, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(forcedPartner != null) {
				debugProxy.startObjectProperty("forcedPartner");
				engine.encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), forcedPartner, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		// Registered only after endCall succeeds; if any check above fails, no future is added for
		// this call.
		FutureResult<IApiKey> futureResult = new FutureResult<IApiKey>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * Requires clientId and encodes it exactly as delete does, under call "keyget".
	 */
	@Override
	public FutureResult<IApiKey> get(final String clientId) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("keyget", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			if(clientId == null) throw new FizApiCodecException("property clientId is null");
			debugProxy.startObjectProperty("clientId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), clientId, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<IApiKey> futureResult = new FutureResult<IApiKey>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * Only clientId is required and every other argument is optional. For example, update("abc",
	 * null, null, null, null, null, null, null) sends "keyupdate" with clientId alone.
	 */
	@Override
	public FutureResult<IApiKey> update(final String clientId, final String name, final ApiKeyClientType apiKeyClientType, final ApiAccessRightRulesetEnum accessRightRuleset, final Boolean isOAuth2PasswordBasedAuthorized, final Boolean isWebAnonymousAuthorized, final String webRedirectUrlPrefix, final PartnerTypeEnum forcedPartner) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("keyupdate", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			if(clientId == null) throw new FizApiCodecException("property clientId is null");
			debugProxy.startObjectProperty("clientId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), clientId, debugProxy, false, false, -1);
			debugProxy.endObjectProperty();
			if(name != null) {
				debugProxy.startObjectProperty("name");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), name, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(apiKeyClientType != null) {
				debugProxy.startObjectProperty("apiKeyClientType");
				engine.encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class), apiKeyClientType, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(accessRightRuleset != null) {
				debugProxy.startObjectProperty("accessRightRuleset");
				engine.encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class), accessRightRuleset, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			// The flags are Boolean here, unlike the boolean flags in create, which lets update
			// leave them out; they are encoded with the Boolean descriptor to match.
			if(isOAuth2PasswordBasedAuthorized != null) {
				debugProxy.startObjectProperty("isOAuth2PasswordBasedAuthorized");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), isOAuth2PasswordBasedAuthorized, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(isWebAnonymousAuthorized != null) {
				debugProxy.startObjectProperty("isWebAnonymousAuthorized");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), isWebAnonymousAuthorized, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(webRedirectUrlPrefix != null) {
				debugProxy.startObjectProperty("webRedirectUrlPrefix");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), webRedirectUrlPrefix, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			// The last optional argument; the properties that are present keep the argument order
			// because each is written in sequence.
			if(forcedPartner != null) {
				debugProxy.startObjectProperty("forcedPartner");
				engine.encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), forcedPartner, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		FutureResult<IApiKey> futureResult = new FutureResult<IApiKey>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

	/**
	 * start and count are each optional. For example, list(null, 20) writes only "count", and
	 * list(null, null) sends "keylist" with no properties.
	 */
	@Override
	public FutureResult<com.dranero.fiz.api.common.PaginatedCollection<IApiKey>> list(final Integer start, final Integer count) {
		try {
			final PathKeyTrackerStreamableCommandDelegate debugProxy = request.addCall("keylist", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), debugProxy);
			// The Integer values are passed to the engine unchecked; no range such as non-negative
			// start is enforced in this method.
			if(start != null) {
				debugProxy.startObjectProperty("start");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), start, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			if(count != null) {
				debugProxy.startObjectProperty("count");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Integer.class), count, debugProxy, false, false, -1);
				debugProxy.endObjectProperty();
			}
			request.endCall(debugProxy);
			} catch(IOException ioex) {
				throw new FizRuntimeException(ioex);
			} catch (FizApiCodecException fazex) {
				throw new FizRuntimeException(fazex);
			}

		// Typed to a PaginatedCollection of IApiKey and registered like the other futures, only
		// after endCall has returned.
		FutureResult<com.dranero.fiz.api.common.PaginatedCollection<IApiKey>> futureResult = new FutureResult<com.dranero.fiz.api.common.PaginatedCollection<IApiKey>>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}

}
