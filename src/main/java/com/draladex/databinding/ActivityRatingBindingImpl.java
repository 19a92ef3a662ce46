/*
 * Builds the concrete binding for the rating screen, which has views but no variables or
 * expressions. The constructor maps eleven slots from the static id table, passes slots 1 to 10 to
 * the base constructor, and schedules a bind. executeBindings only clears the dirty word, so a
 * rebind changes no view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityRatingBindingImpl extends ActivityRatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 10 are looked up by view id; slot 0 is the root and is cast to LinearLayout
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icoClose, 1);
        sViewsWithIds.put(R.id.txtRatingTitle, 2);
        sViewsWithIds.put(R.id.txtRatingMessage, 3);
        sViewsWithIds.put(R.id.txtRatingQuestion, 4);
        sViewsWithIds.put(R.id.ratingBar, 5);
        sViewsWithIds.put(R.id.btnSubmitRate, 6);
        sViewsWithIds.put(R.id.btnRateOnStore, 7);
        sViewsWithIds.put(R.id.conYesNoButton, 8);
        sViewsWithIds.put(R.id.btnRateNo, 9);
        sViewsWithIds.put(R.id.btnRateOk, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size, covering slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base-constructor parameter order, not the slot order. For example,
        // bindings[9], which is btnRateNo, comes first, and bindings[1], which is icoClose, comes
        // sixth.
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[9]
            , (com.draladex.widget.Button) bindings[10]
            , (com.draladex.widget.Button) bindings[7]
            , (com.draladex.widget.Button) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.draladex.widget.IconView) bindings[1]
            , (com.draladex.widget.CustomRatingView) bindings[5]
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's mapping tag after the views have been collected.
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so later lookups on it return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding sets; executeBindings clears it without
                // checking which bit was set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings runs, beginning with the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted and stores nothing, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to views, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
