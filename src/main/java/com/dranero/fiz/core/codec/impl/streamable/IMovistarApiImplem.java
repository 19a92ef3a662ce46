/*
 * Records calls to the Movistar API into a shared streamable request instead of carrying them out.
 * Each method follows the same steps: open a named call on the request, wrap the command for
 * debug, write each non-null argument as a named object property through the engine, then close
 * the call. A required argument that is null raises a FizApiCodecException, which the method's own
 * catch turns into an unchecked FizRuntimeException, as it does for any IOException. No response
 * is read: each method returns null, except acceptInviteAndProv, which returns false.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.FizApiMovistarEmailAlreadyInUseException;
import com.dranero.movistar.FizApiMovistarHubHttpAuthenException;
import com.dranero.movistar.FizApiMovistarHubHttpException;
import com.dranero.movistar.FizApiMovistarMandatoryParameterMissingException;
import com.dranero.movistar.FizApiMovistarMsisdnAlreadyInUseException;
import com.dranero.movistar.IMovistarApi;
import com.dranero.movistar.MovistarLoginHubBean;
import com.dranero.movistar.MovistarProvAcceptEnum;
import com.dranero.movistar.MovistarQuotaBean;
import com.dranero.movistar.MovistarSubscriptionBean;
import com.dranero.movistar.MovistarWebLoginHubBean;

import java.io.IOException;

/**
 * Lets callers use the IMovistarApi interface while every call is only encoded into the request.
 * It is package-private, so it is built inside this package with an engine and a request.
 */
class IMovistarApiImplem implements IMovistarApi {

	/**
	 * Passed as the second argument of every addCall here. Being final and false, every call
	 * recorded by this class uses the same mode.
	 */
	private final boolean futuredMode = false;
	private final String apiname = "movistar";
	/**
	 * Does the per-value encoding for every parameter. Each method passes it a type token, the
	 * value, the open command, two false flags and an integer.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Every method records onto this same request object, so calls on one instance go, in call
	 * order, to the request given at construction.
	 */
	private StreamableRequest<?, ?, ?> request;
	
	/**
	 * Keeps the two references as given; nothing is checked for null here, so a null request would
	 * only fail at the first addCall.
	 */
	IMovistarApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}
		@Override
		public ICredit updateHubOffer () throws  FizApiMovistarHubHttpAuthenException, FizApiMovistarHubHttpException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Takes no arguments, so the call is opened and closed with no properties between. The
			// call name string, not the Java method name, is what identifies the call in the
			// request.
			command = request.addCall("movistarupdatehuboffer", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// no param
			request.endCall(command);
		} catch (IOException e) {
			// None of the checked API exceptions in the throws clause come from this body. I/O and
			// codec failures reach callers only as FizRuntimeException.
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			// The declared ICredit result is never filled in; callers always get null.
			return null;
	}
		@Override
		public MovistarWebLoginHubBean loginWebByHub (java.lang.String hubAuthorizationCode, java.lang.Boolean generateAutologinToken, java.lang.String clientId, java.lang.String clientSecret) throws  FizAccountNotFoundException, FizCredentialInvalidException, FizApiKeyNotFoundException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarHubHttpAuthenException, FizApiMovistarHubHttpException, FizApiMovistarMandatoryParameterMissingException, FizApiMovistarMsisdnAlreadyInUseException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// All four arguments are optional here. If every one is null, the call is still opened
			// and closed and carries no properties.
			command = request.addCall("movistarloginForWebByHub", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (hubAuthorizationCode != null) {
		    // The quoted key is what gets written for the value. Each startObjectProperty must be
		    // matched by endObjectProperty after the value, so the pairs stay nested.
		    command.startObjectProperty("hubAuthorizationCode");
		    // GenerifiedClass.get supplies the type the engine encodes by. The last integer
		    // differs per parameter, 200 here and -1 for the other three, and is passed on to the
		    // engine unchanged.
		    engine.encodeOneParam(GenerifiedClass.get(String.class), hubAuthorizationCode, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}

			// one param
		if (generateAutologinToken != null) {
		    command.startObjectProperty("generateAutologinToken");
		    engine.encodeOneParam(GenerifiedClass.get(Boolean.class), generateAutologinToken, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (clientId != null) {
		    command.startObjectProperty("clientId");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), clientId, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (clientSecret != null) {
		    command.startObjectProperty("clientSecret");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), clientSecret, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// Runs only after every property has been written. Any exception thrown earlier in the
			// try skips it, leaving the call opened by addCall without an endCall.
			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			return null;
	}
		@Override
		public MovistarSubscriptionBean provisionGeoloc (java.lang.String sub, java.lang.String phoneNumber, com.dranero.fiz.api.common.MetaId familyId, java.lang.String email, java.lang.String name, java.lang.String familyName, java.lang.String locale, java.util.TimeZone timezone, java.lang.String creditType) throws  FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarMandatoryParameterMissingException, FizApiMovistarMsisdnAlreadyInUseException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Only sub is required, and it is checked first. A null sub therefore throws before
			// any property has been written. The other eight arguments are each written only when
			// non-null.
			command = request.addCall("movistarprovgeoloc", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (sub != null) {
		    command.startObjectProperty("sub");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), sub, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}  else {
		    // This exception never leaves the method as a checked exception. The catch below wraps
		    // it, so the caller sees a FizRuntimeException carrying the message "property sub is
		    // null".
		    throw new FizApiCodecException("property sub is null");
		}

			// one param
		if (phoneNumber != null) {
		    // The key differs from the parameter name: phoneNumber is written as phone_number.
		    // Changing the string changes the encoded output, not just a label.
		    command.startObjectProperty("phone_number");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), phoneNumber, command,
		    		false, false, 20);
		    command.endObjectProperty();
		}

			// one param
		if (familyId != null) {
		    // The family id is encoded through its MetaId type. The engine gets the type token,
		    // not the value's runtime class.
		    command.startObjectProperty("family_id");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), familyId, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (email != null) {
		    command.startObjectProperty("email");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), email, command,
		    		false, false, 250);
		    command.endObjectProperty();
		}

			// one param
		if (name != null) {
		    command.startObjectProperty("name");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), name, command,
		    		false, false, 45);
		    command.endObjectProperty();
		}

			// one param
		if (familyName != null) {
		    command.startObjectProperty("family_name");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), familyName, command,
		    		false, false, 380);
		    command.endObjectProperty();
		}

			// one param
		if (locale != null) {
		    command.startObjectProperty("locale");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), locale, command,
		    		false, false, 10);
		    command.endObjectProperty();
		}

			// one param
		if (timezone != null) {
		    command.startObjectProperty("timezone");
		    // TimeZone is handed to the engine as an object like any other type. How it is turned
		    // into output is up to the engine.
		    engine.encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), timezone, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (creditType != null) {
		    // The key is all lower case, credittype. This matches the key used by changeOffer, so
		    // both calls write the credit type under one name.
		    command.startObjectProperty("credittype");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), creditType, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			// The declared subscription bean is never built here; callers always get null.
			return null;
	}
		@Override
		public String getClientId () {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Takes no arguments, so the call is opened and closed at once. The declared String
			// result is always null.
			command = request.addCall("movistargetclientid", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// no param
			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			return null;
	}
		@Override
		public boolean acceptInviteAndProv (com.dranero.fiz.api.common.MetaId inviteId, java.lang.String validation, java.lang.String password, java.lang.String email) throws  FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException, FizAccountAlreadyInThisFamilyException, FizApiAccIdentifierInvalidException, FizFamilyAlreadyExistWithThisNameException, FizInvalidTokenException, FizMediaQuotaExceededException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarHubHttpAuthenException, FizApiMovistarHubHttpException, FizApiMovistarMandatoryParameterMissingException, FizApiMovistarMsisdnAlreadyInUseException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// inviteId and validation are required, in that order. If inviteId is set but
			// validation is null, the iid property has already been written when the exception is
			// thrown, and endCall is skipped.
			command = request.addCall("movistaracceptinviteandprov", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (inviteId != null) {
		    command.startObjectProperty("iid");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), inviteId, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    // Thrown before any property is written, since iid is the first check. It is then
		    // wrapped as a FizRuntimeException by the catch below.
		    throw new FizApiCodecException("property iid is null");
		}

			// one param
		if (validation != null) {
		    command.startObjectProperty("v");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), validation, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property v is null");
		}

			// one param
		if (password != null) {
		    // The password goes to the engine as a plain String property, like the other optional
		    // values. It is written only when non-null.
		    command.startObjectProperty("password");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), password, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (email != null) {
		    command.startObjectProperty("email");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), email, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			// The primitive boolean return cannot be null, so false is returned. A caller cannot
			// tell this from a refused invite.
			return false;
	}
		@Override
		public java.lang.Long createFamily (java.lang.String name, com.dranero.fiz.api.account.FamilyRoleTypeEnum role, java.lang.String customFamilyRole, com.dranero.fiz.api.media.FizFile file, com.dranero.fiz.api.media.FizFile cover, java.lang.Boolean multifamily) throws  AFizApiUnattendedException, FizAccountAlreadyHasAFirstFamilyException, FizAccountAlreadyInThisFamilyException, FizApiAccIdentifierNotvalidatedException, FizFamilyAlreadyExistWithThisNameException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Only name is required, and it is checked first. Each of the five other arguments is
			// written only when present, including the two FizFile values.
			command = request.addCall("movistarcreatefamily", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (name != null) {
		    command.startObjectProperty("name");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), name, command,
		    		false, false, 380);
		    command.endObjectProperty();
		}  else {
		    // A null name throws before anything but the call itself has been added to the
		    // request.
		    throw new FizApiCodecException("property name is null");
		}

			// one param
		if (role != null) {
		    command.startObjectProperty("role");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class), role, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (customFamilyRole != null) {
		    command.startObjectProperty("customFamilyRole");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), customFamilyRole, command,
		    		false, false, 255);
		    command.endObjectProperty();
		}

			// one param
		if (file != null) {
		    // File and cover both go through the engine as FizFile objects under separate keys.
		    // Either, both or neither may appear.
		    command.startObjectProperty("file");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), file, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (cover != null) {
		    command.startObjectProperty("cover");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), cover, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			// one param
		if (multifamily != null) {
		    command.startObjectProperty("multifamily");
		    engine.encodeOneParam(GenerifiedClass.get(Boolean.class), multifamily, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			// The Long result is always null, so callers must not unbox it.
			return null;
	}
		@Override
		public MovistarSubscriptionBean unprovisionGeoloc (java.lang.String sub) throws  FizAccountNotFoundException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Takes a single required argument. The call carries the one sub property or throws
			// before writing anything.
			command = request.addCall("movistarunprovgeoloc", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (sub != null) {
		    command.startObjectProperty("sub");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), sub, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property sub is null");
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			return null;
	}
		@Override
		public MovistarProvAcceptEnum acceptInviteIfAccountExist (com.dranero.fiz.api.common.MetaId inviteId, java.lang.String validation) throws  FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException, FizAccountAlreadyInThisFamilyException, FizFamilyAlreadyExistWithThisNameException, FizInvalidTokenException, FizMediaQuotaExceededException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarHubHttpException, FizApiMovistarMandatoryParameterMissingException, FizApiMovistarMsisdnAlreadyInUseException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Same two required checks as acceptInviteAndProv, with the same keys iid and v, but
			// without the optional password and email. It returns null instead of an enum value.
			command = request.addCall("movistaracceptinviteifexist", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (inviteId != null) {
		    command.startObjectProperty("iid");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), inviteId, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property iid is null");
		}

			// one param
		if (validation != null) {
		    command.startObjectProperty("v");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), validation, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property v is null");
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			return null;
	}
		@Override
		public MovistarSubscriptionBean changeOffer (java.lang.String sub, java.lang.String creditType) throws  FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarMsisdnAlreadyInUseException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Both arguments are required. With sub "abc" and creditType null, the sub property is
			// written first, then the credittype check throws. The call is left without endCall,
			// and a FizRuntimeException reaches the caller.
			command = request.addCall("movistarchangeoffer", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (sub != null) {
		    command.startObjectProperty("sub");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), sub, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property sub is null");
		}

			// one param
		if (creditType != null) {
		    command.startObjectProperty("credittype");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), creditType, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property credittype is null");
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			return null;
	}
		@Override
		public MovistarLoginHubBean generateAccessTokenByHub (java.lang.String hubAuthorizationCode, java.lang.String refreshToken, com.dranero.fiz.api.account.AccessTokenTypeEnum tokentype, java.lang.String deviceId) throws  FizAccountNotFoundException, FizCredentialInvalidException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarHubHttpAuthenException, FizApiMovistarHubHttpException, FizApiMovistarMandatoryParameterMissingException, FizApiMovistarMsisdnAlreadyInUseException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// The first two arguments are optional, while tokentype and deviceId are required. A
			// call with only a refreshToken and a tokentype writes those two properties, then
			// throws on the missing deviceId.
			command = request.addCall("movistargenerateAccessTokenByHub", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (hubAuthorizationCode != null) {
		    command.startObjectProperty("hubAuthorizationCode");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), hubAuthorizationCode, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}

			// one param
		if (refreshToken != null) {
		    command.startObjectProperty("refreshToken");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), refreshToken, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}

			// one param
		if (tokentype != null) {
		    command.startObjectProperty("tokentype");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccessTokenTypeEnum.class), tokentype, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    // Not a value check: only null is rejected. Any enum constant is passed to the engine.
		    throw new FizApiCodecException("property tokentype is null");
		}

			// one param
		if (deviceId != null) {
		    command.startObjectProperty("deviceId");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property deviceId is null");
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			return null;
	}
		@Override
		public java.util.List<MovistarQuotaBean> getMediaQuota (java.lang.String sub, com.dranero.fiz.api.common.MetaId familyId) throws  FizFamilyDoesNotExistException, FizAccountNotFoundException {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Both arguments are optional. With both null, the call is recorded with no properties
			// at all.
			command = request.addCall("movistargetquota", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (sub != null) {
		    command.startObjectProperty("sub");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), sub, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}

			// one param
		if (familyId != null) {
		    command.startObjectProperty("family_id");
		    engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), familyId, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			// Returns null, not an empty list, so a caller iterating the result would hit a
			// NullPointerException.
			return null;
	}
		@Override
		public java.lang.Boolean receiveSmsInbound (java.lang.String id, java.lang.String from, java.lang.String to, java.lang.String message, java.util.Date timestamp) {
						
		try {
			PathKeyTrackerStreamableCommandDelegate command;
			// Only id is optional. The four later arguments must all be non-null, checked in the
			// order from, to, message, timestamp.
			command = request.addCall("movistarsmsinbound", futuredMode);
			// go to full delegate for debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
		
	
			// one param
		if (id != null) {
		    command.startObjectProperty("id");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), id, command,
		    		false, false, 200);
		    command.endObjectProperty();
		}

			// one param
		if (from != null) {
		    command.startObjectProperty("from");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), from, command,
		    		false, false, 45);
		    command.endObjectProperty();
		}  else {
		    // If id was given, its property is already written when this throws. For example, id
		    // "m1" and from null leaves one property on an unclosed call.
		    throw new FizApiCodecException("property from is null");
		}

			// one param
		if (to != null) {
		    command.startObjectProperty("to");
		    engine.encodeOneParam(GenerifiedClass.get(String.class), to, command,
		    		false, false, 45);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property to is null");
		}

			// one param
		if (message != null) {
		    command.startObjectProperty("message");
		    // The integer passed here is 400, against 45 for from and to. Each value is passed to
		    // the engine as written, with nothing checked in this class.
		    engine.encodeOneParam(GenerifiedClass.get(String.class), message, command,
		    		false, false, 400);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property message is null");
		}

			// one param
		if (timestamp != null) {
		    command.startObjectProperty("timestamp");
		    // The Date is given to the engine as an object. Any conversion to text or a number
		    // happens in the engine.
		    engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), timestamp, command,
		    		false, false, -1);
		    command.endObjectProperty();
		}  else {
		    throw new FizApiCodecException("property timestamp is null");
		}

			request.endCall(command);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException fe) {
			throw new FizRuntimeException(fe);
		}
			// The Boolean result is always null, not TRUE or FALSE, so unboxing it throws.
			return null;
	}
}
