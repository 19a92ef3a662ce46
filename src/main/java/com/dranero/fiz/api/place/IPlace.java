package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMedia;

import java.io.Serializable;
import java.net.URI;

/**
 * Represents a geocodable place, having lat/lng and optionnal URIs
 * 
 */
@EncodableClass(id = -2127843778)
public interface IPlace extends IGeocodable, IHasMetaId, IHasMedia, Serializable {

	/***********
	 * GETTERS
	 ***********/

	/**
	 * Not null if the place geofencing can trigger 'in' events
	 */
	public Boolean getFWGeofencingIn();

	/**
	 * Not null if the place geofencing can trigger 'out' events
	 */
	public Boolean getFWGeofencingOut();

	/**
	 * 
	 * @return flag indicating if geofencing on that place is activated
	 */
	public Boolean getGeofencingActive();

	/**
	 * Capped at 160 UTF-8 bytes by setText. With four-byte characters that is only 40 of them.
	 */
	public String getText();

	/**
	 * This object reference the contact to associate with this place.<br>
	 * The associated contact could be in a phonebook (for phonebook contact), or the FIZ Contact id (for FIZ contact).<br>
	 * For the later case, the metaId contact should be added to place, to be able to retrieved associated information.<br>
	 * If the associted FIZ contact is temporary, you should consider adding it your 'bookmarked' contact list.
	 */
	public MetaId getContactId();

	/**
	 * 
	 * @return should be true for free and true places.<br>
	 *         Should be false for some types of places (Points of Interest,...).
	 */
	public Boolean getEditable();

	/**
	 * At most 45 UTF-8 bytes and may be null.
	 */
	public String getWifiSSID();

	/**
	 * At most 45 UTF-8 bytes. A colon-separated MAC of 17 characters fits.
	 */
	public String getWifiMAC();

	/**
	 * 
	 * @return the map URI of this place
	 */
	public URI getMapURI();

	/**
	 * May be null, since setPlaceType is nullable.
	 */
	public PlaceTypeEnum getPlaceType();

	/**
	 * Never null on the wire and at most 200 UTF-8 bytes, the same cap as create and update.
	 */
	public String getName();

	/**
	 * Required on the wire, like placeId and familyId.
	 */
	public Long getAccountId();

	/**
	 * Required on the wire.
	 */
	public MetaId getFamilyId();
	
	/**
	 * @return true if this place is temporary
	 */
	public boolean getIsTemporary();

	/**
	 * Encoded under the "address" key and may be null.
	 */
	@Override
	public GeocodedAddress getGeocodedAddress();

	/**
	 * Required on the wire, so send an empty array rather than null when there are no pictures.
	 */
	@Override
	public URI[] getPictureURIs();

	/**
	 * Required on the wire.
	 */
	public MetaId getPlaceId();

	/*******************************
	 * SETTERS for fiz object msgpk
	 ******************************/

	@Encodable(isNullable = false, maxUTF8length = 200)
	public void setName(String name);

	/**
	 * Must not be null.
	 */
	@Encodable(isNullable = false)
	public void setPlaceId(MetaId metaId);

	/**
	 * Must not be null.
	 */
	@Encodable(isNullable = false)
	public void setAccountId(Long accountId);

	/**
	 * Must not be null.
	 */
	@Encodable(isNullable = false)
	public void setFamilyId(MetaId familyId);

	@Override
	@Encodable(value = "address", isNullable = true)
	public void setGeocodedAddress(GeocodedAddress geocodedAddress);

	/**
	 * Null is rejected here, while an empty array is allowed.
	 */
	@Override
	@Encodable(isNullable = false)
	public void setPictureURIs(URI[] pictureURIs);

	@Encodable(isNullable = true)
	public void setPlaceType(PlaceTypeEnum placeType);

	/**
	 * Primitive on both sides, so a place is never in an unknown temporary state.
	 */
	@Encodable(isNullable = false)
	public void setIsTemporary(boolean isTemporary);

	/**
	 * Byte cap, not character cap.
	 */
	@Encodable(isNullable = true, maxUTF8length = 160)
	public void setText(String text);

	/**
	 * May be null when no contact is linked.
	 */
	@Encodable(isNullable = true)
	public void setContactId(MetaId contactId);	

	/**
	 * Same 45-byte cap as the create and update parameters.
	 */
	@Encodable(isNullable = true, maxUTF8length = 45)
	public void setWifiSSID(String wifiSSID);

	/**
	 * Same 45-byte cap as the create and update parameters.
	 */
	@Encodable(isNullable = true, maxUTF8length = 45)
	public void setWifiMAC(String wifiMAC);

	/**
	 * Boxed and nullable, so unset is distinct from false.
	 */
	@Encodable(isNullable = true)
	public void setEditable(Boolean editable);

	/**
	 * The only setter carrying a Generator. It may be null.
	 */
	@Generator("com.dranero.tools.GeoCodingMapURIGenerator")
	@Encodable(isNullable = true)
	public void setMapURI(URI mapURI);

	/**
	 * Null, true and false are all possible, since the field is a nullable Boolean.
	 */
	@Encodable(isNullable = true)
	public void setFWGeofencingIn(Boolean forward);

	/**
	 * Null, true and false are all possible, since the field is a nullable Boolean.
	 */
	@Encodable(isNullable = true)
	public void setFWGeofencingOut(Boolean forward);

	/**
	 * Boxed, so callers must handle null as well as true and false.
	 */
	@Encodable(isNullable = true)
	public void setGeofencingActive(Boolean geofencing);
}
