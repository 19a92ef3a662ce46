/*
 * Connects one subcalendar row's calendar to its views. setCalendar records the value, raises a
 * dirty bit and asks for a rebind. executeBindings later copies the calendar's subtitle and
 * location into the two text views and hides the location line when the location is empty. A
 * 6-slot array holds the root, the two text views found through their layout tags and the three
 * views found by id. The dirty bits are the shared state: 0x1 means the calendar changed and 0x2
 * means everything must be redone, and both lead to the same full update.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventBrowseSubcalendarItemBindingImpl extends EventBrowseSubcalendarItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 and 2 are not in this table because the two bound text views are located by
        // their tags instead of by id.
        sViewsWithIds.put(R.id.conCalendarGoogle, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.conTitleSubtitle, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public EventBrowseSubcalendarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots are the root at 0, name and option at 1 and 2, and the three id views at 3
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventBrowseSubcalendarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags that marked these views for mapping are cleared once the views are captured.
        this.name.setTag(null);
        this.option.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the full-update bit, so the first
                // pass fills the texts even if no calendar is ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is the binding id of the "calendar" variable
        if (6 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setCalendar((com.dranero.fiz.api.event.CalendarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCalendar(@Nullable com.dranero.fiz.api.event.CalendarBean Calendar) {
        // The field is stored before the dirty bit is raised. notifyPropertyChanged then informs
        // registered property callbacks, and requestRebind schedules executeBindings.
        this.mCalendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setCalendar that arrives during
        // the pass raises its bit again and gets its own rebind, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String calendarLocation = null;
        java.lang.String calendarSubtitle = null;
        int calendarLocationEmptyViewGONEViewVISIBLE = 0;
        com.dranero.fiz.api.event.CalendarBean calendar = mCalendar;
        boolean calendarLocationEmpty = false;

        // 0x3 covers the calendar bit and the full-update bit, so either one recomputes all three
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null calendar, both strings stay null and TextUtils.isEmpty(null) is
                // true, so both texts are cleared and the location line is hidden.
                if (calendar != null) {
                    // read calendar.location
                    calendarLocation = calendar.getLocation();
                    // read calendar.subtitle
                    calendarSubtitle = calendar.getSubtitle();
                }

                // read calendar.location.empty
                calendarLocationEmpty = android.text.TextUtils.isEmpty(calendarLocation);

                // the location line is hidden when there is no location
                calendarLocationEmptyViewGONEViewVISIBLE = ((calendarLocationEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // For example, location "Room 4" with subtitle "Team" gives name "Team", option "Room 4"
        // and VISIBLE, while location "" gives GONE. The name view shows the subtitle.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, calendarSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option, calendarLocation);
            this.option.setVisibility(calendarLocationEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
