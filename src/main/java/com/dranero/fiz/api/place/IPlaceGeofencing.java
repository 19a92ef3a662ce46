package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

import java.io.Serializable;

/**
 * Represents the data needed for contact-to-place geofencing triggering
 *
 */
@EncodableClass(id = -660611813)
public interface IPlaceGeofencing extends IHasMetaId, Serializable {

	/**
	 * May be null, so check before use.
	 */
	public GeolocSharingEnum getGeolocSharing();

	/**
	 * May be null even when getPlaceId is set. Use the id when only identity is needed.
	 */
	public IPlace getPlace();

	/**
	 * Required on the wire.
	 */
	public MetaId getPlaceId();

	/**
	 * Required on the wire.
	 */
	public Long getPublisherId();

	/**
	 * Required on the wire.
	 */
	public Long getSubscriberId();

	/**
	 * Still encoded, but only as a nullable field.
	 */
	@Deprecated
	public LocationSubscriptionStatusEnum getSubscriptionStatus();

	/**
	 * Required on the wire.
	 */
	public PremiumRightFlagEnum getRightFlag();

	/**
	 * Primitive, so it is never null. ILocationApi.setGeofencingSetting accepts null for "in".
	 */
	public boolean isIn();

	/**
	 * Primitive, so it is never null. ILocationApi.setGeofencingSetting accepts null for "out".
	 */
	public boolean isOut();

	/*******************************
	 * SETTERS for fiz object msgpk
	 ******************************/

	@Encodable(isNullable = false)
	public void setPlaceId(MetaId id);

	/**
	 * Optional, while the place id is not.
	 */
	@Encodable(isNullable = true)
	public void setPlace(IPlace placeOpt);

	/**
	 * Must not be null.
	 */
	@Encodable(isNullable = false)
	public void setPublisherId(Long id);

	/**
	 * Must not be null.
	 */
	@Encodable(isNullable = false)
	public void setSubscriberId(Long id);

	/**
	 * Kept encodable so existing payloads still decode.
	 */
	@Deprecated
	@Encodable(isNullable = true)
	public void setSubscriptionStatus(LocationSubscriptionStatusEnum subscriptionStatus);

	/**
	 * True if the geofencing can trigger 'in' events
	 * 
	 * @param intermediate
	 */
	@Encodable(isNullable = false)
	public void setIn(boolean intermediate);

	/**
	 * True if the geofencing can trigger 'out' events
	 * 
	 * @param alert
	 */
	@Encodable(isNullable = false)
	public void setOut(boolean alert);

	/**
	 * Denotes what kind of geolocation sharing is set for this subscriber at the time of autorize request. This is
	 * useful to know or retrieve the top-level permission were granted. If null, it means that the subscriber is just
	 * added to the place, but did not ask publisher to have a one-way access.
	 * 
	 * @param geolocSharing
	 */
	@Encodable(isNullable = true)
	public void setGeolocSharing(GeolocSharingEnum geolocSharing);

	/**
	 * Must not be null. Its getter is declared last.
	 */
	@Encodable(isNullable = false)
	public void setFamilyId(MetaId currentFamilyMid);

	/**
	 * Must not be null, unlike geolocSharing.
	 */
	@Encodable(isNullable = false)
	public void setRightFlag(PremiumRightFlagEnum premiumRightFlag);

	/**
	 * Read side of setFamilyId. It is never null when decoded.
	 */
	public MetaId getFamilyId();
}
