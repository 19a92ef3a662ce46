// Stand-in of the app's backend server: the login calls (IAccountLoginApiNew) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.common.MetaId;

/** The methods of IAccountLoginApiNew that the app calls; they need no logged account. */
public class AccountLoginApi {

	private final Beans beans;
	private final Store store;

	AccountLoginApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	/** True when no account holds the identifier yet. */
	public Boolean check(AccountIdentifierTypeEnum type, String identifier, String countryCode, Boolean validated)
			throws FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		String value = Beans.checkIdentifier(type, identifier, countryCode);
		Store.Account holder = store.findAccount(type, value);
		return holder == null || Boolean.TRUE.equals(validated) && !store.identifier(holder, value).getValidated();
	}

	/** True when a circle has invited this identifier. */
	public Boolean checkinvitation(AccountIdentifierTypeEnum type, String identifier, String countryCode)
			throws FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		String value = Beans.checkIdentifier(type, identifier, countryCode);
		for (Store.Family f : store.families.values()) {
			for (InvitationBean i : f.invitations.values()) {
				if (value.equals(i.getToken().getEmail()) || value.equals(i.getToken().getSms())) {
					return true;
				}
			}
		}
		return false;
	}

	public AccountLoginInfo createAccount(AccountIdentifierTypeEnum type, String identifier, String countryCode,
			String password, PartnerTypeEnum partnerType, Boolean sendAccountIdentifierValidationCode, String locale)
			throws FizAccountAlreadyExistsException, FizCredentialInvalidException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException {
		if (password == null || password.isEmpty()) {
			throw new FizCredentialInvalidException("a password is needed");
		}
		Store.Account a = beans.createAccount(type, identifier, countryCode, password, partnerType);
		a.locale = locale;
		if (Boolean.TRUE.equals(sendAccountIdentifierValidationCode)) {
			beans.sendValidationCode(a, a.identifiers.get(0).getValue());
		}
		CallContext.get().login(a.id);
		return beans.loginInfo(a);
	}

	public Boolean forgotPassword(String identifierEmail) throws FizAccountNotFoundException {
		forgotPassword2(identifierEmail);
		return true;
	}

	public ForgotPasswordResponseBean forgotPassword2(String identifierEmail) throws FizAccountNotFoundException {
		Store.Account a = found(null, identifierEmail);
		Beans.outbox(identifierEmail, "a new password can be chosen with the code " + store.newCode());
		ForgotPasswordResponseBean res = new ForgotPasswordResponseBean();
		res.setRequestedIdentifier(identifierEmail);
		// a child's new password goes to its parent: the app names the child then
		if (store.familiesOf(a.id).stream().anyMatch(f -> f.members.get(a.id).right == FamilyAdminRightEnum.SubAccount)) {
			res.setInfoSentTo(beans.profile(a, null));
		}
		return res;
	}

	public AccessTokenBean generateAccessTokenByPassword(AccountIdentifierTypeEnum identifierType, String identifier,
			String countryCode, String password, AccessTokenTypeEnum tokenType, String deviceId)
			throws FizAccountNotFoundException, FizCredentialInvalidException {
		Store.Account a = found(identifierType, identifier);
		if (a.password == null || !a.password.equals(password)) {
			throw new FizCredentialInvalidException("wrong password");
		}
		return beans.accessToken(a, tokenType);
	}

	/** The TK token of an invitation link logs in the invited account. */
	public AccessTokenBean generateAccessTokenByDeepLinkToken(String deeplinkToken, AccessTokenTypeEnum tokenType,
			String deviceId) throws FizInvalidTokenException {
		MetaId iid = store.invitationTokens.get(deeplinkToken);
		Store.Family f = iid == null ? null : store.families.get(iid.getOwnerId());
		InvitationBean invitation = f == null || iid.getObjectId() == null ? null : f.invitations.get(iid.getObjectId());
		Long invitee = invitation == null ? null : invitation.getToken().getAccountId();
		if (invitee == null) {
			throw new FizInvalidTokenException("no account for this token");
		}
		return beans.accessToken(store.accounts.get(invitee), tokenType);
	}

	public boolean logout() {
		CallContext.get().logout();
		return true;
	}

	public Boolean sendAccountIdentifierValidationCode(AccountIdentifierTypeEnum type, String identifier,
			String countryCode) throws FizAccountNotFoundException {
		Store.Account a = found(type, identifier);
		beans.sendValidationCode(a, Store.normalize(type, identifier));
		return true;
	}

	/** The right code validates the identifier and logs its account in; a wrong one gives null. */
	public AccountLoginInfo validateAccountIdentifierWithCode(AccountIdentifierTypeEnum type, String identifier,
			String countryCode, String code, Boolean autoAcceptPendingInvite) throws FizAccountNotFoundException {
		Store.Account a = found(type, identifier);
		String value = Store.normalize(type, identifier);
		if (code == null || !code.equals(a.validationCodes.get(value))) {
			return null;
		}
		a.validationCodes.remove(value);
		store.identifier(a, value).setValidated(true);
		CallContext.get().login(a.id);
		if (Boolean.TRUE.equals(autoAcceptPendingInvite)) {
			for (InvitationBean i : beans.invitationsTo(a)) {
				FamilyApi.accept(beans, store.families.get(i.getOwnerId()), i, a);
				break;
			}
		}
		return beans.loginInfo(a);
	}

	public Boolean checkValidationCode(AccountIdentifierTypeEnum type, String identifier, String countryCode, String code)
			throws FizAccountNotFoundException {
		Store.Account a = found(type, identifier);
		return code != null && code.equals(a.validationCodes.get(Store.normalize(type, identifier)));
	}

	private Store.Account found(AccountIdentifierTypeEnum type, String identifier) throws FizAccountNotFoundException {
		Store.Account a = store.findAccount(type, identifier);
		if (a == null) {
			throw new FizAccountNotFoundException("no account for " + identifier);
		}
		return a;
	}
}
