package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.media.IMedia;

import java.io.Serializable;
import java.net.URI;
import java.util.List;
import java.util.Set;

/**
 * <p>
 * A family describes named group of family members {@link IFamilyMember}
 * </p>
 * 
 * <p>
 * A family (<code>IFamily</code>) is just a content with a name and a set of members {@link IFamilyMember}
 * </p>
 * 
 * <p>
 * There is an object that describe more information about family: the {@link IExtendedFamily} instance.
 * </p>
 * 
 * @see IExtendedFamily
 * 
 */
@EncodableClass(id = -1834734323)
public interface IFamily extends IHasMetaId, IHasMedia, Serializable {
    
    /**
     * set the name of the family
     */
    @Encodable(maxUTF8length = 380, value = "name")
    @Generator("com.dranero.fiz.apiimpl.account.PrettyFamilyNameGenerator")
    public void setName(String name);

    /**
     * Get the name of the family set by user
     * 
     * @return
     */
    public String getName();

    /**
     * 
     * @param mFamilyId
     *            Metaid of this family
     */
    @Encodable(value = "family_id")
    public void setFamilyId(Long mFamilyId);

    /**
     * This returns the value encoded as "family_id".
     */
    public Long getFamilyId();

    /**
     * The setter takes Set<IFamilyMember>, while the getter returns Set<? extends IFamilyMember>,
     * so a subtype may hand back a set of a narrower member type.
     */
    @Encodable(value = "members")
    public void setFamilyMembers(Set<IFamilyMember> mFamilyMembers);

    public Set<? extends IFamilyMember> getFamilyMembers();

    /**
     * This is nullable, so getPictureUri may return null.
     */
    @Encodable(isNullable = true)
    public void setPictureUri(URI mPicture);

    public URI getPictureUri();

    /**
     * The setter is nullable, so this can be null as well as true or false.
     */
    public Boolean isPictureDefault();

    public URI getCoverUri();

    @Encodable(isNullable = true)
    public void setCoverUri(URI mCover);

    /**
     * The setter is nullable, so this can be null as well as true or false.
     */
    public Boolean isCoverDefault();
    
    @Encodable(isNullable = true)
    public void setCoverDefault(Boolean coverDefault);

    @Encodable(isNullable = true)
    public void setPictureDefault(Boolean pictureDefault);

    /**
     * The setter is nullable, so this list may be null.
     */
    public List<? extends IMedia> getCoverMedias();

    @Encodable(isNullable = true)
    public void setCoverMedias(List<? extends IMedia> coverMedias);

}
