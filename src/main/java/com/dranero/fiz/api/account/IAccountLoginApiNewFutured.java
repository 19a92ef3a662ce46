/*
 * Asynchronous counterpart of the log2 login API: each method takes the same arguments, in the
 * same order, as the blocking method of the same name, and returns a FutureResult of that method's
 * result type, boxed where it is primitive. These signatures carry no annotations, so the blocking
 * interface's @Encodable wire names, nullability and length limits do not appear here, and they
 * declare no checked exceptions.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IAccountLoginApiNewFutured {
    public FutureResult< Boolean > check(AccountIdentifierTypeEnum type, String identifier, String countryCode, Boolean validated);
    public FutureResult< Boolean > checkValidationCode(AccountIdentifierTypeEnum type, String identifier, String countryCode, String code);
    public FutureResult< Boolean > checkinvitation(AccountIdentifierTypeEnum type, String identifier, String countryCode);
    public FutureResult< AccountLoginInfo > createAccount(AccountIdentifierTypeEnum type, String identifier, String countryCode, String password, PartnerTypeEnum partnerType,
            Boolean sendAccountIdentifierValidationCode, String locale);
    public FutureResult< Boolean > forgotPassword(String identifierEmail);
    public FutureResult< ForgotPasswordResponseBean > forgotPassword2(String identifierEmail);
    public FutureResult< AccessTokenBean > generateAccessTokenByPassword(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, AccessTokenTypeEnum tokenType, String deviceId);
    public FutureResult< AccessTokenBean > generateAccessTokenByDeepLinkToken(String deeplinkToken, AccessTokenTypeEnum tokenType, String deviceId);
    public FutureResult< List< IAccount >> getLoggedAccounts();
    public FutureResult< AccountLoginInfo > log2renew();
    public FutureResult< AccountLoginInfo > loginByAutoLoginToken(String identifierEmail, String autoLoginToken);
    public FutureResult< AccountLoginInfo > loginByDeepLinkToken(String TK, MetaId fid);
    /**
     * In the blocking form, generateAutologinToken, clientId and clientSecret may be null;
     * identifier and password may not.
     */
    public FutureResult< AccountLoginInfo > loginByPassword(AccountIdentifierTypeEnum identifierType, String identifier, String countryCode, String password, Boolean generateAutologinToken,
            String clientId, String clientSecret);
    public FutureResult< AccountLoginInfo > loginByToken(String identifierEmail, String opaqueToken);
    public FutureResult< AccountLoginInfo > loginControl(Long accountIdentifierEmail);
    /**
     * Returns a boxed Boolean, while the blocking logout returns a primitive boolean.
     */
    public FutureResult< Boolean > logout();
    public FutureResult< Boolean > sendAccountIdentifierValidationCode(AccountIdentifierTypeEnum type, String identifier, String countryCode);
    /**
     * autoAcceptPendingInvite is optional; the blocking interface says to set it true only in the
     * join workflow.
     */
    public FutureResult< AccountLoginInfo > validateAccountIdentifierWithCode(AccountIdentifierTypeEnum type, String identifier, String countryCode, String code,
        Boolean autoAcceptPendingInvite);
}
