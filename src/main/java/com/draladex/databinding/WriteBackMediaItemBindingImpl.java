/*
 * Concrete media-item binding. A 3-slot mapBindings array holds the root CardView and the two
 * views found by id; the image views go to the parent's fields and the card stays in mboundView0.
 * The dirty-flag word only drives hasPendingBindings, because executeBindings just clears it.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class WriteBackMediaItemBindingImpl extends WriteBackMediaItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the mapBindings array, after the root in slot 0.
        sViewsWithIds.put(R.id.imgThumbnail, 1);
        sViewsWithIds.put(R.id.btnRemove, 2);
    }

    @NonNull
    private final CardView mboundView0;

    public WriteBackMediaItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private WriteBackMediaItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // btnRemove is slot 2 and imgThumbnail slot 1, passed in swapped order because the parent
        // lists btnRemove first.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.mboundView0 = (CardView) bindings[0];
        // The card's tag is cleared once it is mapped, then setRootTag records this binding on
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id as set without keeping the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced by 0x1 when the constructor calls invalidateAll after this initializer runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
