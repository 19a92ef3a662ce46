/*
 * Finds the views of the custom recurrence layout once and passes them to the superclass, binding
 * no data into them. mapBindings fills a 9-slot array: the root at 0, the month group at 1 found
 * through its tag, and the seven id views at 2 to 8. The dirty flag only drives the rebind cycle:
 * the constructor raises it, and executeBindings clears it without touching any view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventCustomRecurrenceBindingImpl extends EventCustomRecurrenceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rdMonthDay, 2);
        sViewsWithIds.put(R.id.rdMonthWeek, 3);
        sViewsWithIds.put(R.id.rdMonthLast, 4);
        sViewsWithIds.put(R.id.edtCounter, 5);
        sViewsWithIds.put(R.id.spinner, 6);
        sViewsWithIds.put(R.id.conDays, 7);
        sViewsWithIds.put(R.id.txtLabel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EventCustomRecurrenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root, plus the month group, plus the seven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventCustomRecurrenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, so slot 7, the day list, is passed
        // first. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // The month group has no id entry, so mapBindings found it by its tag, and that tag is
        // cleared here.
        this.conMonthDays.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses.
                mDirtyFlags = 0x1L;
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
        // Any id is reported as set and nothing is stored, because the class has no bindable
        // variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
