/*
 * Serializable summary of one media filter group: its type, optional account, family, front media
 * and picture URL, plus running counts built up by incrementMediaNumber. Its id is not stored. It
 * is derived on each call from type and accountId, and the matching setter discards its input.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.net.URI;

@EncodableClass
public class MediaFilterFrontImage implements Serializable {

    private static final long serialVersionUID = 2234043196702001199L;

    private MediaFilterTypeEnum type;
    private Long accountId;
    private MetaId familyId;
    private IMedia frontMedia;
    private int number = 0;
    private int numberPictures = 0;
    private int numberVideos = 0;
    private URI pictureUrl;

    public String getMetaId() {
        // Example: type AUTHOR with accountId 7 gives "albumCover/AUTHOR_7", and with a null
        // accountId it gives "albumCover/AUTHOR". A null type appears as the text "null".
        return accountId == null ? "albumCover/" + type : "albumCover/" + type + "_" + accountId;
    }

    @Encodable
    public void setMetaId(String metaId) {
    }

    public MetaId getFamilyId() {
        return familyId;
    }

    @Encodable
    public void setFamilyId(MetaId familyId) {
        this.familyId = familyId;
    }

    public MediaFilterTypeEnum getType() {
        return type;
    }

    @Encodable
    public void setType(MediaFilterTypeEnum type) {
        this.type = type;
    }

    public Long getAccountId() {
        return accountId;
    }

    @Encodable(isNullable = true)
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public IMedia getFrontMedia() {
        return frontMedia;
    }

    @Encodable(isNullable = true)
    public void setFrontMedia(IMedia frontMedia) {
        this.frontMedia = frontMedia;
    }

    public int getNumber() {
        return number;
    }

    @Encodable
    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumberPictures() {
        return numberPictures;
    }

    @Encodable
    public void setNumberPictures(int numberPictures) {
        this.numberPictures = numberPictures;
    }

    public int getNumberVideos() {
        return numberVideos;
    }

    @Encodable
    public void setNumberVideos(int numberVideos) {
        this.numberVideos = numberVideos;
    }

    /**
     * Adds one to number for every media. It also adds one to numberPictures or numberVideos when
     * the mime type starts with "image" or "video". Any other type, such as "audio/mpeg", raises
     * only number. A null media or null mime type throws NullPointerException.
     */
    public void incrementMediaNumber(IMedia media) {
        String mimeType = media.getMimeType();
        if (mimeType.startsWith("image"))
            numberPictures++;
        if (mimeType.startsWith("video"))
            numberVideos++;
        number++;
    }

    public URI getPictureUrl() {
        return pictureUrl;
    }

    @Encodable(isNullable = true)
    public void setPictureUrl(URI pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

}
