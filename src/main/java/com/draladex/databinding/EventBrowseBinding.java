/*
 * Declares the typed view handles for the event_browse layout and the static entry points that
 * inflate it or bind it. Callers use an inflate overload, which routes through
 * ViewDataBinding.inflateInternal with R.layout.event_browse, or call bind on an existing view.
 * The library then builds whichever concrete subclass matches the layout variant in use, and that
 * subclass passes the views it looked up into the protected constructor. The fields never change
 * after construction, but which of them hold null depends on the variant.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draladex.R;
import com.draladex.widget.AppBarTitleView;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds no bindable variables of its own; it only holds views and factory methods, so dirty
 * tracking lives in the subclasses.
 */
public abstract class EventBrowseBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout btnMemberFilter;

  @NonNull
  public final LinearLayout conButtonBar;

  @NonNull
  public final FrameLayout conCalendarExpandCollapse;

  @NonNull
  public final CoordinatorLayout conCoordinator;

  @NonNull
  public final LinearLayout conEventList;

  /**
   * EventBrowseBindingImpl passes null for conFamilyList, txtFlightmode and vieBackgroundOverlay,
   * while EventBrowseBindingW720dpLandImpl passes null for conSearchEventList and snackbar, so
   * check these five for null before use.
   */
  @NonNull
  public final FrameLayout conFamilyList;

  @NonNull
  public final LinearLayout conMemberFilter;

  @NonNull
  public final LinearLayout conMonthView;

  /**
   * This view is the layout root in one variant and a child under a CoordinatorLayout root in the
   * other, so code should not assume it equals getRoot().
   */
  @NonNull
  public final DrawerLayout conNavigationDrawers;

  @NonNull
  public final LinearLayout conSearchEventList;

  @NonNull
  public final LinearLayout conSettingsList;

  @NonNull
  public final LinearLayout conWeekEventList;

  @NonNull
  public final LinearLayout conWeekList;

  @NonNull
  public final LinearLayout contentFrame;

  @NonNull
  public final IconView icoFilterAll;

  @NonNull
  public final ImageView imgCalendarExpandCollapse;

  @NonNull
  public final CoordinatorLayout snackbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFlightmode;

  @NonNull
  public final TextView txtMemberFiltered;

  @NonNull
  public final AppBarTitleView txttitle;

  @NonNull
  public final View vieBackgroundOverlay;

  @NonNull
  public final AvatarView vieFilterAvatar;

  /**
   * Subclasses must pass the views in exactly this parameter order, and each argument is stored
   * once into the matching final field. _localFieldCount tells the superclass how many observed
   * local fields to track, and both subclasses shown pass zero.
   */
  protected EventBrowseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout btnMemberFilter, LinearLayout conButtonBar,
      FrameLayout conCalendarExpandCollapse, CoordinatorLayout conCoordinator,
      LinearLayout conEventList, FrameLayout conFamilyList, LinearLayout conMemberFilter,
      LinearLayout conMonthView, DrawerLayout conNavigationDrawers,
      LinearLayout conSearchEventList, LinearLayout conSettingsList,
      LinearLayout conWeekEventList, LinearLayout conWeekList, LinearLayout contentFrame,
      IconView icoFilterAll, ImageView imgCalendarExpandCollapse, CoordinatorLayout snackbar,
      Toolbar toolbar, TextView txtFlightmode, TextView txtMemberFiltered,
      AppBarTitleView txttitle, View vieBackgroundOverlay, AvatarView vieFilterAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnMemberFilter = btnMemberFilter;
    this.conButtonBar = conButtonBar;
    this.conCalendarExpandCollapse = conCalendarExpandCollapse;
    this.conCoordinator = conCoordinator;
    this.conEventList = conEventList;
    this.conFamilyList = conFamilyList;
    this.conMemberFilter = conMemberFilter;
    this.conMonthView = conMonthView;
    this.conNavigationDrawers = conNavigationDrawers;
    this.conSearchEventList = conSearchEventList;
    this.conSettingsList = conSettingsList;
    this.conWeekEventList = conWeekEventList;
    this.conWeekList = conWeekList;
    this.contentFrame = contentFrame;
    this.icoFilterAll = icoFilterAll;
    this.imgCalendarExpandCollapse = imgCalendarExpandCollapse;
    this.snackbar = snackbar;
    this.toolbar = toolbar;
    this.txtFlightmode = txtFlightmode;
    this.txtMemberFiltered = txtMemberFiltered;
    this.txttitle = txttitle;
    this.vieBackgroundOverlay = vieBackgroundOverlay;
    this.vieFilterAvatar = vieFilterAvatar;
  }

  @NonNull
  public static EventBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the new view comes back
    // unattached; with true, it is added to root at once.
    return ViewDataBinding.<EventBrowseBinding>inflateInternal(inflater, R.layout.event_browse, root, attachToRoot, component);
  }

  @NonNull
  public static EventBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout params from a parent until the
    // caller adds it to one.
    return ViewDataBinding.<EventBrowseBinding>inflateInternal(inflater, R.layout.event_browse, null, false, component);
  }

  public static EventBrowseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventBrowseBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an existing view tree instead of inflating a new one; the cast holds only when the
    // view was inflated from R.layout.event_browse.
    return (EventBrowseBinding)bind(component, view, R.layout.event_browse);
  }
}
