/*
 * Fills one sharing-settings row from an Item and forwards taps on the row to the adapter. The
 * constructor maps the layout's seven views, clears their lookup tags, creates one click callback
 * and marks everything dirty. setItem then sets the item bit in mDirtyFlags and asks for a rebind.
 * executeBindings reads and clears the flags under the object lock and writes only the views whose
 * bits are set. Clicks arrive through _internalCallbackOnClick with source id 1 and reach
 * whichever adapter is stored at that moment.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class LocationMapSharingSettingsItemBindingImpl extends LocationMapSharingSettingsItemBinding implements com.draladex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by id; vieAvatar lands in slot 6 of
        // the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vieAvatar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public LocationMapSharingSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root, 1 to 5 are views carrying expressions or the listener,
        // and 6 is vieAvatar from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocationMapSharingSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Chronometer) bindings[5]
            , (com.draladex.widget.AvatarView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.conSharingMode.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.text.setTag(null);
        this.txtCountdown.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.draladex.generated.callback.OnClickListener(this, 1);
        // Starts with only the full-refresh flag set, so the first executeBindings both writes the
        // item-derived values and installs the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to any pending bits; 0x4 alone is enough because the
                // 0x5 mask in executeBindings also covers it.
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
        // Variable ids are matched as plain numbers; any other id leaves the binding unchanged and
        // returns false, so the caller knows it was not handled.
        if (42 == variableId) {
            setItem((com.draladex.app.location.settings.sharing.Item) variable);
        }
        else if (2 == variableId) {
            setAdapter((com.draladex.app.location.settings.sharing.LocationSharingSettingsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.draladex.app.location.settings.sharing.Item Item) {
        // The field is written before the flag, so a rebind that sees bit 0x1 reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.draladex.app.location.settings.sharing.LocationSharingSettingsAdapter Adapter) {
        // Only stores the value, with no dirty bit and no rebind, because the adapter is read only
        // when a click happens.
        this.mAdapter = Adapter;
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
            mDirtyFlags = 0;
        }
        com.draladex.app.location.settings.sharing.Item item = mItem;
        java.lang.String mboundView1Text = null;
        int mboundView3ImageResource = 0;
        int conSharingModeBgColor = 0;
        java.lang.String textText = null;
        int txtCountdownVisibility = 0;

        // Mask 0x5 means the item changed or a full refresh is due. For example, after setItem the
        // flags are 0x1, and 0x1 & 0x5 = 1, so these five views rebind while the listener step
        // below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                mboundView1Text = item != null ? item.getFirstName() : null;
                mboundView3ImageResource = item != null ? item.getSharingModeIcon() : 0;
                // The item yields a colour resource id, resolved here against the root's context;
                // with no item the colour is 0.
                conSharingModeBgColor = item != null ? androidx.core.content.ContextCompat.getColor(getRoot().getContext(), item.getSharingModeBgColor()) : 0;
                textText = item != null ? item.getSharingModeText() : null;
                // A null item hides the countdown with View.GONE, not the default 0, which is
                // View.VISIBLE.
                txtCountdownVisibility = item != null ? item.getTempVisibility() : android.view.View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            this.mboundView3.setImageResource(mboundView3ImageResource);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.conSharingMode, androidx.databinding.adapters.Converters.convertColorToDrawable(conSharingModeBgColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, textText);
            this.txtCountdown.setVisibility(txtCountdownVisibility);
        }
        // The listener is set only on a full refresh, because mCallback1 never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // adapter
                com.draladex.app.location.settings.sharing.LocationSharingSettingsAdapter adapter = mAdapter;
                // Reads mAdapter into a local once, so the null check and the call use the same
                // reference; with no adapter the tap is ignored.
                if (adapter != null) adapter.onClick(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
