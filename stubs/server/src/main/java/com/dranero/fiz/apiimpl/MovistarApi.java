// Stand-in of the app's backend server: the Movistar sign-in calls (IMovistarApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.movistar.FizApiMovistarHubHttpAuthenException;
import com.dranero.movistar.FizApiMovistarHubHttpException;
import com.dranero.movistar.MovistarLoginHubBean;

/**
 * The methods of IMovistarApi that the app calls to sign in (and to take up an offer). The hub's codes come from the
 * stand-in operator page (/operator/movistar_familylife/authorize); the app opens the hub's own
 * address, which can't be had here, so its codes are unknown.
 */
public class MovistarApi {

	/** The app's client id at the stand-in hub. */
	static final String CLIENT_ID = "draladex";

	private final Beans beans;

	MovistarApi(Beans beans) {
		this.beans = beans;
	}

	public String getClientId() {
		return CLIENT_ID;
	}

	public MovistarLoginHubBean generateAccessTokenByHub(String hubAuthorizationCode, String refreshToken,
			AccessTokenTypeEnum accessTokenType, String deviceId) throws FizCredentialInvalidException,
			FizAccountAlreadyExistsException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		Store.Account a = ProximusApi.subscriber(beans, hubAuthorizationCode != null ? hubAuthorizationCode : refreshToken,
				PartnerTypeEnum.movistar_familylife);
		if (a == null) {
			throw new FizCredentialInvalidException("unknown hub code");
		}
		MovistarLoginHubBean bean = new MovistarLoginHubBean();
		bean.setDralaDexAccessToken(beans.accessToken(a, accessTokenType));
		bean.setSubscriptionOk(true);
		bean.setNeedFamilyCreation(beans.store.familiesOf(a.id).isEmpty());
		bean.setRefreshTokenHub(beans.store.newToken());
		return bean;
	}

	public Long createFamily(String name, FamilyRoleTypeEnum roleType, String customRole, FizFile picture, FizFile cover,
			Boolean multiFamily) throws FizApiPremiumRequiredException {
		Store.Account a = CallContext.get().account();
		PremiumRightFlagEnum canFound = beans.premium(a).getCanFoundFamily();
		if (canFound != PremiumRightFlagEnum.OK) {
			throw new FizApiPremiumRequiredException(canFound, "no more circles for this account");
		}
		return beans.createFamily(a, name, roleType, customRole, Beans.picture(cover, null), Beans.picture(picture, null)).id;
	}

	/** The hub's offers are Movistar's billing, which can't be had: no offer is ever taken up here. */
	public ICredit updateHubOffer() throws FizApiMovistarHubHttpException, FizApiMovistarHubHttpAuthenException {
		CallContext.get().account();
		throw new FizApiMovistarHubHttpException("the Movistar hub can't be reached from this server");
	}
}
