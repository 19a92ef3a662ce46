/*
 * Turns each account API method into a named call recorded on a shared StreamableRequest. It does
 * not run the operation locally. Every method follows one path: open a call named "acc" plus an
 * operation word, wrap the returned delegate for debug output, write each argument as a named
 * object property through the engine, then close the call with endCall. Required arguments are
 * null-checked in place and raise FizApiCodecException, while optional ones are skipped when null.
 * IOException and FizApiCodecException are both rethrown as FizRuntimeException. Every method then
 * returns null, or false for the primitive boolean, because nothing here reads a reply.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.AccountSecurityBean;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountBlockedForPasswordException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizApplicationVersionIncompatibleException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountApi;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

/**
 * Implements IAccountApi by recording calls rather than performing them. An instance is tied to
 * one engine and one request, so all calls made through it land on the same request in the order
 * the methods are invoked.
 */
class IAccountApiImplem implements IAccountApi {

	private final boolean futuredMode = false;
	/**
	 * Encodes each argument value into the current delegate. Every property write in this class
	 * goes through its encodeOneParam.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * The request that every method appends its call to. It is shared by all methods of this
	 * instance, so the order of method calls is the order of calls on the request.
	 */
	private StreamableRequest<?, ?, ? > request;
	/**
	 * Prefix joined to each operation word to form the call name, e.g. "acc" + "getsecuritystate"
	 * gives "accgetsecuritystate".
	 */
	private final String apiname = "acc";

	/**
	 * Stores the given engine and request references as they are; nothing is opened or written
	 * until a method is called.
	 */
	IAccountApiImplem(final AbstractStreamableGeneratedEngine streamableEngine, final StreamableRequest<?, ?, ? > streamableRequest) {
		this.engine = streamableEngine;
		this.request = streamableRequest;
	}

	/**
	 * Records a call named "accsendwelcomeemail" with no properties and returns null.
	 */
	@Override
	public Boolean sendWelcomeEmail() throws FizApiEmailInvalidException {
		try {
			// Opens a new call on the shared request and gets the delegate that the properties of
			// this call are written to. The same delegate must be handed back to endCall.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "sendwelcomeemail", false);
			// Lets the codec configuration of the request decide whether this delegate is wrapped
			// for debug output. It runs before any property is written, so every write of the call
			// passes through it.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// Closes the call. Since no properties were opened, the call carries only its name.
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// No reply is decoded here, so the declared Boolean is always null.
		Boolean result = (Boolean)null;
		return result;
	}

	/**
	 * Records "acccheckpassword" with an optional "password" property. The return value is the
	 * primitive false regardless of the password given.
	 */
	@Override
	public boolean checkPassword(final String password) throws FizAccountBlockedForPasswordException, FizAccountIdentifierNotValidatedException, FizAccountNotFoundException, FizCredentialInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "checkpassword", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// A null password is not an error. The whole start/encode/end block is skipped, so the
			// call simply has no "password" key.
			if (password != null) { // String
				delegate.startObjectProperty("password");
				// The type token from GenerifiedClass tells the engine how to encode the value.
				// The two false flags and the trailing -1 are passed as they stand.
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// The primitive return type cannot hold null, so false is returned instead.
		boolean result = (boolean)false;
		return result;
	}

	/**
	 * The call name is "accgetallfamily", which does not match the method name. Only a non-null
	 * withStateBean is written, and the result is always null.
	 */
	@Override
	public IExtendedFamily getLoggedAllFamily(final Boolean withStateBean) throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getallfamily", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (withStateBean != null) { // Boolean
				delegate.startObjectProperty("withStateBean");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), withStateBean, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IExtendedFamily result = (IExtendedFamily)null;
		return result;
	}

	/**
	 * Records "accchangepassword" with two optional properties. The new password is written under
	 * the lowercase key "newpassword", not the parameter name. Either value may be null and is
	 * then left out. The result is always null.
	 */
	@Override
	public String changePassword(final String password, final String newPassword) throws FizAccountBlockedForPasswordException, FizAccountIdentifierNotValidatedException, FizAccountNotFoundException, FizCredentialInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "changepassword", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (password != null) { // String
				delegate.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// Written after "password", so when both are present the properties appear in that
			// order.
			if (newPassword != null) { // String
				delegate.startObjectProperty("newpassword");
				engine.encodeOneParam(GenerifiedClass.get(String.class), newPassword, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		String result = (String)null;
		return result;
	}

	/**
	 * Records "accgetloggedaccount" with no properties; the IAccount result is always null.
	 */
	@Override
	public IAccount getLoggedAccount() {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getloggedaccount", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccount result = (IAccount)null;
		return result;
	}

	/**
	 * Records "accupdatefamily" with three optional properties. The name is encoded with 380 as
	 * the last engine argument, while both FizFile values use -1. A call with all three arguments
	 * null still goes out, with no properties.
	 */
	@Override
	public IFamily updateFamily(final String name, final FizFile file, final FizFile cover) throws AFizApiUnattendedException, FizFamilyAlreadyExistWithThisNameException, FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "updatefamily", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (name != null) { // String
				delegate.startObjectProperty("name");
				engine.encodeOneParam(GenerifiedClass.get(String.class), name, delegate, false, false, 380);
				delegate.endObjectProperty();
			}
			// FizFile values are handed to the engine like any other parameter; no separate upload
			// step happens in this method.
			if (file != null) {
				delegate.startObjectProperty("file");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), file, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (cover != null) {
				delegate.startObjectProperty("cover");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), cover, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IFamily result = (IFamily)null;
		return result;
	}

	/**
	 * Records "accgetstate". deviceId, modelType and applicationVersion are required, and
	 * timezone, locale and buildTimestamp are optional. The required checks are interleaved with
	 * the writes, so a null modelType is detected only after "deviceId" has already been written
	 * to the delegate.
	 */
	@Override
	public AccountStateBean getAccountState(final String deviceId, final DeviceModelTypeEnum modelType, final String applicationVersion, final TimeZone timezone, final String locale, final Long buildTimestamp) throws FizApplicationVersionIncompatibleException, FizDeviceIdMismatchException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getstate", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// A null deviceId throws FizApiCodecException after addCall but before endCall. The
			// catch below rethrows it as FizRuntimeException carrying the message "property
			// deviceId is null", and endCall is not reached for this delegate.
			if (deviceId == null) { throw new FizApiCodecException("property deviceId is null"); }
			delegate.startObjectProperty("deviceId");
			engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, delegate, false, false, -1);
			delegate.endObjectProperty();
			// Same rule for modelType. The failure is raised after the deviceId property has
			// already been written.
			if (modelType == null) { throw new FizApiCodecException("property modelType is null"); }
			delegate.startObjectProperty("modelType");
			engine.encodeOneParam(GenerifiedClass.get(DeviceModelTypeEnum.class), modelType, delegate, false, false, -1);
			delegate.endObjectProperty();
			// Third and last required check. Once it passes, only the optional properties remain.
			if (applicationVersion == null) { throw new FizApiCodecException("property applicationVersion is null"); }
			delegate.startObjectProperty("applicationVersion");
			engine.encodeOneParam(GenerifiedClass.get(String.class), applicationVersion, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (timezone != null) { // TimeZone
				delegate.startObjectProperty("timezone");
				engine.encodeOneParam(GenerifiedClass.get(TimeZone.class), timezone, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (locale != null) { // String
				delegate.startObjectProperty("locale");
				engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// The Long is boxed, so a missing build timestamp can be left out rather than sent as
			// zero.
			if (buildTimestamp != null) { // Long
				delegate.startObjectProperty("buildTimestamp");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), buildTimestamp, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		AccountStateBean result = (AccountStateBean)null;
		return result;
	}

	/**
	 * The call name keeps its mixed case, giving "accgenerateDeepLoginLink", unlike the lowercase
	 * names of the other methods. All three arguments are optional, and the returned String is
	 * always null.
	 */
	@Override
	public String generateDeepLoginLink(final String page, final Boolean webWanted, final Boolean dev) {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "generateDeepLoginLink", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (page != null) { // String
				delegate.startObjectProperty("page");
				engine.encodeOneParam(GenerifiedClass.get(String.class), page, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (webWanted != null) { // Boolean
				delegate.startObjectProperty("webWanted");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), webWanted, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (dev != null) { // Boolean
				delegate.startObjectProperty("dev");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dev, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		String result = (String)null;
		return result;
	}

	/**
	 * Records "accsetprofile" with up to eighteen properties, none of them required. Each non-null
	 * argument becomes one property, written in parameter order. For example, a call with only
	 * pseudo and email set sends exactly "pseudo" then "email". The last engine argument varies by
	 * field, e.g. 45 for pseudo, 255 for customFamilyRole, 250 for mobile and email, and 500 for
	 * the addresses.
	 */
	@Override
	public Long setProfile(final Long accountId, final String pseudo, final String firstname, final GenderEnum gender, final FamilyRoleTypeEnum role, final String customFamilyRole, final String mobile, final String email, final Date birthday, final TimeZone timezone, final String locale, final FizFile picture, final String homeAddress, final String workAddress, final String color, final Boolean publishProfileChanged, final String customFirstName, final FizFile customAvatar) throws FizAccountAlreadyExistsException, FizCredentialInvalidException, FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "setprofile", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// A null accountId leaves the key out entirely. The request never carries an explicit
			// null id.
			if (accountId != null) { // Long
				delegate.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (pseudo != null) { // String
				delegate.startObjectProperty("pseudo");
				engine.encodeOneParam(GenerifiedClass.get(String.class), pseudo, delegate, false, false, 45);
				delegate.endObjectProperty();
			}
			if (firstname != null) { // String
				delegate.startObjectProperty("firstname");
				engine.encodeOneParam(GenerifiedClass.get(String.class), firstname, delegate, false, false, 45);
				delegate.endObjectProperty();
			}
			// Enum values go through the same encodeOneParam path as strings, using the enum class
			// as the type token.
			if (gender != null) { // Enum
				delegate.startObjectProperty("gender");
				engine.encodeOneParam(GenerifiedClass.get(GenderEnum.class), gender, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (role != null) { // Enum
				delegate.startObjectProperty("role");
				engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), role, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (customFamilyRole != null) { // String
				delegate.startObjectProperty("customFamilyRole");
				engine.encodeOneParam(GenerifiedClass.get(String.class), customFamilyRole, delegate, false, false, 255);
				delegate.endObjectProperty();
			}
			if (mobile != null) { // String
				delegate.startObjectProperty("mobile");
				engine.encodeOneParam(GenerifiedClass.get(String.class), mobile, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			if (email != null) { // String
				delegate.startObjectProperty("email");
				engine.encodeOneParam(GenerifiedClass.get(String.class), email, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			// A Date is passed to the engine as a Date object; this class does no formatting or
			// time-zone conversion.
			if (birthday != null) { // Date
				delegate.startObjectProperty("birthday");
				engine.encodeOneParam(GenerifiedClass.get(Date.class), birthday, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (timezone != null) { // TimeZone
				delegate.startObjectProperty("timezone");
				engine.encodeOneParam(GenerifiedClass.get(TimeZone.class), timezone, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (locale != null) { // String
				delegate.startObjectProperty("locale");
				engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (picture != null) {
				delegate.startObjectProperty("picture");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (homeAddress != null) { // String
				delegate.startObjectProperty("homeAddress");
				engine.encodeOneParam(GenerifiedClass.get(String.class), homeAddress, delegate, false, false, 500);
				delegate.endObjectProperty();
			}
			if (workAddress != null) { // String
				delegate.startObjectProperty("workAddress");
				engine.encodeOneParam(GenerifiedClass.get(String.class), workAddress, delegate, false, false, 500);
				delegate.endObjectProperty();
			}
			if (color != null) { // String
				delegate.startObjectProperty("color");
				engine.encodeOneParam(GenerifiedClass.get(String.class), color, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// A Boolean that is null is omitted, which is distinct from sending false.
			if (publishProfileChanged != null) { // Boolean
				delegate.startObjectProperty("publishProfileChanged");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), publishProfileChanged, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (customFirstName != null) { // String
				delegate.startObjectProperty("customFirstName");
				engine.encodeOneParam(GenerifiedClass.get(String.class), customFirstName, delegate, false, false, 45);
				delegate.endObjectProperty();
			}
			// Last property of the call. Any property added later must still sit before endCall to
			// become part of this call.
			if (customAvatar != null) {
				delegate.startObjectProperty("customAvatar");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), customAvatar, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		Long result = (Long)null;
		return result;
	}

	/**
	 * Records "acccreatesubaccount". role and firstname are required, and the other seven
	 * arguments are optional. The optional customFamilyRole is written between the two required
	 * checks, so a null firstname fails after "role" and possibly "customFamilyRole" have been
	 * written.
	 */
	@Override
	public Long createSubAccount(final FamilyRoleTypeEnum role, final String customFamilyRole, final String firstname, final Date birthday, final TimeZone timezone, final String locale, final FizFile picture, final String homeAddress, final String workAddress) throws FizAccountAlreadyHasAFirstFamilyException, FizAccountAlreadyInThisFamilyException, FizCredentialInvalidException, FizFamilyAlreadyExistWithThisNameException, FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "createsubaccount", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// The role is checked first. A null role throws FizApiCodecException before any
			// property is written, and that exception is rethrown as FizRuntimeException.
			if (role == null) { throw new FizApiCodecException("property role is null"); }
			delegate.startObjectProperty("role");
			engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), role, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (customFamilyRole != null) { // String
				delegate.startObjectProperty("customFamilyRole");
				engine.encodeOneParam(GenerifiedClass.get(String.class), customFamilyRole, delegate, false, false, 255);
				delegate.endObjectProperty();
			}
			// Second required check. firstname is encoded with 45 as the last engine argument, the
			// same value setProfile uses for firstname.
			if (firstname == null) { throw new FizApiCodecException("property firstname is null"); }
			delegate.startObjectProperty("firstname");
			engine.encodeOneParam(GenerifiedClass.get(String.class), firstname, delegate, false, false, 45);
			delegate.endObjectProperty();
			if (birthday != null) { // Date
				delegate.startObjectProperty("birthday");
				engine.encodeOneParam(GenerifiedClass.get(Date.class), birthday, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (timezone != null) { // TimeZone
				delegate.startObjectProperty("timezone");
				engine.encodeOneParam(GenerifiedClass.get(TimeZone.class), timezone, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (locale != null) { // String
				delegate.startObjectProperty("locale");
				engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (picture != null) {
				delegate.startObjectProperty("picture");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (homeAddress != null) { // String
				delegate.startObjectProperty("homeAddress");
				engine.encodeOneParam(GenerifiedClass.get(String.class), homeAddress, delegate, false, false, 500);
				delegate.endObjectProperty();
			}
			if (workAddress != null) { // String
				delegate.startObjectProperty("workAddress");
				engine.encodeOneParam(GenerifiedClass.get(String.class), workAddress, delegate, false, false, 500);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		Long result = (Long)null;
		return result;
	}

	/**
	 * Records "acccreatefamily". Only name is required, while role, customFamilyRole and cover are
	 * optional. The result is always null.
	 */
	@Override
	public Long createFamily(final String name, final FamilyRoleTypeEnum role, final String customFamilyRole, final FizFile cover) throws AFizApiUnattendedException, FizApiPremiumRequiredException, FizAccountAlreadyHasAFirstFamilyException, FizAccountAlreadyInThisFamilyException, FizApiAccIdentifierNotvalidatedException, FizFamilyAlreadyExistWithThisNameException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "createfamily", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// The name is checked and written first, so the later optional properties follow it in
			// the call.
			if (name == null) { throw new FizApiCodecException("property name is null"); }
			delegate.startObjectProperty("name");
			engine.encodeOneParam(GenerifiedClass.get(String.class), name, delegate, false, false, 380);
			delegate.endObjectProperty();
			if (role != null) { // Enum
				delegate.startObjectProperty("role");
				engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), role, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (customFamilyRole != null) { // String
				delegate.startObjectProperty("customFamilyRole");
				engine.encodeOneParam(GenerifiedClass.get(String.class), customFamilyRole, delegate, false, false, 255);
				delegate.endObjectProperty();
			}
			if (cover != null) {
				delegate.startObjectProperty("cover");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), cover, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		Long result = (Long)null;
		return result;
	}

	/**
	 * Records "accsendaccountidentifiervalidationcode" with four optional properties: id, type,
	 * identifier and countryCode. A call with every argument null still sends the bare call. The
	 * Boolean result is always null.
	 */
	@Override
	public Boolean sendAccountIdentifierValidationCode(final Long id, final AccountIdentifierTypeEnum type, final String identifier, final String countryCode) throws FizApiModelDoesNotExistException, FizApiAccIdentifierInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "sendaccountidentifiervalidationcode", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (id != null) { // Long
				delegate.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), id, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (type != null) { // Enum
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) { // String
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			if (countryCode != null) { // String
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		Boolean result = (Boolean)null;
		return result;
	}

	/**
	 * Records "accaddidentifier2". type, identifier and countryCode are required and are checked
	 * and written in that order. Only sendValidationCode is optional. The result is always null.
	 */
	@Override
	public IAccountIdentifier addAccountIdentifier2(final AccountIdentifierTypeEnum type, final String identifier, final String countryCode, final Boolean sendValidationCode) throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "addidentifier2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (type == null) { throw new FizApiCodecException("property type is null"); }
			delegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (identifier == null) { throw new FizApiCodecException("property identifier is null"); }
			delegate.startObjectProperty("identifier");
			engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
			delegate.endObjectProperty();
			// countryCode is required here, although several other methods in this class treat it
			// as optional.
			if (countryCode == null) { throw new FizApiCodecException("property countryCode is null"); }
			delegate.startObjectProperty("countryCode");
			engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
			delegate.endObjectProperty();
			// The flag is written under the key "sendaccountidentifiervalidationcode", which
			// matches neither the parameter name nor its casing.
			if (sendValidationCode != null) { // Boolean
				delegate.startObjectProperty("sendaccountidentifiervalidationcode");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), sendValidationCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccountIdentifier result = (IAccountIdentifier)null;
		return result;
	}

	/**
	 * Records "accgetpremium", a shorter word than the method name, with no properties. It always
	 * returns null.
	 */
	@Override
	public PremiumRightBean getPremiumRightBean() {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getpremium", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		PremiumRightBean result = (PremiumRightBean)null;
		return result;
	}

	/**
	 * Records "accsetterms" with five optional Boolean flags, each under a key equal to its
	 * parameter name. A null flag is omitted, while an explicit false is sent. The
	 * AccountLoginInfo result is always null.
	 */
	@Override
	public AccountLoginInfo setTerms(final Boolean termsChecked, final Boolean termsHtcChecked, final Boolean termsOrangeFamilyPlaceChecked, final Boolean termsSprintChecked, final Boolean termsProximusFamilyChecked) {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "setterms", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (termsChecked != null) { // Boolean
				delegate.startObjectProperty("termsChecked");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), termsChecked, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (termsHtcChecked != null) { // Boolean
				delegate.startObjectProperty("termsHtcChecked");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), termsHtcChecked, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (termsOrangeFamilyPlaceChecked != null) { // Boolean
				delegate.startObjectProperty("termsOrangeFamilyPlaceChecked");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), termsOrangeFamilyPlaceChecked, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (termsSprintChecked != null) { // Boolean
				delegate.startObjectProperty("termsSprintChecked");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), termsSprintChecked, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (termsProximusFamilyChecked != null) { // Boolean
				delegate.startObjectProperty("termsProximusFamilyChecked");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), termsProximusFamilyChecked, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		AccountLoginInfo result = (AccountLoginInfo)null;
		return result;
	}

	/**
	 * Same body as addAccountIdentifier2, with the same three required properties and the same
	 * "sendaccountidentifiervalidationcode" key. The only differences are the call name
	 * "accaddidentifier" and the declared IAccount return type, which is always null.
	 */
	@Override
	public IAccount addAccountIdentifier(final AccountIdentifierTypeEnum type, final String identifier, final String countryCode, final Boolean sendValidationCode) throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "addidentifier", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (type == null) { throw new FizApiCodecException("property type is null"); }
			delegate.startObjectProperty("type");
			engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (identifier == null) { throw new FizApiCodecException("property identifier is null"); }
			delegate.startObjectProperty("identifier");
			engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
			delegate.endObjectProperty();
			// Like the other required checks, this one fires after "type" and "identifier" are
			// already on the delegate.
			if (countryCode == null) { throw new FizApiCodecException("property countryCode is null"); }
			delegate.startObjectProperty("countryCode");
			engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (sendValidationCode != null) { // Boolean
				delegate.startObjectProperty("sendaccountidentifiervalidationcode");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), sendValidationCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccount result = (IAccount)null;
		return result;
	}

	/**
	 * Records "accgetfamily" with no properties. The IFamily result is always null.
	 */
	@Override
	public IFamily getLoggedFamily() throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getfamily", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IFamily result = (IFamily)null;
		return result;
	}

	/**
	 * Records "accchangeaccountidentifier". The keys "oldid", "oldidentifier" and "newidentifier"
	 * are lowercase, unlike the parameters. Only newIdentifier is required, and it is checked
	 * last. A null newIdentifier therefore fails after every non-null optional property has been
	 * written.
	 */
	@Override
	public IAccountIdentifier changeAccountIdentifier(final Long oldId, final AccountIdentifierTypeEnum type, final String countryCode, final String oldIdentifier, final String newIdentifier) throws FizApiModelDoesNotExistException, FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizCredentialInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "changeaccountidentifier", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (oldId != null) { // Long
				delegate.startObjectProperty("oldid");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), oldId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (type != null) { // Enum
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (countryCode != null) { // String
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (oldIdentifier != null) { // String
				delegate.startObjectProperty("oldidentifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), oldIdentifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			// The only required check in this method. It raises FizApiCodecException, which is
			// rethrown as FizRuntimeException with the message "property newidentifier is null".
			if (newIdentifier == null) { throw new FizApiCodecException("property newidentifier is null"); }
			delegate.startObjectProperty("newidentifier");
			engine.encodeOneParam(GenerifiedClass.get(String.class), newIdentifier, delegate, false, false, 250);
			delegate.endObjectProperty();
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccountIdentifier result = (IAccountIdentifier)null;
		return result;
	}

	/**
	 * Records "accremoveidentifier2" with a required "id". The IAccountIdentifier result is always
	 * null.
	 */
	@Override
	public IAccountIdentifier removeAccountIdentifier2(final Long id) throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "removeidentifier2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// A null id is rejected before the property opens, so no empty "id" key is started.
			if (id == null) { throw new FizApiCodecException("property id is null"); }
			delegate.startObjectProperty("id");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), id, delegate, false, false, -1);
			delegate.endObjectProperty();
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccountIdentifier result = (IAccountIdentifier)null;
		return result;
	}

	/**
	 * Records "accinvite". identifier, role and firstname are required, and the nine other
	 * arguments are optional. Properties are written strictly in parameter order, with each
	 * required check placed just before its own write. Here mobile is encoded with -1, while
	 * setProfile uses 250 for mobile.
	 */
	@Override
	public Long inviteToFamily(final String identifier, final String password, final FamilyRoleTypeEnum role, final String customFamilyRole, final String firstname, final String mobile, final Date birthday, final TimeZone timezone, final String locale, final FizFile picture, final String homeAddress, final String workAddress) throws FizAccountAlreadyExistsException, FizAccountAlreadyHasAFirstFamilyException, FizAccountAlreadyInThisFamilyException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizCredentialInvalidException, FizFamilyAlreadyExistWithThisNameException, FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "invite", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// identifier is the first property and the first check. With a null identifier nothing
			// has been written when the exception is raised.
			if (identifier == null) { throw new FizApiCodecException("property identifier is null"); }
			delegate.startObjectProperty("identifier");
			engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
			delegate.endObjectProperty();
			if (password != null) { // String
				delegate.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// By this point "identifier" and possibly "password" have been written, so a null role
			// fails mid-call.
			if (role == null) { throw new FizApiCodecException("property role is null"); }
			delegate.startObjectProperty("role");
			engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), role, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (customFamilyRole != null) { // String
				delegate.startObjectProperty("customFamilyRole");
				engine.encodeOneParam(GenerifiedClass.get(String.class), customFamilyRole, delegate, false, false, 255);
				delegate.endObjectProperty();
			}
			// Third required check. A failure here leaves role and the earlier properties on the
			// delegate without endCall being called.
			if (firstname == null) { throw new FizApiCodecException("property firstname is null"); }
			delegate.startObjectProperty("firstname");
			engine.encodeOneParam(GenerifiedClass.get(String.class), firstname, delegate, false, false, 45);
			delegate.endObjectProperty();
			if (mobile != null) { // String
				delegate.startObjectProperty("mobile");
				engine.encodeOneParam(GenerifiedClass.get(String.class), mobile, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (birthday != null) { // Date
				delegate.startObjectProperty("birthday");
				engine.encodeOneParam(GenerifiedClass.get(Date.class), birthday, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (timezone != null) { // TimeZone
				delegate.startObjectProperty("timezone");
				engine.encodeOneParam(GenerifiedClass.get(TimeZone.class), timezone, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (locale != null) { // String
				delegate.startObjectProperty("locale");
				engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (picture != null) {
				delegate.startObjectProperty("picture");
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), picture, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (homeAddress != null) { // String
				delegate.startObjectProperty("homeAddress");
				engine.encodeOneParam(GenerifiedClass.get(String.class), homeAddress, delegate, false, false, 500);
				delegate.endObjectProperty();
			}
			if (workAddress != null) { // String
				delegate.startObjectProperty("workAddress");
				engine.encodeOneParam(GenerifiedClass.get(String.class), workAddress, delegate, false, false, 500);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		Long result = (Long)null;
		return result;
	}

	/**
	 * Records "accgetsecuritystate" with no properties and returns null.
	 */
	@Override
	public AccountSecurityBean getSecurityState() {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "getsecuritystate", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		AccountSecurityBean result = (AccountSecurityBean)null;
		return result;
	}

	/**
	 * Records "accvalidateaccountidentifierwithcode". id, type, identifier and countryCode are
	 * optional, code is required, and autoAcceptPendingInvite is optional and sent under the
	 * lowercase key "autoacceptpendinginvite". The IAccount result is always null.
	 */
	@Override
	public IAccount validateAccountIdentifierWithCode(final Long id, final AccountIdentifierTypeEnum type, final String identifier, final String countryCode, final String code, final Boolean autoAcceptPendingInvite) throws FizApiModelDoesNotExistException, FizAccountIdentifierNotValidatedException, FizApiAccIdentifierInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "validateaccountidentifierwithcode", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (id != null) { // Long
				delegate.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), id, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (type != null) { // Enum
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) { // String
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			if (countryCode != null) { // String
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// code is the only required value. It is checked after the four optional properties,
			// so a failure comes after those have been written.
			if (code == null) { throw new FizApiCodecException("property code is null"); }
			delegate.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
			delegate.endObjectProperty();
			if (autoAcceptPendingInvite != null) { // Boolean
				delegate.startObjectProperty("autoacceptpendinginvite");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), autoAcceptPendingInvite, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccount result = (IAccount)null;
		return result;
	}

	/**
	 * Records "accremoveidentifier" with a required "id". The body is the same as
	 * removeAccountIdentifier2 apart from the call name and the IAccount return type.
	 */
	@Override
	public IAccount removeAccountIdentifier(final Long id) throws FizApiModelDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "removeidentifier", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (id == null) { throw new FizApiCodecException("property id is null"); }
			delegate.startObjectProperty("id");
			engine.encodeOneParam(GenerifiedClass.get(Long.class), id, delegate, false, false, -1);
			delegate.endObjectProperty();
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccount result = (IAccount)null;
		return result;
	}

	/**
	 * Records "accvalidatechangeaccountidentifier". It writes the same optional "oldid", "type",
	 * "countryCode" and "oldidentifier" properties as changeAccountIdentifier, then two required
	 * ones, "newidentifier" and "code". The result is always null.
	 */
	@Override
	public IAccountIdentifier validateChangeAccountIdentifier(final Long oldId, final AccountIdentifierTypeEnum type, final String countryCode, final String oldIdentifier, final String newIdentifier, final String code) throws FizApiModelDoesNotExistException, FizAccountAlreadyExistsException, FizAccountIdentifierNotValidatedException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizCredentialInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "validatechangeaccountidentifier", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (oldId != null) { // Long
				delegate.startObjectProperty("oldid");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), oldId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (type != null) { // Enum
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (countryCode != null) { // String
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (oldIdentifier != null) { // String
				delegate.startObjectProperty("oldidentifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), oldIdentifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			if (newIdentifier == null) { throw new FizApiCodecException("property newidentifier is null"); }
			delegate.startObjectProperty("newidentifier");
			engine.encodeOneParam(GenerifiedClass.get(String.class), newIdentifier, delegate, false, false, 250);
			delegate.endObjectProperty();
			// Second required check. Its failure happens after "newidentifier" has already been
			// written.
			if (code == null) { throw new FizApiCodecException("property code is null"); }
			delegate.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
			delegate.endObjectProperty();
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccountIdentifier result = (IAccountIdentifier)null;
		return result;
	}

	/**
	 * Same properties, keys and checks as validateAccountIdentifierWithCode. It differs only in
	 * the call name "accvalidateaccountidentifierwithcode2" and in returning IAccountIdentifier,
	 * which is always null.
	 */
	@Override
	public IAccountIdentifier validateAccountIdentifierWithCode2(final Long id, final AccountIdentifierTypeEnum type, final String identifier, final String countryCode, final String code, final Boolean autoAcceptPendingInvite) throws FizApiModelDoesNotExistException, FizAccountIdentifierNotValidatedException, FizApiAccIdentifierInvalidException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall(apiname + "validateaccountidentifierwithcode2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			if (id != null) { // Long
				delegate.startObjectProperty("id");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), id, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (type != null) { // Enum
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), type, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) { // String
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			if (countryCode != null) { // String
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// As in the non-2 variant, only code is required, and it is checked after the optional
			// identifier fields.
			if (code == null) { throw new FizApiCodecException("property code is null"); }
			delegate.startObjectProperty("code");
			engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
			delegate.endObjectProperty();
			// The optional flag goes last, under the lowercase key "autoacceptpendinginvite".
			if (autoAcceptPendingInvite != null) { // Boolean
				delegate.startObjectProperty("autoacceptpendinginvite");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), autoAcceptPendingInvite, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		IAccountIdentifier result = (IAccountIdentifier)null;
		return result;
	}
	
}
