/*
 * Shows a map whose center is the point being picked. When the camera stops and lookup is not
 * suppressed, the center is reverse geocoded in a SimpleAsyncTask, and the address goes to the
 * host through onAddressPicked. The start point comes from the arguments, or later from setOrigin
 * or setOriginManually. setOriginManually moves the camera without a lookup by clearing
 * mShouldReverseGeocode, which the idle listener sets again after skipping once. A touch overlay
 * marks the map as moved by the user, and the my-location button recenters on a recent device fix.
 */
package com.draladex.app.location.pick;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.databinding.GeocodedAddressPickFragmentBinding;
import com.draladex.util.LocationUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.widget.AvatarView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.util.concurrent.TimeUnit;

public class GeocodedAddressPickFragment extends BaseFragment<GeocodedAddressPickCallbacks> {

   /**
    * Zoom passed with every camera move to a point in this class.
    */
   private static final int ZOOM_LEVEL = 15;

   private LatLng mOrigin;

   /**
    * Set by any touch on the map and never cleared here. Once it is true, setOrigin stops moving
    * the camera, so later origin updates do not override the user's panning.
    */
   private boolean mHasMoved;

   /**
    * When false, the next camera idle skips the lookup and then sets this back to true, so exactly
    * one idle is skipped.
    */
   private boolean mShouldReverseGeocode = true;

   /**
    * Null until getMapAsync delivers the map in onCreateView.
    */
   private GoogleMap mGoogleMap;

   private GeocodedAddressPickFragmentBinding mBinding;
   /**
    * When true, the marker is shown once the map is ready with an origin, and the touch and
    * my-location paths never hide it. When false, it appears only after a touch or a manual
    * origin.
    */
   private boolean mShowPinAlways;

   /**
    * A null origin is left out of the arguments, so onCreate reads null and the camera is not
    * animated when the map is ready.
    */
   public static GeocodedAddressPickFragment newInstance(LatLng origin, boolean showPinAlways) {
      GeocodedAddressPickFragment fragment = new GeocodedAddressPickFragment();
      Bundle args = new Bundle();
      if (origin != null) {
         args.putParcelable("origin", origin);
      }
      args.putBoolean("showPinAlways", showPinAlways);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = getArguments();

      // getArguments is non-null when the fragment comes from newInstance.
      mOrigin = args.getParcelable("origin");
      mShowPinAlways = args.getBoolean("showPinAlways");
   }

   /**
    * Does nothing without location permission. When disabling, it needs mBinding and fills the
    * avatar view from the member with a selectable outline.
    */
   public void setShowMyLocation(Boolean enabled, IExtendedFamilyMember member) {
      if (PermissionManager.checkPermission(getContext(), FWPermission.LOCATION)) {

         if (mGoogleMap != null) {
            mGoogleMap.setMyLocationEnabled(enabled);
         }
         if (!enabled) {
            mBinding.imgAvatarView.setOutline(AvatarView.Outline.SELECTABLE);
            mBinding.imgAvatarView.fill(member);
         }
      }
   }

   /**
    * mGoogleMap is read without a check, so this must run only after the map is ready. Any type
    * other than normal switches back to normal.
    */
   public void onSatelliteClicked(View view) {

      if (mGoogleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
         mGoogleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
         mBinding.btnSatellite.setImageResource(R.drawable.common_map_20dp);
      } else {
         mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
         mBinding.btnSatellite.setImageResource(R.drawable.map_satellite_20dp);
      }
   }

   /**
    * Set by setMarkerType, and null until then.
    */
   Integer icon;
   public void setColoredMarker() {

      // icon is unboxed to int here, so setMarkerType must have been called first.
      mBinding.icoPlaceTypeMap.setIconResource(icon);
      mBinding.imgPin.setColorFilter(ContextCompat.getColor(getActivity(), R.color.location_place_icon_bg), PorterDuff.Mode.SRC_ATOP);
      mBinding.icoPlaceTypeMap.setVisibility(View.VISIBLE);
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

      mBinding = DataBindingUtil.inflate(inflater, R.layout.geocoded_address_pick_fragment, container, false);

      mBinding.setController(this);

      if( !mShowPinAlways )
         mBinding.conMarker.setVisibility( View.GONE );

      ((SupportMapFragment)getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(googleMap -> {
         // Runs asynchronously, after the my-location button below has already been hidden, so the
         // button is shown only when there is an origin.
         mGoogleMap = googleMap;
         // The idle that follows the origin animation below triggers a lookup, so the starting
         // point itself gets geocoded unless a manual origin is pending.
         googleMap.setOnCameraIdleListener(mOnCameraChangeListener);
         activateMyLocation(googleMap);
         if (mOrigin != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mOrigin, ZOOM_LEVEL));
            mBinding.btnMyLocation.setVisibility(View.VISIBLE);

            if( mShowPinAlways ) {
               mBinding.conMarker.setVisibility( View.VISIBLE );
               setColoredMarker();
            }
         }
      });

      mBinding.btnMyLocation.setVisibility(View.GONE);
      mBinding.conTouchIntercept.setOnTouchListener(new View.OnTouchListener() {
         @Override
         public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
               // Every ACTION_DOWN counts, even a plain tap.
               mHasMoved = true;
               mBinding.btnMyLocation.setVisibility(View.VISIBLE);
               if( !mShowPinAlways )
                  mBinding.conMarker.setVisibility(View.VISIBLE);
               getCallbacks().onMapMovedByUser();
            }
            // The listener only observes and does not consume the touch, so the map still receives
            // the gesture.
            return false;
         }
      });

      return mBinding.getRoot();
   }
   
   @SuppressLint("MissingPermission")
   private void activateMyLocation(GoogleMap googleMap) {
      if (PermissionManager.checkPermission(getContext(), FWPermission.LOCATION)) {
         googleMap.setMyLocationEnabled(true);
         // The map's built-in button is turned off, and btnMyLocation with onMyLocationClick is
         // used instead.
         googleMap.getUiSettings().setMyLocationButtonEnabled(false);
      }
   }

   /**
    * Always re-enables the lookup, but moves the camera only if the map is ready and the user has
    * not touched it.
    */
   public void setOrigin(LatLng origin) {
      mOrigin = origin;
      mShouldReverseGeocode = true;
      if (mGoogleMap != null && !mHasMoved) {
         mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(origin, ZOOM_LEVEL));
      }
   }

   /**
    * Unlike setOrigin, this moves the camera even after the user has panned. It needs mBinding, so
    * it must run after onCreateView. If the map is not ready yet, the flag stays false and the
    * first later idle is the one skipped.
    */
   public void setOriginManually(LatLng origin) {
      mOrigin = origin;
      mShouldReverseGeocode = false;
      if (mGoogleMap != null) {
         mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(origin, ZOOM_LEVEL));
      }

      if( !mShowPinAlways ) {
         mBinding.conMarker.setVisibility(View.VISIBLE);
         setColoredMarker();
      }
   }

   // Reverse geocodes the map center once the camera stops, unless the origin was set manually
   private final GoogleMap.OnCameraIdleListener mOnCameraChangeListener = new GoogleMap.OnCameraIdleListener() {
      @Override
      public void onCameraIdle() {
         if (mShouldReverseGeocode) {
            reverseGeocode(mGoogleMap.getCameraPosition().target);
         }
         // Reset after every idle, so one manual origin suppresses only one lookup.
         mShouldReverseGeocode = true;
      }
   };

   private SimpleAsyncTask mReverseGeocodeTask;

   private void reverseGeocode(LatLng target) {
      // The previous lookup is cancelled before a new one starts, and the field keeps only the
      // newest task.
      if (mReverseGeocodeTask != null) {
         mReverseGeocodeTask.cancel(true);
      }
      mReverseGeocodeTask = new SimpleAsyncTask((BaseActivity)getActivity()) {

         private GeocodedAddress result;

         @Override
         protected void background() {
            result = LocationUtil.reverseGeocode(GeocodedAddressPickFragment.this.getContext(), target.latitude, target.longitude);
         }

         @Override
         protected void postExecute(boolean success) {
            // A failed or null lookup is dropped, and the host hears nothing for that position.
            if (success && result != null) {
               // The address keeps the map center rather than the geocoder's coordinates, stored
               // as truncated microdegrees. For example, latitude 52.5200123 times 1E6 is
               // 52520012.3, which the cast turns into 52520012.
               result.setLatitudeE6((int) (target.latitude * 1E6));
               result.setLongitudeE6((int) (target.longitude * 1E6));
               GeocodedAddressPickFragment.this.getCallbacks().onAddressPicked(result);
            }
         }
      };
      mReverseGeocodeTask.execute();
   }

   @SuppressLint("MissingPermission")
   public void onMyLocationClick(View view) {
      if (PermissionManager.checkPermission(getContext(), FWPermission.LOCATION)) {
         new SimpleAsyncTask((BaseActivity)getActivity()) {

            private Location mRecentLocation;

            @Override
            protected void background() throws Exception {
               // A failed or null result leaves the map, the buttons and the host untouched.
               mRecentLocation = LocationUtil.getRecentLocation(GeocodedAddressPickFragment.this.getContext(), 5L, TimeUnit.SECONDS);
            }

            @Override
            protected void postExecute(boolean success) {
               if (success && mRecentLocation != null) {
                  // Animates over 150 ms. The idle after this move reverse geocodes the device
                  // position unless a manual origin is pending.
                  mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LocationUtil.getLatLng(mRecentLocation), ZOOM_LEVEL), 150, null);
                  mBinding.btnMyLocation.setVisibility(View.GONE);
                  if( !mShowPinAlways )
                     mBinding.conMarker.setVisibility(View.GONE);
                  GeocodedAddressPickFragment.this.getCallbacks().onResetToMyLocation();
               }
            }
         }.execute();
      } else {
         // Without permission the host is still notified, but the map does not move.
         getCallbacks().onResetToMyLocation();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
   }

   public void setMarkerType(@DrawableRes int placeIconRes) {
      // Kept for setColoredMarker, and applied at once only if the view already exists.
      icon = placeIconRes;
      if( mBinding != null && mBinding.icoPlaceTypeMap != null )
         mBinding.icoPlaceTypeMap.setIconResource( placeIconRes );
   }
}
