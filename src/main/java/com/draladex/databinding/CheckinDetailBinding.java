/*
 * Exposes the views of R.layout.checkin_detail as public final fields, together with the factories
 * that inflate or bind that layout. The header is an included layout, so conHeader is a
 * WallListItemHeaderBinding rather than a view; the other 23 fields are views. The concrete
 * subclass passes them in constructor-parameter order. Every inflate and bind overload resolves to
 * R.layout.checkin_detail, and uses DataBindingUtil.getDefaultComponent() where no component is
 * given.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.IconView;

/**
 * Views of R.layout.checkin_detail: the header, text, map and picture of a check-in, its
 * comments and the comment bar of CommentableDetailActivity.
 */
public abstract class CheckinDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAddComment;

  @NonNull
  public final IconView btnAddGif;

  /**
   * This is a LinearLayout, not a Button, so click handling has to be set on the layout itself.
   */
  @NonNull
  public final LinearLayout btnBestMoment;

  @NonNull
  public final LinearLayout conActions;

  @NonNull
  public final LinearLayout conCommentBar;

  @NonNull
  public final LinearLayout conComments;

  @NonNull
  public final RecyclerView conGifPreviewSelector;

  /**
   * Binding of the included header layout, through which its views are reached. The subclass
   * forwards invalidation, pending checks, the lifecycle owner and executeBindings to it.
   */
  @NonNull
  public final WallListItemHeaderBinding conHeader;

  /**
   * Holds the included header. The subclass finds it by its layout tag rather than by an id, then
   * clears that tag.
   */
  @NonNull
  public final LinearLayout conMainBlock;

  @NonNull
  public final LinearLayout conNoGifFound;

  @NonNull
  public final EditText edtAddComment;

  @NonNull
  public final EditText edtSearchGifText;

  @NonNull
  public final IconView icHideGifSearchBar;

  @NonNull
  public final ImageView imgBestMoment;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final IconView imgMarker;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final ImageView imgTumbleweed;

  @NonNull
  public final LinearLayout layGifBar;

  @NonNull
  public final ScrollView scrMain;

  @NonNull
  public final TextView txtBestMomentCount;

  @NonNull
  public final TextView txtContentText;

  @NonNull
  public final TextView txtDetails;

  @NonNull
  public final TextView txtFlightmode;

  /**
   * Parameters follow the alphabetical order of the fields, not the slot order of the subclass's
   * bindings array. A new view therefore has to be placed correctly in both lists.
   */
  protected CheckinDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAddComment, IconView btnAddGif, LinearLayout btnBestMoment,
      LinearLayout conActions, LinearLayout conCommentBar, LinearLayout conComments,
      RecyclerView conGifPreviewSelector, WallListItemHeaderBinding conHeader,
      LinearLayout conMainBlock, LinearLayout conNoGifFound, EditText edtAddComment,
      EditText edtSearchGifText, IconView icHideGifSearchBar, ImageView imgBestMoment,
      ImageView imgMap, IconView imgMarker, ImageView imgPicture, ImageView imgTumbleweed,
      LinearLayout layGifBar, ScrollView scrMain, TextView txtBestMomentCount,
      TextView txtContentText, TextView txtDetails, TextView txtFlightmode) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddComment = btnAddComment;
    this.btnAddGif = btnAddGif;
    this.btnBestMoment = btnBestMoment;
    this.conActions = conActions;
    this.conCommentBar = conCommentBar;
    this.conComments = conComments;
    this.conGifPreviewSelector = conGifPreviewSelector;
    this.conHeader = conHeader;
    this.conMainBlock = conMainBlock;
    this.conNoGifFound = conNoGifFound;
    this.edtAddComment = edtAddComment;
    this.edtSearchGifText = edtSearchGifText;
    this.icHideGifSearchBar = icHideGifSearchBar;
    this.imgBestMoment = imgBestMoment;
    this.imgMap = imgMap;
    this.imgMarker = imgMarker;
    this.imgPicture = imgPicture;
    this.imgTumbleweed = imgTumbleweed;
    this.layGifBar = layGifBar;
    this.scrMain = scrMain;
    this.txtBestMomentCount = txtBestMomentCount;
    this.txtContentText = txtContentText;
    this.txtDetails = txtDetails;
    this.txtFlightmode = txtFlightmode;
  }

  @NonNull
  public static CheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stays null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new root is not added
    // to it.
    return ViewDataBinding.<CheckinDetailBinding>inflateInternal(inflater, R.layout.checkin_detail, root, attachToRoot, component);
  }

  @NonNull
  public static CheckinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent inflates a detached root without parent layout parameters.
    return ViewDataBinding.<CheckinDetailBinding>inflateInternal(inflater, R.layout.checkin_detail, null, false, component);
  }

  @NonNull
  public static CheckinDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated checkin_detail layout, and the result is cast
    // to this type.
    return (CheckinDetailBinding)bind(component, view, R.layout.checkin_detail);
  }
}
