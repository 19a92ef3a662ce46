/*
 * Gives typed access to the views of R.layout.member_edit and the entry points that inflate or
 * bind it, in the same shape as MemberDetailBinding. A subclass locates the views and passes them
 * in parameter order to the protected constructor, which fills each public final field once. The
 * short inflate and bind forms supply DataBindingUtil.getDefaultComponent() and forward to
 * deprecated forms that hand R.layout.member_edit to ViewDataBinding.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AvatarView;
import com.draladex.widget.EditText;
import com.draladex.widget.ExpandableHeightGridView;
import com.draladex.widget.IconView;

/**
 * Holds one final field for each view with an id in R.layout.member_edit. Most text fields are
 * android.widget.TextView. txtBirthday is com.draladex.widget.TextView, and edtFirstName and
 * txtRole use com.draladex.widget.EditText, so the imports decide which class a field gets.
 */
public abstract class MemberEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAddMoreFields;

  @NonNull
  public final IconView btnChangeImage;

  @NonNull
  public final IconView btnDeleteBirthday;

  @NonNull
  public final IconView btnDeleteRole;

  /**
   * btnLeave and btnRevoke are RelativeLayout containers, so only ViewGroup and View methods such
   * as setOnClickListener are available on them without a cast.
   */
  @NonNull
  public final RelativeLayout btnLeave;

  @NonNull
  public final RelativeLayout btnRevoke;

  @NonNull
  public final FrameLayout conChooseRole;

  @NonNull
  public final LinearLayout conFields;

  @NonNull
  public final LinearLayout conPersonalInformation;

  @NonNull
  public final RelativeLayout conRoleEdit;

  @NonNull
  public final EditText edtFirstName;

  @NonNull
  public final ExpandableHeightGridView gridColorProfile;

  @NonNull
  public final IconView icoBirthDate;

  @NonNull
  public final IconView icoFirstName;

  @NonNull
  public final IconView icoLeave;

  @NonNull
  public final IconView icoPalette;

  @NonNull
  public final IconView icoRevoke;

  @NonNull
  public final IconView icoRole;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtBirthDateLabel;

  /**
   * Written fully qualified because the simple name TextView already refers to
   * android.widget.TextView through the imports.
   */
  @NonNull
  public final com.draladex.widget.TextView txtBirthday;

  @NonNull
  public final TextView txtLeaveCircle;

  @NonNull
  public final TextView txtNameLabel;

  @NonNull
  public final TextView txtProfileColorLabel;

  @NonNull
  public final EditText txtRole;

  @NonNull
  public final TextView txtRoleLabel;

  /**
   * vieAvatar is an AvatarView, the same widget class that MemberDetailBinding exposes as
   * imgAvatarView.
   */
  @NonNull
  public final AvatarView vieAvatar;

  @NonNull
  public final View vieHeaderOverlay;

  /**
   * Parameter order must match the subclass's call. Neighbouring parameters often share a type,
   * such as the IconView run from icoBirthDate to icoRole, so a swap compiles but wires the wrong
   * view to a field.
   */
  protected MemberEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAddMoreFields, IconView btnChangeImage, IconView btnDeleteBirthday,
      IconView btnDeleteRole, RelativeLayout btnLeave, RelativeLayout btnRevoke,
      FrameLayout conChooseRole, LinearLayout conFields, LinearLayout conPersonalInformation,
      RelativeLayout conRoleEdit, EditText edtFirstName, ExpandableHeightGridView gridColorProfile,
      IconView icoBirthDate, IconView icoFirstName, IconView icoLeave, IconView icoPalette,
      IconView icoRevoke, IconView icoRole, ImageView imgCover, NestedScrollView scrollView,
      Toolbar toolbar, TextView txtBirthDateLabel, com.draladex.widget.TextView txtBirthday,
      TextView txtLeaveCircle, TextView txtNameLabel, TextView txtProfileColorLabel,
      EditText txtRole, TextView txtRoleLabel, AvatarView vieAvatar, View vieHeaderOverlay) {
    // _localFieldCount sizes ViewDataBinding's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Each final field is assigned exactly once here; a new view needs a field, a parameter and an
    // assignment, or the class does not compile.
    this.btnAddMoreFields = btnAddMoreFields;
    this.btnChangeImage = btnChangeImage;
    this.btnDeleteBirthday = btnDeleteBirthday;
    this.btnDeleteRole = btnDeleteRole;
    this.btnLeave = btnLeave;
    this.btnRevoke = btnRevoke;
    this.conChooseRole = conChooseRole;
    this.conFields = conFields;
    this.conPersonalInformation = conPersonalInformation;
    this.conRoleEdit = conRoleEdit;
    this.edtFirstName = edtFirstName;
    this.gridColorProfile = gridColorProfile;
    this.icoBirthDate = icoBirthDate;
    this.icoFirstName = icoFirstName;
    this.icoLeave = icoLeave;
    this.icoPalette = icoPalette;
    this.icoRevoke = icoRevoke;
    this.icoRole = icoRole;
    this.imgCover = imgCover;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtBirthDateLabel = txtBirthDateLabel;
    this.txtBirthday = txtBirthday;
    this.txtLeaveCircle = txtLeaveCircle;
    this.txtNameLabel = txtNameLabel;
    this.txtProfileColorLabel = txtProfileColorLabel;
    this.txtRole = txtRole;
    this.txtRoleLabel = txtRoleLabel;
    this.vieAvatar = vieAvatar;
    this.vieHeaderOverlay = vieHeaderOverlay;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false, root only supplies
   * layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static MemberEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which stays null unless DataBindingUtil.setDefaultComponent has
    // been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates member_edit through DataBindingUtil and returns the binding created
    // for it, typed as MemberEditBinding by the explicit type argument.
    return ViewDataBinding.<MemberEditBinding>inflateInternal(inflater, R.layout.member_edit, root, attachToRoot, component);
  }

  @NonNull
  public static MemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate the root detached, with no parent layout parameters until
    // the caller adds getRoot() to a container.
    return ViewDataBinding.<MemberEditBinding>inflateInternal(inflater, R.layout.member_edit, null, false, component);
  }

  /**
   * Wraps a tree already inflated from member_edit, starting at its root view, instead of
   * inflating a new one.
   */
  @NonNull
  public static MemberEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the result is cast back. The component is passed
    // on as an Object for the library to convert.
    return (MemberEditBinding)bind(component, view, R.layout.member_edit);
  }
}
