/*
 * Holds typed references to the views of the location_map_content layout plus one bindable
 * Integer, and offers static factories that inflate or bind that layout. The constructor receives
 * each view already found by a concrete subclass and stores it in a final field. The abstract
 * setNbButtons leaves storing and notifying the value to that subclass, while getNbButtons reads
 * the protected field they share. The inflate and bind overloads without a component argument
 * fetch DataBindingUtil's default component and delegate to the deprecated overloads, which do the
 * work through ViewDataBinding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;
import com.draladex.widget.AvatarView;
import com.draladex.widget.Button;
import com.draladex.widget.IconView;
import com.draladex.widget.TouchInterceptFrameLayout;

/**
 * Abstract, so instances always come from a subclass that maps the views;
 * LocationMapBindingW720dpLandImpl, for one, casts its slot 2 to this type and keeps it as
 * conContent.
 */
public abstract class LocationMapContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCheckin;

  /**
   * This Button is the imported com.draladex.widget.Button, not android.widget.Button.
   */
  @NonNull
  public final Button btnDetailsCall;

  @NonNull
  public final Button btnDetailsCancelPanic;

  @NonNull
  public final LinearLayout btnDetailsCheckin;

  @NonNull
  public final LinearLayout btnDetailsCheckinNoPlace;

  @NonNull
  public final LinearLayout btnDetailsDetail;

  @NonNull
  public final LinearLayout btnDetailsDirections;

  @NonNull
  public final LinearLayout btnDetailsMessage;

  /**
   * The refresh container and its four parts below are held as separate references, so each part
   * can be reached on its own.
   */
  @NonNull
  public final RelativeLayout btnDetailsRefresh;

  @NonNull
  public final ImageView btnDetailsRefreshBg;

  @NonNull
  public final ProgressBar btnDetailsRefreshRotatingNormal;

  @NonNull
  public final ProgressBar btnDetailsRefreshRotatingPanic;

  @NonNull
  public final IconView btnDetailsRefreshStill;

  @NonNull
  public final LinearLayout btnDetailsRequestLocationSharing;

  @NonNull
  public final LinearLayout btnDetailsSharingSettings;

  @NonNull
  public final ImageView btnMyLocation;

  @NonNull
  public final LinearLayout btnPickMeUp;

  @NonNull
  public final TextView btnPlaces;

  @NonNull
  public final ImageView btnSatellite;

  @NonNull
  public final TextView btnSettings;

  @NonNull
  public final TextView btnSuggestPremium;

  @NonNull
  public final Chronometer chron;

  @NonNull
  public final RelativeLayout conAllBars;

  @NonNull
  public final LinearLayout conBottomButtons;

  @NonNull
  public final LinearLayout conButtonBar;

  @NonNull
  public final TextView conChronometer;

  @NonNull
  public final CoordinatorLayout conCoordinator;

  @NonNull
  public final LinearLayout conDetailsTopPanel;

  @NonNull
  public final LinearLayout conEmptyFamily;

  @NonNull
  public final LinearLayout conMemberSelector;

  @NonNull
  public final LinearLayout conPlaceList;

  @NonNull
  public final LinearLayout conSelectionDetails;

  @NonNull
  public final LinearLayout conSharingSettings;

  @NonNull
  public final CoordinatorLayout conSnack;

  @NonNull
  public final IconView icChangeMode;

  @NonNull
  public final IconView icDetailsCheckin;

  @NonNull
  public final IconView icDetailsDetail;

  @NonNull
  public final IconView icDirections;

  @NonNull
  public final IconView icImHere;

  @NonNull
  public final IconView icMessages;

  @NonNull
  public final IconView icPickMeUp;

  @NonNull
  public final IconView icRequestLocation;

  @NonNull
  public final IconView icoDetailsTitle;

  /**
   * Fields of the app's own TextView are written fully qualified because the simple name TextView
   * already refers to the imported android.widget.TextView, which btnCheckin, btnPlaces and
   * similar fields use.
   */
  @NonNull
  public final com.draladex.widget.TextView txtDetailsCheckin;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsCheckinNoPlace;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsDate;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsDetail;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsDirections;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsMessage;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsPickMeUp;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsPrecision;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsRequestLocationSharing;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsSharingSettings;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsSubtitle1;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsSubtitle2;

  @NonNull
  public final com.draladex.widget.TextView txtDetailsTitle;

  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final com.draladex.widget.TextView txtMessageToUser;

  @NonNull
  public final AvatarView vieAvatar;

  @NonNull
  public final LoadingPaneView vieLoading;

  @NonNull
  public final TouchInterceptFrameLayout vieTouchLayer;

  @Bindable
  protected Integer mNbButtons;

  /**
   * Parameters come in the same order as the fields, and a subclass must pass its mapped views in
   * that order; swapping two views of the same type would still compile but bind the wrong widget.
   */
  protected LocationMapContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCheckin, Button btnDetailsCall, Button btnDetailsCancelPanic,
      LinearLayout btnDetailsCheckin, LinearLayout btnDetailsCheckinNoPlace,
      LinearLayout btnDetailsDetail, LinearLayout btnDetailsDirections,
      LinearLayout btnDetailsMessage, RelativeLayout btnDetailsRefresh,
      ImageView btnDetailsRefreshBg, ProgressBar btnDetailsRefreshRotatingNormal,
      ProgressBar btnDetailsRefreshRotatingPanic, IconView btnDetailsRefreshStill,
      LinearLayout btnDetailsRequestLocationSharing, LinearLayout btnDetailsSharingSettings,
      ImageView btnMyLocation, LinearLayout btnPickMeUp, TextView btnPlaces,
      ImageView btnSatellite, TextView btnSettings, TextView btnSuggestPremium, Chronometer chron,
      RelativeLayout conAllBars, LinearLayout conBottomButtons, LinearLayout conButtonBar,
      TextView conChronometer, CoordinatorLayout conCoordinator, LinearLayout conDetailsTopPanel,
      LinearLayout conEmptyFamily, LinearLayout conMemberSelector, LinearLayout conPlaceList,
      LinearLayout conSelectionDetails, LinearLayout conSharingSettings,
      CoordinatorLayout conSnack, IconView icChangeMode, IconView icDetailsCheckin,
      IconView icDetailsDetail, IconView icDirections, IconView icImHere, IconView icMessages,
      IconView icPickMeUp, IconView icRequestLocation, IconView icoDetailsTitle,
      com.draladex.widget.TextView txtDetailsCheckin,
      com.draladex.widget.TextView txtDetailsCheckinNoPlace,
      com.draladex.widget.TextView txtDetailsDate,
      com.draladex.widget.TextView txtDetailsDetail,
      com.draladex.widget.TextView txtDetailsDirections,
      com.draladex.widget.TextView txtDetailsMessage,
      com.draladex.widget.TextView txtDetailsPickMeUp,
      com.draladex.widget.TextView txtDetailsPrecision,
      com.draladex.widget.TextView txtDetailsRequestLocationSharing,
      com.draladex.widget.TextView txtDetailsSharingSettings,
      com.draladex.widget.TextView txtDetailsSubtitle1,
      com.draladex.widget.TextView txtDetailsSubtitle2,
      com.draladex.widget.TextView txtDetailsTitle, TextView txtFlightmode,
      com.draladex.widget.TextView txtMessageToUser, AvatarView vieAvatar, LoadingPaneView vieLoading,
      TouchInterceptFrameLayout vieTouchLayer) {
    // _localFieldCount is forwarded to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCheckin = btnCheckin;
    this.btnDetailsCall = btnDetailsCall;
    this.btnDetailsCancelPanic = btnDetailsCancelPanic;
    this.btnDetailsCheckin = btnDetailsCheckin;
    this.btnDetailsCheckinNoPlace = btnDetailsCheckinNoPlace;
    this.btnDetailsDetail = btnDetailsDetail;
    this.btnDetailsDirections = btnDetailsDirections;
    this.btnDetailsMessage = btnDetailsMessage;
    this.btnDetailsRefresh = btnDetailsRefresh;
    this.btnDetailsRefreshBg = btnDetailsRefreshBg;
    this.btnDetailsRefreshRotatingNormal = btnDetailsRefreshRotatingNormal;
    this.btnDetailsRefreshRotatingPanic = btnDetailsRefreshRotatingPanic;
    this.btnDetailsRefreshStill = btnDetailsRefreshStill;
    this.btnDetailsRequestLocationSharing = btnDetailsRequestLocationSharing;
    this.btnDetailsSharingSettings = btnDetailsSharingSettings;
    this.btnMyLocation = btnMyLocation;
    this.btnPickMeUp = btnPickMeUp;
    this.btnPlaces = btnPlaces;
    this.btnSatellite = btnSatellite;
    this.btnSettings = btnSettings;
    this.btnSuggestPremium = btnSuggestPremium;
    this.chron = chron;
    this.conAllBars = conAllBars;
    this.conBottomButtons = conBottomButtons;
    this.conButtonBar = conButtonBar;
    this.conChronometer = conChronometer;
    this.conCoordinator = conCoordinator;
    this.conDetailsTopPanel = conDetailsTopPanel;
    this.conEmptyFamily = conEmptyFamily;
    this.conMemberSelector = conMemberSelector;
    this.conPlaceList = conPlaceList;
    this.conSelectionDetails = conSelectionDetails;
    this.conSharingSettings = conSharingSettings;
    this.conSnack = conSnack;
    this.icChangeMode = icChangeMode;
    this.icDetailsCheckin = icDetailsCheckin;
    this.icDetailsDetail = icDetailsDetail;
    this.icDirections = icDirections;
    this.icImHere = icImHere;
    this.icMessages = icMessages;
    this.icPickMeUp = icPickMeUp;
    this.icRequestLocation = icRequestLocation;
    this.icoDetailsTitle = icoDetailsTitle;
    this.txtDetailsCheckin = txtDetailsCheckin;
    this.txtDetailsCheckinNoPlace = txtDetailsCheckinNoPlace;
    this.txtDetailsDate = txtDetailsDate;
    this.txtDetailsDetail = txtDetailsDetail;
    this.txtDetailsDirections = txtDetailsDirections;
    this.txtDetailsMessage = txtDetailsMessage;
    this.txtDetailsPickMeUp = txtDetailsPickMeUp;
    this.txtDetailsPrecision = txtDetailsPrecision;
    this.txtDetailsRequestLocationSharing = txtDetailsRequestLocationSharing;
    this.txtDetailsSharingSettings = txtDetailsSharingSettings;
    this.txtDetailsSubtitle1 = txtDetailsSubtitle1;
    this.txtDetailsSubtitle2 = txtDetailsSubtitle2;
    this.txtDetailsTitle = txtDetailsTitle;
    this.txtFlightmode = txtFlightmode;
    this.txtMessageToUser = txtMessageToUser;
    this.vieAvatar = vieAvatar;
    this.vieLoading = vieLoading;
    this.vieTouchLayer = vieTouchLayer;
  }

  /**
   * The subclass stores the value in mNbButtons and decides how a change schedules a rebind; null
   * is accepted.
   */
  public abstract void setNbButtons(@Nullable Integer nbButtons);

  @Nullable
  public Integer getNbButtons() {
    return mNbButtons;
  }

  @NonNull
  public static LocationMapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless the app has set one. With attachToRoot
    // true the inflated tree is added to root; when false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.location_map_content and returns the binding built for its root; the cast
    // relies on that layout mapping to this class.
    return (LocationMapContentBinding)ViewDataBinding.<LocationMapContentBinding>inflateInternal(inflater, R.layout.location_map_content, root, attachToRoot, component);
  }

  @NonNull
  public static LocationMapContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationMapContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LocationMapContentBinding)ViewDataBinding.<LocationMapContentBinding>inflateInternal(inflater, R.layout.location_map_content, null, false, component);
  }

  /**
   * Binds a view already inflated from location_map_content instead of inflating a new one.
   */
  public static LocationMapContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationMapContentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding class for the layout id and builds it around view;
    // the result is cast to this type.
    return (LocationMapContentBinding)bind(component, view, R.layout.location_map_content);
  }
}
