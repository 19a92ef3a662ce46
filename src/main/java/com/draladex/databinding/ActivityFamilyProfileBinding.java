/*
 * Abstract binding for the family profile layout. It holds thirteen view references and two
 * bindable variables: a selected tab index and an ExtendedFamilyBean. The constructor copies each
 * passed view into a public final field. The getters return the protected variable fields. The
 * setters are abstract, so a subclass decides how a change marks views for rebinding. The static
 * inflate overloads inflate activity_family_profile through ViewDataBinding.inflateInternal. bind
 * wraps an already-inflated view. The non-deprecated forms pass DataBindingUtil's default
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

public abstract class ActivityFamilyProfileBinding extends ViewDataBinding {
    /**
     * May be null. getSelectedTab returns it as stored, without unboxing.
     */
    @Bindable
    protected Integer mSelectedTab;
    /**
     * Nullable. getFamily returns the stored reference.
     */
    @Bindable
    protected ExtendedFamilyBean mFamily;

    /**
     * The views arrive already resolved from the inflated tree. _localFieldCount is the number of
     * observed fields the subclass will track.
     */
    protected ActivityFamilyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout appbar, IconView btnInvite, AppBarLayout conAppBar, RelativeLayout conHeader, NestedScrollView conNestedScroll, View coverMask, ImageView imgCover, ViewPager pager, LinearLayout titles, Toolbar toolbar, TextView txtApps, TextView txtMembers, TextView txtUsage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnInvite = btnInvite;
        this.conAppBar = conAppBar;
        this.conHeader = conHeader;
        this.conNestedScroll = conNestedScroll;
        this.coverMask = coverMask;
        this.imgCover = imgCover;
        this.pager = pager;
        this.titles = titles;
        this.toolbar = toolbar;
        this.txtApps = txtApps;
        this.txtMembers = txtMembers;
        this.txtUsage = txtUsage;
    }
    /**
     * Implementations store the value into mSelectedTab, which getSelectedTab then returns.
     */
    public abstract void setSelectedTab(@Nullable Integer selectedTab);
    @Nullable
    public Integer getSelectedTab() {
        return mSelectedTab;
    }

    /**
     * Implementations store the bean into mFamily, which getFamily then returns.
     */
    public abstract void setFamily(@Nullable ExtendedFamilyBean family);
    @Nullable
    public ExtendedFamilyBean getFamily() {
        return mFamily;
    }

    @NonNull
    public final CollapsingToolbarLayout appbar;
    @NonNull
    public final IconView btnInvite;
    @NonNull
    public final AppBarLayout conAppBar;
    @NonNull
    public final RelativeLayout conHeader;
    @NonNull
    public final NestedScrollView conNestedScroll;
    /**
     * Typed as a plain View because the binding relies on nothing more specific from it.
     */
    @NonNull
    public final View coverMask;
    @NonNull
    public final ImageView imgCover;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout titles;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView txtApps;
    @NonNull
    public final TextView txtMembers;
    @NonNull
    public final TextView txtUsage;
    @NonNull
    public static ActivityFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The same layout resource backs every inflate and bind overload, so each of them yields
        // this type.
        return (ActivityFamilyProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFamilyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and attachToRoot false, so the returned root is detached.
        return (ActivityFamilyProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_family_profile, null, false, bindingComponent);
    }
    public static ActivityFamilyProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFamilyProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Treats view as the root of activity_family_profile and returns the binding for it.
        return (ActivityFamilyProfileBinding)bind(bindingComponent, view, R.layout.activity_family_profile);
    }
}
