package com.dranero.fiz.api.account;

import com.dranero.fiz.api.admin.FizNotEnougthRightException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.api.common.MetaId;

import java.util.List;
import java.util.concurrent.TimeUnit;

@ApiInterface(name = "log2")
public interface IAccountLoginApiNew {

    /**
     * Value is in seconds; TimeUnit.SECONDS converts it where it is used. It also feeds
     * PASSWORD_CHECK_BLOCKING_INTERVAL_MILLIS, so changing it changes that interval. For example,
     * 5 becomes 300000 ms and 10 would become 600000 ms.
     */
    public static final long BACKOFF_EXPON_TIMER_IN_SECONDS = 5;
    /**
     * This is a plain count of calls, not a duration. As set it is above TRIGGER_NUMBER_API_CALLS
     * (100). If both are compared against the same running count, the trigger value is reached 20
     * calls before this one.
     */
    public static final int  BLOCK_NUMBER_API_CALL          = 120;
    // how many attempts the user can fails before being blocked
    public static final int  PASSWORD_CHECK_BLOCKING_ERROR_NB  = 20;    
    
    
    /**
     * This is a count of calls, kept below BLOCK_NUMBER_API_CALL (120). Raising it past 120 would
     * reverse that order for any count checked against both.
     */
    public static final int  TRIGGER_NUMBER_API_CALLS       = 100;
    /**
     * This is derived, not set on its own. 60 * TimeUnit.SECONDS.toMillis(5) = 60 * 5000 = 300000
     * ms, which is 5 minutes. Multiplying the seconds value by 60 is what turns it into minutes,
     * as the inline marker notes.
     */
    public static final long PASSWORD_CHECK_BLOCKING_INTERVAL_MILLIS = 60 * /*: minutes :*/TimeUnit.SECONDS.toMillis(BACKOFF_EXPON_TIMER_IN_SECONDS);
    /**
     * This uses the same pattern with a literal 2: 60 * 2000 = 120000 ms, which is 2 minutes.
     * Unlike the interval above, it does not follow BACKOFF_EXPON_TIMER_IN_SECONDS.
     */
    public static final long TIMESLOT_BRUTEFORCE_DETECTION  = 60 * /*: minutes :*/TimeUnit.SECONDS.toMillis(2);
    
    
    /**
     * 
     * @param type
     * @param identifier
     * @param countryCode (optionnal)
     * @param validated (optionnal)
     * @return
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     */
    @ApiMethod(name = "check")
    public Boolean check(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type, @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode, @Encodable(isNullable = true, value = "validated") Boolean validated) throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException ;


    /**
     * See log2.create
     * 
     * @param type
     * @param identifier
     * @param countryCode (optionnal)
     * @param password
     * @param partnerType
     * @param sendAccountIdentifierValidationCode (optionnal)
     * @param locale
     * @return
     * @throws FizAccountAlreadyExistsException
     * @throws FizCredentialInvalidException
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     */
    @ApiMethod(name = "create", isHttpsExpected = true)
    public AccountLoginInfo createAccount(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type, @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode, @Encodable("password") String password, @Encodable(isNullable = true, value = "partnerType") PartnerTypeEnum partnerType,
            @Encodable(isNullable = true, value = "sendaccountidentifiervalidationcode") Boolean sendAccountIdentifierValidationCode, @Encodable(isNullable = true, value = "locale") String locale) throws FizAccountAlreadyExistsException, FizCredentialInvalidException,
            FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;
            
            
    /**
     * send an email to the identifier email with a token on it.
     * 
     * @param identifierEmail
     * @return true id not failed
     * @throws FizAccountNotFoundException in the event where fiz cannot match the given email with any account
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     * 
     * @deprecated use forgotPassword2 instead
     */
    @ApiMethod(name = "forgotpassword")
    @Deprecated
    public Boolean forgotPassword(@Encodable(maxUTF8length = 250, value = "identifier") String identifierEmail) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;
    
    
    /**
     * return a case id 
     * 
     * @param identifierEmail
     * @throws FizAccountNotFoundException in the event where fiz cannot match the given email with any account
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     */
    @ApiMethod(name = "forgotpassword2")
    public ForgotPasswordResponseBean forgotPassword2(@Encodable(maxUTF8length = 250, value = "identifier") String identifierEmail) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;

    /**
     * Return an access token using a password for identifier
     * @param identifierType
     * @param identifier
     * @param password
     * @return
     * @throws FizCredentialInvalidException
     * @throws FizAccountBlockedForPasswordException
     * @throws FizAccountIdentifierNotValidatedException
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     * @throws FizAccountNotFoundException
     */
    @ApiMethod(name = "generateaccesstokenbypassword", isHttpsExpected = true)
    public AccessTokenBean generateAccessTokenByPassword(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum identifierType,
            @Encodable(isNullable = false, maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode,
            @Encodable(isNullable = false, value = "password") String password,
            @Encodable(isNullable = false, value = "tokentype") AccessTokenTypeEnum tokenType,
            @Encodable(isNullable = false, value = "deviceId") String deviceId)
            throws FizAccountNotFoundException, FizAccountIdentifierNotValidatedException, FizCredentialInvalidException, FizAccountBlockedForPasswordException,
            FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;
            
            
    /**
     * Return an access token using a deeplink token
     * @param deeplinkToken
     * @param tokenType
     * @param deviceId
     * @return
     * @throws FizCredentialInvalidException
     * @throws FizInvalidTokenException
     */
    @ApiMethod(name = "generateaccesstokeinbydeeplinktoken", isHttpsExpected = true)
    public AccessTokenBean generateAccessTokenByDeepLinkToken(@Encodable("token") String deeplinkToken,
            @Encodable(isNullable = false, value = "tokentype") AccessTokenTypeEnum tokenType,
            @Encodable(isNullable = false, value = "deviceId") String deviceId) throws FizCredentialInvalidException, FizInvalidTokenException;

    
    /**
     * return list of all accounts that have a valid session 
     * in fiz in the broseer of the caller
     * @return list of accounts
     */
    @ApiMethod(name = "get")
    public List<IAccount> getLoggedAccounts();

    
    /**
     * renew the account session and return the new access token to be used with getAccountInformation
     * for every other api call
     * @return account and session information
     */
    @ApiMethod(name = "renew")
    public AccountLoginInfo log2renew();
    
    
    /**
     * Use auto log token to generate a session
     * 
     * @param identifierEmail
     * @param autoLoginToken
     * @return
     * @throws FizAccountNotFoundException
     * @throws FizCredentialInvalidException
     * @throws FizAutologinTokenExpiredException
     */
    @ApiMethod(name = "loginByAutologinToken", isHttpsExpected = true)
    public AccountLoginInfo loginByAutoLoginToken(@Encodable(maxUTF8length = 250, value = "identifier") String identifierEmail, @Encodable("token") String autoLoginToken) throws FizAccountNotFoundException, FizCredentialInvalidException, FizAutologinTokenExpiredException;

    
    /**
     * Use a deeplink Token to generate a session
     * 
     * @param TK
     * @param fid metaid of the family (optional)
     * @return
     * @throws FizCredentialInvalidException
     * @throws FizInvalidTokenException
     */
    @ApiMethod(name = "deeplink", isHttpsExpected = true)
    public AccountLoginInfo loginByDeepLinkToken(@Encodable("TK") String TK, @Encodable(isNullable = true, value = "fid") MetaId fid) throws FizCredentialInvalidException, FizInvalidTokenException;

    
    /**
     * Use a password to generate a session
     * 
     * @param identifierType
     * @param identifier
     * @param password
     * @return
     * @throws FizCredentialInvalidException
     * @throws FizAccountBlockedForPasswordException
     * @throws FizAccountIdentifierNotValidatedException
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     * @throws FizAccountNotFoundException
     */
    @ApiMethod(name = "in", isHttpsExpected = true)
    public AccountLoginInfo loginByPassword(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum identifierType,
            @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode,
            @Encodable("password") String password,
            @Encodable(isNullable = true, value = "generateAutologinToken") Boolean generateAutologinToken,
            @Encodable(isNullable = true, value = "clientId") String clientId,
            @Encodable(isNullable = true, value = "clientSecret") String clientSecret) throws FizAccountNotFoundException, FizAccountIdentifierNotValidatedException, FizCredentialInvalidException, FizApiKeyNotFoundException,
            FizAccountBlockedForPasswordException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;

            

    /**
     * Use an opaque token to generate a session
     * 
     * @param identifierEmail
     * @param opaqueToken
     *            opaqueToken
     * @return
     * @throws FizAccountNotFoundException
     * @throws FizCredentialInvalidException
     */
    @ApiMethod(name = "token", isHttpsExpected = true)
    public AccountLoginInfo loginByToken(@Encodable(isNullable = true, maxUTF8length = 250, value = "identifier") String identifierEmail, @Encodable("token") String opaqueToken) throws FizAccountNotFoundException, FizCredentialInvalidException; 

    
    /**
     * choose an account to be the main account of your session
     * 
     * @param accountIdentifierEmail
     * @return
     * @throws FizNotEnougthRightException
     *             you have not right to do this on this account
     */
    @ApiMethod(name = "control")
    @Deprecated
    public AccountLoginInfo loginControl(@Encodable("accountId") Long accountIdentifierEmail) throws FizNotEnougthRightException, FizAccountNotFoundException;

    /**
     * This is exposed as log2.out. It returns a primitive boolean, so it never yields null, while
     * the futured mirror wraps the result as Boolean.
     */
    @ApiMethod(name = "out")
    public boolean logout();

    /**
     * send an validation code to the email or msisdn
     * 
     * @param type
     * @param identifier
     * @param countryCode (optional)
     * @return true if ok, nothing on error
     * @throws FizApiAccIdentifierInvalidException
     */
    @ApiMethod(name = "sendaccountidentifiervalidationcode")
    public Boolean sendAccountIdentifierValidationCode(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type, @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode) throws FizApiAccIdentifierInvalidException, FizAccountNotFoundException;


    /**
     * search for the code in email or msisdn field of the identifier and validate this code
     * if valid set the identifier to the validated field
     * 
     * @param identifier
     * @param countryCode (optional)
     * @param code
     * @param autoAcceptPendingInvite : true if we need to accept the first pending invite - this optional param need to be set to true only on the join fiz app workflow
     * @return login information if ok, nothing otherwise
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     * @throws FizAccountNotFoundException if the email or the msisdn does not exists
     * @throws FizApiAccIdentifierInvalidException
     */
    @ApiMethod(name = "validateidentifier")
    public AccountLoginInfo validateAccountIdentifierWithCode(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type, @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode, @Encodable("code") String code,
            @Encodable(isNullable = true, value = "autoacceptpendinginvite") Boolean autoAcceptPendingInvite) throws FizAccountNotFoundException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;

    /**
     * check the validation code of the identifier
     * 
     * @param type
     * @param identifier
     * @param countryCode (optional)
     * @param code
     * @return
     */
    @ApiMethod(name = "checkvalidationcode")
    public Boolean checkValidationCode(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type, @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode, @Encodable("code") String code) throws FizApiAccIdentifierInvalidException, FizAccountNotFoundException;

    /**
     * check the invitation of the identifier
     * 
     * @param type
     * @param identifier
     * @param countryCode (optional)
     * @return
     */
    @ApiMethod(name = "checkinvitation")
    public Boolean checkinvitation(@Encodable(isNullable = true, value = "type") AccountIdentifierTypeEnum type, @Encodable(maxUTF8length = 250, value = "identifier") String identifier,
            @Encodable(isNullable = true, value = "countryCode") String countryCode) throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;

}
