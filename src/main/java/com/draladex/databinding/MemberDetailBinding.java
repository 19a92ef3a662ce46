/*
 * Gives typed access to the views of R.layout.member_detail and provides the entry points that
 * create that access. Each public final field holds one view of the layout and is set once in the
 * protected constructor, which the concrete subclass calls after it has located the views. The
 * static inflate methods build a new view tree from the layout, while bind wraps a tree that
 * already exists. Every short form fills in DataBindingUtil.getDefaultComponent() and forwards to
 * a deprecated form taking the component, which hands R.layout.member_detail to the
 * ViewDataBinding helpers.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

/**
 * Callers work with this abstract type. MemberDetailBindingImpl is the subclass that finds the
 * views and fills these fields, and ViewDataBinding supplies the root view and the rebinding
 * cycle.
 */
public abstract class MemberDetailBinding extends ViewDataBinding {
  /**
   * The text views here, btnLocate included, are com.draladex.widget.TextView through the import
   * above, not android.widget.TextView, so a caller can use that widget's own methods without a
   * cast.
   */
  @NonNull
  public final TextView btnLocate;

  @NonNull
  public final TextView btnMessage;

  @NonNull
  public final TextView btnPickMeUp;

  @NonNull
  public final LinearLayout conActionButtons;

  @NonNull
  public final RelativeLayout conBirthday;

  /**
   * Typed as plain View, so only View methods such as setOnClickListener and setVisibility are
   * available without a cast. The same holds for the other fields whose names end in Action.
   */
  @NonNull
  public final View conBirthdayAction;

  @NonNull
  public final LinearLayout conContent;

  @NonNull
  public final LinearLayout conContent2;

  @NonNull
  public final LinearLayout conContent3;

  @NonNull
  public final LinearLayout conContent4;

  @NonNull
  public final LinearLayout conContent5;

  @NonNull
  public final LinearLayout conEmpty;

  @NonNull
  public final LinearLayout conFields;

  @NonNull
  public final RelativeLayout conLastEvent;

  @NonNull
  public final View conLastEventAction;

  @NonNull
  public final RelativeLayout conLastLocation;

  @NonNull
  public final View conLastLocationAction;

  @NonNull
  public final RelativeLayout conLastMessage;

  @NonNull
  public final RelativeLayout conLastShout;

  @NonNull
  public final View conLastShoutAction;

  /**
   * conMain is slot 0 of the view array that MemberDetailBindingImpl reads. That constructor
   * clears its tag together with the tags of conContent3 to conContent5.
   */
  @NonNull
  public final FrameLayout conMain;

  @NonNull
  public final LinearLayout conMainFields;

  @NonNull
  public final RelativeLayout conMap;

  @NonNull
  public final LinearLayout conSecondaryFields;

  @NonNull
  public final CoordinatorLayout conSnack;

  @NonNull
  public final ImageView icoBirthday;

  @NonNull
  public final ImageView icoLastEvent;

  @NonNull
  public final ImageView icoLastLocation;

  @NonNull
  public final ImageView icoLastMessage;

  @NonNull
  public final ImageView icoNote;

  /**
   * icoPin and imgMarker are IconView, the app's own widget class, rather than ImageView like
   * icoBirthday or imgMap.
   */
  @NonNull
  public final IconView icoPin;

  @NonNull
  public final AvatarView imgAvatarView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView imgLastEvent;

  @NonNull
  public final ImageView imgLastLocation;

  @NonNull
  public final ImageView imgLastMessage;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final IconView imgMarker;

  /**
   * A RelativeLayout despite the img prefix, so image methods such as setImageResource are not
   * available on it.
   */
  @NonNull
  public final RelativeLayout imgPremium;

  @NonNull
  public final ImageView imgPremiumBack;

  @NonNull
  public final ImageView imgPremiumStar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtBirthdayCountdown;

  @NonNull
  public final TextView txtBirthdayTitle;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtFirstName;

  @NonNull
  public final TextView txtLastEvent;

  @NonNull
  public final TextView txtLastEventDate;

  @NonNull
  public final TextView txtLastEventTitle;

  @NonNull
  public final TextView txtLastLocation;

  @NonNull
  public final TextView txtLastLocationDate;

  @NonNull
  public final TextView txtLastLocationTitle;

  @NonNull
  public final TextView txtLastMessage;

  @NonNull
  public final TextView txtLastMessageDate;

  @NonNull
  public final TextView txtLastMessageTitle;

  @NonNull
  public final TextView txtLastShout;

  @NonNull
  public final TextView txtLastShoutDate;

  @NonNull
  public final TextView txtLastShoutTitle;

  @NonNull
  public final TextView txtRoleRight;

  @NonNull
  public final View vieCenterAnchor;

  @NonNull
  public final View vieHeaderOverlay;

  /**
   * Assigns the views in the order given. A subclass must pass them in exactly this parameter
   * order, because long runs of neighbouring parameters share a type, such as the TextView run
   * from txtBirthday to txtRoleRight, and a swap would compile yet wire the wrong view to a field.
   */
  protected MemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLocate, TextView btnMessage, TextView btnPickMeUp, LinearLayout conActionButtons,
      RelativeLayout conBirthday, View conBirthdayAction, LinearLayout conContent,
      LinearLayout conContent2, LinearLayout conContent3, LinearLayout conContent4,
      LinearLayout conContent5, LinearLayout conEmpty, LinearLayout conFields,
      RelativeLayout conLastEvent, View conLastEventAction, RelativeLayout conLastLocation,
      View conLastLocationAction, RelativeLayout conLastMessage, RelativeLayout conLastShout,
      View conLastShoutAction, FrameLayout conMain, LinearLayout conMainFields, RelativeLayout conMap,
      LinearLayout conSecondaryFields, CoordinatorLayout conSnack, ImageView icoBirthday,
      ImageView icoLastEvent, ImageView icoLastLocation, ImageView icoLastMessage, ImageView icoNote,
      IconView icoPin, AvatarView imgAvatarView, ImageView imgCover, ImageView imgEmpty,
      ImageView imgLastEvent, ImageView imgLastLocation, ImageView imgLastMessage, ImageView imgMap,
      IconView imgMarker, RelativeLayout imgPremium, ImageView imgPremiumBack, ImageView imgPremiumStar,
      NestedScrollView scrollView, Toolbar toolbar, TextView txtBirthday, TextView txtBirthdayCountdown,
      TextView txtBirthdayTitle, TextView txtEmpty, TextView txtFirstName, TextView txtLastEvent,
      TextView txtLastEventDate, TextView txtLastEventTitle, TextView txtLastLocation,
      TextView txtLastLocationDate, TextView txtLastLocationTitle, TextView txtLastMessage,
      TextView txtLastMessageDate, TextView txtLastMessageTitle, TextView txtLastShout,
      TextView txtLastShoutDate, TextView txtLastShoutTitle, TextView txtRoleRight, View vieCenterAnchor,
      View vieHeaderOverlay) {
    // _localFieldCount sizes ViewDataBinding's table of observed local fields;
    // MemberDetailBindingImpl passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field must be assigned exactly once here or the class does not compile, so a new
    // view needs a new field, a new parameter and a new line.
    this.btnLocate = btnLocate;
    this.btnMessage = btnMessage;
    this.btnPickMeUp = btnPickMeUp;
    this.conActionButtons = conActionButtons;
    this.conBirthday = conBirthday;
    this.conBirthdayAction = conBirthdayAction;
    this.conContent = conContent;
    this.conContent2 = conContent2;
    this.conContent3 = conContent3;
    this.conContent4 = conContent4;
    this.conContent5 = conContent5;
    this.conEmpty = conEmpty;
    this.conFields = conFields;
    this.conLastEvent = conLastEvent;
    this.conLastEventAction = conLastEventAction;
    this.conLastLocation = conLastLocation;
    this.conLastLocationAction = conLastLocationAction;
    this.conLastMessage = conLastMessage;
    this.conLastShout = conLastShout;
    this.conLastShoutAction = conLastShoutAction;
    this.conMain = conMain;
    this.conMainFields = conMainFields;
    this.conMap = conMap;
    this.conSecondaryFields = conSecondaryFields;
    this.conSnack = conSnack;
    this.icoBirthday = icoBirthday;
    this.icoLastEvent = icoLastEvent;
    this.icoLastLocation = icoLastLocation;
    this.icoLastMessage = icoLastMessage;
    this.icoNote = icoNote;
    this.icoPin = icoPin;
    this.imgAvatarView = imgAvatarView;
    this.imgCover = imgCover;
    this.imgEmpty = imgEmpty;
    this.imgLastEvent = imgLastEvent;
    this.imgLastLocation = imgLastLocation;
    this.imgLastMessage = imgLastMessage;
    this.imgMap = imgMap;
    this.imgMarker = imgMarker;
    this.imgPremium = imgPremium;
    this.imgPremiumBack = imgPremiumBack;
    this.imgPremiumStar = imgPremiumStar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtBirthday = txtBirthday;
    this.txtBirthdayCountdown = txtBirthdayCountdown;
    this.txtBirthdayTitle = txtBirthdayTitle;
    this.txtEmpty = txtEmpty;
    this.txtFirstName = txtFirstName;
    this.txtLastEvent = txtLastEvent;
    this.txtLastEventDate = txtLastEventDate;
    this.txtLastEventTitle = txtLastEventTitle;
    this.txtLastLocation = txtLastLocation;
    this.txtLastLocationDate = txtLastLocationDate;
    this.txtLastLocationTitle = txtLastLocationTitle;
    this.txtLastMessage = txtLastMessage;
    this.txtLastMessageDate = txtLastMessageDate;
    this.txtLastMessageTitle = txtLastMessageTitle;
    this.txtLastShout = txtLastShout;
    this.txtLastShoutDate = txtLastShoutDate;
    this.txtLastShoutTitle = txtLastShoutTitle;
    this.txtRoleRight = txtRoleRight;
    this.vieCenterAnchor = vieCenterAnchor;
    this.vieHeaderOverlay = vieHeaderOverlay;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static MemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() stays null unless setDefaultComponent has been called,
    // so by default no component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding created
    // for it. The explicit type argument lets that result come back as MemberDetailBinding without
    // a cast.
    return ViewDataBinding.<MemberDetailBinding>inflateInternal(inflater, R.layout.member_detail, root, attachToRoot, component);
  }

  @NonNull
  public static MemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the root detached and without parent layout parameters, so
    // the caller must add getRoot() to a container before it shows.
    return ViewDataBinding.<MemberDetailBinding>inflateInternal(inflater, R.layout.member_detail, null, false, component);
  }

  /**
   * Wraps a tree already inflated from member_detail instead of inflating again. The view must be
   * that layout's root, since the binding looks up its views from there.
   */
  @NonNull
  public static MemberDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast back. The component stays
    // an Object here and the library converts it to a DataBindingComponent.
    return (MemberDetailBinding)bind(component, view, R.layout.member_detail);
  }
}
