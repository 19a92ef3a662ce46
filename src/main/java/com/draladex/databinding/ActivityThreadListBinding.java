/*
 * Gives typed access to the app bar, toolbar and title view of the activity_thread_list layout.
 * Static entry points either inflate that layout or attach to a view already inflated from it.
 * Each entry point returns the binding cast to this type. The concrete subclass finds the views
 * and passes them into the protected constructor, which stores them in final fields.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityThreadListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.draladex.widget.AppBarTitleView txttitle;

    /**
     * localFieldCount sizes the superclass table of observed fields. The three views are stored as
     * given and cannot be reassigned afterwards.
     */
    protected ActivityThreadListBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.appcompat.widget.Toolbar toolbar
        , com.draladex.widget.AppBarTitleView txttitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appbar = appbar;
        this.toolbar = toolbar;
        this.txttitle = txttitle;
    }

    @NonNull
    public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the app-wide default component from DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout params.
        return (ActivityThreadListBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_thread_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the call with a component, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the layout params on the XML root are not resolved against
        // any container.
        return (ActivityThreadListBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_thread_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityThreadListBinding bind(@NonNull View view) {
        // Binds an existing view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityThreadListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding already attached to the view, or builds one if none exists yet.
        return (ActivityThreadListBinding)bind(bindingComponent, view, com.draladex.R.layout.activity_thread_list);
    }
}
