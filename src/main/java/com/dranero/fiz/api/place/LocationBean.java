package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.itemtracker.ItemTrackerTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.wall.IWallMessage;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

/**
 * Plain mutable bean behind ILocation. No constructor sets anything, so every field starts null.
 * Getters return the stored Date, URI and bean references directly, so a caller changing a
 * returned Date changes this bean.
 */
@EncodableClass
public class LocationBean implements ILocation, Serializable{
	/**
	 * Fixed at 1L. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Long rather than long, so it can be null. Unboxing a null value into a long throws
	 * NullPointerException.
	 */
	private Long accountId; //Account that tracked the geolocation 
	private MetaId familyId; //FamilyId of the account that tracked the geolocation
	private MetaId wallMessageId; //May be null - The id of the message sent via "send current geoloc"
	private MetaId placeId; //May be null -The id of the created place via "set current geoloc as reference"
	private URI mapURI; //May be null - Simple to display map when in cache 
	
	private GeocodedAddress geocodedAddress; //Loc approximation
	private Date lastPositionUpdateDate; //Last date when the location was asked from the GPS/Network
	private Date lastRefreshRequestSentDate; //Last date when a refresh request was sent
	
	private LocationMoveTypeEnum moveType; //May be null - IN/OUT enum
	private GeolocSharingEnum geolocSharing; //May be null - If the geoloc sharing is On/Off
	/**
	 * These flags are enum-typed objects rather than primitives, so null is a possible state
	 * alongside the enum's own values.
	 */
	private GeolocSharingEnum authorized; //Authorization status of the location
	private Date authorizedEndDate; //Date when the current authorization state ends
	private GeolocSharingEnum isAuthRequestPending; //Is an authorization request pending
	private Date geolocSharingEndDate; //Date when the geoloc sharing is temp disabled - null if not set
	
	private Date modifDate;
	/**
	 * Stored separately from wallMessageId. Neither setter updates the other, so the id and the
	 * message can disagree.
	 */
	private IWallMessage wallMessageBean;
	/**
	 * LocationDeviceFlags carries its own deviceId. Nothing here keeps it equal to
	 * locationDeviceId.
	 */
	private LocationDeviceFlags flags; //May be null
	private LocationStateEnum locationState; //State of the location - OK/NO_LOC/NO_DEVICE/...
	/**
	 * Exposed as getLastLocationDeviceId/setLastLocationDeviceId rather than under the field name.
	 */
	private String locationDeviceId; // device id for location mapping	
	private Long itemTrackerId; //itemTracker id for location mapping	
	private ItemTrackerTypeEnum itemTrackerType; //itemTracker type for location mapping
	

	@Override
	public URI getMapURI() {
		return mapURI;
	}

	@Override
	public void setMapURI(URI mapURI) {
		this.mapURI = mapURI;
	}

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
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
	public GeocodedAddress getGeocodedAddress() {
		return geocodedAddress;
	}

	@Override
	public void setGeocodedAddress(GeocodedAddress geocodedAddress) {
		this.geocodedAddress = geocodedAddress;
	}

	@Override
	public LocationMoveTypeEnum getMoveType() {
		return moveType;
	}

	@Override
	public void setMoveType(LocationMoveTypeEnum moveType) {
		this.moveType = moveType;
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
	public Date getModifDate() {
		return modifDate;
	}

	@Override
	public void setModifDate(Date modifDate) {
		this.modifDate = modifDate;
	}

	@Override
	public MetaId getWallMessageId() {
		return wallMessageId;
	}

	@Override
	public void setWallMessageId(MetaId wallMessageId) {
		this.wallMessageId = wallMessageId;
	}

	@Override
	public IWallMessage getWallMessage() {
		return wallMessageBean;
	}

	@Override
	public void setWallMessage(IWallMessage wallMessageBean) {
		this.wallMessageBean = wallMessageBean;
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
	public LocationDeviceFlags getDeviceFlag() {
		return flags;
	}

	@Override
	public void setDeviceFlag(LocationDeviceFlags flags) {
		this.flags = flags;
	}

	@Override
	public String getLastLocationDeviceId() {
		return locationDeviceId;
	}

	@Override
	public void setLastLocationDeviceId(String locationDeviceId) {
		this.locationDeviceId = locationDeviceId;
	}

	@Override
	public Date getLastPositionUpdateDate() {
		return lastPositionUpdateDate;
	}

	@Override
	public void setLastPositionUpdateDate(Date lastPositionUpdateDate) {
		this.lastPositionUpdateDate = lastPositionUpdateDate;
	}

	@Override
	public Date getLastRefreshRequestSentDate() {
		return lastRefreshRequestSentDate;
	}

	@Override
	public void setLastRefreshRequestSentDate(Date lastRefreshRequestSentDate) {
		this.lastRefreshRequestSentDate = lastRefreshRequestSentDate;
	}

	@Override
	public LocationStateEnum getLocationState() {
		return locationState;
	}

	@Override
	public void setLocationState(LocationStateEnum locationState) {
		this.locationState = locationState;
	}

	@Override
	public GeolocSharingEnum getAuthRequestPending() {
		return isAuthRequestPending;
	}

	@Override
	public void setAuthRequestPending(GeolocSharingEnum isAuthRequestPending) {
		this.isAuthRequestPending = isAuthRequestPending;
	}

	@Override
	public GeolocSharingEnum getAuthorized() {
		return authorized;
	}

	/**
	 * The parameter has the same name as the enum type. Inside this method, a bare
	 * GeolocSharingEnum in an expression means the parameter, so reaching the enum's constants
	 * needs the qualified name.
	 */
	@Override
	public void setAuthorized(GeolocSharingEnum GeolocSharingEnum) {
		this.authorized = GeolocSharingEnum;
	}

	
	@Override
	public Date getAuthorizedEndDate() {
		return authorizedEndDate;
	}

	@Override
	public void setAuthorizedEndDate(Date authorizedEndDate) {
		this.authorizedEndDate = authorizedEndDate;
	}

	
	@Override
	public Date getGeolocSharingEndDate() {
		return geolocSharingEndDate;
	}

	@Override
	public void setGeolocSharingEndDate(Date geolocSharingEndDate) {
		this.geolocSharingEndDate = geolocSharingEndDate;
	}

	@Override
	public ItemTrackerTypeEnum getItemTrackerType() {
		return itemTrackerType;
	}

	@Override
	public void setItemTrackerType(ItemTrackerTypeEnum itemTrackerType) {
		this.itemTrackerType = itemTrackerType;
	}

	@Override
	public Long getItemTrackerId() {
		return itemTrackerId;
	}

	@Override
	public void setItemTrackerId(Long itemTrackerId) {
		this.itemTrackerId = itemTrackerId;
	}

	/**
	 * Lists every field except itemTrackerId and itemTrackerType. Nested objects print through
	 * their own toString.
	 */
	@Override
	public String toString() {
		return "LocationBean [accountId=" + accountId + ", familyId="
				+ familyId + ", geocodedAddress=" + geocodedAddress
				+ ", moveType=" + moveType + ", placeId=" + placeId
				+ ", wallMessageId=" + wallMessageId + ", modifDate="
				+ modifDate + ", mapURI=" + mapURI + ", wallMessageBean="
				+ wallMessageBean + ", geolocSharing=" + geolocSharing
				+ ", flags=" + flags + ", locationDeviceId=" + locationDeviceId
				+ ", lastPositionUpdateDate=" + lastPositionUpdateDate
				+ ", lastRefreshRequestSentDate=" + lastRefreshRequestSentDate
				+ ", locationState=" + locationState + ", isAuthRequestPending="
				+ isAuthRequestPending + ", authorized=" + authorized
				+ ", authorizedEndDate=" + authorizedEndDate
				+ ", geolocSharingEndDate=" + geolocSharingEndDate + "]";
	}

}
