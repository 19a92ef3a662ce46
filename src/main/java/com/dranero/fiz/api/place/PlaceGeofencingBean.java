/*
 * Mutable value object that links one place to a subscriber account and a publisher account in a
 * family. It adds in and out flags, the family's premium right flag, a subscription status and the
 * account's global geoloc sharing flag. It can also carry the full IPlace next to placeId. Every
 * accessor reads or writes one field without validation.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

@EncodableClass
public class PlaceGeofencingBean implements IPlaceGeofencing{

	private static final long serialVersionUID = 406234670128932759L;
	
	private MetaId metaId;
	private MetaId placeId;
	private Long subscriberId;
	private Long publisherId;
	private MetaId familyId;	
	/**
	 * in and out are primitives, so a new bean has both false and neither can be null.
	 */
	private boolean in;
	private boolean out;	
	/**
	 * Defaults to OK until set. subscriptionStatus and geolocSharing have no default and start as
	 * null.
	 */
	private PremiumRightFlagEnum rightFlag = PremiumRightFlagEnum.OK;	// Family premium right flag	
	private LocationSubscriptionStatusEnum subscriptionStatus; // Place browsing state	
	private GeolocSharingEnum geolocSharing; // Account geoloc sharing flag global		
	/**
	 * Optional full place object. Nothing keeps it consistent with placeId, so a caller that
	 * changes one must update the other itself if the two need to match.
	 */
	private IPlace place;
	
	@Override
	public MetaId getMetaId() {
		return metaId;
	}

	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}

	@Override
	public MetaId getPlaceId() {
		return placeId;
	}

	@Override
	public void setPlaceId(MetaId placeId) {
		this.placeId = placeId;
	}

	
	
	@Override
	public Long getSubscriberId() {
		return subscriberId;
	}

	@Override
	public void setSubscriberId(Long subscriberId) {
		this.subscriberId = subscriberId;
	}

	@Override
	public Long getPublisherId() {
		return publisherId;
	}

	@Override
	public void setPublisherId(Long ownerAccountId) {
		this.publisherId = ownerAccountId;
	}

	@Override
	public MetaId getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	@Override
	public boolean isIn() {
		return in;
	}

	@Override
	public void setIn(boolean in) {
		this.in = in;
	}

	@Override
	public boolean isOut() {
		return out;
	}

	@Override
	public void setOut(boolean out) {
		this.out = out;
	}

	@Override
	public PremiumRightFlagEnum getRightFlag() {
		return rightFlag;
	}

	@Override
	public void setRightFlag(PremiumRightFlagEnum rightFlag) {
		this.rightFlag = rightFlag;
	}

	@Override
	public LocationSubscriptionStatusEnum getSubscriptionStatus() {
		return subscriptionStatus;
	}

	@Override
	public void setSubscriptionStatus(
			LocationSubscriptionStatusEnum subscriptionStatus) {
		this.subscriptionStatus = subscriptionStatus;
	}

	@Override
	public GeolocSharingEnum getGeolocSharing() {
		return geolocSharing;
	}

	@Override
	public void setGeolocSharing(GeolocSharingEnum geolocSharing) {
		this.geolocSharing = geolocSharing;
	}

	@Override
	public IPlace getPlace() {
		return place;
	}

	@Override
	public void setPlace(IPlace place) {
		this.place = place;
	}

	/**
	 * Only the ids, in, out and subscriptionStatus appear in the text. familyId, rightFlag,
	 * geolocSharing and place are left out of log output.
	 */
	@Override
	public String toString() {
		return "PlaceGeofencingBean [metaId=" + metaId + ", placeId="
				+ placeId + ", subscriberId=" + subscriberId + ", publisherId="
				+ publisherId + ", in=" + in + ", out=" + out
				+ ", subscriptionStatus=" + subscriptionStatus + "]";
	}
}
