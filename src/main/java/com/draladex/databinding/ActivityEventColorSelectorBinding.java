/*
 * Abstract binding for the event color selector layout. It exposes that layout's single
 * LinearLayout as conColorList. The static inflate overloads inflate activity_event_color_selector
 * through ViewDataBinding.inflateInternal. bind wraps a view that is already inflated. The
 * non-deprecated forms pass DataBindingUtil's default component. No variables are declared, so
 * callers get only the view reference.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class ActivityEventColorSelectorBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observed fields the subclass tracks. conColorList is the
     * view the subclass pulled from slot 0.
     */
    protected ActivityEventColorSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout conColorList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conColorList = conColorList;
    }
    @NonNull
    public final LinearLayout conColorList;
    @NonNull
    public static ActivityEventColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot and root behave as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEventColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityEventColorSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_event_color_selector, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEventColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEventColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the layout is inflated unattached, and its root's layout params are
        // not resolved against a parent.
        return (ActivityEventColorSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_event_color_selector, null, false, bindingComponent);
    }
    public static ActivityEventColorSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEventColorSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Treats view as the root of activity_event_color_selector and returns the binding for it.
        return (ActivityEventColorSelectorBinding)bind(bindingComponent, view, R.layout.activity_event_color_selector);
    }
}
