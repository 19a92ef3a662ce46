// Stand-in of the app's backend server: the Proximus sign-in calls (IProximusApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;

import java.net.URI;

/**
 * The methods of IProximusApi that the app calls. The operator's sign-in page is the stand-in's
 * own (/operator/...): it sends the app's web view back to {@link #REDIRECT_PAGE} with a code,
 * which signs a new subscriber in.
 */
public class ProximusApi {

	/** What the app's web view waits for in the operator's redirection. */
	static final String REDIRECT_PAGE = "proximusauth.php";

	private final Beans beans;

	ProximusApi(Beans beans) {
		this.beans = beans;
	}

	public URI getAuthUri(MetaId inviteId, String apiVersion) {
		return Beans.uri(CallContext.get().baseUrl + "/operator/" + PartnerTypeEnum.proximus_family + "/authorize");
	}

	public URI getSubscribeUri(MetaId inviteId, String apiVersion) {
		return Beans.uri(CallContext.get().baseUrl + "/operator/" + PartnerTypeEnum.proximus_family + "/subscribe");
	}

	public AccessTokenBean generateaccesstokenfoundfamily(String authorisationCode, AccessTokenTypeEnum tokenType,
			String deviceId) throws FizAccountNotFoundException, FizAccountAlreadyExistsException,
			FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		Store.Account a = subscriber(beans, authorisationCode, PartnerTypeEnum.proximus_family);
		if (a == null) {
			throw new FizAccountNotFoundException("unknown operator code");
		}
		return beans.accessToken(a, tokenType);
	}

	/** The account of the operator's subscriber that a sign-in code stands for (used once). */
	static Store.Account subscriber(Beans beans, String code, PartnerTypeEnum partner) throws FizAccountAlreadyExistsException,
			FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		if (code == null || beans.store.operatorCodes.get(code) != partner) {
			return null;
		}
		beans.store.operatorCodes.remove(code);
		return beans.createAccount(AccountIdentifierTypeEnum.Login, partner + "-" + beans.store.newId(), null, null, partner);
	}
}
