/*
 * Renders one sort order row: the selector's icon and name, plus a check mark that is visible only
 * when the row is selected. Each of the two variables has its own dirty bit, 0x1 for type and 0x2
 * for selected, and invalidateAll sets 0x4. executeBindings tests the masks 0x5 and 0x6 so that
 * changing one variable rewrites only its own views, while a full invalidation rewrites both
 * groups. Setters and setVariable store the value, mark the bit, report the change and request a
 * rebind.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSelectTasklistSortingTypeBindingImpl extends ItemSelectTasklistSortingTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes or id-only views, so mapBindings returns the root and three child views in
        // slots 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ItemSelectTasklistSortingTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root, the icon, the name text and the check mark image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectTasklistSortingTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies outside both variable bits but inside both masks, 0x5 and 0x6, so
                // invalidateAll refreshes every view.
                mDirtyFlags = 0x4L;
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
        // The type id is checked first. An id matching neither 72 nor 57 returns false and changes
        // nothing.
        if (72 == variableId) {
            setType((com.draladex.app.task.list.TaskListSortDialog.SortingSelector) variable);
        }
        else if (57 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setType(@Nullable com.draladex.app.task.list.TaskListSortDialog.SortingSelector Type) {
        this.mType = Type;
        synchronized(this) {
            // ORing keeps the other variable's pending bit and any invalidateAll bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // The selected flag uses its own bit 0x2, which keeps the icon and text updates out of
            // a pass triggered only by selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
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
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass marks the flags again for the next one.
            mDirtyFlags = 0;
        }
        com.draladex.app.task.list.TaskListSortDialog.SortingSelector type = mType;
        java.lang.Boolean selected = mSelected;
        android.graphics.drawable.Drawable mboundView1ImageDrawable = null;
        java.lang.String mboundView2Text = null;
        int mboundView3Visibility = 0;

        // Example: setType alone leaves 0x1, and 0x1 & 0x5 is nonzero, so the icon and name are
        // recomputed. setSelected alone leaves 0x2, and 0x2 & 0x5 is 0, so they are skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                mboundView1ImageDrawable = type != null ? type.getIcon() : null;
                mboundView2Text = type != null ? type.getCleanName() : null;
        }
        // Example: setSelected leaves 0x2, and 0x2 & 0x6 is nonzero. setType's 0x1 & 0x6 is 0, so
        // the check mark is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset selection hides the check
                // mark. INVISIBLE keeps the check mark's space in the row, while GONE would remove
                // it.
                mboundView3Visibility = androidx.databinding.ViewDataBinding.safeUnbox(selected) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1ImageDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
        // Only the check mark's visibility depends on selected, so this block touches nothing
        // else.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(mboundView3Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
