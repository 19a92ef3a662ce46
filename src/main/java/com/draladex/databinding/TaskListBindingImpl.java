/*
 * Binds the task list layout, whose RelativeLayout root includes the header layout, and passes the
 * reverse and sorting values down to that header's binding. Each setter stores its value, sets one
 * bit in mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits in one locked step. It pushes only the changed values to the header, then runs
 * the header's own pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all
 * reach the header as well as this object.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TaskListBindingImpl extends TaskListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 6 is the size of the bindings array that mapBindings fills; this entry says slot 0,
        // the root, includes the header layout into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"task_list_item_header"},
            new int[] {1},
            new int[] { com.draladex.R.layout.task_list_item_header});
        // The remaining views are found by id into slots 2 to 5, and the private constructor casts
        // each slot by that position, so the two must stay in step.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(android.R.id.list, 2);
        sViewsWithIds.put(com.draladex.R.id.vieEmptyView, 3);
        sViewsWithIds.put(com.draladex.R.id.loadingPane, 4);
        sViewsWithIds.put(com.draladex.R.id.completedTaskAutocomplete, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public TaskListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TaskListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared because field 0 is the header binding, whose changes arrive
        // through onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.draladex.databinding.TaskListItemHeaderBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[4]
            , (com.draladex.widget.EmptyScreenViews) bindings[3]
            );
        // Marks the header binding as contained by this one, so the pair are treated as one unit
        // when binding.
        setContainedBinding(this.header);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has done its job once mapBindings has located the view, so it is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first binding pass pushes every value once all views are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; it meets both masks in executeBindings (0x8 & 0xc and
                // 0x8 & 0xa are non-zero), so the next pass pushes sorting and reverse alike.
                mDirtyFlags = 0x8L;
        }
        // The header keeps its own flags, so it must be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, because executeBindings always runs
        // it too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 55 is the one setReverse announces and 65 the one setSorting announces; any other id
        // returns false, and a value of the wrong type throws ClassCastException on the cast.
        if (55 == variableId) {
            setReverse((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setSorting((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReverse(@Nullable java.lang.Boolean Reverse) {
        this.mReverse = Reverse;
        synchronized(this) {
            // Bit 0x2 marks reverse only, so a later pass skips sorting unless its own bit is also
            // set.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Override
    public void setSorting(@Nullable java.lang.String Sorting) {
        this.mSorting = Sorting;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is watched; anything else reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.draladex.databinding.TaskListItemHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.draladex.databinding.TaskListItemHeaderBinding Header, int fieldId) {
        // Field id 0 sets bit 0x1, which lies in neither value mask, so it only causes a pass that
        // runs the header's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a setter that runs after this point sets a
        // fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean reverse = mReverse;
        java.lang.String sorting = mSorting;
        // Mask 0xc is sorting (0x4) plus the catch-all (0x8); after only setSorting the flags are
        // 0x4, so sorting is pushed while 0x4 & 0xa is zero and reverse is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.header.setSorting(sorting);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.header.setReverse(reverse);
        }
        // Runs whether or not either value changed, so header work flagged by the header itself is
        // not left waiting.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): reverse
        flag 2 (0x4L): sorting
        flag 3 (0x8L): null
    flag mapping end*/
}
