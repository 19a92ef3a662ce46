/*
 * Mutable profile bean that the framework codec can encode. Apart from getMetaId and setMetaId,
 * every accessor only reads or writes its own field. The profile's identity is never stored as a
 * MetaId. getMetaId builds one from ownerId and profileId on each call, and setMetaId splits an
 * incoming MetaId back into those two fields, so both views stay consistent. toString prints every
 * field, including the contents of the two arrays.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.Serializable;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

@EncodableClass
public class ProfileBean implements IProfile, Serializable {
	private static final long serialVersionUID = 2127238811224507532L;
	/**
	 * Object part of the profile's MetaId. It can be null while ownerId is set, and then getMetaId
	 * yields a MetaId with a null object id.
	 */
	private Long profileId;
	private String firstName;
	private String lastName;
	private Long ownerId;
	private Long accountId;
	private TimeZone timeZone;
	private String locale;
	private Date birthDate;
	private String pictureUrl;
	private URI pictureURI;
	private GenderEnum gender;
	/**
	 * Stored with a wildcard type, so the getter returns Set<? extends IDevice> while setDevices
	 * accepts only Set<IDevice>. The same split applies to addresses.
	 */
	private Set<? extends IDevice> devices;
	private Set<? extends IAddress> addresses;
	/**
	 * Both arrays are stored and returned by reference, so later changes to the caller's array are
	 * visible here.
	 */
	private URI[] pictureURIs;
	private Long[] pictureIds;
	/**
	 * Boolean wrappers, so each can also be null. Callers that unbox isPictureDefault or
	 * getIsAccountDeleted must check for null first.
	 */
	private Boolean isAccountDeleted;
	private Boolean pictureDefault;
	private String color;
	private List<? extends IMedia> medias;
	
	public Long getProfileId() {
		return profileId;
	}
	public void setProfileId(Long profileId) {
		this.profileId = profileId;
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
	public String getLastName() {
		return lastName;
	}
	@Override
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	@Override
	public Boolean isPictureDefault() {
		return pictureDefault;
	}
	@Override
	public void setPictureDefault(Boolean pictureDefault) {
		this.pictureDefault = pictureDefault;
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
	public Long getAccountId() {
		return accountId;
	}
	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	@Override
	public TimeZone getTimeZone() {
		return timeZone;
	}
	@Override
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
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
	public URI getPictureURI() {
		return pictureURI;
	}
	@Override
	public void setPictureURI(URI uri) {
		this.pictureURI = uri;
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
	public Set<? extends  IDevice> getDevices() {
		return devices;
	}
	@Override
	public void setDevices(Set<IDevice> devices) {
		this.devices = devices;
	}
	@Override
	public Set<? extends  IAddress> getAddresses() {
		return addresses;
	}
	@Override
	public void setAddresses(Set<IAddress> addresses) {
		this.addresses = addresses;
	}
	@Override
	public URI[] getPictureURIs() {
		return pictureURIs;
	}
	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}
	@Override
	public Long[] getPictureIds() {
		return pictureIds;
	}
	@Override
	public void setPictureIds(Long[] pictureIds) {
		this.pictureIds = pictureIds;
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
	public MetaId getMetaId() {
		// The MetaId depends on ownerId alone being set. For example, ownerId=7 with
		// profileId=null gives MetaId(profile, 7, null), while ownerId=null gives null even when
		// profileId is set.
		if ( getOwnerId() == null) return null;
		return new MetaId(MetaIdTypeEnum.profile,getOwnerId(), getProfileId());
	}
	@Override
	public void setMetaId(MetaId id) {
		// A null id fails here with a NullPointerException before any check. A null type, or any
		// type other than profile, throws FizRuntimeException and leaves both fields unchanged.
		MetaIdTypeEnum type = id.getType();
		if ( type == null || type != MetaIdTypeEnum.profile ) {
			throw new FizRuntimeException("wrong metaid type for profile:"+id);
		}
		// After these two sets, getMetaId returns a profile MetaId with the same owner and object
		// id, as long as the owner id is not null.
		setOwnerId(id.getOwnerId());
		setProfileId(id.getObjectId());
	}

	@Override
	public Boolean getIsAccountDeleted() {
		return isAccountDeleted;
	}
	@Override
	public void setIsAccountDeleted(Boolean isDeleted) {
		this.isAccountDeleted = isDeleted;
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
	public List<? extends IMedia> getMedias() {
		return medias;
	}
	@Override
	public void setMedias(List<? extends IMedia> medias) {
		this.medias = medias;
	}
	@Override
	public String toString() {
		// Arrays.toString is used so that the arrays print their elements rather than an identity
		// hash. The sets and the list print through their own toString.
		return "ProfileBean [profileId=" + profileId + ", firstName="
				+ firstName + ", lastName=" + lastName + ", ownerId="
				+ ownerId + ", accountId=" + accountId + ", timeZone="
				+ timeZone + ", locale=" + locale + ", birthDate=" + birthDate
				+ ", pictureUrl=" + pictureUrl + ", pictureURI=" + pictureURI
				+ ", gender=" + gender + ", devices=" + devices
				+ ", addresses=" + addresses + ", pictureURIs="
				+ Arrays.toString(pictureURIs) + ", pictureIds="
				+ Arrays.toString(pictureIds) + ", isAccountDeleted="
				+ isAccountDeleted + ", pictureDefault=" + pictureDefault
				+ ", color=" + color + ", medias=" + medias + "]";
	}
}
