/*
 * Concrete binding for the w720dp-land variant of album_list. Here the root is a CoordinatorLayout
 * kept in mboundView0, and content_frame is an ordinary child. It maps eight views and passes
 * seven of them to AlbumListBinding in the same argument order as the default variant. With no
 * variables, its dirty flag only records the initial rebind.
 */
package com.draladex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class AlbumListBindingW720dpLandImpl extends AlbumListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // content_frame takes slot 1, which shifts every other ID up by one compared with
        // AlbumListBindingImpl. For example, conFamilyList is 7 here and 6 there.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txttitle, 3);
        sViewsWithIds.put(R.id.conAlbumList, 4);
        sViewsWithIds.put(R.id.txtFlightmode, 5);
        sViewsWithIds.put(R.id.vieBackgroundOverlay, 6);
        sViewsWithIds.put(R.id.conFamilyList, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;


    private long mDirtyFlags = -1L;
    public AlbumListBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 8 is the CoordinatorLayout root in slot 0 plus seven ID slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AlbumListBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The slot numbers differ from the default variant, but each view still lands in the same
        // superclass field. For example, contentFrame reads bindings[1] here and bindings[0]
        // there.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.draladex.widget.AppBarTitleView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // The root is not one of the superclass fields, so it is held here only so its tag can be
        // cleared before setRootTag.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1 to the one flag this class checks, which keeps a rebind
                // pending until executeBindings.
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
