/*
 * Encodes calls on the API key interface into a streamable request rather than running them. Each
 * method opens a call on the shared request, named by the "key" prefix joined to the method name.
 * It then writes its arguments as named object properties through the engine and closes the call.
 * Because every method uses the same engine and request, calls are appended in the order the
 * methods are invoked. Required arguments are checked for null before they are encoded, and
 * optional ones are written only when non-null. Codec and I/O failures both surface as
 * FizRuntimeException, and the returned values are fixed constants rather than results read from a
 * response.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.ApiAccessRightRulesetEnum;
import com.dranero.fiz.api.auth.ApiKeyClientType;
import com.dranero.fiz.api.auth.IApiKey;
import com.dranero.fiz.api.auth.IApiKeyApi;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IApiKeyApiImplem implements IApiKeyApi {


	private final boolean futuredMode;
	/**
	 * Encoder that turns each argument into output on the call's delegate; every method passes it
	 * the same kind of type, value and delegate triple.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Request that collects every encoded call; addCall and endCall bracket each one.
	 */
	private StreamableRequest<?,?,?> request;

	IApiKeyApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
			this.futuredMode = false;
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Call-name prefix, concatenated with no separator: delete registers "keydelete" and list
	 * registers "keylist".
	 */
	final private String apiname = "key";


	/**
	 * Records a delete call carrying only clientId and returns false at once; the value is not
	 * taken from any result of the call. A null clientId raises FizApiCodecException after addCall
	 * but before endCall, and the catch below rethrows it wrapped in FizRuntimeException.
	 */
	@Override
	public boolean delete(String clientId) throws FizApiModelDoesNotExistException {


		try {
			// Opens the call; the returned delegate receives every property of this call until
			// endCall is given it back.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "delete", false);
			

			// Applies debug wrapping from the request's codec configuration before the first
			// property is written.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), delegate);


			if (clientId == null) { throw new FizApiCodecException("property clientId is null"); }
			
			// Each property is written as the same start, encode, end sequence on the delegate;
			// the other methods repeat it once per argument.
			delegate.startObjectProperty("clientId");
			engine.encodeOneParam(GenerifiedClass.get(String.class),  clientId, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			// Only reached when every required argument was non-null and no encoding step threw.
			request.endCall(delegate);
			return false;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	

	
	/**
	 * Records a create call in which name, apiKeyClientType and accessRightRuleset are required
	 * and the two primitive booleans are always written. webRedirectUrlPrefix and forcedPartner
	 * are written only when non-null. For example, create("n", t, r, true, false, null, null)
	 * encodes five properties: name, apiKeyClientType, accessRightRuleset,
	 * isOAuth2PasswordBasedAuthorized, isWebAnonymousAuthorized. The method returns null rather
	 * than a key.
	 */
	@Override
	public IApiKey create(String name, ApiKeyClientType apiKeyClientType, ApiAccessRightRulesetEnum accessRightRuleset, boolean isOAuth2PasswordBasedAuthorized, boolean isWebAnonymousAuthorized, String webRedirectUrlPrefix, PartnerTypeEnum forcedPartner)  {


		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "create", false);
			

			DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), delegate);


			// A null name stops encoding here, so no later property is written and endCall is not
			// invoked.
			if (name == null) { throw new FizApiCodecException("property name is null"); }
			
			delegate.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(String.class),  name, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			if (apiKeyClientType == null) { throw new FizApiCodecException("property apiKeyClientType is null"); }
			
			delegate.startObjectProperty("apiKeyClientType");
			engine.encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class),  apiKeyClientType, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			if (accessRightRuleset == null) { throw new FizApiCodecException("property accessRightRuleset is null"); }
			
			delegate.startObjectProperty("accessRightRuleset");
			engine.encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class),  accessRightRuleset, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			// Primitive booleans cannot be null, so they are encoded unconditionally with the
			// boolean.class type.
			delegate.startObjectProperty("isOAuth2PasswordBasedAuthorized");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class),  isOAuth2PasswordBasedAuthorized, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			delegate.startObjectProperty("isWebAnonymousAuthorized");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class),  isWebAnonymousAuthorized, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			// Optional argument: when it is null the property is left out entirely rather than
			// encoded as a null value.
			if (webRedirectUrlPrefix != null) {
				delegate.startObjectProperty("webRedirectUrlPrefix");
				engine.encodeOneParam(GenerifiedClass.get(String.class),  webRedirectUrlPrefix, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (forcedPartner != null) {
				delegate.startObjectProperty("forcedPartner");
				engine.encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class),  forcedPartner, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	

	
	/**
	 * Records a get call with the required clientId under the same null rule as delete, and
	 * returns null instead of a key.
	 */
	@Override
	public IApiKey get(String clientId) throws FizApiModelDoesNotExistException {


		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "get", false);
			

			DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), delegate);


			if (clientId == null) { throw new FizApiCodecException("property clientId is null"); }
			
			delegate.startObjectProperty("clientId");
			engine.encodeOneParam(GenerifiedClass.get(String.class),  clientId, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			request.endCall(delegate);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	

	
	/**
	 * Records an update call where only clientId is required; every other argument, including the
	 * Boolean wrappers, is written only when non-null. For example, update("c", null, null, null,
	 * Boolean.TRUE, null, null, null) encodes just clientId and isOAuth2PasswordBasedAuthorized.
	 */
	@Override
	public IApiKey update(String clientId, String name, ApiKeyClientType apiKeyClientType, ApiAccessRightRulesetEnum accessRightRuleset, Boolean isOAuth2PasswordBasedAuthorized, Boolean isWebAnonymousAuthorized, String webRedirectUrlPrefix, PartnerTypeEnum forcedPartner)  {


		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "update", false);
			

			DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), delegate);


			if (clientId == null) { throw new FizApiCodecException("property clientId is null"); }
			
			delegate.startObjectProperty("clientId");
			engine.encodeOneParam(GenerifiedClass.get(String.class),  clientId, delegate, false, false, -1);
			delegate.endObjectProperty();
			
			if (name != null) {
				delegate.startObjectProperty("name");
				engine.encodeOneParam(GenerifiedClass.get(String.class),  name, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (apiKeyClientType != null) {
				delegate.startObjectProperty("apiKeyClientType");
				engine.encodeOneParam(GenerifiedClass.get(ApiKeyClientType.class),  apiKeyClientType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (accessRightRuleset != null) {
				delegate.startObjectProperty("accessRightRuleset");
				engine.encodeOneParam(GenerifiedClass.get(ApiAccessRightRulesetEnum.class),  accessRightRuleset, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (isOAuth2PasswordBasedAuthorized != null) {
				delegate.startObjectProperty("isOAuth2PasswordBasedAuthorized");
				// Encoded with Boolean.class, whereas create encodes the same property name with
				// boolean.class.
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class),  isOAuth2PasswordBasedAuthorized, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (isWebAnonymousAuthorized != null) {
				delegate.startObjectProperty("isWebAnonymousAuthorized");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class),  isWebAnonymousAuthorized, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (webRedirectUrlPrefix != null) {
				delegate.startObjectProperty("webRedirectUrlPrefix");
				engine.encodeOneParam(GenerifiedClass.get(String.class),  webRedirectUrlPrefix, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (forcedPartner != null) {
				delegate.startObjectProperty("forcedPartner");
				engine.encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class),  forcedPartner, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	

	
	/**
	 * Records a list call where start and count are each optional, so list(null, null) encodes a
	 * call with no properties. It returns null instead of a collection.
	 */
	@Override
	public PaginatedCollection<IApiKey> list(Integer start, Integer count)  {


		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "list", false);
			

			DebugStreamableCommandDelegate.wrapThisStreamForDebug( request.getCodecConfiguration(), delegate);


			if (start != null) {
				delegate.startObjectProperty("start");
				engine.encodeOneParam(GenerifiedClass.get(Integer.class),  start, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (count != null) {
				delegate.startObjectProperty("count");
				engine.encodeOneParam(GenerifiedClass.get(Integer.class),  count, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
			return null;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	

	
}
