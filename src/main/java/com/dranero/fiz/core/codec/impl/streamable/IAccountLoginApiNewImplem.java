/*
 * Records login and account API calls into a streamable request, one call per method, by writing
 * each argument as a named property. Each method follows the same order: register a named call on
 * the shared request, let the debug helper wrap the returned delegate, write the non-null
 * arguments in a fixed order, then close the call with endCall. A null required argument raises a
 * codec exception after the call has been added but before endCall runs. IOException and the codec
 * exception are both rethrown as the unchecked FizRuntimeException. The value each method returns
 * is a local set to null, false or empty of content, and no reply is read here.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountBlockedForPasswordException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizAutologinTokenExpiredException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountLoginApiNew;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Package-private implementation of IAccountLoginApiNew bound to one engine and one request; every
 * method appends to that same request, so the order in which callers invoke methods is the order
 * the calls are added.
 */
class IAccountLoginApiNewImplem implements IAccountLoginApiNew {
    /**
     * Passed as the second argument of every addCall in this class; being a final false constant,
     * every call is registered the same way.
     */
    private final boolean futuredMode = false;
    private final String apiname = "log2";
    /**
     * Encoder shared by all methods; each argument goes through encodeOneParam with the same
     * delegate the call was opened with.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * Request that receives every call; addCall opens a call and hands out its delegate, and
     * endCall closes that call, so the two must be paired with the same delegate.
     */
    private StreamableRequest<?, ?, ?> request;

    /**
     * Stores both collaborators as given, with no null check, so a null engine or request only
     * fails later when a method first uses it.
     */
    IAccountLoginApiNewImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        this.engine = engine;
        this.request = request;
    }

    /**
     * Records the log2control call with the single required accountId; a null id aborts before
     * endCall and reaches the caller as FizRuntimeException.
     */
    public AccountLoginInfo loginControl(Long accountId) throws FizAccountNotFoundException, FizNotEnougthRightException {
    	try {
			// Opens the call first, because the property writes below go into the delegate this
			// returns.
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2control", futuredMode);
			// Gives the request's codec configuration a chance to wrap the delegate for debugging
			// before any property is written, so every write that follows passes through it.
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			// Each property is bracketed by startObjectProperty and endObjectProperty around one
			// encodeOneParam; the trailing -1 is the value used for every field except identifier.
			if (accountId != null) {
				delegate.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				// The exception is caught in this method and rethrown as FizRuntimeException, so
				// callers never see FizApiCodecException itself.
				throw new FizApiCodecException("property accountId is null");
				}

			// The returned object is this local, which stays null; endCall is the step that closes
			// the recorded call.
			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Writes up to five properties in this order: type, identifier, countryCode, code,
     * autoacceptpendinginvite; identifier and code are required, the other three are left out of
     * the call when null.
     */
    public AccountLoginInfo validateAccountIdentifierWithCode(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String code, Boolean autoAcceptPendingInvite) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2validateidentifier", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			// An absent identifierType writes no "type" key at all, rather than an explicit null.
			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				// identifier is the only field encoded with 250 as the last argument; all other
				// fields in this class pass -1.
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (code != null) {
				delegate.startObjectProperty("code");
				engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property code is null");
				}
			// The Java name is autoAcceptPendingInvite but the key written is the all-lowercase
			// "autoacceptpendinginvite".
			if (autoAcceptPendingInvite != null) {
				delegate.startObjectProperty("autoacceptpendinginvite");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), autoAcceptPendingInvite, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Records log2check with type, identifier, countryCode and validated; only identifier is
     * required, so for example check(null, "x", null, null) writes just the identifier property.
     */
    public Boolean check(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, Boolean validated) throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2check", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// validated is a Boolean; null leaves the key out, while Boolean.FALSE is written like
			// any other value.
			if (validated != null) {
				delegate.startObjectProperty("validated");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), validated, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			Boolean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Records log2forgotpassword with the single required identifier; compare forgotPassword2,
     * which writes the same property under a different call name.
     */
    public Boolean forgotPassword(String identifier) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2forgotpassword", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}

			Boolean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Writes up to seven properties in order: type, identifier, countryCode, password,
     * generateAutologinToken, clientId, clientSecret; identifier and password are required.
     */
    public AccountLoginInfo loginByPassword(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, Boolean generateAutologinToken, String clientId, String clientSecret) throws FizAccountBlockedForPasswordException, FizAccountIdentifierNotValidatedException, FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizCredentialInvalidException, FizApiKeyNotFoundException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2in", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// Worked case: with type and countryCode given but password null, type, identifier and
			// countryCode are already written into the delegate when this branch throws, and
			// endCall is skipped.
			if (password != null) {
				delegate.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property password is null");
				}
			if (generateAutologinToken != null) {
				delegate.startObjectProperty("generateAutologinToken");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), generateAutologinToken, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (clientId != null) {
				delegate.startObjectProperty("clientId");
				engine.encodeOneParam(GenerifiedClass.get(String.class), clientId, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			// clientId and clientSecret are independent optional keys; either can be sent without
			// the other.
			if (clientSecret != null) {
				delegate.startObjectProperty("clientSecret");
				engine.encodeOneParam(GenerifiedClass.get(String.class), clientSecret, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * All three arguments are required here: token, then tokentype, then deviceId, checked and
     * written in that order.
     */
    public AccessTokenBean generateAccessTokenByDeepLinkToken(String token, AccessTokenTypeEnum tokenType, String deviceId) throws FizCredentialInvalidException, FizInvalidTokenException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2generateaccesstokeinbydeeplinktoken", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (token != null) {
				delegate.startObjectProperty("token");
				engine.encodeOneParam(GenerifiedClass.get(String.class), token, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property token is null");
				}
			// The key is lowercase "tokentype" while the parameter is tokenType; the same key is
			// used in generateAccessTokenByPassword.
			if (tokenType != null) {
				delegate.startObjectProperty("tokentype");
				engine.encodeOneParam(GenerifiedClass.get(AccessTokenTypeEnum.class), tokenType, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property tokentype is null");
				}
			if (deviceId != null) {
				delegate.startObjectProperty("deviceId");
				engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property deviceId is null");
				}

			AccessTokenBean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Takes no arguments, so the call is opened and closed with no properties between; the only
     * failures are from addCall or endCall.
     */
    public List<IAccount> getLoggedAccounts() {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2get", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			List<IAccount> returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Both identifier and token are required; a null identifier throws before token is examined.
     */
    public AccountLoginInfo loginByAutoLoginToken(String identifier, String token) throws FizAccountNotFoundException, FizAutologinTokenExpiredException, FizCredentialInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2loginByAutologinToken", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (token != null) {
				delegate.startObjectProperty("token");
				engine.encodeOneParam(GenerifiedClass.get(String.class), token, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property token is null");
				}

			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Unlike the other identifier-taking methods here, identifier is optional for log2token and
     * only token is required.
     */
    public AccountLoginInfo loginByToken(String identifier, String token) throws FizAccountNotFoundException, FizCredentialInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2token", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			// When identifier is null no "identifier" key is written and the method continues to
			// the token check instead of throwing.
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			}
			if (token != null) {
				delegate.startObjectProperty("token");
				engine.encodeOneParam(GenerifiedClass.get(String.class), token, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property token is null");
				}

			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Returns a primitive boolean, so the local starts as false rather than null.
     */
    public boolean logout() {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2out", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			// The false placeholder is what the caller receives once endCall returns normally.
			boolean returnObject = false;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Records log2deeplink with a required deep link token and an optional MetaId.
     */
    public AccountLoginInfo loginByDeepLinkToken(String deepLinkToken, MetaId id) throws FizCredentialInvalidException, FizInvalidTokenException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2deeplink", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (deepLinkToken != null) {
				// The token is written under the key "TK" and the error message names "TK", not
				// deepLinkToken.
				delegate.startObjectProperty("TK");
				engine.encodeOneParam(GenerifiedClass.get(String.class), deepLinkToken, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property TK is null");
				}
			// The MetaId is written under the key "fid" and encoded as MetaId.class; leaving it
			// null omits the key.
			if (id != null) {
				delegate.startObjectProperty("fid");
				engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Writes up to seven properties in order: type, identifier, countryCode, password,
     * partnerType, sendaccountidentifiervalidationcode, locale; only identifier and password are
     * required.
     */
    public AccountLoginInfo createAccount(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, PartnerTypeEnum partnerType, Boolean sendAccountIdentifierValidationCode, String locale) throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizCredentialInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2create", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (password != null) {
				delegate.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property password is null");
				}
			// partnerType is encoded through its enum class like identifierType and tokenType.
			if (partnerType != null) {
				delegate.startObjectProperty("partnerType");
				engine.encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), partnerType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (sendAccountIdentifierValidationCode != null) {
				// The key is the all-lowercase "sendaccountidentifiervalidationcode", matching the
				// call name used by sendAccountIdentifierValidationCode apart from the "log2"
				// prefix.
				delegate.startObjectProperty("sendaccountidentifiervalidationcode");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), sendAccountIdentifierValidationCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (locale != null) {
				delegate.startObjectProperty("locale");
				engine.encodeOneParam(GenerifiedClass.get(String.class), locale, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * The method name and the call name are both "log2renew"; no arguments are written.
     */
    public AccountLoginInfo log2renew() {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2renew", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			AccountLoginInfo returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Same property layout as validateAccountIdentifierWithCode without autoacceptpendinginvite:
     * type, identifier, countryCode, code, with identifier and code required.
     */
    public Boolean checkValidationCode(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String code) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2checkvalidationcode", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (code != null) {
				delegate.startObjectProperty("code");
				engine.encodeOneParam(GenerifiedClass.get(String.class), code, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property code is null");
				}

			Boolean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Writes type, identifier and countryCode; only identifier is required, so a call with all
     * three null except identifier sends one property.
     */
    public Boolean checkinvitation(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode) throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2checkinvitation", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			Boolean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Property layout identical to checkinvitation, recorded under the call name
     * log2sendaccountidentifiervalidationcode instead.
     */
    public Boolean sendAccountIdentifierValidationCode(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2sendaccountidentifiervalidationcode", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}

			Boolean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Same single required identifier as forgotPassword, but the call is log2forgotpassword2 and
     * the declared result type is ForgotPasswordResponseBean.
     */
    public ForgotPasswordResponseBean forgotPassword2(String identifier) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2forgotpassword2", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}

			ForgotPasswordResponseBean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }
    /**
     * Writes type, identifier, countryCode, password, tokentype, deviceId in that order;
     * identifier, password, tokentype and deviceId are required, while type and countryCode may be
     * omitted.
     */
    public AccessTokenBean generateAccessTokenByPassword(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, AccessTokenTypeEnum tokenType, String deviceId) throws FizAccountBlockedForPasswordException, FizAccountIdentifierNotValidatedException, FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizCredentialInvalidException {
    	try {
			PathKeyTrackerStreamableCommandDelegate delegate = request.addCall("log2generateaccesstokenbypassword", futuredMode);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), delegate);


			if (identifierType != null) {
				delegate.startObjectProperty("type");
				engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (identifier != null) {
				delegate.startObjectProperty("identifier");
				engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, delegate, false, false, 250);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property identifier is null");
				}
			if (countryCode != null) {
				delegate.startObjectProperty("countryCode");
				engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, delegate, false, false, -1);
				delegate.endObjectProperty();
			}
			if (password != null) {
				delegate.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property password is null");
				}
			// Worked case: with every argument given except tokenType, five of the six checks run
			// and four properties are written before this branch throws and endCall is skipped.
			if (tokenType != null) {
				delegate.startObjectProperty("tokentype");
				engine.encodeOneParam(GenerifiedClass.get(AccessTokenTypeEnum.class), tokenType, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property tokentype is null");
				}
			// deviceId is the last check, so when it alone is null every other property is already
			// in the delegate at the moment of the throw.
			if (deviceId != null) {
				delegate.startObjectProperty("deviceId");
				engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, delegate, false, false, -1);
				delegate.endObjectProperty();
			} else {
				throw new FizApiCodecException("property deviceId is null");
				}

			AccessTokenBean returnObject = null;
			request.endCall(delegate);
			return returnObject;
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
    }

}
