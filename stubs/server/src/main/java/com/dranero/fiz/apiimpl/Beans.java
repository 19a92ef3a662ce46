// Stand-in of the app's backend server: the stored accounts and circles as the API's beans, and
// the account and circle work that several API interfaces share.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountBean;
import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierInfo;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.ExtendedFamilyBean;
import com.dranero.fiz.api.account.ExtendedFamilyMemberBean;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyBean;
import com.dranero.fiz.api.account.FamilyMemberBean;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaContentState;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Beans {

	/** What a free account gets; a premium one has no limit but the technical ones. */
	static final long FREE_FAMILY_QUOTA = 1L << 30, PREMIUM_FAMILY_QUOTA = 100L << 30;
	static final int FREE_FAMILIES = 1, TECHNICAL_LIMIT_FAMILIES = 10, TECHNICAL_LIMIT_MEMBERS = 30;
	private static final String[] PROFILE_COLORS = { "#E53935", "#8E24AA", "#3949AB", "#00897B", "#43A047", "#FB8C00" };

	final Store store;
	/** Posts a circle's "member joined" entries; set once the wall exists. */
	WallMessageApi wall;

	Beans(Store store) {
		this.store = store;
	}

	// ------------------------------------------------------------------------------- accounts

	AccountBean account(Store.Account a) {
		AccountBean bean = new AccountBean();
		bean.setAccountId(a.id);
		bean.setMetaId(new MetaId(MetaIdTypeEnum.account, a.id));
		bean.setAccountIdentifiers(new HashSet<IAccountIdentifier>(a.identifiers));
		bean.setName(a.name());
		bean.setTermsChecked(a.termsChecked);
		bean.setTermsSprintChecked(a.termsSprintChecked);
		bean.setTermsOrangeFamilyPlaceChecked(a.termsOrangeFamilyPlaceChecked);
		bean.setTermsHtcChecked(a.termsHtcChecked);
		bean.setTermsProximusFamilyChecked(a.termsProximusFamilyChecked);
		bean.setCreationDate(a.creationDate);
		bean.setLastLoginDate(a.lastLoginDate);
		return bean;
	}

	AccountLoginInfo loginInfo(Store.Account a) {
		AccountLoginInfo info = new AccountLoginInfo();
		info.setAccountId(a.id);
		info.setHasFamily(!store.familiesOf(a.id).isEmpty());
		info.setTermsChecked(a.termsChecked);
		info.setTermsHtcChecked(a.termsHtcChecked);
		info.setTermsOrangeFamilyPlaceChecked(a.termsOrangeFamilyPlaceChecked);
		info.setTermsSprintChecked(a.termsSprintChecked);
		info.setTermsProximusFamilyChecked(Boolean.TRUE.equals(a.termsProximusFamilyChecked));
		return info;
	}

	/** A new access token for the account, which the batch's session now runs as. */
	AccessTokenBean accessToken(Store.Account a, AccessTokenTypeEnum type) {
		CallContext context = CallContext.get();
		String token = store.newToken();
		store.accessTokens.put(token, a.id);
		context.login(a.id);
		context.bearerToken = token;
		AccessTokenBean bean = new AccessTokenBean();
		bean.setAccessToken(token);
		bean.setTokenType(type != null ? type : AccessTokenTypeEnum.Bearer);
		bean.setExpireIn(Integer.MAX_VALUE);
		bean.setAccountId(String.valueOf(a.id));
		bean.setLoginInfos(loginInfo(a));
		return bean;
	}

	/** Checks an identifier's form and returns its stored form. */
	static String checkIdentifier(AccountIdentifierTypeEnum type, String identifier, String countryCode)
			throws FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		AccountIdentifierTypeEnum t = Store.typeOf(type, identifier);
		String value = Store.normalize(t, identifier);
		if (t == AccountIdentifierTypeEnum.Email && !value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw new FizApiEmailInvalidException(new AccountIdentifierInfo(t, identifier, countryCode), "not an e-mail address");
		}
		if (t == AccountIdentifierTypeEnum.Msisdn && !value.matches("\\+?\\d{4,15}")) {
			throw new FizApiMsisdnInvalidException(new AccountIdentifierInfo(t, identifier, countryCode), "not a phone number");
		}
		return value;
	}

	AccountIdentifierBean addIdentifier(Store.Account a, AccountIdentifierTypeEnum type, String identifier, String countryCode)
			throws FizAccountAlreadyExistsException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		String value = checkIdentifier(type, identifier, countryCode);
		Store.Account holder = store.findAccount(type, value);
		if (holder != null && holder != a) {
			throw new FizAccountAlreadyExistsException("identifier already used: " + value);
		}
		AccountIdentifierBean bean = holder == a ? store.identifier(a, value) : null;
		if (bean == null) {
			bean = new AccountIdentifierBean();
			bean.setAccountIdentifierId(store.newId());
			bean.setTypeEnum(Store.typeOf(type, value));
			bean.setValue(value);
			bean.setValidated(false);
			a.identifiers.add(bean);
		}
		return bean;
	}

	Store.Account createAccount(AccountIdentifierTypeEnum type, String identifier, String countryCode, String password,
			PartnerTypeEnum partner) throws FizAccountAlreadyExistsException, FizApiEmailInvalidException, FizApiMsisdnInvalidException {
		if (identifier != null && store.findAccount(type, checkIdentifier(type, identifier, countryCode)) != null) {
			throw new FizAccountAlreadyExistsException("identifier already used: " + identifier);
		}
		Store.Account a = new Store.Account();
		a.id = store.newId();
		a.password = password;
		// every profile has a colour (the app paints with it); the member may change it
		a.color = PROFILE_COLORS[(int) (a.id % PROFILE_COLORS.length)];
		if (partner != null && partner != PartnerTypeEnum.SOMETHING_ELSE) {
			a.partner = partner;
		}
		store.accounts.put(a.id, a);
		if (identifier != null) {
			addIdentifier(a, type, identifier, countryCode);
		}
		return a;
	}

	/** "Sends" a validation code: nothing can be sent from here, the server's console shows it. */
	void sendValidationCode(Store.Account a, String identifierValue) {
		String code = store.newCode();
		a.validationCodes.put(identifierValue, code);
		outbox(identifierValue, "validation code " + code);
	}

	static void outbox(String to, String message) {
		System.out.println("[to " + to + "] " + message);
	}

	static URI uri(String uri) {
		try {
			return new URI(uri);
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** The picture a file field gives: null keeps the current one, an empty file removes it. */
	static URI picture(FizFile file, URI current) {
		if (file == null) {
			return current;
		}
		if (file.isEmpty() || file.getUrl() == null) {
			return null;
		}
		return uri(file.getUrl().toString());
	}

	// -------------------------------------------------------------------------------- premium

	PremiumRightBean premium(Store.Account a) {
		boolean p = a.premium;
		PremiumRightFlagEnum premiumOnly = p ? PremiumRightFlagEnum.OK : PremiumRightFlagEnum.KO_PREMIUM;
		int families = store.familiesOf(a.id).size();
		PremiumRightBean bean = new PremiumRightBean();
		bean.setAccountIdOfPremiumProvider(p ? a.id : null);
		bean.setNameOfPremiumProvider(p ? a.name() : null);
		bean.setCanAcceptInvitation(families < TECHNICAL_LIMIT_FAMILIES ? PremiumRightFlagEnum.OK : PremiumRightFlagEnum.KO_HIDE);
		bean.setCanFoundFamily(families >= TECHNICAL_LIMIT_FAMILIES ? PremiumRightFlagEnum.KO_HIDE
				: p || families < FREE_FAMILIES ? PremiumRightFlagEnum.OK : PremiumRightFlagEnum.KO_PREMIUM);
		bean.setCanInvite(PremiumRightFlagEnum.OK);
		bean.setCanCreatePlace(PremiumRightFlagEnum.OK);
		bean.setCanActivatePanicButton(premiumOnly);
		bean.setCanLinkExternalCalendar(premiumOnly);
		bean.setCanLinkGoogleCalendar(premiumOnly);
		bean.setCanLinkOutlookCalendar(premiumOnly);
		bean.setCanLinkiOSCalendar(premiumOnly);
		bean.setLaunchpadOrderedTiles(premiumOnly);
		bean.setMealPlannerFlag(premiumOnly);
		bean.setRecipeBoxFlag(premiumOnly);
		bean.setRecipeCustomCategoriesFlag(premiumOnly);
		bean.setRecipeExportToShoppingListFlag(premiumOnly);
		bean.setRecipePlanInMealPlanner(premiumOnly);
		bean.setRecurringTask(premiumOnly);
		bean.setTimetable(premiumOnly);
		bean.setCreditIds(new ArrayList<MetaId>());
		bean.setFWPremiumMemberSubscriber(p);
		bean.setFWPremiumPopup(p);
		bean.setFamilyQuota(p ? PREMIUM_FAMILY_QUOTA : FREE_FAMILY_QUOTA);
		bean.setGeoLocAvailable(true);
		bean.setGeoLocAutotrackActivated(p);
		bean.setGeoFencingAvailable(p);
		bean.setGeoFencingActivated(p);
		bean.setTasksAvailable(true);
		bean.setAudio(p);
		bean.setVideoAvailable(p);
		bean.setPhotoHD(p);
		bean.setTechnicalLimiFamilies(TECHNICAL_LIMIT_FAMILIES);
		bean.setTechnicalLimitMembers(TECHNICAL_LIMIT_MEMBERS);
		return bean;
	}

	AccountStateBean state(Store.Account a) {
		AccountStateBean state = new AccountStateBean();
		state.setAccountId(new MetaId(MetaIdTypeEnum.account, a.id));
		state.setPartnerTypeOfAccount(a.partner);
		state.setPremium(premium(a));
		state.setCredits(new ArrayList<>());
		state.setTimeZone(a.timeZone);
		state.setLocale(a.locale);
		return state;
	}

	// ------------------------------------------------------------------------------- profiles

	/** The name and avatar this viewer sees for the account (its own custom ones first). */
	String firstName(Store.Account a, Store.Account viewer) {
		String custom = viewer == null ? null : viewer.customFirstNames.get(a.id);
		return custom != null ? custom : a.firstName;
	}

	URI avatar(Store.Account a, Store.Account viewer) {
		URI custom = viewer == null ? null : viewer.customAvatars.get(a.id);
		return custom != null ? custom : a.picture;
	}

	ProfileBean profile(Store.Account a, Store.Account viewer) {
		ProfileBean bean = new ProfileBean();
		bean.setOwnerId(a.id);
		bean.setProfileId(a.id);
		bean.setAccountId(a.id);
		bean.setFirstName(firstName(a, viewer));
		bean.setLastName(a.lastName);
		bean.setGender(a.gender);
		bean.setBirthDate(a.birthDate);
		bean.setTimeZone(a.timeZone);
		bean.setLocale(a.locale);
		bean.setColor(a.color);
		bean.setAddresses(a.addresses);
		bean.setDevices(a.devices);
		URI avatar = avatar(a, viewer);
		bean.setPictureURIs(avatar == null ? new URI[0] : new URI[] { avatar });
		bean.setPictureDefault(avatar == null);
		bean.setIsAccountDeleted(false);
		return bean;
	}

	// -------------------------------------------------------------------------------- circles

	Store.Family createFamily(Store.Account founder, String name, FamilyRoleTypeEnum role, String customRole, URI cover,
			URI picture) {
		Store.Family f = new Store.Family();
		f.id = store.newId();
		f.name = name;
		f.cover = cover;
		f.picture = picture;
		store.families.put(f.id, f);
		join(f, founder, role, customRole, FamilyAdminRightEnum.SuperAdmin);
		return f;
	}

	void join(Store.Family f, Store.Account a, FamilyRoleTypeEnum role, String customRole, FamilyAdminRightEnum right) {
		Store.Member m = new Store.Member();
		m.accountId = a.id;
		m.role = role != null ? role : FamilyRoleTypeEnum.Unknown;
		m.customRole = customRole;
		m.right = right != null && right != FamilyAdminRightEnum.SOMETHING_ELSE ? right : FamilyAdminRightEnum.None;
		f.members.put(a.id, m);
		f.deletedProfiles.remove(a.id);
		if (a.firstFamilyId == null || !store.families.containsKey(a.firstFamilyId)) {
			a.firstFamilyId = f.id;
		}
		for (long other : f.members.keySet()) {
			if (other != a.id) {
				store.push(other, push(PushTypeEnum.Member_Joined, f, a.name() + " joined " + f.name, new MetaId(MetaIdTypeEnum.account, a.id)));
			}
		}
		if (f.members.size() > 1 && wall != null) { // the wall of the circle tells of the new member, whom the push names
			Dynamic.WallMessage joined = wall.post(f, RefObjectTypeEnum.MEMBER_JOIN, null, null);
			joined.setAccountId(a.id);
			joined.setPostAccountId(a.id);
			joined.setRefObjectId(new MetaId(MetaIdTypeEnum.account, a.id));
		}
	}

	/** Takes the account out of the circle; a circle left empty is deleted. */
	void leave(Store.Family f, long accountId) {
		f.members.remove(accountId);
		f.settings.remove(accountId);
		f.deletedProfiles.put(accountId, profile(store.accounts.get(accountId), null));
		if (f.members.isEmpty()) {
			deleteFamily(f);
		}
		Store.Account a = store.accounts.get(accountId);
		if (a.firstFamilyId != null && a.firstFamilyId == f.id) {
			List<Store.Family> left = store.familiesOf(accountId);
			a.firstFamilyId = left.isEmpty() ? null : left.get(0).id;
		}
	}

	void deleteFamily(Store.Family f) {
		store.families.remove(f.id);
		store.invitationTokens.values().removeIf(iid -> iid.getOwnerId() == f.id);
		store.metaObjects.values().removeIf(o -> o.familyId != null && o.familyId == f.id);
		for (Store.Account a : store.accounts.values()) {
			if (a.firstFamilyId != null && a.firstFamilyId == f.id) {
				List<Store.Family> left = store.familiesOf(a.id);
				a.firstFamilyId = left.isEmpty() ? null : left.get(0).id;
			}
		}
	}

	PushMessageBean push(PushTypeEnum type, Store.Family f, String message, MetaId target) {
		PushMessageBean bean = new PushMessageBean();
		bean.setMessageType(type);
		bean.setFamilyId(f.metaId());
		bean.setMessage(message != null ? message : "");
		bean.setTargetId(target);
		return bean;
	}

	FamilyBean family(Store.Family f) {
		FamilyBean bean = new FamilyBean();
		fill(bean, f);
		Set<IFamilyMember> members = new HashSet<>();
		for (Store.Member m : f.members.values()) {
			FamilyMemberBean member = new FamilyMemberBean();
			Store.Account a = store.accounts.get(m.accountId);
			member.setAccount(account(a));
			member.setFamilyId(f.metaId());
			member.setFamilyRole(m.role);
			member.setCustomFamilyRole(m.customRole);
			member.setAdminRight(m.right);
			member.setJoinDate(m.joinDate);
			member.setLastLoginDate(a.lastLoginDate);
			member.setIsFirstFamily(a.firstFamilyId != null && a.firstFamilyId == f.id);
			member.setMetaId(new MetaId(MetaIdTypeEnum.familymember, f.id, a.id));
			members.add(member);
		}
		bean.setFamilyMembers(members);
		return bean;
	}

	private void fill(FamilyBean bean, Store.Family f) {
		bean.setFamilyId(f.id);
		bean.setName(f.name);
		bean.setCoverUri(cover(f));
		bean.setCoverDefault(f.cover == null);
		bean.setPictureUri(f.picture);
		bean.setPictureDefault(f.picture == null);
		bean.setPictureURIs(f.picture == null ? new URI[0] : new URI[] { f.picture });
	}

	/** A circle without a cover of its own shows the default one (the app reads the address as it is). */
	static URI cover(Store.Family f) {
		return f.cover != null ? f.cover : uri(CallContext.get().baseUrl + "/cover/default.jpg");
	}

	ExtendedFamilyMemberBean member(Store.Family f, Store.Member m, Store.Account viewer) {
		Store.Account a = store.accounts.get(m.accountId);
		ProfileBean p = profile(a, viewer);
		ExtendedFamilyMemberBean bean = new ExtendedFamilyMemberBean();
		bean.setAccount(account(a));
		bean.setAccountId(a.id);
		bean.setOwnerId(a.id);
		bean.setMetaId(new MetaId(MetaIdTypeEnum.account, a.id));
		bean.setName(a.name());
		bean.setAccountIdentifiers(new HashSet<IAccountIdentifier>(a.identifiers));
		bean.setFirstName(p.getFirstName());
		bean.setLastName(a.lastName);
		bean.setGender(a.gender);
		bean.setBirthDate(a.birthDate);
		bean.setColor(a.color);
		bean.setLocale(a.locale);
		bean.setTimeZone(a.timeZone);
		bean.setAddresses(a.addresses);
		bean.setDevices(a.devices);
		bean.setPictureURIs(p.getPictureURIs());
		bean.setPictureDefault(p.isPictureDefault());
		bean.setCreationDate(a.creationDate);
		bean.setLastLoginDate(a.lastLoginDate);
		bean.setIsAccountDeleted(false);
		bean.setTermsChecked(a.termsChecked);
		bean.setTermsSprintChecked(a.termsSprintChecked);
		bean.setTermsOrangeFamilyPlaceChecked(a.termsOrangeFamilyPlaceChecked);
		bean.setTermsHtcChecked(a.termsHtcChecked);
		bean.setTermsProximusFamilyChecked(a.termsProximusFamilyChecked);
		bean.setFamilyId(f.metaId());
		bean.setFamilyRole(m.role);
		bean.setCustomFamilyRole(m.customRole);
		bean.setAdminRight(m.right);
		bean.setJoinDate(m.joinDate);
		bean.setIsFirstFamily(a.firstFamilyId != null && a.firstFamilyId == f.id);
		bean.setLoggedAccount(viewer != null && viewer.id == a.id);
		bean.setFWPremiumMemberSubscriber(a.premium);
		bean.setPanicButtonActivated(a.panic);
		return bean;
	}

	ExtendedFamilyBean extendedFamily(Store.Family f, Store.Account viewer, boolean withState) {
		ExtendedFamilyBean bean = new ExtendedFamilyBean();
		fill(bean, f);
		Set<IExtendedFamilyMember> members = new HashSet<>();
		for (Store.Member m : f.members.values()) {
			members.add(member(f, m, viewer));
		}
		bean.setExtendedFamilyMembers(members);
		bean.setInvitations(new ArrayList<IInvitation>(f.invitations.values()));
		bean.setDeletedProfiles(new LinkedHashMap<>(f.deletedProfiles));
		bean.setIsFirstFamily(viewer.firstFamilyId != null && viewer.firstFamilyId == f.id);
		// the posts of the others on the circle's wall since the viewer last opened it (the app adds them up)
		long wallSeen = viewer.sectionClicks.getOrDefault(SectionEnum.ACTIVITY, 0L);
		bean.setWallCounter((int) store.metaObjects.values().stream().filter(o -> o.object instanceof IWallMessage
				&& o.familyId != null && o.familyId == f.id && o.changed > wallSeen
				&& !Long.valueOf(viewer.id).equals(((IWallMessage) o.object).getPostAccountId())).count());
		if (withState) {
			bean.setState(state(viewer));
		}
		return bean;
	}

	/** The circle's profiles this viewer sees, keyed by their account's MetaId. */
	Map<MetaId, ProfileBean> profiles(List<Store.Family> families, Store.Account viewer) {
		Map<MetaId, ProfileBean> res = new LinkedHashMap<>();
		res.put(new MetaId(MetaIdTypeEnum.account, viewer.id), profile(viewer, viewer));
		for (Store.Family f : families) {
			for (long id : f.members.keySet()) {
				res.put(new MetaId(MetaIdTypeEnum.account, id), profile(store.accounts.get(id), viewer));
			}
		}
		return res;
	}

	/** The invitations that reach this account (by its id or one of its identifiers). */
	List<InvitationBean> invitationsTo(Store.Account a) {
		List<InvitationBean> res = new ArrayList<>();
		for (Store.Family f : store.families.values()) {
			for (InvitationBean i : f.invitations.values()) {
				if (isInvitee(a, i) && !f.members.containsKey(a.id)) {
					res.add(i);
				}
			}
		}
		return res;
	}

	boolean isInvitee(Store.Account a, InvitationBean i) {
		if (i.getToken().getAccountId() != null && i.getToken().getAccountId() == a.id) {
			return true;
		}
		for (AccountIdentifierBean id : a.identifiers) {
			if (id.getValue().equals(i.getToken().getEmail()) || id.getValue().equals(i.getToken().getSms())) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------------------------- media

	/** What a circle may hold: the best quota among its members (a premium one lifts it). */
	long quota(Store.Family f) {
		long quota = FREE_FAMILY_QUOTA;
		for (long id : f.members.keySet()) {
			quota = Math.max(quota, premium(store.accounts.get(id)).getFamilyQuota());
		}
		return quota;
	}

	/** The bytes of the media a circle holds, by the account that sent them. */
	Map<Long, Long> usedByOwner(Store.Family f) {
		Map<Long, Long> used = new LinkedHashMap<>();
		for (long id : f.members.keySet()) {
			used.put(id, 0L);
		}
		for (IMedia m : store.objects(f.id, MetaIdTypeEnum.media, IMedia.class)) {
			used.merge(m.getAccountId(), m.getDataSize() == null ? 0L : m.getDataSize(), Long::sum);
		}
		return used;
	}

	/**
	 * The pictures sent with an object, as media of its circle that point to it: a file naming one
	 * of its pictures keeps it, the others are new (an upload of this server, or any picture the app
	 * names); those no longer named are deleted. Null keeps the current media.
	 */
	List<IMedia> media(Store.Family f, MetaId owner, FizFile[] files, List<? extends IMedia> current)
			throws FizMediaQuotaExceededException {
		List<IMedia> before = current == null ? new ArrayList<>() : new ArrayList<IMedia>(current);
		if (files == null) {
			return before;
		}
		List<IMedia> res = new ArrayList<>();
		long added = 0;
		for (FizFile file : files) {
			if (file == null || file.isEmpty() || file.getUrl() == null) {
				continue;
			}
			URI url = uri(file.getUrl().toString());
			IMedia kept = before.stream().filter(m -> url.equals(m.getPictureUrl())).findFirst().orElse(null);
			if (kept != null) {
				res.add(kept);
				before.remove(kept);
				continue;
			}
			Store.Upload upload = store.uploads.get(url.getPath().substring(url.getPath().lastIndexOf('/') + 1));
			Dynamic.Media m = new Dynamic.Media();
			m.setMediaId(store.newMetaId(MetaIdTypeEnum.media, f.id));
			m.setAccountId(CallContext.get().account().id);
			m.setFamilyId(f.metaId());
			m.setCreationDate(new Date());
			m.setPictureUrl(url);
			m.setName(upload != null ? upload.fileName : null);
			String mime = upload != null && upload.mimeType != null ? upload.mimeType : file.getMimeType();
			m.setMimeType(mime != null ? mime : "application/octet-stream");
			m.setDataSize(upload != null ? (long) upload.bytes.size() : 0L);
			m.setReadyState(MediaContentState.READY);
			m.setPointedBy(owner);
			m.setPointedByWhat(owner.getType());
			m.setMoodMap(new HashMap<>());
			added += m.getDataSize();
			res.add(m);
		}
		long used = usedByOwner(f).values().stream().mapToLong(Long::longValue).sum();
		if (added > 0 && used + added > quota(f)) {
			throw new FizMediaQuotaExceededException("the circle's media quota is reached");
		}
		for (IMedia m : before) {
			store.removeMeta(m.getMediaId());
		}
		for (IMedia m : res) {
			if (!store.metaObjects.containsKey(m.getMediaId())) {
				store.putMeta(m.getMediaId(), m, f.id, owner);
			}
		}
		return res;
	}

	/** Copies of media, for a copy of the object that holds them. */
	List<IMedia> copyMedia(Store.Family f, MetaId owner, List<? extends IMedia> from) throws FizMediaQuotaExceededException {
		List<IMedia> res = new ArrayList<>();
		for (IMedia m : from == null ? new ArrayList<IMedia>() : from) {
			Dynamic.Media copy = new Dynamic.Media();
			copy.setMediaId(store.newMetaId(MetaIdTypeEnum.media, f.id));
			copy.setAccountId(m.getAccountId());
			copy.setFamilyId(f.metaId());
			copy.setCreationDate(new Date());
			copy.setPictureUrl(m.getPictureUrl());
			copy.setName(m.getName());
			copy.setMimeType(m.getMimeType());
			copy.setDataSize(m.getDataSize());
			copy.setReadyState(MediaContentState.READY);
			copy.setPointedBy(owner);
			copy.setPointedByWhat(owner.getType());
			copy.setMoodMap(new HashMap<>());
			res.add(copy);
		}
		long added = res.stream().mapToLong(m -> m.getDataSize() == null ? 0 : m.getDataSize()).sum();
		if (added > 0 && usedByOwner(f).values().stream().mapToLong(Long::longValue).sum() + added > quota(f)) {
			throw new FizMediaQuotaExceededException("the circle's media quota is reached");
		}
		for (IMedia m : res) {
			store.putMeta(m.getMediaId(), m, f.id, owner);
		}
		return res;
	}

	static URI[] uris(List<? extends IMedia> media) {
		return media.stream().map(IMedia::getPictureUrl).toArray(URI[]::new);
	}

	/** Deletes the media that an object holds, with it. */
	void deleteMedia(MetaId owner) {
		for (IMedia m : store.children(owner, IMedia.class)) {
			store.removeMeta(m.getMediaId());
		}
	}

	// ---------------------------------------------------------------------------------- pushes

	/** Queues a push for the circle's members but the author (or only for the given ones); -1 as author: all. */
	void pushMembers(Store.Family f, long author, java.util.Collection<Long> to, PushTypeEnum type, String text, MetaId target,
			String extra) {
		for (long id : to != null ? to : f.members.keySet()) {
			if (id != author && f.members.containsKey(id)) {
				PushMessageBean bean = push(type, f, text, target);
				bean.setExtraInfo(extra);
				bean.setAuthorIcon(store.accounts.containsKey(author) ? store.accounts.get(author).picture : null);
				store.push(id, bean);
			}
		}
	}
}
