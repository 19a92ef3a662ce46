/*
 * Serializable wrapper tying a paginated collection of media to an optional account id and family
 * id. Per the annotations on its setters, accountId and familyId may be null and the list is
 * encoded inlined.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;

import java.io.Serializable;

@EncodableClass
public class MediaListBean implements Serializable {

    private static final long serialVersionUID = -7442149498664736621L;

    private Long accountId;
    private MetaId familyId;
    /**
     * The wildcard type accepts a collection of any IMedia subtype, but code holding it cannot add
     * any element other than null.
     */
    private PaginatedCollection<? extends IMedia> mediaList;

    public Long getAccountId() {
        return accountId;
    }

    @Encodable(isNullable = true)
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public PaginatedCollection<? extends IMedia> getMediaList() {
        return mediaList;
    }

    @Encodable(isInlined = true)
    public void setMediaList(PaginatedCollection<? extends IMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public MetaId getFamilyId() {
        return familyId;
    }

    @Encodable(isNullable = true)
    public void setFamilyId(MetaId familyId) {
        this.familyId = familyId;
    }

}
