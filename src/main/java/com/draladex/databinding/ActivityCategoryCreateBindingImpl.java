/*
 * Concrete binding for the category-create layout, a layout with no variables or expressions. The
 * static id table and mapBindings fill an eight-slot array, and the private constructor hands
 * those views to the abstract parent. Dirty-flag handling is reduced to one invalidate bit, so
 * executeBindings only clears state.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ActivityCategoryCreateBindingImpl extends com.draladex.databinding.ActivityCategoryCreateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, which becomes
        // scrollView, so it needs no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icLeftIcon, 1);
        sViewsWithIds.put(R.id.edtListName, 2);
        sViewsWithIds.put(R.id.icoLockStatus, 3);
        sViewsWithIds.put(R.id.txtSharedStatusTitle, 4);
        sViewsWithIds.put(R.id.txtSharedStatusInfo, 5);
        sViewsWithIds.put(R.id.swiSharingCategory, 6);
        sViewsWithIds.put(R.id.conList, 7);
    }

    public ActivityCategoryCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots are the root plus the seven views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCategoryCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.draladex.widget.EditText) bindings[2]
            , (com.draladex.widget.IconView) bindings[1]
            , (com.draladex.widget.IconView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Switch) bindings[6]
            , (com.draladex.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tag on the root scroll view once lookup is done. setRootTag then
        // records this binding on the root so later bind calls can find it.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, 0x1 is the only meaningful bit.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass only resets the pending flag and
            // hasPendingBindings becomes false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
