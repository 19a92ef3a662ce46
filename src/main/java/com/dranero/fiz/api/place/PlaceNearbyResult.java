/*
 * Carries the outcome of a nearby-place query as two lists of places: those counted as nearby and
 * all the others.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.List;

@EncodableClass
public class PlaceNearbyResult {

	/**
	 * Package-private and null until the setters run, with no empty-list default.
	 */
	List<IPlace> nearbyPlaces;
	List<IPlace> otherPlaces;

	public List<IPlace> getNearbyPlaces() {
		return nearbyPlaces;
	}

	@Encodable
	public void setNearbyPlaces(List<IPlace> nearbyPlaces) {
		this.nearbyPlaces = nearbyPlaces;
	}

	public List<IPlace> getOtherPlaces() {
		return otherPlaces;
	}

	@Encodable
	public void setOtherPlaces(List<IPlace> otherPlaces) {
		this.otherPlaces = otherPlaces;
	}
	
}
