/*
 * Declares the remote API published as "movistar". @ApiMethod gives each method its wire name, and
 * @Encodable gives each parameter its key, whether it may be null and a maximum UTF-8 length. The
 * methods cover provisioning and unprovisioning a subscription, hub-based token generation and web
 * login, inbound SMS, family media quotas, offer changes, family creation and invite acceptance.
 * In provisionGeoloc only "sub" lacks isNullable=true. In the invite methods only password and
 * email may be null. Results come back as this package's beans, such as MovistarSubscriptionBean
 * or MovistarProvAcceptEnum, and failures come back as the declared checked exceptions.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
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
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.auth.FizApiKeyNotFoundException;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * In charge of provisionning the Movistar offer
 *
 */
@ApiInterface(name = "movistar")
public interface IMovistarApi {
	
	
	/**
	 * Interface fields are implicitly public, static and final, so these modifiers are redundant.
	 * The value is reachable as IMovistarApi.DEBUG_PREFIX from every implementation and caller.
	 */
	public static final String DEBUG_PREFIX = "abcd";

	
    /**
     * Provision the offer <br>
     *
     * @param subscription
     * @param phoneNumber
     * @param familyId
     * @param email
     * @param name
     * @param familyName
     * @param locale
     * @param timezone
     * @param movistarCreditType
     * @return
     * @throws FizApiMovistarMsisdnAlreadyInUseException
     * @throws FizApiMovistarEmailAlreadyInUseException
     * @throws FizApiAccIdentifierInvalidException
     * @throws FizApiMovistarMandatoryParameterMissingException
     * @throws FizApiEmailInvalidException
     * @throws FizApiMsisdnInvalidException
     */
	@ApiMethod(name = "provgeoloc")
    MovistarSubscriptionBean provisionGeoloc(
            @Encodable(value = "sub", maxUTF8length = 200) String subscription,
            @Encodable(value = "phone_number", isNullable = true, maxUTF8length = 20) String phoneNumber,
            @Encodable(value = "family_id", isNullable = true) MetaId familyId,
            @Encodable(value = "email", isNullable = true, maxUTF8length = 250) String email,
            @Encodable(value = "name", isNullable = true, maxUTF8length = 45) String name,
            @Encodable(value = "family_name", isNullable = true, maxUTF8length = 380) String familyName,
            @Encodable(value = "locale", isNullable = true, maxUTF8length = 10) String locale,
            @Encodable(value = "timezone", isNullable = true) TimeZone timezone,
            @Encodable(value = "credittype", isNullable = true) String movistarCreditType)
            throws FizApiMovistarMsisdnAlreadyInUseException, FizApiMovistarEmailAlreadyInUseException,
            FizApiAccIdentifierInvalidException, FizApiMovistarMandatoryParameterMissingException,
            FizApiEmailInvalidException, FizApiMsisdnInvalidException;
	

    /**
     * Unprovision the customer
     * @param subscription
     * @return
     * @throws FizAccountNotFoundException 
     */
	@ApiMethod(name = "unprovgeoloc")
    MovistarSubscriptionBean unprovisionGeoloc(@Encodable(value = "sub", maxUTF8length = 200) String subscription)
            throws FizAccountNotFoundException;
	
	
	/**
	 * Generate access token from refresh token hub
	 * 
	 * @param accessTokenType Device or user type
	 * @param deviceId 
	 * @return
	 * @throws FizAccountNotFoundException 
	 * @throws FizCredentialInvalidException 
	 * @throws FizApiMovistarHubHttpException
	 * @throws FizApiMovistarHubHttpAuthenException 
	 * @throws FizApiMovistarEmailAlreadyInUseException 
	 * @throws FizApiMovistarMsisdnAlreadyInUseException 
	 * @throws FizApiMovistarMandatoryParameterMissingException 
	 */
	@ApiMethod(name = "generateAccessTokenByHub")
	MovistarLoginHubBean generateAccessTokenByHub(
			@Encodable(value = "hubAuthorizationCode", isNullable = true, maxUTF8length = 200) String hubAuthorizationCode, 
			@Encodable(value = "refreshToken", isNullable = true, maxUTF8length = 200) String refreshToken,
			@Encodable(value = "tokentype", isNullable = false) AccessTokenTypeEnum accessTokenType,
			@Encodable(value = "deviceId", isNullable = false) String deviceId) throws FizAccountNotFoundException, FizCredentialInvalidException, FizApiMovistarHubHttpException, FizApiMovistarHubHttpAuthenException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarMsisdnAlreadyInUseException, FizApiMovistarMandatoryParameterMissingException;  
	
	/**
	 * This is the web counterpart of generateAccessTokenByHub, exposed under the wire name
	 * "loginForWebByHub". It takes no refresh token, token type or device id, and every parameter
	 * may be null. Only hubAuthorizationCode has a length cap, 200. The result is a
	 * MovistarWebLoginHubBean that holds AccountLoginInfo in place of an access token and carries
	 * no refresh token. It is the only method in this interface that declares
	 * FizApiKeyNotFoundException. Otherwise it shares the hub HTTP, credential, account and
	 * duplicate email or msisdn exceptions with generateAccessTokenByHub.
	 */
	@ApiMethod(name = "loginForWebByHub")
	MovistarWebLoginHubBean loginWebByHub(
			@Encodable(value = "hubAuthorizationCode", isNullable = true, maxUTF8length = 200) String hubAuthorizationCode, 
			@Encodable(value = "generateAutologinToken", isNullable = true) Boolean generateAutologinToken,
			@Encodable(value = "clientId", isNullable = true) String clientId,
			@Encodable(value = "clientSecret", isNullable = true) String clientSecret) throws FizAccountNotFoundException, FizCredentialInvalidException, FizApiMovistarHubHttpException, FizApiMovistarHubHttpAuthenException, FizApiKeyNotFoundException, FizApiMovistarEmailAlreadyInUseException, FizApiMovistarMsisdnAlreadyInUseException, FizApiMovistarMandatoryParameterMissingException;
	
	
	/**
	 * Only id may be null. Under "smsinbound", from and to are capped at 45, message at 400 and id
	 * at 200, and timestamp has no cap. The method declares no checked exceptions, so in this
	 * signature an outcome can only show as the Boolean result or as an unchecked exception. The
	 * explicit public modifier is redundant on an interface method.
	 */
	@ApiMethod(name = "smsinbound")
	public Boolean receiveSmsInbound(
			@Encodable(value = "id", isNullable = true, maxUTF8length = 200) String id,
			@Encodable(value = "from", maxUTF8length = 45) String from, 
			@Encodable(value = "to", maxUTF8length = 45) String to,
			@Encodable(value = "message", maxUTF8length = 400) String message,
			@Encodable(value = "timestamp") Date timestamp);
	
	
	/**
	 * Maybe not just one quota... {@link MovistarQuotaBean}
	 * @param subscription
	 * @param familyId
	 * @return
	 * @throws FizAccountNotFoundException
	 * @throws FizFamilyDoesNotExistException
	 */
	@ApiMethod(name = "getquota")
	List<MovistarQuotaBean> getMediaQuota(@Encodable(value = "sub", isNullable = true, maxUTF8length = 200) String subscription, @Encodable(value = "family_id", isNullable = true) MetaId familyId) throws FizAccountNotFoundException, FizFamilyDoesNotExistException;
	
	/**
	 * Takes no arguments and returns an ICredit. The only checked failures it declares are the two
	 * hub HTTP exceptions, which it shares with generateAccessTokenByHub and loginWebByHub. The
	 * asynchronous form returns FutureResult<ICredit>.
	 */
	@ApiMethod(name = "updatehuboffer")
	ICredit updateHubOffer() throws FizApiMovistarHubHttpException, FizApiMovistarHubHttpAuthenException;
	
	/**
	 * Has no parameters and declares no exceptions. The asynchronous form in IMovistarApiFutured
	 * returns FutureResult<String>.
	 */
	@ApiMethod(name = "getclientid")
	String getClientId();
	
	
	/**
	 * Unlike provisionGeoloc, "credittype" is not marked isNullable=true here, and neither is
	 * "sub", which is capped at 200. The credit type travels as a String, while the returned
	 * MovistarSubscriptionBean holds it as a CreditTypeEnum. This method declares
	 * FizAccountNotFoundException, which provisioning does not, and it leaves out
	 * FizApiMovistarMandatoryParameterMissingException.
	 */
	@ApiMethod(name = "changeoffer")
	MovistarSubscriptionBean changeOffer(@Encodable(value = "sub", maxUTF8length = 200) String subscription,
            @Encodable(value = "credittype") String movistarCreditType)
            throws FizApiMovistarMsisdnAlreadyInUseException, FizApiMovistarEmailAlreadyInUseException,
            FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizAccountNotFoundException;
	
	

	/********************************************************************************/
	//							MANAGE INVITES SPECIFIC 
	/********************************************************************************/
	@ApiMethod(name = "createfamily")
    Long createFamily(@Encodable(value = "name", maxUTF8length = 380) String name,
			@Encodable(value = "role", isNullable = true) FamilyRoleTypeEnum roleType,
			@Encodable(value = "customFamilyRole", isNullable = true, maxUTF8length = 255) String customRole,
			@Encodable(value = "file", isNullable = true) FizFile picture,
			@Encodable(value = "cover", isNullable = true) FizFile cover,
			@Encodable(value = "multifamily", isNullable = true) Boolean multiFamily)
			throws AFizApiUnattendedException, FizFamilyAlreadyExistWithThisNameException,
			FizAccountAlreadyHasAFirstFamilyException, FizAccountAlreadyInThisFamilyException,
			FizApiAccIdentifierNotvalidatedException;
	
	
    /**
     * @param inviteId
     * @param inviteToken
     * @param password can be null<br>
     * @param email can be null<br>
     * @return
     * @throws FizInvalidTokenException
     * @throws FizAccountNotFoundInSessionException
     * @throws FizMediaQuotaExceededException 
     * @throws FizApiMovistarHubHttpException 
     * @throws FizFamilyDoesNotExistException 
     * @throws FizAccountAlreadyInThisFamilyException 
     * @throws FizApiMovistarHubHttpAuthenException 
     * @throws FizApiAccIdentifierInvalidException 
     * @throws FizApiMovistarMandatoryParameterMissingException 
     * @throws FizApiMovistarMsisdnAlreadyInUseException 
     * @throws FizApiMovistarEmailAlreadyInUseException 
     * @throws FizFamilyAlreadyExistWithThisNameException 
     */
    @ApiMethod(name = "acceptinviteandprov")
    boolean acceptInviteAndProv(
            @Encodable(value = "iid") final MetaId inviteId,
            @Encodable(value = "v") final String inviteToken,
            @Encodable(value = "password", isNullable = true) final String password,
            @Encodable(value = "email", isNullable = true) final String email)
            throws FizFamilyAlreadyExistWithThisNameException,FizAccountAlreadyInThisFamilyException,FizInvalidTokenException,
            FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException, FizMediaQuotaExceededException,
            FizApiMovistarHubHttpException, FizApiMovistarHubHttpAuthenException,
            FizApiMovistarEmailAlreadyInUseException, FizApiMovistarMsisdnAlreadyInUseException,
            FizApiMovistarMandatoryParameterMissingException, FizApiAccIdentifierInvalidException;	
	
    /**
     * @param inviteId
     * @param inviteToken
     * @return
     * @throws FizFamilyAlreadyExistWithThisNameException
     * @throws FizAccountAlreadyInThisFamilyException
     * @throws FizInvalidTokenException
     * @throws FizAccountNotFoundInSessionException
     * @throws FizFamilyDoesNotExistException
     * @throws FizMediaQuotaExceededException
     * @throws FizApiMovistarEmailAlreadyInUseException 
     * @throws FizApiMovistarMsisdnAlreadyInUseException 
     * @throws FizApiMovistarMandatoryParameterMissingException 
     * @throws FizApiMovistarHubHttpException 
     */
    @ApiMethod(name = "acceptinviteifexist")
    MovistarProvAcceptEnum acceptInviteIfAccountExist(
            @Encodable(value = "iid") final MetaId inviteId,
            @Encodable(value = "v") final String inviteToken) throws FizFamilyAlreadyExistWithThisNameException,
            FizAccountAlreadyInThisFamilyException, FizInvalidTokenException, FizAccountNotFoundInSessionException,
            FizFamilyDoesNotExistException, FizMediaQuotaExceededException, 
            FizApiMovistarEmailAlreadyInUseException, FizApiMovistarMsisdnAlreadyInUseException, FizApiMovistarMandatoryParameterMissingException, FizApiMovistarHubHttpException;	


}
