/*
 * Holds one API key as a plain mutable bean that implements IApiKey: each getter returns its field
 * and each setter stores the given value as is, with no checks. The interface marks every setter
 * @Encodable, which lets the encoder fill an instance one property at a time, and it accepts null
 * for name, webRedirectUrlPrefix and forcedPartner. Being Serializable, the bean can also be
 * written out as a whole.
 */
package com.dranero.fiz.api.auth;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

/**
 * No id is given, so id() stays -1, which the annotation documents as no specific encoding id.
 */
@EncodableClass
public class ApiKeyBean implements IApiKey, Serializable
{
    /**
     * Keep this value fixed so instances written earlier can still be read back after the class
     * changes.
     */
    private static final long serialVersionUID = 2433973067267672085L;

    private String clientId;
    private String clientSecret;
    private ApiKeyClientType apiKeyClientType;
    private ApiAccessRightRulesetEnum accessRightRuleset;
    /**
     * Primitive boolean, so a new bean starts at false until the setter runs.
     */
    private boolean isOAuth2PasswordBasedAuthorized;
    private String name;
    /**
     * Also false on a new bean.
     */
    private boolean isWebAnonymousAuthorized;
    private String webRedirectUrlPrefix;
    private PartnerTypeEnum forcedPartner;

    @Override
    public String getClientId()
    {
        return clientId;
    }

    @Override
    public void setClientId(final String clientId)
    {
        this.clientId = clientId;
    }

    @Override
    public String getClientSecret()
    {
        return clientSecret;
    }

    @Override
    public void setClientSecret(final String clientSecret)
    {
        this.clientSecret = clientSecret;
    }

    @Override
    public ApiKeyClientType getApiKeyClientType()
    {
        return apiKeyClientType;
    }

    @Override
    public void setApiKeyClientType(final ApiKeyClientType apiKeyClientType)
    {
        this.apiKeyClientType = apiKeyClientType;
    }

    @Override
    public ApiAccessRightRulesetEnum getAccessRightRuleset()
    {
        return accessRightRuleset;
    }

    @Override
    public void setAccessRightRuleset(final ApiAccessRightRulesetEnum accessRightRuleset)
    {
        this.accessRightRuleset = accessRightRuleset;
    }

    @Override
    public boolean isOAuth2PasswordBasedAuthorized()
    {
        return isOAuth2PasswordBasedAuthorized;
    }

    /**
     * The setter drops the "is" prefix to pair with the isOAuth2PasswordBasedAuthorized getter,
     * following the JavaBeans naming rule for boolean properties.
     */
    @Override
    public void setOAuth2PasswordBasedAuthorized(final boolean isOAuth2PasswordBasedAuthorized)
    {
        this.isOAuth2PasswordBasedAuthorized = isOAuth2PasswordBasedAuthorized;
    }

    @Override
    public String getName()
    {
        return name;
    }

    /**
     * Null is stored as given; the interface marks name as nullable when encoded.
     */
    @Override
    public void setName(final String name)
    {
        this.name = name;
    }

    @Override
    public boolean isWebAnonymousAuthorized()
    {
        return isWebAnonymousAuthorized;
    }

    @Override
    public void setWebAnonymousAuthorized(final boolean isWebAnonymousAuthorized)
    {
        this.isWebAnonymousAuthorized = isWebAnonymousAuthorized;
    }

    @Override
    public String getWebRedirectUrlPrefix()
    {
        return webRedirectUrlPrefix;
    }

    /**
     * A null prefix is accepted here and is nullable in the interface's encoding.
     */
    @Override
    public void setWebRedirectUrlPrefix(final String webRedirectUrlPrefix)
    {
        this.webRedirectUrlPrefix = webRedirectUrlPrefix;
    }

    @Override
    public PartnerTypeEnum getForcedPartner()
    {
        return forcedPartner;
    }

    /**
     * A null partner is allowed and stored unchanged.
     */
    @Override
    public void setForcedPartner(PartnerTypeEnum forcedPartner)
    {
        this.forcedPartner = forcedPartner;
    }
}
