/*
 * Gives typed access to five views of the activity_timetable_wizard layout. It also declares three
 * bindable variables: a TimetableBean, a String and a Boolean. Reading a variable goes through the
 * getters here, and writing one goes through the abstract setters the concrete subclass
 * implements. Static methods inflate activity_timetable_wizard or bind a view already inflated
 * from it, and return the result cast to this type.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranero.fiz.api.event.TimetableBean;

public abstract class ActivityTimetableWizardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.ImageView btnClose;
    @NonNull
    public final android.widget.RelativeLayout conEmojiKeyboard;
    @NonNull
    public final com.google.android.material.tabs.TabLayout intoTabLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout relativeLayout2;
    // variables
    @Bindable
    protected TimetableBean mTimetable;
    @Bindable
    protected String mText;
    /**
     * Kept as a boxed Boolean, so it can be null, and unboxing it before it is set throws a
     * NullPointerException.
     */
    @Bindable
    protected Boolean mIsSelected;

    /**
     * localFieldCount sizes the superclass table of observed fields. The views are stored in
     * public final fields, so they cannot change later.
     */
    protected ActivityTimetableWizardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView btnClose
        , android.widget.RelativeLayout conEmojiKeyboard
        , com.google.android.material.tabs.TabLayout intoTabLayout
        , androidx.viewpager2.widget.ViewPager2 pager
        , androidx.constraintlayout.widget.ConstraintLayout relativeLayout2
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.conEmojiKeyboard = conEmojiKeyboard;
        this.intoTabLayout = intoTabLayout;
        this.pager = pager;
        this.relativeLayout2 = relativeLayout2;
    }
    /**
     * The subclass decides what setting the timetable does. Reads come back through getTimetable.
     */
    public abstract void setTimetable(@Nullable TimetableBean timetable);
    @Nullable
    public TimetableBean getTimetable() {
        // Returns null until a timetable has been set.
        return mTimetable;
    }
    public abstract void setText(@Nullable String text);
    @Nullable
    public String getText() {
        // Returns null until text has been set.
        return mText;
    }
    public abstract void setIsSelected(@Nullable Boolean isSelected);
    @Nullable
    public Boolean getIsSelected() {
        // Returns null until a value has been set, not false.
        return mIsSelected;
    }

    @NonNull
    public static ActivityTimetableWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTimetableWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the result is added to root. Otherwise root, which may be null,
        // only supplies layout params.
        return (ActivityTimetableWizardBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_timetable_wizard, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityTimetableWizardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTimetableWizardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and no attaching, the inflated view is detached and its XML layout
        // params are not resolved.
        return (ActivityTimetableWizardBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_timetable_wizard, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityTimetableWizardBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityTimetableWizardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding already attached to the view, or creates one for
        // activity_timetable_wizard.
        return (ActivityTimetableWizardBinding)bind(bindingComponent, view, com.draladex.R.layout.activity_timetable_wizard);
    }
}
