/*
 * Declares the remote calls grouped under "proximus" that turn an authorisation code into either
 * an account login or an access token, each in a plain form and in a form that also accepts an
 * invite identified by a MetaId. Two further calls return URIs for authorisation and subscription.
 * The invite forms take an optional "v" version string and declare the widest set of exceptions,
 * covering missing accounts, session state, families, tokens and media quota.
 */
package com.dranero.fiz.api.proximus;

import com.dranero.fiz.api.FizAccountNotFoundInSessionException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.net.URI;

@ApiInterface(name = "proximus")
public interface IProximusApi {

    @ApiMethod(name = "checkAssignProduct")
    public String checkAssignProduct();

    /**
     * Carries the ApiMethod name "weblogin"; the only declared failure is a missing account.
     */
    @ApiMethod(name = "weblogin")
    public AccountLoginInfo login(@Encodable(value = "code") String code) throws FizAccountNotFoundException;

    /**
     * The code travels under the key "code" although the Java parameter is authorisationCode; the
     * invite id is required, while the version string is nullable.
     */
    @ApiMethod(name = "webloginacceptinvite")
    public AccountLoginInfo loginacceptinvite(@Encodable(value = "code") String authorisationCode,
            @Encodable(value = "iid") MetaId inviteMetaId, @Encodable(value = "v", isNullable = true) String apiVersion)
            throws FizAccountNotFoundException, FizAccountAlreadyInThisFamilyException, FizInvalidTokenException,
            FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException, FizMediaQuotaExceededException;

    /**
     * Token type and device id are both explicitly marked non-nullable, unlike the optional
     * version string of the invite forms.
     */
    @ApiMethod(name = "generateaccesstokenfoundfamily")
    public AccessTokenBean generateaccesstokenfoundfamily(@Encodable(value = "code") String authorisationCode,
            @Encodable(value = "tokentype", isNullable = false) AccessTokenTypeEnum tokenType,
            @Encodable(value = "deviceId", isNullable = false) String deviceId) throws FizAccountNotFoundException;

    /**
     * Combines the token parameters of generateaccesstokenfoundfamily with the invite id and
     * optional version of loginacceptinvite, and declares the same six exceptions as
     * loginacceptinvite.
     */
    @ApiMethod(name = "generateaccesstokenacceptinvite")
    public AccessTokenBean generateaccesstokenacceptinvite(@Encodable(value = "code") String authorisationCode,
            @Encodable(value = "tokentype", isNullable = false) AccessTokenTypeEnum tokenType,
            @Encodable(value = "deviceId", isNullable = false) String deviceId,
            @Encodable(value = "iid") MetaId inviteId,
            @Encodable(value = "v", isNullable = true) String apiVersion)
            throws FizAccountNotFoundException, FizAccountNotFoundInSessionException, FizFamilyDoesNotExistException,
            FizAccountAlreadyInThisFamilyException, FizInvalidTokenException, FizMediaQuotaExceededException;

    /**
     * Both inputs are nullable, so a URI can be requested without any invite; the ApiMethod name
     * is "AuthUri", with a capital A.
     */
    @ApiMethod(name = "AuthUri")
    public URI getAuthUri(@Encodable(value = "iid", isNullable = true) MetaId inviteId,
            @Encodable(value = "v", isNullable = true) String apiVersion);

    /**
     * Takes the same optional invite id and version as getAuthUri.
     */
    @ApiMethod(name = "SubscribeUri")
    public URI getSubscribeUri(@Encodable(value = "iid", isNullable = true) MetaId inviteId,
            @Encodable(value = "v", isNullable = true) String apiVersion);
}
