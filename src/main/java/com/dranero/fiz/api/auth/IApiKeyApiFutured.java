/*
 * Mirrors IApiKeyApi method for method, with the same parameters in the same order, but without
 * annotations. Each method returns a FutureResult that wraps the result the blocking version
 * returns directly.
 */
package com.dranero.fiz.api.auth;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.core.codec.FutureResult;

public interface IApiKeyApiFutured
{
	public FutureResult<IApiKey> create(String name, ApiKeyClientType apiKeyClientType, ApiAccessRightRulesetEnum accessRightRuleset, boolean isOAuth2PasswordBasedAuthorized, boolean isWebAnonymousAuthorized, String webRedirectUrlPrefix, PartnerTypeEnum forcedPartner);

	/**
	 * The boolean result is boxed to Boolean because a generic type argument must be a reference
	 * type. No exception is declared, unlike the blocking delete.
	 */
	public FutureResult<Boolean> delete(String clientId);

	public FutureResult<IApiKey> get(String clientId);

	public FutureResult<PaginatedCollection<IApiKey>> list(Integer start, Integer count);

	public FutureResult<IApiKey> update(String clientId, String name, ApiKeyClientType apiKeyClientType, ApiAccessRightRulesetEnum accessRightRuleset, Boolean isOAuth2PasswordBasedAuthorized, Boolean isWebAnonymousAuthorized, String webRedirectUrlPrefix, PartnerTypeEnum forcedPartner);

}
