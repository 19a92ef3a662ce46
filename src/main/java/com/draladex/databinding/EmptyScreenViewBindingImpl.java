/*
 * Concrete binding for the empty-screen layout: it maps the root LinearLayout, two private
 * TextViews, the action TextView and the illustration, and fills the three texts from an
 * EmptyScreenViews. setEmptyScreen or setVariable with id 16 stores the object, raises dirty bit
 * 0x1 and schedules a rebind. executeBindings then reads title, message and action text from the
 * object's getters and pushes them into the three TextViews. Construction ends with invalidateAll,
 * so the texts are set once even if no object was ever given.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class EmptyScreenViewBindingImpl extends EmptyScreenViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the illustration is found by id, in slot 4; slots 1 to 3 hold views carrying bound
        // expressions, which mapBindings finds by their layout tags instead.
        sViewsWithIds.put(R.id.imgEmptyIllustration, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public EmptyScreenViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root 0, title 1, message 2, action text 3, illustration 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmptyScreenViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the illustration first (slot 4) and then the action text (slot 3), the
        // order of its parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view found by a layout tag has that tag cleared once mapped; the illustration,
        // found by id, is left as is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.txtEmptyAction.setTag(null);
        // Records this binding on root so a later bind on the same view reuses it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it replaces the all-ones start value, and any check
                // against 0x3 in executeBindings passes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, for example after setEmptyScreen and before the next
            // frame's rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 16 is the one setEmptyScreen also reports; a value of any other type fails the cast
        // with a ClassCastException.
        if (16 == variableId) {
            setEmptyScreen((com.draladex.widget.EmptyScreenViews) variable);
        }
        else {
            // False tells a caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value even when it is the same object, so every call causes a full reread of the
     * three getters.
     */
    public void setEmptyScreen(@Nullable com.draladex.widget.EmptyScreenViews EmptyScreen) {
        this.mEmptyScreen = EmptyScreen;
        synchronized(this) {
            // Bit 0x1 alone still passes the 0x3 test, so the texts are reread on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 16 changed before the rebind is queued.
        notifyPropertyChanged(16);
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
            // Flags are taken and reset under the lock so a setEmptyScreen arriving during the
            // pass sets a bit for the next one.
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three getters use the same object even if the field
        // changes during the pass.
        com.draladex.widget.EmptyScreenViews emptyScreen = mEmptyScreen;
        java.lang.String mboundView1Text = null;
        java.lang.String mboundView2Text = null;
        java.lang.String txtEmptyActionText = null;

        // 0x3 covers both bits: after setEmptyScreen (0x1) or invalidateAll (0x2), 0x3 & flags is
        // nonzero and all three texts are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null emptyScreen gives null for every text rather than skipping the update.
                mboundView1Text = emptyScreen != null ? emptyScreen.getTxtEmptyTitle() : null;
                mboundView2Text = emptyScreen != null ? emptyScreen.getTxtEmptyMessage() : null;
                txtEmptyActionText = emptyScreen != null ? emptyScreen.getTxtActionMessage() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEmptyAction, txtEmptyActionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emptyScreen
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
