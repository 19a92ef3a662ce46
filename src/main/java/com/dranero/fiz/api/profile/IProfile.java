package com.dranero.fiz.api.profile;

import com.dranero.fiz.api.addressbook.IPerson;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.net.URI;
import java.util.TimeZone;

@EncodableClass(id = -268636896)
public interface IProfile extends IPerson, Serializable {

    public abstract Long getAccountId();

    public abstract Long getOwnerId();

    public abstract Long[] getPictureIds();

    /**
     * Account and owner ids may both be null.
     */
    @Encodable(isNullable = true)
    public abstract void setAccountId(Long accountId);

    @Encodable(isNullable = true)
    public abstract void setOwnerId(Long ownerId);

    /**
     * Boolean, not boolean, so the deleted flag can be absent.
     */
    public abstract Boolean getIsAccountDeleted();

    @Encodable(isNullable = true)
    public abstract void setIsAccountDeleted(Boolean isAccountDeleted);

    public abstract String getLocale();

    @Encodable(isNullable = true)
    public abstract void setLocale(String locale);

    public abstract TimeZone getTimeZone();

    @Encodable(isNullable = true)
    public abstract void setTimeZone(TimeZone timeZone);

    /**
     * gets the color assigned to the profile.
     */
    public abstract String getColor();

    /**
     * Sets a color for a profile link
     * 
     * @param color
     */
    @Encodable(isNullable = true)
    public abstract void setColor(String color);

    /**
     * Sets the picture ids.
     * 
     * @param pictureIds
     */
    public abstract void setPictureIds(Long[] pictureIds);

    /**
     * Single-picture accessor, deprecated. The plural getPictureURIs/setPictureURIs override
     * IPerson's.
     */
    @Encodable(isNullable = true)
    @Deprecated
    public abstract void setPictureURI(URI uri);

    @Deprecated
    public abstract URI getPictureURI();

    /**
     * Set paths of the picture
     * 
     * @param pictureURIs
     */
    @Override
    @Encodable(isNullable = true)
    public abstract void setPictureURIs(URI[] pictureURIs);

    /**
     * Get paths of the picture
     */
    @Override
    public abstract URI[] getPictureURIs();

    /**
     * Return whether this profile use the default picture for a profile (display default picture)
     */
    @Override
    public Boolean isPictureDefault();

    /**
     * Set whether this profile use the default picture for a profile (display default picture)
     * 
     * @param pictureDefault
     */
    @Override
    @Encodable(isNullable = true)
    public void setPictureDefault(Boolean pictureDefault);
}
