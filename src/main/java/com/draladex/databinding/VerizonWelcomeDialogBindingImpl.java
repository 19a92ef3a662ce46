/*
 * Wires the welcome dialog's seven views into its binding. mapBindings fills a seven-slot array
 * guided by the id table. The RelativeLayout root from slot 0 stays private here, and the six
 * named views go to the parent. Only a dirty bit is tracked, and executeBindings just clears it
 * because nothing is bound to data.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class VerizonWelcomeDialogBindingImpl extends VerizonWelcomeDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6 in the table's order. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conDialog, 1);
        sViewsWithIds.put(R.id.conViewPager, 2);
        sViewsWithIds.put(R.id.btnConnect, 3);
        sViewsWithIds.put(R.id.conDismissNext, 4);
        sViewsWithIds.put(R.id.btnDismiss, 5);
        sViewsWithIds.put(R.id.btnNext, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public VerizonWelcomeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VerizonWelcomeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are remapped to the parent's order. For example, btnConnect is slot 3 but the
        // first argument, and conViewPager is slot 2 but the last.
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[3]
            , (com.draladex.widget.Button) bindings[5]
            , (com.draladex.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has used it.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 1 rather than all ones. Any nonzero value counts as pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings.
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
