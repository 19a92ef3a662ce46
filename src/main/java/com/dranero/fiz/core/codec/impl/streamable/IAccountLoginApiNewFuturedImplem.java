/*
 * Client-side implementation of the futured account-login API that records each operation as a
 * named command on a shared StreamableRequest and returns a FutureResult for its answer. Every
 * method takes the same path: request.addCall opens a command whose name begins with log2, the
 * debug helper gets the request's codec configuration and the stream, each argument is written as
 * a named object property through engine.encodeOneParam, request.endCall closes the command, and a
 * new FutureResult is registered under request.getCallPrefix() and returned. A null required
 * argument throws FizApiCodecException, while a null optional argument is left out of the command.
 * IOException and FizApiCodecException are both rethrown wrapped in FizRuntimeException, so
 * callers see only unchecked failures.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Package-private, so only code in this package can build it. All methods share the engine and
 * request given here, so every operation called on one instance is recorded on the same request.
 */
class IAccountLoginApiNewFuturedImplem implements IAccountLoginApiNewFutured {
	/**
	 * Passed as the second argument of every addCall below; as a final true constant, no method
	 * here ever opens a call with false.
	 */
	private final boolean futuredMode = true;

	/**
	 * Every command name passed to addCall in this class begins with this same text.
	 */
	private final String apiname = "log2";
	/**
	 * Encoder for every argument value; each method passes it the target stream and a
	 * GenerifiedClass describing the value's static type.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Collects the commands opened by addCall and the futures registered by addFutureResult, and
	 * supplies the codec configuration and call prefix.
	 */
	private StreamableRequest<?,?,?> request;
	/**
	 * Stores both references without checking them; a null request or engine surfaces as a
	 * NullPointerException on the first method call, inside the try block but outside both catch
	 * clauses.
	 */
	IAccountLoginApiNewFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
			this.engine = engine;
			this.request = request;
	}


          /**
           * Records the log2control command carrying a single required accountId, and returns a
           * future typed for an AccountLoginInfo result.
           */
          public FutureResult<AccountLoginInfo> loginControl(Long accountId) {
        try {
        
            // Opens the command and returns the stream that this call's properties are written to;
            // every property below goes to this stream, not to the request directly.
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2control", futuredMode);
            // Runs before any property is written, with the configuration of this same request.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// accountId is required: a null value skips the property entirely and throws, so the command gets
// no accountId key.
if(accountId != null) {
// Each property is bracketed by startObjectProperty and endObjectProperty with the encoded value
// between them; dropping either call would leave the pair unbalanced.
outputStream.startObjectProperty("accountId");

// Declares the value as Long through GenerifiedClass, passes false for both flags and -1 as the
// last argument, as most properties in this class do.
engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
// This exception never reaches the caller as is: the catch below wraps it in FizRuntimeException,
// and the method exits before any future is created.
throw new FizApiCodecException("property accountId is null");
}

              }
              
            // Closes the command only after every property has been written, so a thrown exception
            // above means endCall is not reached.
            request.endCall(outputStream);
        }
        catch(IOException e) {
            // Wraps the checked IOException so the interface method can stay free of throws
            // clauses.
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            // Same wrapping as for IOException, so a missing required argument and a stream
            // failure look alike to the caller.
            throw new FizRuntimeException(e);
        }
        
        // Reached only when encoding and endCall finished without an exception, so a failed call
        // leaves no future registered.
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        // The key is read from the request after endCall has returned, and the same future object
        // is returned so the caller holds what the request holds.
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2validateidentifier; identifier and code are required, while
           * identifierType, countryCode and autoAcceptPendingInvite are optional. For example,
           * passing only identifier and code writes exactly two properties, identifier then code.
           */
          public FutureResult<AccountLoginInfo> validateAccountIdentifierWithCode(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String code, Boolean autoAcceptPendingInvite) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2validateidentifier", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// Optional: a null identifierType writes nothing and raises no error.
if(identifierType != null) {
// The key written is type, not the parameter name, so renaming the parameter leaves the encoded
// key unchanged.
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(identifier != null) {
outputStream.startObjectProperty("identifier");

// Identifier values are passed 250 as the last argument, where the other values in this class pass
// -1.
engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
// Thrown after the type property, if present, has already been written to the stream.
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(code != null) {
outputStream.startObjectProperty("code");

engine.encodeOneParam(GenerifiedClass.get(String.class), code, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
// code is required here; when it is null, the properties for type, identifier and countryCode that
// were present have already been written before this throw.
throw new FizApiCodecException("property code is null");
}

if(autoAcceptPendingInvite != null) {
// The key is written all in lower case, unlike the camel-case parameter name.
outputStream.startObjectProperty("autoacceptpendinginvite");

// Encoded as Boolean with the same flags and -1 as the other optional values.
engine.encodeOneParam(GenerifiedClass.get(Boolean.class), autoAcceptPendingInvite, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2check; only identifier is required, and the optional validated flag is
           * sent under the key validated. The result future is typed Boolean.
           */
          public FutureResult<Boolean> check(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, Boolean validated) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2check", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// Properties are written in parameter order: type, identifier, countryCode, validated.
if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
// A null identifier aborts the call even if every other argument is present.
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// Left out entirely when null, so a null flag sends no validated key instead of an encoded null.
if(validated != null) {
outputStream.startObjectProperty("validated");

engine.encodeOneParam(GenerifiedClass.get(Boolean.class), validated, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<Boolean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2forgotpassword with one required identifier and returns a Boolean future;
           * compare forgotPassword2, which sends the same property under another command name.
           */
          public FutureResult<Boolean> forgotPassword(String identifier) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2forgotpassword", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// The only property of this command; with it null the command carries no properties and the method
// throws.
if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property identifier is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<Boolean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2in for a password login; identifier and password are required, and type,
           * countryCode, generateAutologinToken, clientId and clientSecret are optional. For
           * example, identifier "a", password "p" and clientId "c" write identifier, password and
           * clientId in that order.
           */
          public FutureResult<AccountLoginInfo> loginByPassword(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, Boolean generateAutologinToken, String clientId, String clientSecret) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2in", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// Optional: the type key is sent only when an identifier type is given.
if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
// Thrown before countryCode or password are looked at, so argument checks happen in parameter
// order and the first missing required value decides the error message.
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// password is required; when it is null, the type, identifier and countryCode properties already
// on the stream stay there and the exception ends the method.
if(password != null) {
outputStream.startObjectProperty("password");

// The password goes through the same String encoding as every other string, passing -1 as the last
// argument.
engine.encodeOneParam(GenerifiedClass.get(String.class), password, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property password is null");
}

// Optional Boolean; sent under the camel-case key generateAutologinToken.
if(generateAutologinToken != null) {
outputStream.startObjectProperty("generateAutologinToken");

engine.encodeOneParam(GenerifiedClass.get(Boolean.class), generateAutologinToken, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// clientId and clientSecret are checked independently, so either one can be sent without the
// other.
if(clientId != null) {
outputStream.startObjectProperty("clientId");

engine.encodeOneParam(GenerifiedClass.get(String.class), clientId, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(clientSecret != null) {
outputStream.startObjectProperty("clientSecret");

engine.encodeOneParam(GenerifiedClass.get(String.class), clientSecret, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records the deep-link access-token command; all three arguments are required, and the
           * future is typed AccessTokenBean.
           */
          public FutureResult<AccessTokenBean> generateAccessTokenByDeepLinkToken(String token, AccessTokenTypeEnum tokenType, String deviceId) {
        try {
        
            // The command name is a literal and is used exactly as written here.
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2generateaccesstokeinbydeeplinktoken", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// Checked first, so a null token is reported even if tokenType and deviceId are also null.
if(token != null) {
outputStream.startObjectProperty("token");

engine.encodeOneParam(GenerifiedClass.get(String.class), token, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property token is null");
}

// The key is tokentype, all lower case, while the error message below uses the same spelling.
if(tokenType != null) {
outputStream.startObjectProperty("tokentype");

// Encoded through GenerifiedClass for AccessTokenTypeEnum, so the engine is told the enum type
// rather than a String.
engine.encodeOneParam(GenerifiedClass.get(AccessTokenTypeEnum.class), tokenType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property tokentype is null");
}

// deviceId is required here, unlike the optional values elsewhere in this class.
if(deviceId != null) {
outputStream.startObjectProperty("deviceId");

engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property deviceId is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccessTokenBean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2get with no arguments; the command carries only its name, and the future
           * is typed as a list of IAccount.
           */
          public FutureResult<List<IAccount>> getLoggedAccounts() {
        try {
        
            // No property block follows, so the stream receives nothing between addCall and
            // endCall.
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2get", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
            // Called immediately after opening, which still requires the open/close pairing even
            // for an empty command.
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<List<IAccount>> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2loginByAutologinToken; identifier and token are both required. The command
           * name mixes upper and lower case and is passed as written.
           */
          public FutureResult<AccountLoginInfo> loginByAutoLoginToken(String identifier, String token) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2loginByAutologinToken", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// Identifier is written first, so with both arguments null the error names identifier.
if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property identifier is null");
}

// A null token throws after the identifier property has been written.
if(token != null) {
outputStream.startObjectProperty("token");

engine.encodeOneParam(GenerifiedClass.get(String.class), token, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property token is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2token; unlike most methods here, identifier is optional and only token is
           * required. For example, loginByToken(null, "t") writes just the token property and
           * succeeds.
           */
          public FutureResult<AccountLoginInfo> loginByToken(String identifier, String token) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2token", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


// No else branch: a null identifier is skipped rather than rejected in this method.
if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}

// The only check that can throw in this method.
if(token != null) {
outputStream.startObjectProperty("token");

engine.encodeOneParam(GenerifiedClass.get(String.class), token, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property token is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2out with no arguments and returns a Boolean future.
           */
          public FutureResult<Boolean> logout() {
        try {
        
            // Same empty-command shape as getLoggedAccounts: open, hand to the debug helper,
            // close.
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2out", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<Boolean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2deeplink; tk is required and sent under the key TK, while id is optional
           * and sent under the key fid.
           */
          public FutureResult<AccountLoginInfo> loginByDeepLinkToken(String tk, MetaId id) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2deeplink", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(tk != null) {
// The key is upper case TK, matching the text of the error message below.
outputStream.startObjectProperty("TK");

engine.encodeOneParam(GenerifiedClass.get(String.class), tk, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property TK is null");
}

if(id != null) {
// The key fid differs from the parameter name id.
outputStream.startObjectProperty("fid");

// Encoded through GenerifiedClass for MetaId, the only MetaId value written in this class.
engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2create; identifier and password are required, and type, countryCode,
           * partnerType, the validation-code flag and locale are optional. The future is typed
           * AccountLoginInfo.
           */
          public FutureResult<AccountLoginInfo> createAccount(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, PartnerTypeEnum partnerType, Boolean sendAccountIdentifierValidationCode, String locale) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2create", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// Same identifier encoding as the login methods, including the 250 passed as the last argument.
if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(password != null) {
outputStream.startObjectProperty("password");

engine.encodeOneParam(GenerifiedClass.get(String.class), password, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
// Thrown after type, identifier and countryCode, where present, are already on the stream.
throw new FizApiCodecException("property password is null");
}

// Optional PartnerTypeEnum, encoded through its own GenerifiedClass.
if(partnerType != null) {
outputStream.startObjectProperty("partnerType");

engine.encodeOneParam(GenerifiedClass.get(PartnerTypeEnum.class), partnerType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// The Boolean is sent under an all lower-case key built from the parameter name.
if(sendAccountIdentifierValidationCode != null) {
outputStream.startObjectProperty("sendaccountidentifiervalidationcode");

engine.encodeOneParam(GenerifiedClass.get(Boolean.class), sendAccountIdentifierValidationCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// locale is the last property written; when null the command simply ends after the preceding ones.
if(locale != null) {
outputStream.startObjectProperty("locale");

engine.encodeOneParam(GenerifiedClass.get(String.class), locale, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2renew with no arguments; the method name equals the command name. The
           * future is typed AccountLoginInfo.
           */
          public FutureResult<AccountLoginInfo> log2renew() {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2renew", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
            // Nothing is written between opening and closing, so the command carries only its
            // name.
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<AccountLoginInfo> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2checkvalidationcode; identifier and code are required. It writes the same
           * first four keys as validateAccountIdentifierWithCode but without the invite flag and
           * under another command, returning a Boolean future.
           */
          public FutureResult<Boolean> checkValidationCode(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String code) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2checkvalidationcode", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// code is checked last, so it is reported only when identifier is present.
if(code != null) {
outputStream.startObjectProperty("code");

engine.encodeOneParam(GenerifiedClass.get(String.class), code, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property code is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<Boolean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2checkinvitation; only identifier is required among type, identifier and
           * countryCode, and the future is typed Boolean.
           */
          public FutureResult<Boolean> checkinvitation(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2checkinvitation", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
// With a null identifier the method throws after writing the type property, if any.
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<Boolean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Takes the same three arguments and writes the same keys as checkinvitation, differing
           * only in the command name.
           */
          public FutureResult<Boolean> sendAccountIdentifierValidationCode(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode) {
        try {
        
            // The command name is a single lower-case literal.
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2sendaccountidentifiervalidationcode", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<Boolean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Same single required identifier as forgotPassword, but under log2forgotpassword2 and
           * with a future typed ForgotPasswordResponseBean.
           */
          public FutureResult<ForgotPasswordResponseBean> forgotPassword2(String identifier) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2forgotpassword2", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
// As in forgotPassword, a null identifier leaves the command with no properties and throws.
throw new FizApiCodecException("property identifier is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        FutureResult<ForgotPasswordResponseBean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
          /**
           * Records log2generateaccesstokenbypassword; identifier, password, tokenType and
           * deviceId are required, and only type and countryCode are optional. For example,
           * omitting just deviceId writes the first five present properties and then throws.
           */
          public FutureResult<AccessTokenBean> generateAccessTokenByPassword(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, AccessTokenTypeEnum tokenType, String deviceId) {
        try {
        
            PathKeyTrackerStreamableCommandDelegate outputStream = request.addCall("log2generateaccesstokenbypassword", futuredMode);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), outputStream);
            
              {


if(identifierType != null) {
outputStream.startObjectProperty("type");

engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), identifierType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

// Required, and encoded with the same 250 last argument as every identifier in this class.
if(identifier != null) {
outputStream.startObjectProperty("identifier");

engine.encodeOneParam(GenerifiedClass.get(String.class), identifier, outputStream, false, false, 250);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property identifier is null");
}

if(countryCode != null) {
outputStream.startObjectProperty("countryCode");

engine.encodeOneParam(GenerifiedClass.get(String.class), countryCode, outputStream, false, false, -1);

outputStream.endObjectProperty();
}

if(password != null) {
outputStream.startObjectProperty("password");

engine.encodeOneParam(GenerifiedClass.get(String.class), password, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property password is null");
}

// tokenType is required here, as in the deep-link token method, and is sent under the same key
// tokentype.
if(tokenType != null) {
outputStream.startObjectProperty("tokentype");

engine.encodeOneParam(GenerifiedClass.get(AccessTokenTypeEnum.class), tokenType, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
throw new FizApiCodecException("property tokentype is null");
}

if(deviceId != null) {
outputStream.startObjectProperty("deviceId");

engine.encodeOneParam(GenerifiedClass.get(String.class), deviceId, outputStream, false, false, -1);

outputStream.endObjectProperty();
}
else {
// The last required check; only when it passes does endCall run and the AccessTokenBean future get
// registered.
throw new FizApiCodecException("property deviceId is null");
}

              }
              
            request.endCall(outputStream);
        }
        catch(IOException e) {
            throw new FizRuntimeException(e);
        }
        catch(FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        
        // Created and registered only after all four required values were present and the command
        // was closed.
        FutureResult<AccessTokenBean> futureResult = new FutureResult();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }
              
  }
