/*
 * Binds a calendar list row: it maps the root RelativeLayout, the name and option TextViews, the
 * CheckBox, two LinearLayouts and an IconView, and fills the texts from a CalendarBean and a
 * subtitle string. setCalendar and setSubtitle, or setVariable with ids 6 and 67, store a value,
 * raise their own dirty bit and schedule a rebind. executeBindings then updates only what depends
 * on the changed bits: the name from the calendar, the option text and its visibility from the
 * subtitle. Construction ends with invalidateAll so both parts are set once.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class EventBrowseMycalendarItemBindingImpl extends EventBrowseMycalendarItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 6 are found by id; slots 1 and 2, the name and option TextViews, carry bound
        // expressions and are found by their layout tags.
        sViewsWithIds.put(R.id.conCalendarGoogle, 3);
        sViewsWithIds.put(R.id.checkbox, 4);
        sViewsWithIds.put(R.id.conTitleSubtitle, 5);
        sViewsWithIds.put(R.id.actionSettings, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EventBrowseMycalendarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: root at 0, two tagged TextViews at 1 and 2, and the four id-mapped views at 3
        // to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventBrowseMycalendarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the IconView in slot 6 comes first and
        // the tagged TextViews in slots 1 and 2 last.
        super(bindingComponent, root, 0
            , (com.draladex.widget.IconView) bindings[6]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The two TextViews with bound text have their layout tags cleared once mapped; the
        // id-mapped views keep theirs.
        this.name.setTag(null);
        this.option.setTag(null);
        // Records this binding on root, so a list adapter calling bind on a recycled row reuses
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it matches both the 0x5 and 0x6 masks, so the first
                // pass sets name, option text and visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits is set, i.e. between a setter or invalidateAll and
            // the next rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setCalendar and 67 to setSubtitle; a value of the wrong type fails the cast
        // with a ClassCastException.
        if (6 == variableId) {
            setCalendar((com.dranero.fiz.api.event.CalendarBean) variable);
        }
        else if (67 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            // False tells the caller this row layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCalendar(@Nullable com.dranero.fiz.api.event.CalendarBean Calendar) {
        this.mCalendar = Calendar;
        synchronized(this) {
            // Only bit 0x1 is raised, so the next pass updates the name and leaves the option
            // TextView untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Bit 0x2 alone: 0x2 & 0x5 is 0, so the name is skipped, while 0x2 & 0x6 is nonzero,
            // so option text and visibility are redone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock so a setter running during the pass sets a
            // bit for the next one.
            mDirtyFlags = 0;
        }
        // Both values are read once into locals so one pass sees a consistent pair.
        com.dranero.fiz.api.event.CalendarBean calendar = mCalendar;
        java.lang.String subtitle = mSubtitle;
        java.lang.String nameText = null;
        java.lang.String optionText = null;
        int optionVisibility = 0;

        // 0x5 is calendar (0x1) or full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

                // A null calendar gives a null name instead of skipping the update.
                nameText = calendar != null ? calendar.getName() : null;
        }
        // 0x6 is subtitle (0x2) or full refresh (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                optionText = subtitle;
                // Null and "" both count as empty and give GONE; for example "Work" gives VISIBLE
                // with that text.
                optionVisibility = android.text.TextUtils.isEmpty(subtitle) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameText);
        }
        // Text and visibility are set together because both come from the same subtitle bit.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option, optionText);
            this.option.setVisibility(optionVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendar
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
