/*
 * Abstract binding for the sharing_options_edit layout. It holds six view references passed in by
 * a concrete subclass, and static methods that inflate the layout or bind an existing view. No
 * variables or setters are declared. Every factory overload ends in inflateInternal or bind with
 * R.layout.sharing_options_edit, and the shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class SharingOptionsEditBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.LinearLayout conList;
    @NonNull
    public final android.widget.FrameLayout conSwitch;
    @NonNull
    public final com.draladex.widget.IconView icoLockStatus;
    @NonNull
    public final android.widget.Switch swiSharingCategory;
    /**
     * The two text fields differ in type: txtSharedStatusInfo is com.draladex.widget.TextView,
     * while txtSharedStatusTitle is android.widget.TextView.
     */
    @NonNull
    public final com.draladex.widget.TextView txtSharedStatusInfo;
    @NonNull
    public final android.widget.TextView txtSharedStatusTitle;

    protected SharingOptionsEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout conList
        , android.widget.FrameLayout conSwitch
        , com.draladex.widget.IconView icoLockStatus
        , android.widget.Switch swiSharingCategory
        , com.draladex.widget.TextView txtSharedStatusInfo
        , android.widget.TextView txtSharedStatusTitle
    ) {
        // Fields are final and set once. SharingOptionsEditBindingImpl passes views in this
        // parameter order, so any reordering must be matched there.
        super(_bindingComponent, _root, _localFieldCount);
        this.conList = conList;
        this.conSwitch = conSwitch;
        this.icoLockStatus = icoLockStatus;
        this.swiSharingCategory = swiSharingCategory;
        this.txtSharedStatusInfo = txtSharedStatusInfo;
        this.txtSharedStatusTitle = txtSharedStatusTitle;
    }


    
    @NonNull
    public static SharingOptionsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, as with
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingOptionsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SharingOptionsEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sharing_options_edit, root, attachToRoot, component);
    }
    public static SharingOptionsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SharingOptionsEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is detached.
        return (SharingOptionsEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.sharing_options_edit, null, false, component);
    }
    public static SharingOptionsEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SharingOptionsEditBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a sharing_options_edit layout for the resulting binding to
        // match this type.
        return (SharingOptionsEditBinding)bind(component, view, R.layout.sharing_options_edit);
    }
}
