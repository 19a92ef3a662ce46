/*
 * Mutable serializable bean for one media item: its id, owner and family ids, dimensions, mood map
 * and content details, all set and read through plain accessors. Identity rests on mediaId alone.
 * getMetaId and setMetaId read and write that same field, and equals and hashCode compare only it.
 * So beans that differ elsewhere but share an id are interchangeable as set elements or map keys.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.wall.MoodEnum;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.Set;

@EncodableClass
public class MediaBean implements IMedia, Serializable {

    private static final long serialVersionUID = -6268299534416217685L;

    private MetaId mediaId;
    private String name;
    private Integer width;
    private Integer height;
    private URI pictureUrl;
    private MetaId pointedBy;
    private MetaIdTypeEnum pointedByWhat;
    private Long accountId;
    private MetaId familyId;
    private Date creationDate;
    private boolean bestMoment;
    private Map<Long, Set<MoodEnum>> moodMap;
    private String defaultMediaId;
    private String color;

    /**
     * The fields from here down have package access. Other classes in this package can therefore
     * read and write them directly, without the null-to-0 mapping of the resolution setters.
     */
    Long dataSize;

    MediaContentState contentState;
    String mimeType;
    /**
     * These are primitive ints, so an unset resolution reads back as 0 and the getters box it;
     * they never return null.
     */
    int resolutionX;
    int resolutionY;

    public MetaId getMetaId() {
        return getMediaId();
    }

    public void setMetaId(MetaId metaId) {
        setMediaId(metaId);
    }

    public MetaId getMediaId() {
        return mediaId;
    }

    public void setMediaId(MetaId mediaId) {
        this.mediaId = mediaId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public URI getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(URI pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public MetaId getPointedBy() {
        return pointedBy;
    }

    public void setPointedBy(MetaId pointedBy) {
        this.pointedBy = pointedBy;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public boolean getBestMoment() {
        return bestMoment;
    }

    public void setBestMoment(boolean bestMoment) {
        this.bestMoment = bestMoment;
    }

    public MetaIdTypeEnum getPointedByWhat() {
        return pointedByWhat;
    }

    public void setPointedByWhat(MetaIdTypeEnum pointedByWhat) {
        this.pointedByWhat = pointedByWhat;
    }

    /**
     * The setter stores this exact map reference and the getter returns it, so a caller's later
     * changes to it show up in this bean.
     */
    public Map<Long, Set<MoodEnum>> getMoodMap() {
        return moodMap;
    }

    public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap) {
        this.moodMap = moodMap;
    }

    public MetaId getFamilyId() {
        return familyId;
    }

    public void setFamilyId(MetaId familyId) {
        this.familyId = familyId;
    }

    public String getDefaultMediaId() {
        return defaultMediaId;
    }

    public void setDefaultMediaId(String defaultMediaId) {
        this.defaultMediaId = defaultMediaId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Long getDataSize() {
        return dataSize;
    }

    public void setDataSize(Long dataSize) {
        this.dataSize = dataSize;
    }

    /**
     * The ready-state accessors are the only public methods touching contentState, which is
     * SAVING, READY, or null until set.
     */
    public MediaContentState getReadyState() {
        return contentState;
    }

    public void setReadyState(MediaContentState contentState) {
        this.contentState = contentState;
    }

    public Integer getResolutionX() {
        return resolutionX;
    }

    /**
     * Passing null stores 0, the same as an unset value.
     */
    public void setResolutionX(Integer resolutionX) {
        this.resolutionX = resolutionX == null ? 0 : resolutionX;
    }

    public Integer getResolutionY() {
        return resolutionY;
    }

    /**
     * The same rule as setResolutionX applies: setResolutionY(null) stores 0, and getResolutionY
     * then returns 0.
     */
    public void setResolutionY(Integer resolutionY) {
        this.resolutionY = resolutionY == null ? 0 : resolutionY;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null mediaId this yields 31 * 1 + 0 = 31, so every id-less bean has the same
        // hash. It must stay in step with equals, which also looks only at mediaId.
        result = prime * result + ((mediaId == null) ? 0 : mediaId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // This is an exact class check, so an instance of a subclass never equals a plain
        // MediaBean, even with the same mediaId.
        if (getClass() != obj.getClass())
            return false;
        MediaBean other = (MediaBean) obj;
        // Two beans whose mediaId is null count as equal.
        if (mediaId == null) {
            if (other.mediaId != null)
                return false;
        } else if (!mediaId.equals(other.mediaId))
            return false;
        return true;
    }

}
