/*
 * Builds the binding for the new recipe bottom sheet: the root LinearLayout is slot 0, and eight
 * views found by id fill slots 1 to 8. Those views form a normal-recipe entry and a web-recipe
 * entry, each with a container, image, title and description. All nine views are handed to the
 * superclass, and with no variables the binding only tracks one dirty flag.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class NewRecipeBottomsheetBindingImpl extends NewRecipeBottomsheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The normal entry takes slots 1 to 4 and the web entry slots 5 to 8, each in the order
        // container, image, title, description.
        sViewsWithIds.put(R.id.addNormalRecipe, 1);
        sViewsWithIds.put(R.id.imgNormal, 2);
        sViewsWithIds.put(R.id.titleNormal, 3);
        sViewsWithIds.put(R.id.descNormal, 4);
        sViewsWithIds.put(R.id.addWebRecipe, 5);
        sViewsWithIds.put(R.id.imgWeb, 6);
        sViewsWithIds.put(R.id.titleWeb, 7);
        sViewsWithIds.put(R.id.descWeb, 8);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public NewRecipeBottomsheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewRecipeBottomsheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root LinearLayout, goes up as the third argument; the rest are cast in the
        // superclass's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Only the root carries a lookup tag to clear; the eight id-mapped views need none.
        this.bottomSheet.setTag(null);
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
        boolean variableSet = true;
            // Returns true for any id, even though nothing is stored.
            return variableSet;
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
            // Flags are read and zeroed under the lock, so a concurrent invalidateAll is not lost
            // between the two steps.
            mDirtyFlags = 0;
        }

        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
