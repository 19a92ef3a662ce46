/*
 * Maps the member_edit_field view tree into the four typed references of its superclass and binds
 * no data. mapBindings fills a five-slot array: slot 0 is the root RelativeLayout and slots 1 to 4
 * come from the id table. The constructor then marks everything dirty. executeBindings only clears
 * the flags that invalidateAll sets and hasPendingBindings reads.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class MemberEditFieldBindingImpl extends MemberEditFieldBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.edtValue maps to 3, so bindings[3] is cast to
        // com.draladex.widget.EditText and passed second, as the superclass parameter order
        // differs from slot order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icoMemberEditField, 1);
        sViewsWithIds.put(R.id.txtMemberEditField, 2);
        sViewsWithIds.put(R.id.edtValue, 3);
        sViewsWithIds.put(R.id.btnDelete, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MemberEditFieldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 covers the root slot plus the four listed ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MemberEditFieldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.IconView) bindings[4]
            , (com.draladex.widget.EditText) bindings[3]
            , (com.draladex.widget.IconView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and requests the first rebind.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so it accepts any id and value without storing them.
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
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
