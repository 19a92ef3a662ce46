/*
 * Abstract binding for the shout_detail layout, holding nine references passed in by a subclass.
 * One of them, conHeader, is itself a WallListItemHeaderBinding rather than a View, so header
 * views are reached through its own fields. Static factories inflate or bind
 * R.layout.shout_detail, and the shorter overloads use DataBindingUtil's default component. No
 * variables or setters are declared at this level.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class ShoutDetailBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.view.View conActions;
    @NonNull
    public final android.view.View conBars;
    /**
     * A nested binding, not a view: use conHeader.getRoot() when the header's root view is needed.
     */
    @NonNull
    public final com.draladex.databinding.WallListItemHeaderBinding conHeader;
    @NonNull
    public final android.widget.LinearLayout conMainBlock;
    @NonNull
    public final com.draladex.widget.UrlPreviewer conPreviewer;
    @NonNull
    public final com.draladex.widget.IconView imgIcon;
    @NonNull
    public final android.widget.ScrollView scrMain;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout snackbar;
    @NonNull
    public final com.draladex.widget.TextView txtContentText;

    protected ShoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View conActions
        , android.view.View conBars
        , com.draladex.databinding.WallListItemHeaderBinding conHeader
        , android.widget.LinearLayout conMainBlock
        , com.draladex.widget.UrlPreviewer conPreviewer
        , com.draladex.widget.IconView imgIcon
        , android.widget.ScrollView scrMain
        , androidx.coordinatorlayout.widget.CoordinatorLayout snackbar
        , com.draladex.widget.TextView txtContentText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are final and set once, in this parameter order, which the subclass must follow.
        this.conActions = conActions;
        this.conBars = conBars;
        this.conHeader = conHeader;
        this.conMainBlock = conMainBlock;
        this.conPreviewer = conPreviewer;
        this.imgIcon = imgIcon;
        this.scrMain = scrMain;
        this.snackbar = snackbar;
        this.txtContentText = txtContentText;
    }


    
    @NonNull
    public static ShoutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters, as with
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShoutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShoutDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.shout_detail, root, attachToRoot, component);
    }
    public static ShoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShoutDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the result is detached.
        return (ShoutDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.shout_detail, null, false, component);
    }
    public static ShoutDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShoutDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a shout_detail layout for the resulting binding to match this
        // type.
        return (ShoutDetailBinding)bind(component, view, R.layout.shout_detail);
    }
}
