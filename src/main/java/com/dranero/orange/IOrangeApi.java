/*
 * Declares the operations of the "orange" API, which link a DralaDex account id with an Orange
 * identifier, either the legacy ISE2 or an EUID. The operations cover associating, looking up,
 * dissociating and enabling the link, plus a webview URL and a premium-download status flag. Most
 * methods return an OrangeIntegrationStatusBean; getOidcWebviewUrl returns a String, and
 * enablePremiumDL and dissociateByISE2 return a Boolean. A link conflict is reported through two
 * exceptions: -201 when the DralaDex side already holds an Orange identifier, and -202 when the
 * ISE2/EUID side already holds a DraladexId. The methods left without @Deprecated are getById,
 * dissociate, the OHP implicit and OIDC enable methods, getOidcWebviewUrl and enablePremiumDL.
 */
package com.dranero.orange;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyHasAFirstFamilyException;
import com.dranero.fiz.api.account.FizAccountBlockedForPasswordException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiAccIdentifierNotvalidatedException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

import java.util.Date;

@ApiInterface(name = "orange")
public interface IOrangeApi {

	/**
	 * Checks a login and password before linking the account to the ISE2, so it is the only
	 * association method that can fail with credential or password-block exceptions; option is a
	 * raw String here, whereas enableByOHPImplicit takes OrangeOptionsEnum.
	 */
	@Deprecated
	@ApiMethod(name = "associatebypassword")
	OrangeIntegrationStatusBean associateByPassword(
			@Encodable("login") final String login,
			@Encodable("password") final String password,
			@Encodable("ISE2") final String ISE2,
			@Encodable("option") final String option)
			throws FizAccountNotFoundException,
			FizAccountIdentifierNotValidatedException,
			FizCredentialInvalidException,
			FizOrangeApiOrangeIdAlreadyAssociatedException,
			FizOrangeApiDraladexIdAlreadyAssociatedException,
			FizAccountBlockedForPasswordException;

	/**
	 * Links by account id, with no credentials and so no credential exceptions, but it can still
	 * fail with either conflict exception.
	 */
	@Deprecated
	@ApiMethod(name = "associatebyid")
	OrangeIntegrationStatusBean associateById(
			@Encodable("draladexAccountId") final String draladexAccountId,
			@Encodable("ISE2") final String ISE2,
			@Encodable("option") final String option)
			throws FizAccountNotFoundException,
			FizOrangeApiOrangeIdAlreadyAssociatedException,
			FizOrangeApiDraladexIdAlreadyAssociatedException;

	/**
	 * Both parameters may be null, and the second is labelled "EUID" in the encoding even though
	 * its Java name is ISE2.
	 */
	@ApiMethod(name = "getbyid")
	OrangeIntegrationStatusBean getById(
			@Encodable(value = "draladexAccountId", isNullable = true) final String draladexAccountId,
			@Encodable(value = "EUID", isNullable = true) final String ISE2)
			throws FizAccountNotFoundException, FizOrangeApiInvalidISE2Exception;

	/**
	 * Only the account id is required; the EUID may be null.
	 */
	@ApiMethod(name = "dissociate")
	OrangeIntegrationStatusBean dissociate(
			@Encodable("draladexAccountId") final String draladexAccountId,
			@Encodable(value = "EUID", isNullable = true) final String ISE2)
			throws FizAccountNotFoundException, FizOrangeApiInvalidISE2Exception;

	
	/*
	 * @return a BusinessWebViewUrl to redirect
	 */
	@ApiMethod(name = "getoidcwebviewurl")
	String getOidcWebviewUrl();
	
	/**
	 * Fill this parameter by a OHP EUID
	 */
	@ApiMethod(name = "enableByOHPImplicit")
	OrangeIntegrationStatusBean enableByOHPImplicit(
			@Encodable(value="euid", isNullable=true) final String euid,
			@Encodable(value="option", isNullable=false) final OrangeOptionsEnum option)
		throws 
			FizOrangeApiDraladexIdAlreadyAssociatedException,
			FizOrangeApiOrangeIdAlreadyAssociatedException;

	/**
	 * Get information from OHP API
	 * 
	 * @param authCode authorization code provided by OHP 
	 */
	@ApiMethod(name = "enablebyoidcauthcode")
	OrangeIntegrationStatusBean enableByOidcAuthorizationCode(
			@Encodable(value="authCode",isNullable=false) final String authCode)
		throws 
			FizOrangeApiDraladexIdAlreadyAssociatedException,
			FizOrangeApiOrangeIdAlreadyAssociatedException;
	
	/**
	 * @return true if service is on, false if the service got problems, or if PrimeDL is not accessible
	 */
	@ApiMethod(name = "enablePremiumDL")
	public Boolean enablePremiumDL();

	
	/**
	 * The only nullable field is lastName; of the two conflict exceptions, only the
	 * OrangeId-already-associated one is declared.
	 */
	@Deprecated
	@ApiMethod(name = "createaccount")
	OrangeIntegrationStatusBean createAccount(
			@Encodable("login") final String login,
			@Encodable("password") final String password,
			@Encodable("familyname") final String familyName,
			@Encodable("firstname") final String firstName,
			@Encodable(value = "lastname", isNullable = true) final String lastName,
			@Encodable("birthdate") final Date birthdate,
			@Encodable("role") final FamilyRoleTypeEnum role,
			@Encodable("ISE2") final String ISE2,
			@Encodable("option") final String option)
			throws FizAccountAlreadyExistsException,
			FizCredentialInvalidException,
			FizFamilyAlreadyExistWithThisNameException,
			FizAccountAlreadyHasAFirstFamilyException,
			FizOrangeApiOrangeIdAlreadyAssociatedException,
			FizApiAccIdentifierInvalidException,
			FizApiAccIdentifierNotvalidatedException;

	/**
	 * The ISE2 may be null here, unlike in enableByISE2 and getByISE2.
	 */
	@Deprecated
    @ApiMethod(name = "reconciliate")
	OrangeIntegrationStatusBean reconciliate(
			@Encodable(value="ISE2", isNullable=true) final String ISE2)
		throws 
			FizOrangeApiDraladexIdAlreadyAssociatedException,
			FizOrangeApiOrangeIdAlreadyAssociatedException;
	
	/**
	 * The ISE2 is required, while the noWebViewAndNoneAccount flag may be null.
	 */
	@Deprecated    
    @ApiMethod(name = "enableByISE2")
	OrangeIntegrationStatusBean enableByISE2(
			@Encodable(value="ISE2", isNullable=false) final String ISE2,
			@Encodable(value="noWebViewAndNoneAccount", isNullable=true) final Boolean noWebViewAndNoneAccount)
		throws 
			FizOrangeApiDraladexIdAlreadyAssociatedException,
			FizOrangeApiOrangeIdAlreadyAssociatedException;

	/**
	 * Unlike getById, this lookup declares no checked exceptions.
	 */
	@Deprecated    
    @ApiMethod(name = "getByISE2")
	OrangeIntegrationStatusBean getByISE2(
			@Encodable(value="ISE2", isNullable=false) final String ISE2);

	/**
	 * Returns a Boolean instead of a status bean and declares no checked exceptions.
	 */
	@Deprecated    
    @ApiMethod(name = "dissociatebyISE2")
	Boolean dissociateByISE2(
			@Encodable(value="ISE2", isNullable=false) final String ISE2);
	
	
}
