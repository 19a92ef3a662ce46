/*
 * Fills the ActivityMpAddShoppinglistBinding fields from the inflated layout and keeps one
 * TextView in step with the selected task list name. setSelectedTaskListName stores the name,
 * marks flag 0x1 and asks for a rebind, while invalidateAll marks flag 0x2. executeBindings later
 * takes and clears the flags under the object's lock, and if either bit is set it writes the
 * stored name into mboundView1. hasPendingBindings reports whether any flag is still waiting.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ActivityMpAddShoppinglistBindingImpl extends ActivityMpAddShoppinglistBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the ten-slot bindings array. Slots 0 and 1 hold the root and
        // mboundView1, which are not listed here because mapBindings finds them by their layout
        // tags.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.conCount, 3);
        sViewsWithIds.put(R.id.txtCount, 4);
        sViewsWithIds.put(R.id.btnCategory, 5);
        sViewsWithIds.put(R.id.iconList, 6);
        sViewsWithIds.put(R.id.recycler, 7);
        sViewsWithIds.put(R.id.fabAddToShopping, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMpAddShoppinglistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMpAddShoppinglistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass's parameter order, for example btnCategory from
        // slot 5 and txtCount from slot 4. A view whose layout type no longer matches its cast
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Once the tagged views are found, their tags are cleared.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. Since 0x2 passes executeBindings' 0x3 mask, the current
                // name is written even when it is null.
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
        // Id 62 is the id setSelectedTaskListName announces. Any other id returns false and
        // changes nothing, and a non-String value for 62 throws ClassCastException.
        if (62 == variableId) {
            setSelectedTaskListName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectedTaskListName(@Nullable java.lang.String SelectedTaskListName) {
        this.mSelectedTaskListName = SelectedTaskListName;
        synchronized(this) {
            // ORing keeps any 0x2 bit that invalidateAll left pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 62 are told before the rebind is scheduled.
        notifyPropertyChanged(62);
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
            // Copying and clearing under the lock means a setter call during this pass leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectedTaskListName = mSelectedTaskListName;
        java.lang.String mboundView1Text = null;

        // The 0x3 mask covers both flags. For example, after only
        // setSelectedTaskListName("Pantry") the flags are 0x1, and 0x1 & 0x3 = 0x1, so mboundView1
        // shows Pantry.
        if ((dirtyFlags & 0x3L) != 0) {

                mboundView1Text = selectedTaskListName;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedTaskListName
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
