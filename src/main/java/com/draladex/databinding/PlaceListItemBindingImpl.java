/*
 * Binds the place_list_item layout: it maps the row's four views, tracks three dirty bits and
 * forwards row clicks to the adapter. setItem and setAdapter store their values, set bits 0x1 and
 * 0x2, notify property listeners and request a rebind. executeBindings attaches the click listener
 * to the root only when bit 0x4 is set, which invalidateAll does. _internalCallbackOnClick reads
 * the current adapter and item and calls adapter.onClick(item) when an adapter is present.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class PlaceListItemBindingImpl extends PlaceListItemBinding implements com.draladex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are assigned here. Slot 0 holds the root LinearLayout kept in mboundView0,
        // which makes the 4 slots requested from mapBindings.
        sViewsWithIds.put(R.id.icoIcon, 1);
        sViewsWithIds.put(R.id.txtName, 2);
        sViewsWithIds.put(R.id.txtAddress, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * Bits: 0x1 item, 0x2 adapter, 0x4 a full rebind. The -1L start value is narrowed to 0x4 by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PlaceListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaceListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.IconView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no field in the base class, so it is kept here to receive the click
        // listener.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.draladex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback2 is assigned, so the rebind it schedules attaches a non-null
        // listener. This binding is passed as the callback's Listener, with source id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x4 bit, the one executeBindings needs to attach the click
                // listener.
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
        // 42 is the id setItem reports and 2 the id setAdapter reports. Any other id leaves the
        // binding unchanged and returns false. A value of the wrong type throws
        // ClassCastException.
        if (42 == variableId) {
            setItem((com.draladex.app.place.list.Item) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.draladex.app.place.list.PlaceListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.draladex.app.place.list.Item Item) {
        // The field is written outside the lock, and only the dirty bit is set under it.
        // notifyPropertyChanged(42) informs property listeners, and requestRebind schedules
        // executeBindings.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.draladex.app.place.list.PlaceListAdapter Adapter) {
        // Same sequence as setItem, using bit 0x2 and property id 2.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter running during the
        // rebind sets fresh bits that schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draladex.app.place.list.Item item = mItem;
        com.draladex.app.place.list.PlaceListAdapter adapter = mAdapter;
        // Example: after construction the flags are 0x4, and setItem makes them 0x5. 0x5 & 0x4 is
        // nonzero, so the listener is attached. A later setAdapter alone gives 0x2, and 0x2 & 0x4
        // is zero, so the listener is not set again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // adapter != null
        boolean adapterJavaLangObjectNull = false;
        // adapter
        com.draladex.app.place.list.PlaceListAdapter adapter = mAdapter;
        // adapter != null
        adapterJavaLangObjectNull = (adapter) != (null);
        // item
        com.draladex.app.place.list.Item item = mItem;



        // mAdapter and mItem are read at click time, not bind time, so a click sees the latest
        // setter values even before a rebind runs. A null adapter makes the click a no-op, and
        // sourceId and the clicked view are not used.
        if (adapterJavaLangObjectNull) {

            // A null item is passed to onClick unchanged.
            adapter.onClick(item);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
