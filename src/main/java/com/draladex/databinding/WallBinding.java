/*
 * Declares typed handles for the views of the wall layout, plus static factories that either
 * inflate R.layout.wall or attach to a view already inflated from it. Every factory returns the
 * generated concrete binding cast to this type. Views are fixed at construction and exposed as
 * public final fields. The only mutable state is mWallBinding, which subclasses store through
 * setWallBinding and callers read with getWallBinding. Overloads without a component argument
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialOverlayLayout;
import com.leinardi.android.speeddial.SpeedDialView;

public abstract class WallBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnUploadAbort;
    @NonNull
    public final FrameLayout conFamilyList;
    @NonNull
    public final LinearLayout conUploadProgress;
    @NonNull
    public final FrameLayout conWall;
    @NonNull
    public final RelativeLayout contentFrame;
    @NonNull
    public final FloatingActionButton home;
    @NonNull
    public final SpeedDialOverlayLayout overlay;
    @NonNull
    public final ProgressBar pgbUploadProgress;
    @NonNull
    public final CoordinatorLayout snackbar;
    @NonNull
    public final SpeedDialView speedDial;
    @NonNull
    public final TextView txtFlightmode;
    /**
     * Fully qualified because the imported TextView is android.widget.TextView, while this field
     * uses the app's own widget class.
     */
    @NonNull
    public final com.draladex.widget.TextView txtUploadProgress;
    /**
     * Fully qualified since the simple name WallBinding means this class here; it is a separate
     * type from the app's wall package and stays null until setWallBinding runs.
     */
    @Bindable
    protected com.draladex.app.wall.WallBinding mWallBinding;

    protected WallBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnUploadAbort,
                          FrameLayout conFamilyList, LinearLayout conUploadProgress, FrameLayout conWall,
                          RelativeLayout contentFrame, FloatingActionButton home, SpeedDialOverlayLayout overlay, ProgressBar pgbUploadProgress,
                          CoordinatorLayout snackbar, SpeedDialView speedDial, TextView txtFlightmode, com.draladex.widget.TextView txtUploadProgress) {
        // localFieldCount is how many observable fields the parent tracks; the concrete subclass
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnUploadAbort = btnUploadAbort;
        this.conFamilyList = conFamilyList;
        this.conUploadProgress = conUploadProgress;
        this.conWall = conWall;
        this.contentFrame = contentFrame;
        this.home = home;
        this.overlay = overlay;
        this.pgbUploadProgress = pgbUploadProgress;
        this.snackbar = snackbar;
        this.speedDial = speedDial;
        this.txtFlightmode = txtFlightmode;
        this.txtUploadProgress = txtUploadProgress;
    }

    /**
     * Left abstract so the concrete binding decides what storing a new value triggers.
     */
    public abstract void setWallBinding(@Nullable com.draladex.app.wall.WallBinding wallBinding);

    @Nullable
    public com.draladex.app.wall.WallBinding getWallBinding() {
        return mWallBinding;
    }

    @NonNull
    public static WallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root lends its layout params to the inflated view; the view is added to root
        // only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast succeeds because inflateInternal builds the binding class generated for
        // R.layout.wall.
        return (WallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wall, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attach, so the returned root carries no parent layout
        // params.
        return (WallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wall, null, false, bindingComponent);
    }

    @NonNull
    public static WallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WallBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder mapper which generated class to build for view, so view
        // must come from R.layout.wall.
        return (WallBinding) bind(bindingComponent, view, R.layout.wall);
    }
}
