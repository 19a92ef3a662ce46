/*
 * Carries one family member's profile, account state, devices, media and last location as plain
 * fields. Every accessor stores or returns the value exactly as given, with no checks and no
 * defensive copies. The account is reachable through two accessor pairs that share one field. Many
 * flags are Boolean rather than boolean and may be null. The terms flags repeat AccountBean's mix
 * of primitive and boxed types.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.ILocation;

import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

/**
 * One member of a family with his profile, his account and his last location in one object.
 */
@EncodableClass
public class ExtendedFamilyMemberBean implements IExtendedFamilyMember {
	/**
	 * Changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Backs both getAccount and getNullAccount.
	 */
	private IAccount nullAccount;
	/**
	 * Set on its own; nothing here keeps it in step with the account's own id.
	 */
	private Long accountId;
	/**
	 * Collections and arrays are held by reference, so later changes by their owners show through
	 * the getters.
	 */
	private Set<IAddress> addresses;
	private Date birthDate;
	private String color;
	private Date creationDate;
	private String customFamilyRole;
	private boolean deleted;
	private Set<IDevice> devices;
	/**
	 * Boxed, so null means unset, unlike the primitive deleted flag.
	 */
	private Boolean fWPremiumMemberSubscriber;
	private MetaId familyId;
	private String firstName;
	private GenderEnum gender;
	private Set<IAccountIdentifier> accountIdentifiers;
	/**
	 * Separate from deleted, which is the member's own flag; each is set on its own.
	 */
	private Boolean isAccountDeleted;
	private Boolean isFirstFamily;
	private Boolean loggedAccount;
	private Date joinDate;
	private Date lastLoginDate;
	private String lastName;
	private String locale;
	private ILocation currentLocation;
	/**
	 * The wildcard lets a list of any IMedia subtype be stored, but callers can only read media
	 * from it, not add them.
	 */
	private List<? extends IMedia> medias;
	private MetaId metaId;
	private String name;
	private Long ownerId;
	private Boolean panicButtonActivated;
	private Boolean pictureDefault;
	private URI pictureURI;
	/**
	 * Both arrays are returned as the same instances, so writing into one changes the bean.
	 */
	private URI[] pictureURIs;
	private Long[] pictureIds;
	private FamilyAdminRightEnum adminRight;
	private FamilyRoleTypeEnum familyRole;
	private boolean termsChecked;
	private Boolean termsHtcChecked;
	private boolean termsOrangeFamilyPlaceChecked;
	private Boolean termsProximusFamilyChecked;
	private boolean termsSprintChecked;
	/**
	 * TimeZone is mutable and stored by reference.
	 */
	private TimeZone timeZone;

	/**
	 * The member's account is the "account" property (see {@link #getNullAccount()}).
	 */
	@Override
	public IAccount getAccount() {
		// Shares its field with getNullAccount: after setAccount(x), getNullAccount() returns x
		// too.
		return nullAccount;
	}

	@Override
	public void setAccount(IAccount account) {
		// Overwrites what setNullAccount stored, and the reverse.
		this.nullAccount = account;
	}

	@Override
	public IAccount getNullAccount() {
		return nullAccount;
	}

	@Override
	public void setNullAccount(IAccount nullAccount) {
		this.nullAccount = nullAccount;
	}

	@Override
	public Long getAccountId() {
		// Not derived from the account object; may be null when unset.
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public Set<IAddress> getAddresses() {
		// Returns the stored set itself, possibly null.
		return addresses;
	}

	@Override
	public void setAddresses(Set<IAddress> addresses) {
		this.addresses = addresses;
	}

	@Override
	public Date getBirthDate() {
		return birthDate;
	}

	@Override
	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	@Override
	public String getColor() {
		return color;
	}

	@Override
	public void setColor(String color) {
		this.color = color;
	}

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public String getCustomFamilyRole() {
		return customFamilyRole;
	}

	@Override
	public void setCustomFamilyRole(String customFamilyRole) {
		this.customFamilyRole = customFamilyRole;
	}

	@Override
	public boolean isDeleted() {
		// Only this member's flag; isAccountDeleted is kept apart.
		return deleted;
	}

	@Override
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	@Override
	public Set<IDevice> getDevices() {
		return devices;
	}

	@Override
	public void setDevices(Set<IDevice> devices) {
		this.devices = devices;
	}

	/**
	 * With a Boolean return type, JavaBeans introspection does not treat this is-getter as a
	 * property reader; it can also return null.
	 */
	@Override
	public Boolean isFWPremiumMemberSubscriber() {
		return fWPremiumMemberSubscriber;
	}

	@Override
	public void setFWPremiumMemberSubscriber(Boolean fWPremiumMemberSubscriber) {
		this.fWPremiumMemberSubscriber = fWPremiumMemberSubscriber;
	}

	@Override
	public MetaId getFamilyId() {
		// A MetaId held apart from metaId; the two are never compared here.
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	@Override
	public String getFirstName() {
		return firstName;
	}

	@Override
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@Override
	public GenderEnum getGender() {
		return gender;
	}

	@Override
	public void setGender(GenderEnum gender) {
		this.gender = gender;
	}

	@Override
	public Set<IAccountIdentifier> getAccountIdentifiers() {
		return accountIdentifiers;
	}

	@Override
	public void setAccountIdentifiers(Set<IAccountIdentifier> accountIdentifiers) {
		this.accountIdentifiers = accountIdentifiers;
	}

	@Override
	public Boolean getIsAccountDeleted() {
		// Nullable; unboxing it without a check can throw NullPointerException.
		return isAccountDeleted;
	}

	@Override
	public void setIsAccountDeleted(Boolean isAccountDeleted) {
		this.isAccountDeleted = isAccountDeleted;
	}

	@Override
	public Boolean getIsFirstFamily() {
		// Null when the server or caller never set it.
		return isFirstFamily;
	}

	@Override
	public void setIsFirstFamily(Boolean isFirstFamily) {
		this.isFirstFamily = isFirstFamily;
	}

	@Override
	public Boolean isLoggedAccount() {
		// Returns a nullable Boolean, like isFWPremiumMemberSubscriber.
		return loggedAccount;
	}

	@Override
	public void setLoggedAccount(Boolean loggedAccount) {
		this.loggedAccount = loggedAccount;
	}

	@Override
	public Date getJoinDate() {
		return joinDate;
	}

	@Override
	public void setJoinDate(Date joinDate) {
		this.joinDate = joinDate;
	}

	@Override
	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	@Override
	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	@Override
	public String getLastName() {
		return lastName;
	}

	@Override
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	@Override
	public String getLocale() {
		return locale;
	}

	@Override
	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Override
	public ILocation getCurrentLocation() {
		// Last location, held by reference and null until set.
		return currentLocation;
	}

	@Override
	public void setCurrentLocation(ILocation currentLocation) {
		this.currentLocation = currentLocation;
	}

	@Override
	public List<? extends IMedia> getMedias() {
		// Returns the same list instance that was set.
		return medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> medias) {
		this.medias = medias;
	}

	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Long getOwnerId() {
		return ownerId;
	}

	@Override
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	@Override
	public Boolean isPanicButtonActivated() {
		// Nullable Boolean, so an unboxing test like if (isPanicButtonActivated()) throws
		// NullPointerException when unset.
		return panicButtonActivated;
	}

	@Override
	public void setPanicButtonActivated(Boolean panicButtonActivated) {
		this.panicButtonActivated = panicButtonActivated;
	}

	@Override
	public Boolean isPictureDefault() {
		// Nullable like the other boxed is-getters.
		return pictureDefault;
	}

	@Override
	public void setPictureDefault(Boolean pictureDefault) {
		this.pictureDefault = pictureDefault;
	}

	@Override
	public URI getPictureURI() {
		// Held apart from pictureURIs; setting one leaves the other as it was.
		return pictureURI;
	}

	@Override
	public void setPictureURI(URI pictureURI) {
		this.pictureURI = pictureURI;
	}

	@Override
	public URI[] getPictureURIs() {
		// Returns the array itself, not a copy.
		return pictureURIs;
	}

	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}

	@Override
	public Long[] getPictureIds() {
		// Returns the array itself; its elements are boxed Longs and may be null.
		return pictureIds;
	}

	@Override
	public void setPictureIds(Long[] pictureIds) {
		this.pictureIds = pictureIds;
	}

	@Override
	public FamilyAdminRightEnum getAdminRight() {
		// Null until set.
		return adminRight;
	}

	@Override
	public void setAdminRight(FamilyAdminRightEnum adminRight) {
		this.adminRight = adminRight;
	}

	@Override
	public FamilyRoleTypeEnum getFamilyRole() {
		return familyRole;
	}

	@Override
	public void setFamilyRole(FamilyRoleTypeEnum familyRole) {
		this.familyRole = familyRole;
	}

	@Override
	public boolean getTermsChecked() {
		// Primitive, so false when never set.
		return termsChecked;
	}

	@Override
	public void setTermsChecked(boolean termsChecked) {
		this.termsChecked = termsChecked;
	}

	@Override
	public Boolean getTermsHtcChecked() {
		// Boxed, so null when never set, unlike getTermsChecked.
		return termsHtcChecked;
	}

	@Override
	public void setTermsHtcChecked(Boolean termsHtcChecked) {
		this.termsHtcChecked = termsHtcChecked;
	}

	@Override
	public boolean getTermsOrangeFamilyPlaceChecked() {
		return termsOrangeFamilyPlaceChecked;
	}

	@Override
	public void setTermsOrangeFamilyPlaceChecked(boolean termsOrangeFamilyPlaceChecked) {
		this.termsOrangeFamilyPlaceChecked = termsOrangeFamilyPlaceChecked;
	}

	@Override
	public Boolean getTermsProximusFamilyChecked() {
		// Nullable like getTermsHtcChecked.
		return termsProximusFamilyChecked;
	}

	@Override
	public void setTermsProximusFamilyChecked(Boolean termsProximusFamilyChecked) {
		this.termsProximusFamilyChecked = termsProximusFamilyChecked;
	}

	@Override
	public boolean getTermsSprintChecked() {
		// Primitive, so false when never set.
		return termsSprintChecked;
	}

	@Override
	public void setTermsSprintChecked(boolean termsSprintChecked) {
		this.termsSprintChecked = termsSprintChecked;
	}

	@Override
	public TimeZone getTimeZone() {
		// Returns the stored TimeZone itself, which may be null.
		return timeZone;
	}

	@Override
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}
}
