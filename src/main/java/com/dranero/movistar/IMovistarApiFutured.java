/*
 * Asynchronous form of IMovistarApi: the same twelve methods with the same parameter order, each
 * returning a FutureResult of the synchronous return type, with acceptInviteAndProv's boolean
 * boxed to Boolean. No throws clauses and no @ApiMethod or @Encodable annotations appear here, and
 * the methods are listed in a different order.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public interface IMovistarApiFutured {

    /**
     * The last parameter is named creditType here but movistarCreditType in IMovistarApi. The two
     * correspond by position.
     */
    FutureResult<MovistarSubscriptionBean> provisionGeoloc(String subscription,
            String phoneNumber, MetaId familyId, String email, String name,
            String familyName, String locale, TimeZone timezone, String creditType);

    FutureResult<MovistarSubscriptionBean> unprovisionGeoloc(
            String subscription);


    /**
     * The synchronous receiveSmsInbound declares no exceptions either.
     */
    FutureResult<Boolean> receiveSmsInbound(String id,
            String from, String to, String message, Date timestamp);

    FutureResult<List<MovistarQuotaBean>> getMediaQuota(String subscription, MetaId familyId);


    FutureResult<String> getClientId();

    FutureResult<MovistarSubscriptionBean> changeOffer(String subscription,
            String creditType);

    FutureResult<MovistarLoginHubBean> generateAccessTokenByHub(
            String hubAuthorizationCode, String refreshToken,
            AccessTokenTypeEnum accessTokenType, String deviceId);

    FutureResult<Long> createFamily(String name, FamilyRoleTypeEnum roleType, 
    		String customRole,FizFile picture, FizFile cover,  
    		Boolean multiFamily);

    FutureResult<Boolean> acceptInviteAndProv(MetaId inviteId, String inviteToken,
			String password, String email);


    FutureResult<MovistarProvAcceptEnum> acceptInviteIfAccountExist(
			MetaId inviteId, String inviteToken);

    FutureResult<MovistarWebLoginHubBean> loginWebByHub(
			String hubAuthorizationCode, Boolean generateAutologinToken,
			String clientId, String clientSecret);

	FutureResult<ICredit> updateHubOffer();

}
