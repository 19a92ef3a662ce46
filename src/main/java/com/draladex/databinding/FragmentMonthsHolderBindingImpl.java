/*
 * Shows six integer week numbers as text in six TextViews, and exposes a ViewPager and a
 * LinearLayout that it holds but never writes to. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies property listeners and requests a rebind. executeBindings then takes and
 * clears the flags under the lock, turns each flagged Integer into a String, and writes only the
 * TextViews whose own bit or the full-refresh bit 0x40 is set. The constructor finds the views in
 * the inflated tree, clears their tags and calls invalidateAll, so the first pass fills all six
 * labels.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class FragmentMonthsHolderBindingImpl extends FragmentMonthsHolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These two views get indexes 7 and 8; indexes 1 to 6 are the six week TextViews and 0 is
        // the root, which is why mapBindings is asked for 9 slots.
        sViewsWithIds.put(R.id.layoutWeeks, 7);
        sViewsWithIds.put(R.id.fragment_months_viewpager, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMonthsHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 9-slot array, placing each view at the
        // index given by its tag or by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMonthsHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked. Each array index
        // must match the parent constructor's parameter order: the pager is slot 8 and the week
        // labels are slots 1 to 6 in order.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags only served to find these views during mapping, so they are cleared here.
        this.mboundView0.setTag(null);
        this.weekNum1.setTag(null);
        this.weekNum2.setTag(null);
        this.weekNum3.setTag(null);
        this.weekNum4.setTag(null);
        this.weekNum5.setTag(null);
        this.weekNum6.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Must run last, after every view field is assigned, because the first executeBindings
        // pass writes to all six labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 rather than OR-ing it is enough, because every mask in
                // executeBindings includes 0x40, so all six labels are rewritten whatever other
                // bits were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters and executeBindings use, so a bit
            // set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id outside 75 to 80, which tells the caller this layout has no
        // such variable. A value that is not an Integer fails the cast with ClassCastException.
        boolean variableSet = true;
        // Ids 75 to 80 map to week numbers 1 to 6, so 77 is weekNumber3, not the first week.
        if (77 == variableId) {
            setWeekNumber3((Integer) variable);
        }
        else if (78 == variableId) {
            setWeekNumber4((Integer) variable);
        }
        else if (75 == variableId) {
            setWeekNumber1((Integer) variable);
        }
        else if (76 == variableId) {
            setWeekNumber2((Integer) variable);
        }
        else if (79 == variableId) {
            setWeekNumber5((Integer) variable);
        }
        else if (80 == variableId) {
            setWeekNumber6((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWeekNumber3(@Nullable Integer WeekNumber3) {
        // The value is stored before the bit is set. That way, a pass that sees bit 0x1 also sees
        // the new value.
        this.mWeekNumber3 = WeekNumber3;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setWeekNumber4(@Nullable Integer WeekNumber4) {
        this.mWeekNumber4 = WeekNumber4;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setWeekNumber1(@Nullable Integer WeekNumber1) {
        // Week 1 owns bit 0x4 and property id 75; the bit order follows the flag mapping below,
        // not the week order.
        this.mWeekNumber1 = WeekNumber1;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setWeekNumber2(@Nullable Integer WeekNumber2) {
        this.mWeekNumber2 = WeekNumber2;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setWeekNumber5(@Nullable Integer WeekNumber5) {
        this.mWeekNumber5 = WeekNumber5;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }
    @Override
    public void setWeekNumber6(@Nullable Integer WeekNumber6) {
        this.mWeekNumber6 = WeekNumber6;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during this pass
        // sets a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read after the flags are cleared. A value that changes after this point
        // still leaves its bit set for the next pass.
        java.lang.Integer weekNumber3 = mWeekNumber3;
        java.lang.Integer weekNumber4 = mWeekNumber4;
        java.lang.Integer weekNumber1 = mWeekNumber1;
        java.lang.Integer weekNumber2 = mWeekNumber2;
        java.lang.Integer weekNumber5 = mWeekNumber5;
        java.lang.Integer weekNumber6 = mWeekNumber6;

        long dirtyFlagsLocal = dirtyFlags;
        java.lang.String weekNumber3Weeks = null;
        java.lang.String weekNumber4Weeks = null;
        java.lang.String weekNumber1Weeks = null;
        java.lang.String weekNumber2Weeks = null;
        java.lang.String weekNumber5Weeks = null;
        java.lang.String weekNumber6Weeks = null;

        // Each mask is one variable's bit OR'd with 0x40. For example, after only setWeekNumber3,
        // the flags are 0x1: 0x1 & 0x41 is non-zero, but 0x1 & 0x42 is zero, so only week 3 is
        // converted.
        if ((dirtyFlagsLocal & 0x41L) != 0) {
            // String concatenation turns 5 into "5" and a null Integer into the text "null".
            weekNumber3Weeks = ("" + weekNumber3) + "";
        }
        if ((dirtyFlagsLocal & 0x42L) != 0) {
            weekNumber4Weeks = ("" + weekNumber4) + "";
        }
        if ((dirtyFlagsLocal & 0x44L) != 0) {
            weekNumber1Weeks = ("" + weekNumber1) + "";
        }
        if ((dirtyFlagsLocal & 0x48L) != 0) {
            weekNumber2Weeks = ("" + weekNumber2) + "";
        }
        if ((dirtyFlagsLocal & 0x50L) != 0) {
            weekNumber5Weeks = ("" + weekNumber5) + "";
        }
        if ((dirtyFlagsLocal & 0x60L) != 0) {
            weekNumber6Weeks = ("" + weekNumber6) + "";
        }
        // These checks reuse the masks from the conversions above, so a label is written only when
        // its string was just built. Unflagged labels keep their current text.
        if ((dirtyFlagsLocal & 0x44L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekNum1, weekNumber1Weeks);
        }
        if ((dirtyFlagsLocal & 0x48L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekNum2, weekNumber2Weeks);
        }
        if ((dirtyFlagsLocal & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekNum3, weekNumber3Weeks);
        }
        if ((dirtyFlagsLocal & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekNum4, weekNumber4Weeks);
        }
        if ((dirtyFlagsLocal & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekNum5, weekNumber5Weeks);
        }
        if ((dirtyFlagsLocal & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekNum6, weekNumber6Weeks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): weekNumber3
        flag 1 (0x2L): weekNumber4
        flag 2 (0x4L): weekNumber1
        flag 3 (0x8L): weekNumber2
        flag 4 (0x10L): weekNumber5
        flag 5 (0x20L): weekNumber6
        flag 6 (0x40L): null
    flag mapping end*/
}
