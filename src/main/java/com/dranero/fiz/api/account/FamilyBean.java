/*
 * Serializable family record: id, name, picture and cover URIs with their default flags, two media
 * lists, a deprecated picture URI array and a sorted member set. Identity rests on the family id
 * alone, because equals and hashCode read only familyId. getMetaId and setMetaId convert between
 * that id and a MetaId of the family type. ExtendedFamilyBean builds on this class and replaces
 * its member handling.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;

import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

@EncodableClass
public class FamilyBean implements IFamily, Serializable {

	/**
	 * serial version id
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * unique identifier of family
	 */
	private Long familyId;

	/**
	 * name of family
	 */
	private String name;

	/**
	 * picture uri
	 */
	private URI pictureUri;

	/**
	 * family cover uri
	 */
	private URI coverUri;

	/**
	 * cover medias
	 */
	private List<? extends IMedia> coverMedias;

	/**
	 * medias of family
	 */
	private List<? extends IMedia> medias;

	/**
	 * the family members, sorted
	 */
	private Set<IFamilyMember> familyMembers;

	/**
	 * cover default
	 */
	private Boolean coverDefault;

	/**
	 * picture default
	 */
	private Boolean pictureDefault;

	/**
	 * Multiple pictureUris of family
	 */
	private URI[] pictureURIs;

	@Override
	public Long getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
	}

	@Override
	public MetaId getMetaId() {
		// Creates a new MetaId on every call from the family type and the current familyId; no
		// MetaId is stored.
		return new MetaId(MetaIdTypeEnum.family, getFamilyId());
	}

	@Override
	public void setMetaId(MetaId metaId) {
		// The MetaId is passed to MetaIdTypeEnum.check with the family type before its owner id
		// becomes the family id.
		MetaIdTypeEnum.check(metaId, MetaIdTypeEnum.family);
		setFamilyId(metaId.getOwnerId());
	}

	/**
	 * the name of the family
	 */
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Set<IFamilyMember> getFamilyMembers() {
		return familyMembers;
	}

	@Override
	public void setFamilyMembers(Set<IFamilyMember> familyMembers) {
		// Copies into a new TreeSet ordered by FamilyMemberComparator, so later changes to the
		// caller's set do not reach this one. Members the comparator ranks equal collapse to one,
		// and a null argument throws NullPointerException from addAll.
		this.familyMembers = new TreeSet<>(new FamilyMemberComparator());
		this.familyMembers.addAll(familyMembers);
	}

	@Override
	public URI getPictureUri() {
		return pictureUri;
	}

	@Override
	public void setPictureUri(URI pictureUri) {
		this.pictureUri = pictureUri;
	}

	@Override
	public URI getCoverUri() {
		return coverUri;
	}

	@Override
	public void setCoverUri(URI coverUri) {
		this.coverUri = coverUri;
	}

	@Override
	public Boolean isCoverDefault() {
		return coverDefault;
	}

	@Override
	public void setCoverDefault(Boolean coverDefault) {
		this.coverDefault = coverDefault;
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
	public List<? extends IMedia> getMedias() {
		return medias;
	}

	@Override
	public void setMedias(List<? extends IMedia> medias) {
		this.medias = medias;
	}

	@Override
	public List<? extends IMedia> getCoverMedias() {
		return coverMedias;
	}

	@Override
	public void setCoverMedias(List<? extends IMedia> coverMedias) {
		this.coverMedias = coverMedias;
	}

	@Deprecated
	@Override
	public URI[] getPictureURIs() {
		return pictureURIs;
	}

	@Deprecated
	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only familyId feeds the hash. With id 5 the result is 31 * 1 + 5 = 36, and a null id
		// gives 31.
		result = prime * result + ((familyId == null) ? 0 : familyId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses exact class comparison, so a FamilyBean and an ExtendedFamilyBean with the same id
		// are never equal.
		if (getClass() != obj.getClass())
			return false;
		FamilyBean other = (FamilyBean) obj;
		// Two beans with null ids count as equal; otherwise Long.equals compares the id values.
		if (familyId == null) {
			if (other.familyId != null)
				return false;
		} else if (!familyId.equals(other.familyId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Leaves out the media lists, the cover medias and the picture URI array.
		return "FamilyBean [familyId=" + familyId + ", name=" + name + ", pictureUri=" + pictureUri + ", coverUri="
				+ coverUri + ", familyMembers=" + familyMembers + ", coverDefault=" + coverDefault + ", pictureDefault="
				+ pictureDefault + "]";
	}

}
