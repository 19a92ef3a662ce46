/*
 * Records calls to the orange API into a streamable request instead of carrying them out. Each
 * interface method opens a named call on the shared request, writes its arguments as named object
 * properties through the engine, then closes the call. The engine and request given to the
 * constructor are shared by every method, so calls made on one instance are added to the same
 * request in the order they are invoked. Within a call the sequence is fixed: addCall, debug
 * wrapping, one startObjectProperty/encodeOneParam/endObjectProperty triple per written argument,
 * then endCall. A null required argument or an IOException surfaces as FizRuntimeException, and
 * every method returns null.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import java.io.IOException;

/**
 * Package-private, so instances are created from inside this package, and each one stays bound to
 * a single engine and request for its whole life.
 */
class IOrangeApiImplem implements com.dranero.orange.IOrangeApi {

	final private boolean futuredMode = false;
	final private String apiname = "orange";

	/**
	 * Receives each argument together with a GenerifiedClass token built from that parameter's
	 * declared type, plus the delegate to write into.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Collects the calls: addCall opens one and hands back the delegate that the arguments are
	 * written to, and endCall closes it again with that same delegate.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Neither argument is checked for null here. A null request fails with a NullPointerException
	 * on the first interface call, and a null engine fails only on the first call that writes an
	 * argument; neither case is caught by the methods' catch blocks.
	 */
	IOrangeApiImplem(AbstractStreamableGeneratedEngine engine,
			StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#enableByOHPImplicit(java.lang.String, com.dranero.orange.OrangeOptionsEnum)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean enableByOHPImplicit(java.lang.String euid, com.dranero.orange.OrangeOptionsEnum option) throws com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		// The try block covers the null checks as well as the encoding. A FizApiCodecException
		// thrown for a null required argument is therefore caught below and rethrown wrapped in
		// FizRuntimeException, just like an IOException.
		try {
			// The call key is the plain concatenation of the prefix and the literal, here
			// orangeenableByOHPImplicit. The literals are not case-normalised across methods, so
			// editing one changes the key written for that call.
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "enableByOHPImplicit", false);
			// Runs right after the call is opened and before any property is written, using the
			// codec configuration held by the request.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// euid is optional: when it is null the property is left out entirely rather than
				// written with a null value.
				if (euid != null) {
					delegate.startObjectProperty("euid");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), euid, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			{
				// option is required. Because euid is written first, a null option is found after
				// euid may already be on the delegate, and endCall is then never reached for this
				// call.
				if (option == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property option is null");
				}
				// Each argument is bracketed by startObjectProperty and endObjectProperty so the
				// encoded value lands under that property name. The name is the literal string,
				// not derived from the parameter.
				delegate.startObjectProperty("option");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.orange.OrangeOptionsEnum.class), option, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// Reached only once every required argument has been written; it closes the call on
			// the same delegate that addCall returned.
			request.endCall(delegate);
		} catch (IOException e) {
			// Rethrown unchecked, so callers see FizRuntimeException with the original exception
			// as its cause.
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		// The call is only recorded; no status bean is built here, so the caller always gets null
		// back.
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#dissociateByISE2(java.lang.String)
	 */
	@Override
	public java.lang.Boolean dissociateByISE2(java.lang.String ise2) {
		try {
			// The key here is orangedissociatebyISE2, lower case except for the ISE2 part.
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "dissociatebyISE2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				if (ise2 == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property ISE2 is null");
				}
				// The property is named ISE2 in upper case although the parameter is ise2. Every
				// method in this class that writes ise2 uses this same upper-case name.
				delegate.startObjectProperty("ISE2");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		// The Boolean result is null as well, so a caller that unboxes it gets a
		// NullPointerException.
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#createAccount(java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.util.Date, com.dranero.fiz.api.account.FamilyRoleTypeEnum, java.lang.String, java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean createAccount(java.lang.String login, java.lang.String password, java.lang.String familyname, java.lang.String firstname, java.lang.String lastname, java.util.Date birthdate, com.dranero.fiz.api.account.FamilyRoleTypeEnum role, java.lang.String ise2, java.lang.String option) throws com.dranero.fiz.api.account.FizAccountAlreadyExistsException, com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException, com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException, com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException, com.dranero.fiz.api.account.FizCredentialInvalidException, com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		try {
			// Writes up to nine properties in parameter order under the key orangecreateaccount.
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "createaccount", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				if (login == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property login is null");
				}
				delegate.startObjectProperty("login");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), login, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (password == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property password is null");
				}
				delegate.startObjectProperty("password");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (familyname == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property familyname is null");
				}
				delegate.startObjectProperty("familyname");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), familyname, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (firstname == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property firstname is null");
				}
				delegate.startObjectProperty("firstname");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), firstname, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				// lastname is the only optional argument here. With it null, the call carries
				// eight properties, login through option, with lastname skipped.
				if (lastname != null) {
					delegate.startObjectProperty("lastname");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), lastname, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			{
				if (birthdate == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property birthdate is null");
				}
				delegate.startObjectProperty("birthdate");
				// The Date is handed to the engine with a java.util.Date token, so its wire form
				// is decided by the engine, not formatted here.
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.util.Date.class), birthdate, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (role == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property role is null");
				}
				delegate.startObjectProperty("role");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class), role, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (ise2 == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property ISE2 is null");
				}
				delegate.startObjectProperty("ISE2");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				// Here option is a String and is encoded with a String token, whereas
				// enableByOHPImplicit passes an OrangeOptionsEnum with an enum token under the
				// same property name.
				if (option == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property option is null");
				}
				delegate.startObjectProperty("option");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), option, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// Only reached after all eight required checks pass. A null birthdate, for example,
			// stops the call with login, password, familyname, firstname and any lastname already
			// written.
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#getByISE2(java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean getByISE2(java.lang.String ise2) {
		try {
			// The key orangegetByISE2 keeps the camel case of the interface method.
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "getByISE2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// Unlike reconciliate, getByISE2 treats a null ise2 as an error.
				if (ise2 == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property ISE2 is null");
				}
				delegate.startObjectProperty("ISE2");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#reconciliate(java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean reconciliate(java.lang.String ise2) throws com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "reconciliate", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// In reconciliate ise2 is optional: a null value yields a call with no properties
				// at all, which is still opened and closed.
				if (ise2 != null) {
					delegate.startObjectProperty("ISE2");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#associateById(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean associateById(java.lang.String draladexAccountId, java.lang.String ise2, java.lang.String option) throws com.dranero.fiz.api.account.FizAccountNotFoundException, com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		try {
			// Writes draladexAccountId, ISE2 and option, all required, in that order; the first
			// null among them stops encoding at that point.
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "associatebyid", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				if (draladexAccountId == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property draladexAccountId is null");
				}
				delegate.startObjectProperty("draladexAccountId");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), draladexAccountId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (ise2 == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property ISE2 is null");
				}
				delegate.startObjectProperty("ISE2");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (option == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property option is null");
				}
				delegate.startObjectProperty("option");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), option, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#enableByOidcAuthorizationCode(java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean enableByOidcAuthorizationCode(java.lang.String authCode) throws com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "enablebyoidcauthcode", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// authCode is the single required argument. When it is null, nothing is written
				// after the call is opened.
				if (authCode == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property authCode is null");
				}
				delegate.startObjectProperty("authCode");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), authCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#dissociate(java.lang.String, java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean dissociate(java.lang.String draladexAccountId, java.lang.String euid) throws com.dranero.fiz.api.account.FizAccountNotFoundException, com.dranero.orange.FizOrangeApiInvalidISE2Exception {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "dissociate", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// draladexAccountId is required here but EUID is optional, so dissociate with a
				// null euid carries just one property.
				if (draladexAccountId == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property draladexAccountId is null");
				}
				delegate.startObjectProperty("draladexAccountId");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), draladexAccountId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (euid != null) {
					// Written as EUID in upper case, while enableByOHPImplicit writes its euid
					// argument under lower-case euid.
					delegate.startObjectProperty("EUID");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), euid, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#enablePremiumDL()
	 */
	@Override
	public java.lang.Boolean enablePremiumDL() {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "enablePremiumDL", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// With no arguments, endCall follows the debug wrapping directly. The call has an
			// empty property set and the engine is not used.
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#getOidcWebviewUrl()
	 */
	@Override
	public java.lang.String getOidcWebviewUrl() {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "getoidcwebviewurl", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			// Same empty-call sequence as enablePremiumDL; the String result is null rather than a
			// URL.
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#getById(java.lang.String, java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean getById(java.lang.String draladexAccountId, java.lang.String euid) throws com.dranero.fiz.api.account.FizAccountNotFoundException, com.dranero.orange.FizOrangeApiInvalidISE2Exception {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "getbyid", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// Both arguments are optional in getById, unlike dissociate. With both null,
				// orangegetbyid is recorded with no properties; with only euid set, it carries
				// just EUID.
				if (draladexAccountId != null) {
					delegate.startObjectProperty("draladexAccountId");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), draladexAccountId, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			{
				if (euid != null) {
					delegate.startObjectProperty("EUID");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), euid, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#associateByPassword(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean associateByPassword(java.lang.String login, java.lang.String password, java.lang.String ise2, java.lang.String option) throws com.dranero.fiz.api.account.FizAccountBlockedForPasswordException, com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException, com.dranero.fiz.api.account.FizAccountNotFoundException, com.dranero.fiz.api.account.FizCredentialInvalidException, com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "associatebypassword", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				// All four arguments are required and each is checked just before it is written.
				// If password is null, login has already been encoded when the exception is
				// raised.
				if (login == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property login is null");
				}
				delegate.startObjectProperty("login");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), login, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (password == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property password is null");
				}
				delegate.startObjectProperty("password");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (ise2 == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property ISE2 is null");
				}
				delegate.startObjectProperty("ISE2");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				if (option == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property option is null");
				}
				delegate.startObjectProperty("option");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), option, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		return null;
	};

	/* (non-Javadoc)
	 * @see com.dranero.orange.IOrangeApi#enableByISE2(java.lang.String, java.lang.Boolean)
	 */
	@Override
	public com.dranero.orange.OrangeIntegrationStatusBean enableByISE2(java.lang.String ise2, java.lang.Boolean noWebViewAndNoneAccount) throws com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException, com.dranero.orange.FizOrangeApiOrangeIdAlreadyAssociatedException {
		try {
			PathKeyTrackerStreamableCommandDelegate delegate = request
					.addCall("orange" + "enableByISE2", false);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);
			{
				if (ise2 == null) {
					throw new com.dranero.fiz.core.codec.FizApiCodecException("property ISE2 is null");
				}
				delegate.startObjectProperty("ISE2");
				engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.String.class), ise2, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			{
				// noWebViewAndNoneAccount is optional and is encoded with a Boolean token when
				// present, so enableByISE2("x", null) records a call carrying only ISE2.
				if (noWebViewAndNoneAccount != null) {
					delegate.startObjectProperty("noWebViewAndNoneAccount");
					engine.encodeOneParam(com.dranero.fiz.core.codec.GenerifiedClass.get(java.lang.Boolean.class), noWebViewAndNoneAccount, delegate, false, false, -1);
					delegate.endObjectProperty();
				}
			}
			request.endCall(delegate);
		} catch (IOException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		} catch (com.dranero.fiz.core.codec.FizApiCodecException e) {
			throw new com.dranero.fiz.core.FizRuntimeException(e);
		}
		// As in every method here, the result is null even when the call was recorded
		// successfully.
		return null;
	};

}
