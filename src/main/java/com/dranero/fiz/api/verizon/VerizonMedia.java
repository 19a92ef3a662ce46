/*
 * Holds one media entry as a mutable bean that implements ICloudFile and Serializable, with
 * @Encodable on the setters that take part in encoding. Name and id share one field, so setName
 * and setId overwrite each other, and getName and getId always return the same value.
 */
package com.dranero.fiz.api.verizon;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.cloud.ICloudFile;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass
public class VerizonMedia implements ICloudFile, Serializable {

	/**
	 * Kept fixed so that instances serialized earlier still deserialize after compatible changes
	 * to the class. Changing it makes them unreadable.
	 */
	private static final long serialVersionUID = -7984145021103982686L;

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Like setId and setUri, this setter carries no isNullable = true.
	 */
	@Encodable
	public void setName(String name) {
		this.name = name;
	}

	private String albumUid;
	private URI uri;
	private URI pictureUri;
	private Integer resolutionX;
	private Integer resolutionY;
	private Long dataSize;
	private String mimeType;
	/**
	 * The one field read by both getId and getName.
	 */
	private String name;
	/**
	 * Starts empty, so getSystemAttribute returns a non-null list unless setSystemAttribute is
	 * given null.
	 */
	private List<String> systemAttribute = new ArrayList<String>();
	private Date timelineDate;

	@Override
	public String getId() {
		return name;
	}

	@Encodable
	public void setId(String name) {
		this.name = name;
	}

	@Override
	public URI getUri() {
		return uri;
	}

	@Encodable
	public void setUri(URI uri) {
		this.uri = uri;
	}

	@Override
	public URI getPictureUri() {
		return pictureUri;
	}

	@Encodable(isNullable = true)
	public void setPictureUri(URI pictureUri) {
		this.pictureUri = pictureUri;
	}

	public Integer getResolutionX() {
		return resolutionX;
	}

	@Encodable(isNullable = true)
	public void setResolutionX(Integer resolutionX) {
		this.resolutionX = resolutionX;
	}

	public Integer getResolutionY() {
		return resolutionY;
	}

	@Encodable(isNullable = true)
	public void setResolutionY(Integer resolutionY) {
		this.resolutionY = resolutionY;
	}

	@Override
	public Long getDataSize() {
		return dataSize;
	}

	@Encodable(isNullable = true)
	public void setDataSize(Long dataSize) {
		this.dataSize = dataSize;
	}

	@Override
	public String getMimeType() {
		return mimeType;
	}

	@Encodable(isNullable = true)
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it change this object.
	 */
	public List<String> getSystemAttribute() {
		return systemAttribute;
	}

	public void setSystemAttribute(List<String> systemAttribute) {
		this.systemAttribute = systemAttribute;
	}

	@Override
	public Date getTimelineDate() {
		return timelineDate;
	}

	@Encodable(isNullable = true)
	public void setTimelineDate(Date timelineDate) {
		this.timelineDate = timelineDate;
	}

    @Override
	public String getAlbumUid() {
        return albumUid;
    }
    
	@Encodable(isNullable = true)
    public void setAlbumUid(String albumUid) {
        this.albumUid = albumUid;
    }
}
