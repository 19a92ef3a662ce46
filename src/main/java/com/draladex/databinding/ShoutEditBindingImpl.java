/*
 * Concrete binding for the shout editing layout. The constructor maps its 7 views once, passes six
 * of them to the parent as typed fields and requests a first binding pass. No variables or
 * observed fields exist, so setVariable, onFieldChange and executeBindings only accept input or
 * clear the dirty flag. The flag only records whether a pass is pending.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ShoutEditBindingImpl extends ShoutEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts; five views are found by id, while slots 0 and 1 (the RelativeLayout
        // root and conGifSe) come from binding tags and are cleared below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layGifBar, 2);
        sViewsWithIds.put(R.id.edtText, 3);
        sViewsWithIds.put(R.id.conUrlPreviewer, 4);
        sViewsWithIds.put(R.id.btnRemove, 5);
        sViewsWithIds.put(R.id.btnAddGif, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Any nonzero value means a pass is pending; -1L covers the time before invalidateAll sets
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public ShoutEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ShoutEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.draladex.widget.IconView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.draladex.widget.UrlPreviewer) bindings[4]
            , (com.draladex.widget.EditText) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.conGifSe.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Every id is accepted and the value dropped, as this binding holds no variables.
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
            // Clearing the flag makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
