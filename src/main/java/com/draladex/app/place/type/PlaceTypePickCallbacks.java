/*
 * Lets the type list report a picked type to its host.
 */
package com.draladex.app.place.type;

import com.dranero.fiz.api.place.PlaceTypeEnum;

public interface PlaceTypePickCallbacks {

	void onPlaceTypePicked(final PlaceTypeEnum type);
	
}
