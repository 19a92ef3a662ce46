/*
 * Declares the remote "key" API for managing API keys. Each method is exposed under its @ApiMethod
 * name, and each parameter is encoded under its @Encodable value. In create, only
 * webRedirectUrlPrefix and forcedPartner may be null. In update, only clientId is required.
 */
package com.dranero.fiz.api.auth;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.PaginatedCollection;

@ApiInterface(name = "key")
public interface IApiKeyApi
{
	@ApiMethod(name = "create")
	public IApiKey create(@Encodable("name") String name, @Encodable("apiKeyClientType") ApiKeyClientType apiKeyClientType, @Encodable("accessRightRuleset") ApiAccessRightRulesetEnum accessRightRuleset, @Encodable("isOAuth2PasswordBasedAuthorized") boolean isOAuth2PasswordBasedAuthorized, @Encodable("isWebAnonymousAuthorized") boolean isWebAnonymousAuthorized, @Encodable(value = "webRedirectUrlPrefix", isNullable = true) String webRedirectUrlPrefix, @Encodable(value = "forcedPartner", isNullable = true) PartnerTypeEnum forcedPartner);

	/**
	 * Declares FizApiModelDoesNotExistException when no key has the given clientId; the boolean
	 * result is whatever the implementation reports.
	 */
	@ApiMethod(name = "delete")
	public boolean delete(@Encodable("clientId") String clientId) throws FizApiModelDoesNotExistException;

	@ApiMethod(name = "get")
	public IApiKey get(@Encodable("clientId") String clientId) throws FizApiModelDoesNotExistException;

	/**
	 * Both paging arguments are boxed Integers marked nullable, so a caller may omit either one.
	 */
	@ApiMethod(name = "list")
	public PaginatedCollection<IApiKey> list(@Encodable(value = "start", isNullable = true) Integer start, @Encodable(value = "count", isNullable = true) Integer count);

	/**
	 * Both flags are boxed Booleans marked nullable, unlike the primitive booleans in create, so a
	 * call can leave them unset.
	 */
	@ApiMethod(name = "update")
	public IApiKey update(@Encodable("clientId") String clientId, @Encodable(value = "name", isNullable = true) String name, @Encodable(value = "apiKeyClientType", isNullable = true) ApiKeyClientType apiKeyClientType, @Encodable(value = "accessRightRuleset", isNullable = true) ApiAccessRightRulesetEnum accessRightRuleset, @Encodable(value = "isOAuth2PasswordBasedAuthorized", isNullable = true) Boolean isOAuth2PasswordBasedAuthorized, @Encodable(value = "isWebAnonymousAuthorized", isNullable = true) Boolean isWebAnonymousAuthorized, @Encodable(value = "webRedirectUrlPrefix", isNullable = true) String webRedirectUrlPrefix, @Encodable(value = "forcedPartner", isNullable = true) PartnerTypeEnum forcedPartner);

}
