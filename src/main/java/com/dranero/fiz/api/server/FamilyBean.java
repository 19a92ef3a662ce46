/*
 * Holds a family's id, name, picture and cover data and member set as a plain encodable bean
 * implementing IFamily. Identity rests on the family id alone. The MetaId view is built from and
 * written back to that id, and equals and hashCode use nothing else.
 */
package com.dranero.fiz.api.server;

import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.IMedia;

import java.net.URI;
import java.util.List;
import java.util.Set;

/**
 * FamilyBean
 *
 */
@EncodableClass
public class FamilyBean implements IFamily {
    private static final long serialVersionUID = 1L;
    private Long familyId;
    private String name;
    private URI pictureUri;
    private URI coverUri;
    private Set<IFamilyMember> familyMembers;
    private Boolean coverDefault;
    private Boolean pictureDefault;
    private List<? extends IMedia> medias;
    private URI pictureURIs[];
    private List<? extends IMedia> covers;

    public FamilyBean() {}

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
        // A new family-typed MetaId is built on every call from the current id, so changing the id
        // changes later results.
        return new MetaId(MetaIdTypeEnum.family, getFamilyId());
    }

    @Override
    public void setMetaId(MetaId metaId) {
        // The MetaId goes to MetaIdTypeEnum.check with the family type before its owner id becomes
        // the family id.
        MetaIdTypeEnum.check(metaId, MetaIdTypeEnum.family);
        this.setFamilyId(metaId.getOwnerId());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Members of the family
     */
    @Override
    public Set<IFamilyMember> getFamilyMembers() {
        return familyMembers;
    }

    @Override
    public void setFamilyMembers(Set<IFamilyMember> familyMembers) {
        // ExtendedFamilyBean overrides this accessor pair and its setter skips this field.
        this.familyMembers = familyMembers;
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
    public URI[] getPictureURIs() {
        return pictureURIs;
    }

    @Override
    public void setPictureURIs(URI pictureURIs[]) {
        // The array reference is stored as passed, so later changes to the caller's array show
        // through here.
        this.pictureURIs = pictureURIs;
    }

    @Override
    public List<? extends IMedia> getCoverMedias() {
        return covers;
    }

    @Override
    public void setCoverMedias(List<? extends IMedia> covers) {
        this.covers = covers;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only familyId feeds the hash: a null id hashes to 31 * 1 + 0 = 31, and id 5 to 31 + 5 =
        // 36.
        result = prime * result + ((familyId == null) ? 0 : familyId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // The exact class must match, so a FamilyBean and an ExtendedFamilyBean with the same id
        // are not equal.
        if (getClass() != obj.getClass()) return false;
        FamilyBean other = (FamilyBean) obj;
        // Two beans that both have a null id count as equal.
        if (familyId == null) {
            if (other.familyId != null) return false;
        } else if (!familyId.equals(other.familyId)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Reads the familyMembers field directly, so for an ExtendedFamilyBean it normally prints
        // null; medias, pictureURIs and covers are left out.
        return "FamilyBean [familyId=" + familyId + ", name=" + name + ", pictureUri=" + pictureUri + ", coverUri="
                + coverUri + ", familyMembers=" + familyMembers + ", coverDefault=" + coverDefault
                + ", pictureDefault=" + pictureDefault + "]";
    }

}
