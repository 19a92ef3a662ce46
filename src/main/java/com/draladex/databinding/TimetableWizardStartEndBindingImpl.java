/*
 * Ties the timetable wizard's start/end layout to the view fields of its parent binding. A static
 * id table tells mapBindings which child views to collect and where, the private constructor casts
 * each array slot into the parent's fields, and a single dirty bit records whether a rebind is
 * pending. No data is bound, so executeBindings only clears that bit.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class TimetableWizardStartEndBindingImpl extends TimetableWizardStartEndBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so these seven ids take slots 1 to 7 in this order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView15, 1);
        sViewsWithIds.put(R.id.btnStartDate, 2);
        sViewsWithIds.put(R.id.btnEndDate, 3);
        sViewsWithIds.put(R.id.txtStartWeek, 4);
        sViewsWithIds.put(R.id.btnWeeks, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
        sViewsWithIds.put(R.id.btnBack, 7);
    }

    public TimetableWizardStartEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root plus the seven ids. mapBindings fills them from the view tree under
        // root before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TimetableWizardStartEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Slot 7 (btnBack) is
        // passed first, and slot 0, the root ConstraintLayout, is passed sixth. The 0 is the count
        // of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[2]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.relativeLayout2.setTag(null);

        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Right after construction the flag is 1, so this reports true until executeBindings
            // resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
