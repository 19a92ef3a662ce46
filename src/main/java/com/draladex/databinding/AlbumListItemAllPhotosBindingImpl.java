/*
 * Concrete binding for the all-photos album cell. It maps the LinearLayout root and six child
 * views, and wires one click listener on the cover container that forwards the current item to the
 * adapter. setItem and setAdapter store the value, OR in a dirty bit, notify observers and request
 * a rebind. executeBindings takes and clears the flags under the lock and attaches the listener
 * only when the 0x8 bit set by invalidateAll is present. The click handler reads mItem and
 * mAdapter when the click happens, so later setter calls take effect without rewiring the
 * listener.
 */
package com.draladex.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;
import com.draladex.generated.callback.OnClickListener;

public class AlbumListItemAllPhotosBindingImpl extends AlbumListItemAllPhotosBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // conImgCover has no entry here, yet it fills slot 1 and has its tag cleared below. It is
        // resolved as a tagged view rather than by ID, so the IDs start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgCover, 2);
        sViewsWithIds.put(R.id.icoCoverIcon, 3);
        sViewsWithIds.put(R.id.txtInitials, 4);
        sViewsWithIds.put(R.id.txtTitle, 5);
        sViewsWithIds.put(R.id.txtCount, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;


    /**
     * The bits are 0x1 for the item, 0x2 for the adapter and 0x8 for full invalidation. The
     * initial -1 becomes just 0x8 once invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public AlbumListItemAllPhotosBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // 7 is the root in slot 0, conImgCover in slot 1, and the five ID slots from 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlbumListItemAllPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.AspectRatioRelativeLayout) bindings[1]
            , (com.draladex.widget.IconView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.draladex.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.draladex.widget.TextView) bindings[5]
            );
        this.conImgCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the rebind it requests attaches a non-null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Routes by numeric variable ID: 42 goes to setItem, 2 to setAdapter and 26 to setHeight.
        // Any other ID returns false. A value of the wrong type for a matched ID throws
        // ClassCastException at the cast.
        if (42 == variableId) {
            setItem((com.dranero.fiz.api.media.MediaFilterFrontImage) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.draladex.app.photo.album.list.AlbumListAdapter) variable);
        }
        else if (26 == variableId) {
            setHeight((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.dranero.fiz.api.media.MediaFilterFrontImage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID that setVariable matches for the item, so observers of that property
        // are told before the rebind is scheduled.
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.draladex.app.photo.album.list.AlbumListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHeight(@Nullable java.lang.Integer Height) {
        this.mHeight = Height;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock. A setter that runs during this pass
            // then sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dranero.fiz.api.media.MediaFilterFrontImage item = mItem;
        com.draladex.app.photo.album.list.AlbumListAdapter adapter = mAdapter;



        // Only the 0x8 bit attaches the listener. Item or adapter changes alone do not rewire it,
        // because the callback reads the fields at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.conImgCover.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.dranero.fiz.api.media.MediaFilterFrontImage item = mItem;
        // adapter
        com.draladex.app.photo.album.list.AlbumListAdapter adapter = mAdapter;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        // With no adapter set, the click is ignored and no exception is thrown.
        adapterJavaLangObjectNull = (adapter) != (null);
        if (adapterJavaLangObjectNull) {




            // The item may be null and is passed as it is. For example, after setAdapter(a) with
            // no setItem, a click calls a.onClick(null).
            adapter.onClick(item);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
