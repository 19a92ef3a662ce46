/*
 * Encodable, serializable view of a tracked location. It carries the geocoded address, a map URI,
 * family, place and account ids, tracker type and id, dates, geolocation sharing and authorization
 * state, device data, move type, location state and an attached wall message. Getters are plain
 * declarations, while setters carry @Encodable, which marks whether each value may be null when
 * encoded.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

@EncodableClass
public interface ILocation extends IGeocodable, Serializable {
	
	/**
	 * Redeclared so its setter at the end can be encoded under the wire name "address".
	 */
	@Override
	GeocodedAddress			getGeocodedAddress();
	URI						getMapURI();
		
	MetaId 					getFamilyId();
	MetaId 					getPlaceId();
	
	Long 					getAccountId();


	ItemTrackerTypeEnum 	getItemTrackerType();
	Long			 		getItemTrackerId();
	
	Date 					getModifDate();	
	Date 					getLastPositionUpdateDate();
	
	
	GeolocSharingEnum 		getGeolocSharing();
	Date 					getGeolocSharingEndDate();	
	Date 					getLastRefreshRequestSentDate();
	
	LocationDeviceFlags		getDeviceFlag();	
	String 					getLastLocationDeviceId();
	LocationMoveTypeEnum	getMoveType();
	
	
	/**
	 * Authorization and pending requests reuse GeolocSharingEnum, the same type as geolocSharing.
	 */
	GeolocSharingEnum 		getAuthorized();
	
	GeolocSharingEnum 		getAuthRequestPending();
	
	Date			 		getAuthorizedEndDate();
	
	LocationStateEnum 		getLocationState();

	MetaId 					getWallMessageId();

	IWallMessage			getWallMessage();

	
	@Encodable
	void setFamilyId(MetaId id);
	
	@Encodable(isNullable=true)
	void setPlaceId(MetaId id);
	
	/**
	 * Among the setters, familyId, accountId, modifDate, moveType, authorized and
	 * authRequestPending are declared non-nullable; all the others accept null.
	 */
	@Encodable
	void setAccountId(Long id);
	
	
	@Encodable(isNullable=true)
	void setItemTrackerType(ItemTrackerTypeEnum value);
	@Encodable(isNullable=true)
	void setItemTrackerId(Long value);

	@Encodable
	void setModifDate(Date d);
	@Encodable(isNullable=true)
	void setLastPositionUpdateDate(Date d);
	
	
	@Encodable(isNullable=true)
	public void setGeolocSharing(GeolocSharingEnum geolocSharing);
	@Encodable(isNullable=true)
	public void setGeolocSharingEndDate(Date geolocSharingEndDate);
	@Encodable(isNullable=true)
	public void setLastRefreshRequestSentDate(Date date);
	
	
	@Encodable(isNullable=true)
	void setDeviceFlag(LocationDeviceFlags deviceFlag);
	@Encodable(isNullable=true)
	void setLastLocationDeviceId(String lastLocationDeviceId);
	@Encodable
	public void setMoveType(LocationMoveTypeEnum moveType);
	
	
	@Encodable
	void setAuthorized(GeolocSharingEnum value);
	
	@Encodable
	void		setAuthRequestPending(GeolocSharingEnum value);

	@Encodable(isNullable=true)
	void		setAuthorizedEndDate(Date value);

	@Encodable(isNullable=true)
	public void setLocationState(LocationStateEnum locationState);

	/**
	 * Both the wall message id and the message object are nullable and set separately, so either
	 * can be present without the other.
	 */
	@Encodable(isNullable=true)
	public void setWallMessageId(MetaId metaId);

	@Encodable(isNullable=true)
	public void setWallMessage(IWallMessage message);

	@Override
	@Encodable(value="address", isNullable=true)
	public void setGeocodedAddress(GeocodedAddress address);
	
	/**
	 * Nullable; the Generator annotation names com.dranero.tools.GeoCodingMapURIGenerator for
	 * this value.
	 */
	@Encodable(isNullable=true)
	@Generator("com.dranero.tools.GeoCodingMapURIGenerator")
	void setMapURI(URI mapURI);

}
