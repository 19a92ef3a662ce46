/*
 * Declares the eighteen views of the timetable_create layout as public final fields, along with
 * two bindable variables: a Boolean selected recurrence and a String weeks explanation. The
 * setters for both variables are abstract, so the concrete binding decides how a change reaches
 * the views. The getters return the stored fields, which are null until set. Static inflate and
 * bind factories tie the class to R.layout.timetable_create, and the overloads without a component
 * use DataBindingUtil's default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;

public abstract class TimetableCreateBinding extends ViewDataBinding {

    /**
     * The text views declared here are android.widget types, unlike the com.draladex.widget types
     * used by the other layouts in this package.
     */
    @NonNull
    public final TextView btnEndDate;
    @NonNull
    public final TextView btnFirstWeekOfSchedule;
    @NonNull
    public final TextView btnRecurrency;
    @NonNull
    public final TextView btnStartDate;
    @NonNull
    public final RelativeLayout conEmojiKeyboard;
    @NonNull
    public final RelativeLayout conFirstWeekOfSchedule;
    @NonNull
    public final RelativeLayout conRecurrency;
    @NonNull
    public final EditText edtTitle;
    @NonNull
    public final ImageView emojiEmpty;
    /**
     * A typed field from the androidx.emoji library, written with its full name because it is not
     * imported.
     */
    @NonNull
    public final androidx.emoji.widget.EmojiTextView emojiconIcon;
    @NonNull
    public final TextView endDate;
    @NonNull
    public final IconView icoTime;
    @NonNull
    public final RelativeLayout iconContainer;
    @NonNull
    public final IconView imgFirstWeekOfSchedule;
    @NonNull
    public final IconView imgRecurrency;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final TextView txtFirstWeekOfSchedule;
    @NonNull
    public final TextView txtRecurrency;
    /**
     * Each argument is stored in the field of the same name. Ten of the eighteen parameters are
     * TextView or RelativeLayout, so passing them in the wrong order would still compile but fill
     * the wrong fields.
     */
    protected TimetableCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnEndDate
        , TextView btnFirstWeekOfSchedule
        , TextView btnRecurrency
        , TextView btnStartDate
        , RelativeLayout conEmojiKeyboard
        , RelativeLayout conFirstWeekOfSchedule
        , RelativeLayout conRecurrency
        , EditText edtTitle
        , ImageView emojiEmpty
        , androidx.emoji.widget.EmojiTextView emojiconIcon
        , TextView endDate
        , IconView icoTime
        , RelativeLayout iconContainer
        , IconView imgFirstWeekOfSchedule
        , IconView imgRecurrency
        , TextView startDate
        , TextView txtFirstWeekOfSchedule
        , TextView txtRecurrency
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEndDate = btnEndDate;
        this.btnFirstWeekOfSchedule = btnFirstWeekOfSchedule;
        this.btnRecurrency = btnRecurrency;
        this.btnStartDate = btnStartDate;
        this.conEmojiKeyboard = conEmojiKeyboard;
        this.conFirstWeekOfSchedule = conFirstWeekOfSchedule;
        this.conRecurrency = conRecurrency;
        this.edtTitle = edtTitle;
        this.emojiEmpty = emojiEmpty;
        this.emojiconIcon = emojiconIcon;
        this.endDate = endDate;
        this.icoTime = icoTime;
        this.iconContainer = iconContainer;
        this.imgFirstWeekOfSchedule = imgFirstWeekOfSchedule;
        this.imgRecurrency = imgRecurrency;
        this.startDate = startDate;
        this.txtFirstWeekOfSchedule = txtFirstWeekOfSchedule;
        this.txtRecurrency = txtRecurrency;
    }
        /**
         * A boxed Boolean, so it can be null as well as true or false. Code reading it must allow
         * for null.
         */
        @Bindable
        protected Boolean mSelectedRecurrence;
        /**
         * The field behind getExplanationWeeks. It is protected so the concrete class can write it
         * directly.
         */
        @Bindable
        protected String mExplanationWeeks;

    /**
     * Implementations are expected to store the value in mSelectedRecurrence, which is the field
     * getSelectedRecurrence reads.
     */
    public abstract void setSelectedRecurrence(@Nullable java.lang.Boolean SelectedRecurrence);

    @Nullable
    public java.lang.Boolean getSelectedRecurrence() {
        // Returns the field as stored, or null if it has never been set.
        return mSelectedRecurrence;
    }
    /**
     * Implementations are expected to store the value in mExplanationWeeks so that
     * getExplanationWeeks sees it.
     */
    public abstract void setExplanationWeeks(@Nullable java.lang.String ExplanationWeeks);

    @Nullable
    public java.lang.String getExplanationWeeks() {
        return mExplanationWeeks;
    }
    @NonNull
    public static TimetableCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimetableCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.timetable_create and returns it typed as this binding.
        return ViewDataBinding.<TimetableCreateBinding>inflateInternal(inflater, R.layout.timetable_create, root, attachToRoot, component);
    }
    @NonNull
    public static TimetableCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TimetableCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the tree is created detached.
        return ViewDataBinding.<TimetableCreateBinding>inflateInternal(inflater, R.layout.timetable_create, null, false, component);
    }
    public static TimetableCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimetableCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from timetable_create.
        return (TimetableCreateBinding)bind(component, view, R.layout.timetable_create);
    }
}
