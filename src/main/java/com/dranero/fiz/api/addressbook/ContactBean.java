/*
 * Holds the fields of one address-book contact behind the IContact getters and setters, with no
 * logic of its own: each setter stores its argument as given and each getter hands back that same
 * reference. Collections, arrays and dates are therefore shared with the caller, not copied. A
 * field whose setter was never called reads as null.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;

import java.net.URI;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Plain holder for one contact of the family address book.
 */
@EncodableClass
public class ContactBean implements IContact {
	private static final long serialVersionUID = 1L;
	private Long accountId;
	private Set<IAddress> addresses;
	private Date birthDate;
	/**
	 * The wildcard lets a SortedSet of any IComment subtype be stored. Through this type, callers
	 * can read elements as IComment but can add nothing except null, and iteration follows the
	 * set's own ordering.
	 */
	private SortedSet<? extends IComment> comments;
	private MetaId contactId;
	private Set<IDevice> devices;
	private Boolean editable;
	private MetaId familyId;
	private String firstName;
	private String function;
	/**
	 * Holds Male, Female or SOMETHING_ELSE, or null when unset.
	 */
	private GenderEnum gender;
	private String lastName;
	private List<? extends IMedia> medias;
	private MetaId metaId;
	private String note;
	private Boolean pictureDefault;
	/**
	 * The getter returns this array itself, so writing into an element of the returned array
	 * changes the contact.
	 */
	private URI[] pictureURIs;

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public Set<IAddress> getAddresses() {
		return addresses;
	}

	@Override
	public void setAddresses(Set<IAddress> addresses) {
		this.addresses = addresses;
	}

	/**
	 * Date is mutable and is not copied here, so a caller that calls setTime on the returned
	 * object changes the stored birth date.
	 */
	@Override
	public Date getBirthDate() {
		return birthDate;
	}

	@Override
	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	@Override
	public SortedSet<? extends IComment> getComments() {
		return comments;
	}

	@Override
	public void setComments(SortedSet<? extends IComment> comments) {
		this.comments = comments;
	}

	@Override
	public MetaId getContactId() {
		return contactId;
	}

	@Override
	public void setContactId(MetaId contactId) {
		this.contactId = contactId;
	}

	@Override
	public Set<IDevice> getDevices() {
		return devices;
	}

	@Override
	public void setDevices(Set<IDevice> devices) {
		this.devices = devices;
	}

	@Override
	public Boolean getEditable() {
		return editable;
	}

	@Override
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}

	@Override
	public MetaId getFamilyId() {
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
	public String getFunction() {
		return function;
	}

	@Override
	public void setFunction(String function) {
		this.function = function;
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
	public String getLastName() {
		return lastName;
	}

	@Override
	public void setLastName(String lastName) {
		this.lastName = lastName;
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
	public MetaId getMetaId() {
		return metaId;
	}

	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	@Override
	public String getNote() {
		return note;
	}

	@Override
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Returns the Boolean wrapper, so an unset value is null and unboxing it in a boolean
	 * expression throws NullPointerException; the same holds for getEditable.
	 */
	@Override
	public Boolean isPictureDefault() {
		return pictureDefault;
	}

	@Override
	public void setPictureDefault(Boolean pictureDefault) {
		this.pictureDefault = pictureDefault;
	}

	@Override
	public URI[] getPictureURIs() {
		return pictureURIs;
	}

	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}
}
