/*
 * Declares the base binding for the fragment_categ_list layout: a coordinator root holding a
 * floating action button, a RecyclerView inside a swipe refresh container, a loading pane and an
 * empty-view stub. The views are stored once by the constructor as public final fields. The static
 * factories inflate the layout or bind an existing view through the ViewDataBinding routines,
 * using DataBindingUtil's default component when none is given.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;
import com.draladex.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentCategListBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton conFooter;
    @NonNull
    public final CoordinatorLayout conRoot;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LoadingPaneView loadingPane;
    /**
     * Wrapped in a ViewStubProxy so the empty view can be inflated on demand, with the proxy
     * standing in for the stub both before and after inflation.
     */
    @NonNull
    public final ViewStubProxy stbEmptyView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    protected FragmentCategListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton conFooter, CoordinatorLayout conRoot, RecyclerView list,
        LoadingPaneView loadingPane, ViewStubProxy stbEmptyView,
        SwipeRefreshLayout swipeRefreshLayout) {
        // _localFieldCount is passed to ViewDataBinding unchanged, and each view argument is
        // stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.conFooter = conFooter;
        this.conRoot = conRoot;
        this.list = list;
        this.loadingPane = loadingPane;
        this.stbEmptyView = stbEmptyView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    @NonNull
    public static FragmentCategListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCategListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; the cast relies on the
        // fragment_categ_list layout producing this binding type.
        return (FragmentCategListBinding)ViewDataBinding.<FragmentCategListBinding>inflateInternal(inflater, R.layout.fragment_categ_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCategListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated view is not attached and no parent layout params are
        // applied to it.
        return (FragmentCategListBinding)ViewDataBinding.<FragmentCategListBinding>inflateInternal(inflater, R.layout.fragment_categ_list, null, false, bindingComponent);
    }
    public static FragmentCategListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCategListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from fragment_categ_list and casts the result to this
        // type.
        return (FragmentCategListBinding)bind(bindingComponent, view, R.layout.fragment_categ_list);
    }
}
