/*
 * Abstract binding for the settings layout. It holds six view references supplied by a concrete
 * subclass, plus static methods that inflate the layout or bind an existing view.
 * SettingsBindingImpl and SettingsBindingW720dpLandImpl fill these fields from different slot
 * tables, and the second passes null for conAppBar, so code that may run with that class checks
 * conAppBar before using it. Every factory overload ends in inflateInternal or bind with
 * R.layout.settings, and the shorter ones supply DataBindingUtil's default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class SettingsBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout conAppBar;
    @NonNull
    public final android.widget.FrameLayout conList;
    @NonNull
    public final android.view.View contentFrame;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView txtFlightmode;
    @NonNull
    public final com.draladex.widget.AppBarTitleView txttitle;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout conAppBar
        , android.widget.FrameLayout conList
        , android.view.View contentFrame
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView txtFlightmode
        , com.draladex.widget.AppBarTitleView txttitle
    ) {
        // Each field is final and set once here. Both subclasses pass views in this parameter
        // order, so reordering the parameters means changing both of them.
        super(_bindingComponent, _root, _localFieldCount);
        this.conAppBar = conAppBar;
        this.conList = conList;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        this.txtFlightmode = txtFlightmode;
        this.txttitle = txttitle;
    }


    
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, as with
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings, root, attachToRoot, component);
    }
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the result is detached and has no parent layout
        // parameters.
        return (SettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.settings, null, false, component);
    }
    public static SettingsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a settings layout, since the layout id passed here decides
        // the binding produced before the cast.
        return (SettingsBinding)bind(component, view, R.layout.settings);
    }
}
