// Stand-in of the app's backend server: the circle calls (IFamilyApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.account.BlockingStatusEnum;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.FizInvalidTokenException;
import com.dranero.fiz.api.account.FizInvitationAlreadyExistException;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.account.TokenBean;
import com.dranero.fiz.api.account.TokenTypeEnum;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.push.PushTypeEnum;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The methods of IFamilyApi that the app calls: circles and their invitations. */
public class FamilyApi {

	private final Beans beans;
	private final Store store;

	FamilyApi(Beans beans) {
		this.beans = beans;
		this.store = beans.store;
	}

	/**
	 * Invites someone into the circle of the scope, by e-mail, phone number or account id. An
	 * invitee who has an account gets it pushed; the others are told through the outbox.
	 */
	public InvitationSendingBean sendNewInvitation(String email, String phone, Long inviteeId, FamilyRoleTypeEnum role,
			FamilyAdminRightEnum adminRight, String customFamilyRole, String firstname, FizFile picture,
			Boolean deviceComposerUsed, Boolean test) throws FizAccountDoesNotExistException,
			FizInvitationAlreadyExistException, FizAccountAlreadyInThisFamilyException, FizApiEmailInvalidException,
			FizApiMsisdnInvalidException, FizApiPremiumRequiredException {
		CallContext context = CallContext.get();
		Store.Account me = context.account();
		Store.Family f = context.family();
		PremiumRightFlagEnum canInvite = beans.premium(me).getCanInvite();
		if (canInvite != PremiumRightFlagEnum.OK || f.members.size() + f.invitations.size() >= Beans.TECHNICAL_LIMIT_MEMBERS) {
			throw new FizApiPremiumRequiredException(canInvite, "no more invitations in this circle");
		}
		Store.Account invitee = null;
		if (inviteeId != null) {
			invitee = store.accounts.get(inviteeId);
			if (invitee == null) {
				throw new FizAccountDoesNotExistException("no account " + inviteeId);
			}
		}
		String emailValue = email == null ? null : Beans.checkIdentifier(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.Email, email, null);
		String phoneValue = phone == null ? null : Beans.checkIdentifier(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.Msisdn, phone, null);
		if (invitee == null) {
			invitee = store.findAccount(null, emailValue != null ? emailValue : phoneValue);
		}
		if (invitee != null && f.members.containsKey(invitee.id)) {
			throw new FizAccountAlreadyInThisFamilyException("already a member: " + invitee.id);
		}
		for (InvitationBean i : f.invitations.values()) {
			if (invitee != null && invitee.id == nz(i.getToken().getAccountId()) || emailValue != null && emailValue.equals(i.getToken().getEmail())
					|| phoneValue != null && phoneValue.equals(i.getToken().getSms())) {
				throw new FizInvitationAlreadyExistException("already invited", i.getMetaId());
			}
		}
		InvitationBean invitation = new InvitationBean();
		invitation.setInvitationId(store.newId());
		invitation.setOwnerId(f.id);
		invitation.setAccountId(me.id);
		invitation.setCreationdate(new Date());
		invitation.setFamilyRole(role != null ? role : FamilyRoleTypeEnum.Unknown);
		invitation.setAdminRights(adminRight != null ? adminRight : FamilyAdminRightEnum.None);
		invitation.setCustomFamilyRole(customFamilyRole);
		invitation.setFirstname(firstname != null ? firstname : invitee != null ? invitee.name() : null);
		URI avatar = Beans.picture(picture, invitee != null ? invitee.picture : null);
		invitation.setPictureURIs(avatar == null ? new URI[0] : new URI[] { avatar });
		invitation.setPictureDefault(avatar == null);
		invitation.setInvitationStatus(InvitationStatusEnum.PENDING);
		invitation.setEditable(true);
		TokenBean token = new TokenBean();
		token.setTokenId(store.newId());
		token.setValue(store.newToken());
		token.setType(TokenTypeEnum.Invitation);
		token.setCreationDate(invitation.getCreationdate());
		token.setEmail(emailValue);
		token.setSms(phoneValue);
		token.setAccountId(invitee != null ? invitee.id : null);
		token.setFamilyId(f.id);
		token.setTokenRefMetaId(invitation.getMetaId());
		invitation.setTokenId(token.getTokenId());
		invitation.setToken(token);
		f.invitations.put(invitation.getInvitationId(), invitation);
		store.invitationTokens.put(token.getValue(), invitation.getMetaId());
		return send(invitation, invitee);
	}

	private InvitationSendingBean send(InvitationBean invitation, Store.Account invitee) {
		Store.Family f = store.families.get(invitation.getOwnerId());
		URI link = link(invitation.getToken().getValue(), f.id);
		if (invitee != null) {
			store.push(invitee.id, beans.push(PushTypeEnum.FamilyInvitation, f,
					store.accounts.get(invitation.getAccountId()).name() + " invites you into " + f.name, invitation.getMetaId()));
		}
		String to = invitation.getToken().getEmail() != null ? invitation.getToken().getEmail() : invitation.getToken().getSms();
		if (to != null) {
			Beans.outbox(to, "join " + f.name + ": " + link);
		}
		return new InvitationSendingBean(invitation, link, invitee != null ? invitee.name() : null);
	}

	/** An invitation link: a deep link of the app carrying a token and the circle. */
	private static URI link(String token, long familyId) {
		return Beans.uri(CallContext.get().baseUrl + "/DP/invitation?TK=" + token + "&fid="
				+ new MetaId(com.dranero.fiz.api.common.MetaIdTypeEnum.family, familyId));
	}

	public InvitationSendingBean resendInvitation(MetaId iid, Boolean deviceComposer) throws FizInvalidTokenException {
		InvitationBean invitation = invitation(iid, null);
		invitation.setReminderSet(true);
		Long invitee = invitation.getToken().getAccountId();
		return send(invitation, invitee == null ? null : store.accounts.get(invitee));
	}

	public IInvitation updateInvitation(MetaId iid, String email, String phone, FamilyRoleTypeEnum role,
			FamilyAdminRightEnum adminRight, String customFamilyRole, String firstname, FizFile picture)
			throws FizInvalidTokenException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		InvitationBean invitation = invitation(iid, null);
		TokenBean token = (TokenBean) invitation.getToken();
		if (email != null) {
			token.setEmail(Beans.checkIdentifier(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.Email, email, null));
		}
		if (phone != null) {
			token.setSms(Beans.checkIdentifier(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.Msisdn, phone, null));
		}
		if (role != null) {
			invitation.setFamilyRole(role);
			invitation.setCustomFamilyRole(customFamilyRole);
		}
		if (adminRight != null) {
			invitation.setAdminRights(adminRight);
		}
		if (firstname != null) {
			invitation.setFirstname(firstname);
		}
		URI[] pictures = invitation.getPictureURIs();
		URI avatar = Beans.picture(picture, pictures.length == 0 ? null : pictures[0]);
		invitation.setPictureURIs(avatar == null ? new URI[0] : new URI[] { avatar });
		invitation.setPictureDefault(avatar == null);
		return invitation;
	}

	/** Joins the circle: the invitee, or anyone holding the invitation link's token (v). */
	public boolean acceptInvitation(MetaId invitationId, String validationCode) throws FizInvalidTokenException,
			FizAccountAlreadyInThisFamilyException, FizApiPremiumRequiredException {
		Store.Account me = CallContext.get().account();
		InvitationBean invitation = invitation(invitationId, validationCode);
		Store.Family f = store.families.get(invitation.getOwnerId());
		if (f.members.containsKey(me.id)) {
			throw new FizAccountAlreadyInThisFamilyException("already a member");
		}
		PremiumRightFlagEnum canAccept = beans.premium(me).getCanAcceptInvitation();
		if (canAccept != PremiumRightFlagEnum.OK) {
			throw new FizApiPremiumRequiredException(canAccept, "no more circles for this account");
		}
		accept(beans, f, invitation, me);
		return true;
	}

	static void accept(Beans beans, Store.Family f, InvitationBean invitation, Store.Account a) {
		f.invitations.remove(invitation.getInvitationId());
		beans.store.invitationTokens.remove(invitation.getToken().getValue());
		if (a.firstName == null) {
			a.firstName = invitation.getFirstname(); // the name the circle knows the invitee by
		}
		beans.join(f, a, invitation.getFamilyRole(), invitation.getCustomFamilyRole(), invitation.getAdminRights());
	}

	/** Cancelled by a member of the circle, or declined by the invitee. */
	public boolean cancelInvitation(MetaId invitationId, String validationCode) throws FizInvalidTokenException {
		InvitationBean invitation = invitation(invitationId, validationCode);
		store.families.get(invitation.getOwnerId()).invitations.remove(invitation.getInvitationId());
		store.invitationTokens.remove(invitation.getToken().getValue());
		return true;
	}

	public List<? extends IExtendedFamily> listFamily(Boolean withStateBean) {
		Store.Account me = CallContext.get().account();
		List<IExtendedFamily> res = new ArrayList<>();
		for (Store.Family f : store.familiesOf(me.id)) {
			res.add(beans.extendedFamily(f, me, Boolean.TRUE.equals(withStateBean)));
		}
		return res;
	}

	public List<InvitationReceivedBean> showIncomingInvite(PaginationRequest pg) {
		Store.Account me = CallContext.get().account();
		List<InvitationReceivedBean> res = new ArrayList<>();
		for (InvitationBean i : beans.invitationsTo(me)) {
			Store.Family f = store.families.get(i.getOwnerId());
			Store.Account inviter = store.accounts.get(i.getAccountId());
			URI avatar = inviter.picture;
			res.add(new InvitationReceivedBean(i, inviter.name(), f.name, BlockingStatusEnum.NotBlocked,
					avatar == null ? new URI[0] : new URI[] { avatar }, avatar == null, null, Beans.cover(f), f.cover == null, null));
		}
		return res;
	}

	public List<? extends IInvitation> listInvite(PaginationRequest pg) {
		return new ArrayList<>(CallContext.get().family().invitations.values());
	}

	/**
	 * The circle's link to share (by SMS, WhatsApp...): a deep link of the app with a token of the
	 * circle, which names no account.
	 */
	public URI getinvitationlink() {
		Store.Family f = CallContext.get().family();
		if (f.linkToken == null) {
			f.linkToken = store.newToken();
			store.invitationTokens.put(f.linkToken, f.metaId());
		}
		return link(f.linkToken, f.id);
	}

	/**
	 * The invitation, which the logged account may see: as a member of its circle, as its
	 * invitee, or with its token.
	 */
	private InvitationBean invitation(MetaId iid, String token) throws FizInvalidTokenException {
		Store.Family f = iid == null ? null : store.families.get(iid.getOwnerId());
		InvitationBean invitation = f == null ? null : f.invitations.get(iid.getObjectId());
		if (invitation == null) {
			throw new FizInvalidTokenException("no invitation " + iid);
		}
		Store.Account me = CallContext.get().account();
		if (!f.members.containsKey(me.id) && !beans.isInvitee(me, invitation) && !invitation.getToken().getValue().equals(token)) {
			throw new FizInvalidTokenException("not an invitation for this account");
		}
		return invitation;
	}

	private static long nz(Long value) {
		return value == null ? -1 : value;
	}
}
