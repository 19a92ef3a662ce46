/*
 * Exposes the family member list item's views as final fields: two LinearLayout rows, the invite
 * icon, name and role texts, and the avatar. It also holds four observable variables for online
 * state, a new invitation, a member and an invitation. Subclasses implement the setters, which
 * decide how each variable reaches the views, while the getters only return the stored fields. The
 * inflate overloads create R.layout.family_profile_members_item and the bind overloads wrap a view
 * already inflated from it. Each plain overload delegates to a deprecated one, passing the default
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.family.manage.members.FamilyListInviteItem;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

public abstract class FamilyProfileMembersItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conButtons;

  @NonNull
  public final LinearLayout conMemberInfo;

  @NonNull
  public final IconView icoInvite;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final AvatarView vieAvatar;

  /**
   * All four variables start null. A setter has to store into these fields, because the getters
   * below return them directly with no fallback.
   */
  @Bindable
  protected Boolean mIsOnline;

  @Bindable
  protected FamilyListInviteItem mNewInvitation;

  @Bindable
  protected IExtendedFamilyMember mMember;

  @Bindable
  protected IInvitation mInvitation;

  /**
   * The views arrive already located by the subclass and are stored as given. Only the component,
   * root and local field count go to the superclass.
   */
  protected FamilyProfileMembersItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout conButtons, LinearLayout conMemberInfo, IconView icoInvite,
      TextView txtName, TextView txtRole, AvatarView vieAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conButtons = conButtons;
    this.conMemberInfo = conMemberInfo;
    this.icoInvite = icoInvite;
    this.txtName = txtName;
    this.txtRole = txtRole;
    this.vieAvatar = vieAvatar;
  }

  public abstract void setIsOnline(@Nullable Boolean isOnline);

  @Nullable
  public Boolean getIsOnline() {
    return mIsOnline;
  }

  public abstract void setNewInvitation(@Nullable FamilyListInviteItem newInvitation);

  @Nullable
  public FamilyListInviteItem getNewInvitation() {
    return mNewInvitation;
  }

  public abstract void setMember(@Nullable IExtendedFamilyMember member);

  @Nullable
  public IExtendedFamilyMember getMember() {
    return mMember;
  }

  public abstract void setInvitation(@Nullable IInvitation invitation);

  @Nullable
  public IInvitation getInvitation() {
    return mInvitation;
  }

  @NonNull
  public static FamilyProfileMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root at once. With false, root is used
    // only to resolve the layout parameters of the item's root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FamilyProfileMembersItemBinding>inflateInternal(inflater, R.layout.family_profile_members_item, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyProfileMembersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileMembersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the item's root layout parameters are not resolved against any
    // container and the view comes back detached.
    return ViewDataBinding.<FamilyProfileMembersItemBinding>inflateInternal(inflater, R.layout.family_profile_members_item, null, false, component);
  }

  @NonNull
  public static FamilyProfileMembersItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyProfileMembersItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from family_profile_members_item, because
    // bind looks up the binding for that layout id.
    return (FamilyProfileMembersItemBinding)bind(component, view, R.layout.family_profile_members_item);
  }
}
