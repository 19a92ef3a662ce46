/*
 * Mutable, serializable summary of one account's activity: its id, family id, display name,
 * picture, location, last modified event and latest wall message, which IWallMessageApi returns
 * from activityById and activityGet. Each property is a field with a plain getter and setter.
 * Every setter carries the encoding annotation with isNullable = true, so any property may be left
 * null.
 */
package com.dranero.fiz.api.wall;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.ILocation;

import java.io.Serializable;
import java.net.URI;

@EncodableClass(id = 25)
public class AccountActivityBean implements Serializable {
	/**
	 * Fixed serialization version; Java serialization rejects a stream whose version differs, so
	 * keep it unchanged while the fields stay compatible.
	 */
	private static final long serialVersionUID = -1976617730931531276L;
	/**
	 * The fields have package access, so classes in this package can set them without going
	 * through the setters.
	 */
	Long accountId;
	MetaId familyId;
	String displayName;
	URI pictureUrl;
	ILocation location;
	IEvent lastModifiedEvent;
	IWallMessage lastStatus;

	public Long getAccountId() {
		return accountId;
	}

	@Encodable(isNullable = true)
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	public MetaId getFamilyId() { return familyId; }
    @Encodable(isNullable = true)
	public void setFamilyId(MetaId familyId) { this.familyId = familyId; }
	public String getDisplayName() {
		return displayName;
	}
	@Encodable(isNullable = true)
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public URI getPictureUrl() {
		return pictureUrl;
	}
	@Encodable(isNullable = true)
	public void setPictureUrl(URI pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public ILocation getLocation() {
		return location;
	}
	@Encodable(isNullable = true)
	public void setLocation(ILocation location) {
		this.location = location;
	}
	public IEvent getLastModifiedEvent() {
		return lastModifiedEvent;
	}
	@Encodable(isNullable = true)
	public void setLastModifiedEvent(IEvent lastModifiedEvent) {
		this.lastModifiedEvent = lastModifiedEvent;
	}
	public IWallMessage getLastStatus() {
		return lastStatus;
	}
	@Encodable(isNullable = true)
	public void setLastStatus(IWallMessage lastStatus) {
		this.lastStatus = lastStatus;
	}

}
