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
import com.dranero.fiz.api.cloud.CloudSettings;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.event.CalendarBean;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.launchpad.ScreenSeenKeyEnum;
import com.dranero.fiz.api.launchpad.SectionEnum;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;
import com.dranero.fiz.api.place.LocationBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.PlaceGeofencingBean;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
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
		Set<IAddress> addresses = new HashSet<>();
		Set<IDevice> devices = new HashSet<>();
		// what this account calls the others, and the avatar it gives them
		final Map<Long, String> customFirstNames = new HashMap<>();
		final Map<Long, URI> customAvatars = new HashMap<>();
		SettingsBean settings;
		/** The change counter when the account last opened each dashboard section. */
		final Map<SectionEnum, Long> sectionClicks = new HashMap<>();
		final Set<ScreenSeenKeyEnum> screensSeen = new HashSet<>();
		Long firstFamilyId;
		/** How the account shows each calendar (shown, colour, name). */
		final Map<MetaId, CalendarBean> calendars = new HashMap<>();
		/** Its linked Google and Outlook accounts, by credential id. */
		final Map<MetaId, GoogleCredentialBean> googleCredentials = new LinkedHashMap<>();
		final Map<MetaId, OutlookCredentialBean> outlookCredentials = new LinkedHashMap<>();
		/** The lists of its other circles that it was suggested and refused. */
		final Set<Long> refusedListSuggestions = new HashSet<>();
		/** Where it was last, as its device (or a check-in) told; who may see it whatever its circles say. */
		LocationBean position;
		LocationDeviceFlags locationFlags;
		final Map<Long, GeolocSharingEnum> locationAuthorizations = new HashMap<>();
		final Map<Long, Date> locationAuthorizationEnds = new HashMap<>();
		/** The members who asked to see its position; when a member last asked for a fresh one. */
		final Set<Long> locationRequests = new HashSet<>();
		Date refreshRequested;
		/** Its alarm is on; the member it asked to fetch it. */
		boolean panic;
		Long pickMeUp;
		/** Its Verizon cloud sign-in and settings; the Orange subscriber it is tied to. */
		boolean cloudLogged;
		CloudSettings cloudSettings;
		String orangeIse2;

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
		/** The iCalendar feed of the circle's calendar, by account. */
		final Map<Long, String> icalTokens = new HashMap<>();
		/** When each member last closed a round of changes in the lists (the change counter). */
		final Map<Long, Long> listRounds = new HashMap<>();
		/** The picture posts being sent, by account, circle and the app's id of the post. */
		final Map<String, MetaId> picturePosts = new HashMap<>();
		/** Who is told when a member comes to or leaves a place, by the id of the setting. */
		final Map<String, PlaceGeofencingBean> geofencings = new HashMap<>();
		MealSettingsBean mealSettings;
		/** The system recipe categories as the circle renamed or moved them. */
		final Map<MetaId, CategoryBean> categorySettings = new HashMap<>();

		MetaId metaId() {
			return new MetaId(MetaIdTypeEnum.family, id);
		}
	}

	/** What a shared link shows (a recipe's id, or a range of days of a circle's meal plan), until when. */
	public static class SharedLink {
		final String what;
		final Date expires;

		SharedLink(String what, Date expires) {
			this.what = what;
			this.expires = expires;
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
	/** The birthdays last built (EventApi.birthday), by id: not among the circles' objects, kept for their comments and moods. */
	final Map<MetaId, MetaObject> birthdays = new HashMap<>();
	/** The message threads, between accounts rather than in a circle. */
	final Map<MetaId, IMApi.Conversation> conversations = new LinkedHashMap<>();
	/** The codes that the stand-in sign-in pages of outside services handed out, to the service. */
	final Map<String, String> signInCodes = new HashMap<>();
	/** The account entered on such a page, by code; the account that a Google token was given for, by token. */
	final Map<String, String> signInAccounts = new HashMap<>();
	final Map<String, String> googleTokens = new HashMap<>();
	/** The meal planner's shared links, by token. */
	final Map<String, SharedLink> sharedLinks = new HashMap<>();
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

	/** Every stored object of a class (lists, tasks...), in the order they were stored: for tests only. */
	public synchronized <T> List<T> objectsOf(Class<T> c) {
		List<T> res = new ArrayList<>();
		for (MetaObject o : metaObjects.values()) {
			if (c.isInstance(o.object)) {
				res.add(c.cast(o.object));
			}
		}
		return res;
	}

	/** The names of the circles that an account belongs to: for tests only. */
	public synchronized List<String> familyNames(long accountId) {
		List<String> res = new ArrayList<>();
		for (Family f : familiesOf(accountId)) {
			res.add(f.name);
		}
		return res;
	}

	/** The first name in an account's profile: for tests only. */
	public synchronized String firstName(long accountId) {
		return accounts.get(accountId).firstName;
	}

	/** The invitations waiting in the circles that an account belongs to: for tests only. */
	public synchronized List<InvitationBean> invitationsOf(long accountId) {
		List<InvitationBean> res = new ArrayList<>();
		for (Family f : familiesOf(accountId)) {
			res.addAll(f.invitations.values());
		}
		return res;
	}

	/** The kinds of the push messages waiting for an account's devices, in the order they were queued: for tests only. */
	public synchronized List<PushTypeEnum> pushTypes(long accountId) {
		List<PushTypeEnum> res = new ArrayList<>();
		for (PushMessageBean message : pushes.getOrDefault(accountId, new ArrayList<>())) {
			res.add(message.getMessageType());
		}
		return res;
	}

	/** The validation code last texted or mailed to this identifier and not yet used, as its owner reads it: for tests only. */
	public synchronized String validationCode(String identifier) {
		Account a = findAccount(null, identifier);
		return a == null ? null : a.validationCodes.get(normalize(null, identifier));
	}

	/** Whether a bearer token still logs its account in, as until a logout: for tests only. */
	public synchronized boolean knowsAccessToken(String token) {
		return accessTokens.containsKey(token);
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

	/** A new id of a circle's object: its type, the circle as owner and a fresh number. */
	MetaId newMetaId(MetaIdTypeEnum type, long familyId) {
		return new MetaId(type, familyId, newId());
	}

	/** The objects of a type that a circle holds, in the order they were stored. */
	<T> List<T> objects(long familyId, MetaIdTypeEnum type, Class<T> c) {
		List<T> res = new ArrayList<>();
		for (Map.Entry<MetaId, MetaObject> e : metaObjects.entrySet()) {
			if (e.getKey().getType() == type && e.getValue().familyId != null && e.getValue().familyId == familyId
					&& c.isInstance(e.getValue().object)) {
				res.add(c.cast(e.getValue().object));
			}
		}
		return res;
	}

	/** The objects stored under a parent (the tasks of a list, the comments of an object...). */
	<T> List<T> children(MetaId parent, Class<T> c) {
		List<T> res = new ArrayList<>();
		for (MetaObject o : metaObjects.values()) {
			if (parent.equals(o.parent) && c.isInstance(o.object)) {
				res.add(c.cast(o.object));
			}
		}
		return res;
	}

	/** Queues a push message for an account; its devices fetch it with devicecheckpush. It names its sender: the caller. */
	void push(long accountId, PushMessageBean message) {
		message.setAccountId(CallContext.get().accountId);
		message.setMetaId(new MetaId(MetaIdTypeEnum.pushMessage, accountId, newId()));
		pushes.computeIfAbsent(accountId, k -> new ArrayList<>()).add(message);
	}
}
