/*
 * Contract for an item tracker record that IItemTrackerApi and the Myki and Weenect APIs return.
 * Getters read its fields, and each setter is marked Encodable so the encoding layer fills that
 * property, with isNullable marking the ones that may be absent. It also takes on the geocoding,
 * meta id and media contracts of the interfaces it extends.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMedia;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IGeocodable;

import java.io.Serializable;
import java.util.Date;

@EncodableClass(id = 37887172)
public interface IItemTracker extends IGeocodable, Serializable, IHasMetaId, IHasMedia {

	Long getAccountId();

	Date getCreationdate();

	MetaId getFamilyId();

	String getHardwareAddr();

	Long getHardwareIntegrationId();

	ItemTrackerHardwareTypeEnum getHardwareType();

	Long getItemTrackerId();

	@Override
	GeocodedAddress getGeocodedAddress();

	Long getLastLocationAccountId();

	Date getLastPositionUpdateDate();

	Date getLastRefreshRequestSentDate();

	ItemTrackerLocationStatusEnum getLocationStatus();

	String getName();

	Long getOwnerId();

	ItemTrackerTypeEnum getType();

	Long getTrackedMemberId();

	boolean isLostMode();

	@Encodable
	void setAccountId(Long accountId);

	@Encodable
	void setCreationdate(Date creationDate);

	@Encodable
	void setFamilyId(MetaId familyId);

	/**
	 * Hardware address and integration id may be null here, although create in IItemTrackerApi
	 * takes hardwareAddr without isNullable.
	 */
	@Encodable(isNullable = true)
	void setHardwareAddr(String hardwareAddr);

	@Encodable(isNullable = true)
	void setHardwareIntegrationId(Long hardwareIntegrationId);

	@Encodable
	void setHardwareType(ItemTrackerHardwareTypeEnum hardwareType);

	@Encodable
	void setItemTrackerId(Long itemTrackerId);

	/**
	 * Encoded under the key "address" rather than a name taken from the method, so the other end
	 * must use that key.
	 */
	@Encodable(value = "address", isNullable = true)
	@Override
	void setGeocodedAddress(GeocodedAddress geocodedAddress);

	/**
	 * The last location account and both dates may be null; the Long ids without isNullable, such
	 * as owner and account, must be present.
	 */
	@Encodable(isNullable = true)
	void setLastLocationAccountId(Long accountId);

	@Encodable(isNullable = true)
	void setLastPositionUpdateDate(Date lastPositionUpdateDate);

	@Encodable(isNullable = true)
	void setLastRefreshRequestSentDate(Date lastRefreshRequestSentDate);

	@Encodable
	void setLocationStatus(ItemTrackerLocationStatusEnum locationStatus);

	/**
	 * The primitive boolean cannot be null, so it has no isNullable flag; itemlost and itemfound
	 * in IItemTrackerApi return the tracker after changing it.
	 */
	@Encodable
	void setLostMode(boolean lostItem);

	@Encodable(isNullable = true)
	void setName(String name);

	@Encodable
	void setOwnerId(Long ownerId);

	@Encodable(isNullable = true)
	void setTrackedMemberId(Long trackedMemberId);

	@Encodable
	void setType(ItemTrackerTypeEnum type);

}
