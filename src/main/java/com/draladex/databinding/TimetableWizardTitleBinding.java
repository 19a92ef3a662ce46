/*
 * Declares the typed view holder for the timetable_wizard_title layout and the static entry points
 * that produce it. Every inflate overload ends in inflateInternal with
 * R.layout.timetable_wizard_title. Both bind overloads end in the library's bind with that same
 * id. The short forms only supply DataBindingUtil's default component. A concrete subclass fills
 * the four final view fields once in its constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.RoundedButtonWithIcon;

public abstract class TimetableWizardTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnNext;
    @NonNull
    public final RoundedButtonWithIcon editNameEmoji;
    @NonNull
    public final ConstraintLayout relativeLayout2;
    @NonNull
    public final TextView textView15;
    /**
     * _localFieldCount goes straight to the base class. The four views are stored as given and
     * never reassigned.
     */
    protected TimetableWizardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnNext
        , RoundedButtonWithIcon editNameEmoji
        , ConstraintLayout relativeLayout2
        , TextView textView15
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.editNameEmoji = editNameEmoji;
        this.relativeLayout2 = relativeLayout2;
        this.textView15 = textView15;
    }
    @NonNull
    public static TimetableWizardTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimetableWizardTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. With it false, root can still supply
        // layout parameters.
        return ViewDataBinding.<TimetableWizardTitleBinding>inflateInternal(inflater, R.layout.timetable_wizard_title, root, attachToRoot, component);
    }
    @NonNull
    public static TimetableWizardTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimetableWizardTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller must add the binding's root view to
        // a container itself.
        return ViewDataBinding.<TimetableWizardTitleBinding>inflateInternal(inflater, R.layout.timetable_wizard_title, null, false, component);
    }
    public static TimetableWizardTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimetableWizardTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of a timetable_wizard_title layout.
        return (TimetableWizardTitleBinding)bind(component, view, R.layout.timetable_wizard_title);
    }
}
