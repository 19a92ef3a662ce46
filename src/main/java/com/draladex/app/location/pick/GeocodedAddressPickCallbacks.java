/*
 * Events that the map address-picker fragment sends to its host.
 */
package com.draladex.app.location.pick;

import com.dranero.fiz.api.place.GeocodedAddress;

public interface GeocodedAddressPickCallbacks {

   void onAddressPicked(GeocodedAddress address);
   void onMapMovedByUser();
   void onResetToMyLocation();
}
