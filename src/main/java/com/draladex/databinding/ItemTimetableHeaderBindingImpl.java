/*
 * Binds a DateItemTimeTable to the header title. setObj stores the object, sets dirty bit 0x1 and
 * requests a rebind; executeBindings later writes obj.toString() into the title, or null when obj
 * is null. A long of dirty bits, guarded by synchronized(this), records what changed.
 * executeBindings copies and clears it in one step, then updates only the views whose bits are
 * set. invalidateAll sets the full-refresh bit, so the first pass after construction always fills
 * the title.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ItemTimetableHeaderBindingImpl extends ItemTimetableHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button carries an id but no expression, so it is located by id into slot 2 of the
        // bindings array rather than by a binding tag.
        sViewsWithIds.put(R.id.btnAddEvent, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTimetableHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the RelativeLayout root, 1 is the title and 2 is the add-event button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTimetableHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate the bound views.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh flag. It is assigned rather than OR-ed because a
                // full refresh redoes every view anyway.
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
        // Any id other than 48, the id setObj reports through notifyPropertyChanged, leaves the
        // binding untouched and returns false.
        if (48 == variableId) {
            setObj((com.draladex.app.timetables.model.DateItemTimeTable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.draladex.app.timetables.model.DateItemTimeTable Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // obj
        com.draladex.app.timetables.model.DateItemTimeTable Obj = mObj;
        // obj != null
        boolean objJavaLangObjectNull = false;
        // obj.toString()
        java.lang.String objToString = null;

        // Mask 0x3 covers obj and full refresh. Example: after setObj alone the flags are 0x1, and
        // 0x1 & 0x3 is nonzero, so the title updates.
        if ((dirtyFlags & 0x3L) != 0) {
            objJavaLangObjectNull = (Obj) != (null);
            if (objJavaLangObjectNull) {
                objToString = Obj.toString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, objToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
