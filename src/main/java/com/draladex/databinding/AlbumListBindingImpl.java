/*
 * Concrete binding for the default album_list layout, whose root is the LinearLayout exposed as
 * contentFrame. It resolves seven views once through mapBindings and hands them to
 * AlbumListBinding. With no variables to bind, it only keeps a dirty flag, so the first requested
 * rebind reports as pending until executeBindings clears it.
 */
package com.draladex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class AlbumListBindingImpl extends AlbumListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Fills slots 1 to 6. Slot 0 is the root, which this variant uses directly as contentFrame
        // instead of keeping a separate mboundView0 field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.txttitle, 2);
        sViewsWithIds.put(R.id.conAlbumList, 3);
        sViewsWithIds.put(R.id.txtFlightmode, 4);
        sViewsWithIds.put(R.id.vieBackgroundOverlay, 5);
        sViewsWithIds.put(R.id.conFamilyList, 6);
    }


    private long mDirtyFlags = -1L;
    public AlbumListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 is the root plus the six views with IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlbumListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // contentFrame comes from bindings[0], the root. In the w720dp-land variant, content_frame
        // is slot 1 under a CoordinatorLayout root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.draladex.widget.AppBarTitleView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // contentFrame is the root here, so this is the root tag being cleared before setRootTag
        // stores the binding on it.
        this.contentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag is set so hasPendingBindings turns true until executeBindings
                // resets it to 0.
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
            mDirtyFlags = 0;
        }
    }
}
