/*
 * Binds the activity_add_dish layout and only looks up views. mapBindings fills 9 slots: slot 0 is
 * the root RelativeLayout, kept privately, and slots 1 to 8 come from view ids. There are no
 * variables or observed fields, so executeBindings only clears the dirty flag.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityAddDishBindingImpl extends ActivityAddDishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the casts in the private constructor.
        sViewsWithIds.put(R.id.btnEnter, 1);
        sViewsWithIds.put(R.id.recyclerCategList, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.btnAdd, 4);
        sViewsWithIds.put(R.id.conAppBar, 5);
        sViewsWithIds.put(R.id.btnClose, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.tutorialViewer, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAddDishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, covering the root at 0 and the 8 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityAddDishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.floatingactionbutton.FloatingActionButton)bindings[4]
                , (android.widget.ImageView)bindings[6]
                , (android.widget.TextView)bindings[1]
                , (com.google.android.material.appbar.AppBarLayout)bindings[5]
                , (androidx.recyclerview.widget.RecyclerView)bindings[2]
                , (androidx.appcompat.widget.Toolbar)bindings[7]
                , (com.draladex.widget.TutorialViewer)bindings[8]
                , (com.draladex.app.mealplanner.SwipeViewPager)bindings[3]
        );
        // The root is not exposed by the base class, so it is held here, and its binding tag is
        // cleared before setRootTag.
        this.mboundView0 = (android.widget.RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit is 0x1, and it has no view work attached.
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
        // This returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so hasPendingBindings becomes false
            // after this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    ;
}
