/*
 * Binds one album row by locating seven views by slot, holding the item, adapter and height
 * variables, and sending clicks on the cover container to the adapter. The item and adapter
 * setters set dirty bits and request a rebind. executeBindings then reads and clears those bits,
 * and attaches the shared click listener only when the full-invalidate bit 0x8 is set. Clicks read
 * the current item and adapter at click time, so later setter calls take effect without another
 * binding pass.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class AlbumListItemBindingImpl extends AlbumListItemBinding implements com.draladex.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings resolves only plain views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2–6 of the bindings array; slot 0 (root) and slot 1 (cover container)
     * are found through their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgCover, 2);
        sViewsWithIds.put(R.id.icoCoverIcon, 3);
        sViewsWithIds.put(R.id.txtInitials, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtCount, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bit 0x1 marks the item, 0x2 the adapter and 0x8 a full invalidate. Starting at -1 means
     * every bit is set until invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;

    public AlbumListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the array size and must cover the highest slot index used below, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlbumListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.AspectRatioRelativeLayout) bindings[1]
            , (com.draladex.widget.IconView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.draladex.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.draladex.widget.TextView) bindings[5]
            );
        // Clears the tag through which mapBindings found this container, as is also done for the
        // root below.
        this.conImgCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // One listener with source id 1 is reused for the lifetime of the binding; its clicks
        // arrive in _internalCallbackOnClick.
        mCallback = new com.draladex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the bit that attaches the click listener stays
                // set.
                mDirtyFlags = 0x8L;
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
        // Ids 42, 2 and 26 select item, adapter and height. Any other id returns false so the
        // caller knows the value was not taken. A value of the wrong type throws
        // ClassCastException at the cast.
        if (42 == variableId) {
            setItem((com.dranero.fiz.api.media.MediaFilterFrontImage) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.draladex.app.photo.album.list.AlbumListAdapter) variable);
        }
        else if (26 == variableId) {
            setHeight((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dranero.fiz.api.media.MediaFilterFrontImage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.draladex.app.photo.album.list.AlbumListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, no notification and no rebind, so a height change alone
     * updates nothing here.
     */
    @Override
    public void setHeight(@Nullable Integer Height) {
        this.mHeight = Height;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock lets a setter that runs during the pass set a fresh
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranero.fiz.api.media.MediaFilterFrontImage item = mItem;
        com.draladex.app.photo.album.list.AlbumListAdapter adapter = mAdapter;
        // Item or adapter changes (0x1, 0x2) need no view work, because the click handler reads
        // them live.
        if ((dirtyFlags & 0x8L) != 0) {
            this.conImgCover.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item
        com.dranero.fiz.api.media.MediaFilterFrontImage item = mItem;
        // adapter
        com.draladex.app.photo.album.list.AlbumListAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // A null adapter makes the click a no-op. A null item is still passed to onClick.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {



            adapter.onClick(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }
}
