/*
 * Gives typed access to the fourteen named views of the activity_timetable layout, including a
 * ViewPager2, a floating add button and a toolbar with its own title container. Static methods
 * either inflate activity_timetable or bind a view already inflated from it, and return the result
 * cast to this type. The concrete subclass locates the views and passes them through the protected
 * constructor. There, each view is kept in a public final field for callers to use directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTimetableBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton btnAdd;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout conAppBar;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout conSnack;
    @NonNull
    public final android.widget.LinearLayout conTimetable;
    @NonNull
    public final android.widget.TextView currentDate;
    @NonNull
    public final android.widget.ImageView goNext;
    @NonNull
    public final android.widget.ImageView goPrevious;
    @NonNull
    public final android.widget.RelativeLayout header;
    @NonNull
    public final android.widget.RelativeLayout titleContainer;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    @NonNull
    public final com.draladex.widget.TutorialViewer tutorialViewer;
    @NonNull
    public final android.widget.TextView txtFlightmode;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Parameters arrive in alphabetical order of field name, and the subclass must pass them in
     * the same order. Several share a type, so a swap still compiles: goNext and goPrevious are
     * both ImageView, and currentDate, toolbarTitle and txtFlightmode are all TextView. Exchanging
     * two of them would silently wire the wrong widget.
     */
    protected ActivityTimetableBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.FloatingActionButton btnAdd
        , com.google.android.material.appbar.AppBarLayout conAppBar
        , androidx.coordinatorlayout.widget.CoordinatorLayout conSnack
        , android.widget.LinearLayout conTimetable
        , android.widget.TextView currentDate
        , android.widget.ImageView goNext
        , android.widget.ImageView goPrevious
        , android.widget.RelativeLayout header
        , android.widget.RelativeLayout titleContainer
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView toolbarTitle
        , com.draladex.widget.TutorialViewer tutorialViewer
        , android.widget.TextView txtFlightmode
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        // localFieldCount sizes the superclass table of observed fields before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.btnAdd = btnAdd;
        this.conAppBar = conAppBar;
        this.conSnack = conSnack;
        this.conTimetable = conTimetable;
        this.currentDate = currentDate;
        this.goNext = goNext;
        this.goPrevious = goPrevious;
        this.header = header;
        this.titleContainer = titleContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tutorialViewer = tutorialViewer;
        this.txtFlightmode = txtFlightmode;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null if none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null. When attachToRoot is true, the inflated hierarchy is added to root,
        // and when false, root only provides layout params.
        return (ActivityTimetableBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_timetable, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The null root and false attach flag mean the inflated view starts detached and its XML
        // layout params are not applied.
        return (ActivityTimetableBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_timetable, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTimetableBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTimetableBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Reuses a binding already attached to this view, or builds one for activity_timetable if
        // there is none.
        return (ActivityTimetableBinding)bind(bindingComponent, view, com.draladex.R.layout.activity_timetable);
    }
}
