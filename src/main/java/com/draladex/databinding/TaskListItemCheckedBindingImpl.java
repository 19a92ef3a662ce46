/*
 * Binds the checked task row: it keeps the task string and shows it in txtText. setTask stores the
 * value, sets flag bit 0x1 and asks for a rebind. executeBindings then takes and clears the flags
 * and writes the text only when the task bit or the catch-all bit 0x2 is set.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskListItemCheckedBindingImpl extends TaskListItemCheckedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included into this layout.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is not listed because txtText is the bound view; mapBindings finds it by its
        // binding tag rather than by id.
        sViewsWithIds.put(com.draladex.R.id.item, 2);
        sViewsWithIds.put(com.draladex.R.id.conNormalItem, 3);
        sViewsWithIds.put(com.draladex.R.id.clickable, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;


    public TaskListItemCheckedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, txtText and the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TaskListItemCheckedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.draladex.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // txtText's mapping tag is cleared as well, because it was found through that tag.
        this.txtText.setTag(null);
        setRootTag(root);
        // Called last so the first pass writes the task text after every view is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask, so the next pass rewrites the text even if setTask
                // was never called.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 68 is the id setTask announces; other ids are refused with false.
        if (68 == variableId) {
            setTask((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTask(@Nullable java.lang.String Task) {
        this.mTask = Task;
        synchronized(this) {
            // Sets only the task bit; the pass reads mTask at that time, so the latest value wins.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock keeps a concurrent setTask from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String task = mTask;
        // Example: after setTask alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so the text
        // is written; flags of zero skip the write.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtText, task);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
