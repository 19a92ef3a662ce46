// Stand-in of the app's backend server: the data it keeps, in memory only (lost when it stops).
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.account.AccountIdentifierBean;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.InvitationBean;
import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.account.ProfileBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;

import java.net.URI;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Everything the stand-in knows: accounts with their profile and settings, circles with members
 * and invitations, tokens and sessions, devices and the push messages waiting for them, uploaded
 * files and the objects that the meta calls reach. Calls of the API run one batch at a time under
 * this object's lock; uploads use their own concurrent map.
 */
public class Store {

	public static class Account {
		long id;
		String password;
		final List<AccountIdentifierBean> identifiers = new ArrayList<>();
		final Map<String, String> validationCodes = new HashMap<>();
		PartnerTypeEnum partner = PartnerTypeEnum.Family;
		boolean termsChecked, termsSprintChecked, termsOrangeFamilyPlaceChecked;
		Boolean termsHtcChecked, termsProximusFamilyChecked;
		Date creationDate = new Date(), lastLoginDate;
		boolean premium;
		// profile
		String firstName, lastName, color, locale, homeAddress, workAddress;
		GenderEnum gender;
		Date birthDate;
		TimeZone timeZone;
		URI picture;
		Set<IAddress> addresses;
		Set<IDevice> devices;
		// what this account calls the others, and the avatar it gives them
		final Map<Long, String> customFirstNames = new HashMap<>();
		final Map<Long, URI> customAvatars = new HashMap<>();
		SettingsBean settings;
		/** The change counter when the account last opened each dashboard section. */
		final Map<SectionEnum, Long> sectionClicks = new HashMap<>();
		final Set<ScreenSeenKeyEnum> screensSeen = new HashSet<>();
		Long firstFamilyId;

		String name() {
			if (firstName != null) {
				return firstName;
			}
			return identifiers.isEmpty() ? null : identifiers.get(0).getValue();
		}
	}

	public static class Member {
		long accountId;
		FamilyRoleTypeEnum role;
		String customRole;
		FamilyAdminRightEnum right;
		Date joinDate = new Date();
	}

	public static class Family {
		long id;
		String name, linkToken;
		URI cover, picture;
		final Map<Long, Member> members = new LinkedHashMap<>();
		final Map<Long, InvitationBean> invitations = new LinkedHashMap<>();
		final Map<Long, ProfileBean> deletedProfiles = new LinkedHashMap<>();
		final Map<Long, SettingsPerFamilyBean> settings = new HashMap<>();

		MetaId metaId() {
			return new MetaId(com.dranero.fiz.api.common.MetaIdTypeEnum.family, id);
		}
	}

	/** A file sent with tus (or as a file part): its bytes so far and what the client said of it. */
	public static class Upload {
		final long length;
		final String mimeType, fileName;
		final java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();

		Upload(long length, String mimeType, String fileName) {
			this.length = length;
			this.mimeType = mimeType;
			this.fileName = fileName;
		}
	}

	public static class Device {
		long accountId;
		DeviceConfigBean config;
	}

	/** An object reached by the meta calls (or a comment on one), with the circle it belongs to. */
	public static class MetaObject {
		Object object;
		Long familyId;
		MetaId parent;
		long changed;
	}

	private final SecureRandom random = new SecureRandom();
	private final AtomicLong ids = new AtomicLong(1000);

	final Map<Long, Account> accounts = new LinkedHashMap<>();
	final Map<Long, Family> families = new LinkedHashMap<>();
	final Map<String, Long> accessTokens = new HashMap<>();
	final Map<String, Long> sessions = new HashMap<>();
	/** Deep-link (TK) tokens: of an invitation (to its id) or of a circle's link (to the circle's id). */
	final Map<String, MetaId> invitationTokens = new HashMap<>();
	final Map<String, Device> devices = new HashMap<>();
	final Map<Long, List<PushMessageBean>> pushes = new HashMap<>();
	/** Operator sign-in codes handed out by the stand-in operator page, to the operator. */
	final Map<String, PartnerTypeEnum> operatorCodes = new HashMap<>();
	final Map<MetaId, MetaObject> metaObjects = new LinkedHashMap<>();
	/** Meta objects deleted, with the change counter at their deletion. */
	final Map<MetaId, MetaObject> deletedMetaObjects = new LinkedHashMap<>();
	long changeCounter;
	final Map<String, Upload> uploads = new ConcurrentHashMap<>();

	long newId() {
		return ids.incrementAndGet();
	}

	String newToken() {
		return new java.math.BigInteger(130, random).toString(32);
	}

	String newCode() {
		return String.format("%04d", random.nextInt(10000));
	}

	/** Makes an account premium or free again: for tests only, nothing on the wire reaches it. */
	public synchronized void setPremium(long accountId, boolean premium) {
		accounts.get(accountId).premium = premium;
	}

	/** The id of the account that holds this identifier (e-mail, phone number or login). */
	public synchronized Long findAccountId(String identifier) {
		Account a = findAccount(null, identifier);
		return a == null ? null : a.id;
	}

	static AccountIdentifierTypeEnum typeOf(AccountIdentifierTypeEnum type, String identifier) {
		if (type != null && type != AccountIdentifierTypeEnum.SOMETHING_ELSE) {
			return type;
		}
		if (identifier.contains("@")) {
			return AccountIdentifierTypeEnum.Email;
		}
		return identifier.replaceAll("[\\s().\\-]", "").matches("\\+?\\d{4,}") ? AccountIdentifierTypeEnum.Msisdn : AccountIdentifierTypeEnum.Login;
	}

	static String normalize(AccountIdentifierTypeEnum type, String identifier) {
		switch (typeOf(type, identifier)) {
		case Email:
			return identifier.trim().toLowerCase();
		case Msisdn:
			return identifier.replaceAll("[\\s().\\-]", "");
		default:
			return identifier.trim();
		}
	}

	Account findAccount(AccountIdentifierTypeEnum type, String identifier) {
		if (identifier == null) {
			return null;
		}
		String value = normalize(type, identifier);
		for (Account a : accounts.values()) {
			for (AccountIdentifierBean i : a.identifiers) {
				if (i.getValue().equals(value)) {
					return a;
				}
			}
		}
		return null;
	}

	AccountIdentifierBean identifier(Account a, String value) {
		for (AccountIdentifierBean i : a.identifiers) {
			if (i.getValue().equals(value)) {
				return i;
			}
		}
		return null;
	}

	List<Family> familiesOf(long accountId) {
		List<Family> res = new ArrayList<>();
		for (Family f : families.values()) {
			if (f.members.containsKey(accountId)) {
				res.add(f);
			}
		}
		return res;
	}

	/** Stores (or replaces) an object of a circle that the meta calls reach; parent: what holds it. */
	void putMeta(MetaId id, Object object, Long familyId, MetaId parent) {
		MetaObject o = new MetaObject();
		o.object = object;
		o.familyId = familyId;
		o.parent = parent;
		o.changed = ++changeCounter;
		metaObjects.put(id, o);
		deletedMetaObjects.remove(id);
	}

	/** Marks an object changed, for the next sync. */
	void touch(MetaId id) {
		MetaObject o = metaObjects.get(id);
		if (o != null) {
			o.changed = ++changeCounter;
		}
	}

	void removeMeta(MetaId id) {
		MetaObject o = metaObjects.remove(id);
		if (o != null) {
			o.changed = ++changeCounter;
			deletedMetaObjects.put(id, o);
		}
	}

	/** Queues a push message for an account; its devices fetch it with devicecheckpush. */
	void push(long accountId, PushMessageBean message) {
		message.setAccountId(accountId);
		message.setMetaId(new MetaId(com.dranero.fiz.api.common.MetaIdTypeEnum.pushMessage, accountId, newId()));
		pushes.computeIfAbsent(accountId, k -> new ArrayList<>()).add(message);
	}
}
