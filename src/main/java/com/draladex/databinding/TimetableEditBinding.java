/*
 * Declares typed view references and two bindable values for the timetable editing layout, plus
 * static factories that inflate that layout or bind an existing view of it. The constructor
 * receives every view already resolved and stores each one in a public final field, so callers
 * reach views directly without lookups. selectedRecurrence and explanationWeeks are read through
 * plain getters here, while writing them is left to a subclass. In TimetableEditBindingImpl those
 * setters also mark the value dirty and schedule a rebind.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;
import com.draladex.widget.IconView;

public abstract class TimetableEditBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnEndDate;
    @NonNull
    public final TextView btnFirstWeekOfSchedule;
    @NonNull
    public final TextView btnRecurrency;
    @NonNull
    public final TextView btnShowWeekends;
    @NonNull
    public final TextView btnStartDate;
    @NonNull
    public final TextView btnconFirstDayOfWeek;
    @NonNull
    public final Switch checkShowWeekends;
    @NonNull
    public final RelativeLayout conEmojiKeyboard;
    @NonNull
    public final RelativeLayout conFirstDayOfWeek;
    /**
     * The only container the bound expressions touch: TimetableEditBindingImpl sets its visibility
     * from selectedRecurrence on each rebind, so visibility set by hand can be overwritten.
     */
    @NonNull
    public final RelativeLayout conFirstWeekOfSchedule;
    @NonNull
    public final RelativeLayout conRecurrency;
    @NonNull
    public final RelativeLayout conShowWeekends;
    @NonNull
    public final EditText edtTitle;
    @NonNull
    public final ImageView emojiEmpty;
    @NonNull
    public final EmojiTextView emojiconIcon;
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
    public final IconView imgShowWeekends;
    @NonNull
    public final IconView imgconFirstDayOfWeek;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView startDate;
    @NonNull
    public final TextView txtFirstWeekOfSchedule;
    @NonNull
    public final TextView txtRecurrency;
    @NonNull
    public final TextView txtconFirstDayOfWeek;
    /**
     * Written through setExplanationWeeks in the subclass; null is allowed and is passed on
     * unchanged to the text adapter there.
     */
    @Bindable
    protected String mExplanationWeeks;
    /**
     * Boxed so it can be null; the subclass unboxes it with safeUnbox, turning null into false
     * before it reaches the visibility adapter.
     */
    @Bindable
    protected Boolean mSelectedRecurrence;

    /**
     * TimetableEditBindingImpl passes slots from its bindings array positionally in this exact
     * order, and many parameters share the TextView or RelativeLayout type, so reordering only one
     * side still compiles but stores the wrong view in a field.
     */
    protected TimetableEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnEndDate
        , TextView btnFirstWeekOfSchedule
        , TextView btnRecurrency
        , TextView btnShowWeekends
        , TextView btnStartDate
        , TextView btnconFirstDayOfWeek
        , Switch checkShowWeekends
        , RelativeLayout conEmojiKeyboard
        , RelativeLayout conFirstDayOfWeek
        , RelativeLayout conFirstWeekOfSchedule
        , RelativeLayout conRecurrency
        , RelativeLayout conShowWeekends
        , EditText edtTitle
        , ImageView emojiEmpty
        , EmojiTextView emojiconIcon
        , TextView endDate
        , IconView icoTime
        , RelativeLayout iconContainer
        , IconView imgFirstWeekOfSchedule
        , IconView imgRecurrency
        , IconView imgShowWeekends
        , IconView imgconFirstDayOfWeek
        , LinearLayout linearLayout2
        , TextView startDate
        , TextView txtFirstWeekOfSchedule
        , TextView txtRecurrency
        , TextView txtconFirstDayOfWeek
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding and sizes its tracking of observable
        // fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnEndDate = btnEndDate;
        this.btnFirstWeekOfSchedule = btnFirstWeekOfSchedule;
        this.btnRecurrency = btnRecurrency;
        this.btnShowWeekends = btnShowWeekends;
        this.btnStartDate = btnStartDate;
        this.btnconFirstDayOfWeek = btnconFirstDayOfWeek;
        this.checkShowWeekends = checkShowWeekends;
        this.conEmojiKeyboard = conEmojiKeyboard;
        this.conFirstDayOfWeek = conFirstDayOfWeek;
        this.conFirstWeekOfSchedule = conFirstWeekOfSchedule;
        this.conRecurrency = conRecurrency;
        this.conShowWeekends = conShowWeekends;
        this.edtTitle = edtTitle;
        this.emojiEmpty = emojiEmpty;
        this.emojiconIcon = emojiconIcon;
        this.endDate = endDate;
        this.icoTime = icoTime;
        this.iconContainer = iconContainer;
        this.imgFirstWeekOfSchedule = imgFirstWeekOfSchedule;
        this.imgRecurrency = imgRecurrency;
        this.imgShowWeekends = imgShowWeekends;
        this.imgconFirstDayOfWeek = imgconFirstDayOfWeek;
        this.linearLayout2 = linearLayout2;
        this.startDate = startDate;
        this.txtFirstWeekOfSchedule = txtFirstWeekOfSchedule;
        this.txtRecurrency = txtRecurrency;
        this.txtconFirstDayOfWeek = txtconFirstDayOfWeek;
    }

    /**
     * Abstract so the implementation can pair storing the value with dirty marking; the getter
     * below only reads the field and triggers nothing.
     */
    public abstract void setSelectedRecurrence(@Nullable Boolean selectedRecurrence);
    @Nullable
    public Boolean getSelectedRecurrence() {
        return mSelectedRecurrence;
    }

    public abstract void setExplanationWeeks(@Nullable String explanationWeeks);
    @Nullable
    public String getExplanationWeeks() {
        return mExplanationWeeks;
    }

    @NonNull
    public static TimetableEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimetableEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.timetable_edit and returns its binding; the cast
        // assumes that binding extends this class.
        return (TimetableEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.timetable_edit, root, attachToRoot, component);
    }
    @NonNull
    public static TimetableEditBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // For inflating without a parent: the forwarded call passes a null root and attachToRoot
        // false, so the returned root is not attached anywhere.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimetableEditBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (TimetableEditBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.timetable_edit, null, false, component);
    }
    @NonNull
    public static TimetableEditBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from this layout instead of inflating a new one, with the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TimetableEditBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (TimetableEditBinding)bind(component, view, R.layout.timetable_edit);
    }
}
