/*
 * Mutable, serializable value object for one place: its ids, owner account and family, geocoded
 * address, name, type, text, pictures, media, Wi-Fi identifiers and geofencing flags. Each IPlace
 * accessor reads or writes a single field with no checks and no copying. Callers therefore share
 * any list, array or URI they pass in or get back, and a change made through either reference
 * shows in both. toString prints only placeId and name.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IMedia;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

@EncodableClass
public class PlaceBean implements IPlace, Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * metaId and placeId are separate MetaId fields. Setting one never updates the other.
	 */
	private MetaId metaId;
	private MetaId placeId;
	private Long accountId;
	private GeocodedAddress geocodedAddress;
	private String name; // e.g. "home", "work"
	private String pictureUrl;
	private PlaceTypeEnum placeType;
	private URI mapURI;	
	private String text;
	private MetaId contactId;
	private URI[] pictureURIs;
	/**
	 * A primitive, so it defaults to false and can never be null. isGeofencingActive and editable
	 * are Boolean and start as null, so callers that unbox their getters must check for null
	 * first.
	 */
	private boolean isTemporary;
	private Boolean isGeofencingActive;
	private Boolean editable;
	private String wifiSSID;
	private String wifiMAC;
	/**
	 * Because of the wildcard type, the returned list can be read as IMedia but cannot have
	 * elements added without a cast.
	 */
	private List<? extends IMedia> medias;
	private MetaId familyId; 
	/**
	 * Both FW geofencing flags start as false rather than null, unlike isGeofencingActive. Their
	 * setters still accept null, which the getters then return.
	 */
	private Boolean FWGeofencingIn = false;
	private Boolean FWGeofencingOut = false;

	@Override
	public MetaId getMetaId() {
		return metaId;
	}


	@Override
	public void setMetaId(MetaId metaIdSettingsGeofencing) {
		this.metaId = metaIdSettingsGeofencing;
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
	public GeocodedAddress getGeocodedAddress() {
		return geocodedAddress;
	}

	@Override
	public void setGeocodedAddress(GeocodedAddress geocodedAddress) {
		this.geocodedAddress = geocodedAddress;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public MetaId getPlaceId() {
		return placeId;
	}

	@Override
	public void setPlaceId(MetaId placeId) {
		this.placeId = placeId;
	}

	/**
	 * @return the pictureUrl
	 */
	public String getPictureUrl() {
		return pictureUrl;
	}

	/**
	 * @param pictureUrl the pictureUrl to set
	 */
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	@Override
	public PlaceTypeEnum getPlaceType() {
		return placeType;
	}

	@Override
	public void setPlaceType(PlaceTypeEnum placeType) {
		this.placeType = placeType;
	}

	@Override
	public URI getMapURI() {
		return mapURI;
	}

	@Override
	public void setMapURI(URI mapURI) {
		this.mapURI = mapURI;
	}

	@Override
	public String getText() {
		return text;
	}


	@Override
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public MetaId getContactId() {
		return contactId;
	}

	@Override
	public void setContactId(MetaId contactId) {
		this.contactId = contactId;
	}

	@Override
	public URI[] getPictureURIs() {
		return pictureURIs;
	}

	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}

	@Override
	public boolean getIsTemporary() {
		return isTemporary;
	}

	@Override
	public void setIsTemporary(boolean isTemporary) {
		this.isTemporary = isTemporary;
	}


	@Override
	public Boolean getGeofencingActive() {
		return isGeofencingActive;
	}


	/**
	 * Stores the argument as given, including null, so getGeofencingActive can return null after
	 * this call.
	 */
	@Override
	public void setGeofencingActive(Boolean activateGeofencing) {
		this.isGeofencingActive = activateGeofencing;
		
	}


	@Override
	public Boolean getEditable() {
		return editable;
	}


	@Override
	public void setEditable(Boolean pIsEditable) {
		this.editable = pIsEditable;
		
	}


	@Override
	public String getWifiSSID() {
		return wifiSSID;
	}


	@Override
	public void setWifiSSID(String wifisSIDStr) {
		this.wifiSSID = wifisSIDStr;
		
	}

	@Override
	public String getWifiMAC() {
		return wifiMAC;
	}


	@Override
	public void setWifiMAC(String wifiMACAddress) {
		this.wifiMAC = wifiMACAddress;
		
	}


	@Override
	public List<? extends IMedia> getMedias() {
		return medias;
	}


	@Override
	public void setMedias(List<? extends IMedia> iMedias) {
		this.medias = iMedias;
		
	}


	@Override
	public MetaId getFamilyId() {
		return this.familyId;
	}


	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;		
	}


	@Override
	public Boolean getFWGeofencingIn() {
		return FWGeofencingIn;
	}


	@Override
	public void setFWGeofencingIn(Boolean pIn) {
		this.FWGeofencingIn = pIn;		
	}


	@Override
	public Boolean getFWGeofencingOut() {
		return FWGeofencingOut;
	}


	@Override
	public void setFWGeofencingOut(Boolean pOut) {
		this.FWGeofencingOut = pOut;
	}
	
	@Override
	public String toString() {
		return "PlaceBean{placeId=" + placeId + " name=" + name + "}";
	}
}
