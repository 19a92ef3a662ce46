/*
 * Hosts a map fragment for picking an address and returns the chosen geocoded address to the
 * caller. The starting coordinate arrives in EXTRA_ORIGIN and is handed to the fragment. The
 * fragment reports each reverse-geocoded address through onAddressPicked, and the latest one is
 * kept and shown in a text view. Saving finishes with RESULT_OK and that address under
 * EXTRA_RESULT, or with RESULT_CANCELED if none has been picked yet.
 */
package com.draladex.app.location.pick;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.databinding.GeocodedAddressPickBinding;
import com.google.android.gms.maps.model.LatLng;
import com.dranero.fiz.api.place.GeocodedAddress;

public class GeocodedAddressPickActivity extends EditActivity implements GeocodedAddressPickCallbacks {

   /**
    * Extra keys are qualified with the class name so they cannot clash with other extras in the
    * same Intent.
    */
   private static final String PREFIX = GeocodedAddressPickActivity.class.getName() + ".";

   public static final String EXTRA_ORIGIN = PREFIX + "EXTRA_ORIGIN";

   public static final String EXTRA_RESULT = PREFIX + "EXTRA_RESULT";

   private LatLng mOrigin;

   /**
    * Stays null until the fragment reports its first address.
    */
   private GeocodedAddress mResult;

   private GeocodedAddressPickBinding mBinding;

   @Override
   protected void onInit(Bundle savedInstanceState) {
      super.onInit(savedInstanceState);
      mOrigin = getIntent().getParcelableExtra(EXTRA_ORIGIN);
   }

   @Override
   protected void onInitViews(Bundle savedInstanceState) {
      mBinding = DataBindingUtil.setContentView(this, R.layout.geocoded_address_pick);

      setSaveEnabled( true );
   }

   @Override
   protected void onInitFragments(FragmentTransaction ft) {
      // mOrigin must already be set here, and the pin is always shown. A null origin is left out
      // of the fragment arguments, so the map is not moved when it becomes ready.
      ft.add(R.id.conGeocodedAddressPickFragment, GeocodedAddressPickFragment.newInstance(mOrigin, true));
   }

   @Override
   protected void onSave() {
      // Saving before any address arrives cancels instead of returning an empty result.
      if (mResult == null) {
         setResult(RESULT_CANCELED);
      } else {
         setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, mResult));
      }
      finish();
   }

   @Override
   public void onLoadData(CacheControl cacheControl) {
      // There is nothing to fetch, so loading is reported complete at once.
      notifyDataLoaded();
   }

   @Override
   public void onDataLoaded() {
   }

   @Override
   public void onAddressPicked(GeocodedAddress address) {
      mResult = address;
      mBinding.txtAddress.setText(address.getFormattedAddress());
   }

   @Override
   public void onMapMovedByUser() {
   }

   @Override
   public void onResetToMyLocation() {
   }

}
