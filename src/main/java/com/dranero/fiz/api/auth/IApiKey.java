package com.dranero.fiz.api.auth;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public interface IApiKey extends Serializable
{

    String getClientId();

    @Encodable
    void setClientId( String clientId );

    String getClientSecret();

    @Encodable
    void setClientSecret( String clientSecret );

    ApiKeyClientType getApiKeyClientType();

    @Encodable
    void setApiKeyClientType( ApiKeyClientType apiKeyClientType );

    ApiAccessRightRulesetEnum getAccessRightRuleset();

    @Encodable
    void setAccessRightRuleset( ApiAccessRightRulesetEnum accessRightsRuleset );

    boolean isOAuth2PasswordBasedAuthorized();

    @Encodable
    void setOAuth2PasswordBasedAuthorized( boolean isOAuth2PasswordBasedAuthorized );

    /**
     * Get the name of this API key
     *
     * @return the name of this apikey
     */
    String getName();

    /**
     * set the name
     *
     * @param name name of this apikey, may be null
     */
    @Encodable( isNullable = true )
    void setName( String name );

    boolean isWebAnonymousAuthorized();

    @Encodable
    void setWebAnonymousAuthorized( boolean isWebAnonymousAuthorized );

    /**
     * get the accepted Prefix to where redirect end user
     *
     * @return redirect url prefix
     */
    String getWebRedirectUrlPrefix();

    /**
     * Nullable, matching create and update, which both accept a null prefix.
     */
    @Encodable( isNullable = true )
    void setWebRedirectUrlPrefix( final String webRedirectUrlPrefix );


    /**
     * May return null, since the setter accepts null.
     */
    PartnerTypeEnum getForcedPartner();

    @Encodable( isNullable = true )
    void setForcedPartner( PartnerTypeEnum forcedPartner );
}
