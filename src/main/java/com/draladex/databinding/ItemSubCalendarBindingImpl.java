/*
 * Binds a CalendarBean to a row made of one LinearLayout and two TextViews. The subtitle goes into
 * the first text view and the location into the second, which is hidden when the location is
 * empty. Setting the bean through setCalendar or setVariable raises a dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits under the lock and pushes the values
 * into the views. The constructor captures the views and then calls invalidateAll, so the first
 * rebind runs even if no bean is ever set.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ItemSubCalendarBindingImpl extends ItemSubCalendarBinding  {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every captured view is located through its binding tag rather than by view id
     * alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * mapBindings walks root and returns three slots: 0 for the LinearLayout, and 1 and 2 for the
     * text views. The private constructor then casts and stores them.
     */
    public ItemSubCalendarBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSubCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange never has anything to report.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clear the lookup tags now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Must come last so the first executeBindings sees every view assigned. It also replaces
        // the all-ones start value of mDirtyFlags with just the invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 is the invalidate bit, and because the 0x3 mask in
                // executeBindings includes it, every view is rewritten on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including a leftover calendar bit, means executeBindings still has work
        // to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the calendar id is known here. For any other id nothing is stored, and false tells
        // the caller the variable does not belong to this layout.
        if (6 == variableId) {
            setCalendar((com.dranero.fiz.api.event.CalendarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCalendar(@Nullable com.dranero.fiz.api.event.CalendarBean Calendar) {
        // The field is written before the dirty bit is raised, so a pass that sees bit 0x1 also
        // sees the new bean.
        this.mCalendar = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Same id that setVariable routes to this setter, so observers of the binding hear about
        // the change.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset under the lock. A setter running during this pass then sets a fresh bit
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String calendarSubtitle = null;
        com.dranero.fiz.api.event.CalendarBean calendar = mCalendar;
        java.lang.String calendarLocation = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmpty = false;
        int androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmptyViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLength = 0;

        // Runs when the bean changed (0x1) or the views were invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean both strings stay null, the length below becomes 0, and the
                // location view is hidden.
                if (calendar != null) {
                    // read calendar.location
                    calendarLocation = calendar.getLocation();
                    // read calendar.subtitle
                    calendarSubtitle = calendar.getSubtitle();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(calendarLocation.length)
                androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLength = androidx.databinding.ViewDataBinding.safeUnbox((calendarLocation) != null ? calendarLocation.length() : 0);
                // read androidx.databinding.ViewDataBinding.safeUnbox(calendarLocation.length).isEmpty()
                androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLength) == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(androidx.databinding.ViewDataBinding.safeUnbox(calendarLocation.length).isEmpty())? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmptyViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmpty)) ? (View.GONE) : (View.VISIBLE));
        }
        // Example: a location of "Hall B" has length 6, so the empty flag is false and the second
        // text view gets "Hall B" with VISIBLE. An empty or null location gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, calendarSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, calendarLocation);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxCalendarLocationLengthIsEmptyViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendar
        flag 1 (0x2L): null
        flag 2 (0x4L): androidx.databinding.ViewDataBinding.safeUnbox(calendarLocation.length).isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(calendarLocation.length).isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
