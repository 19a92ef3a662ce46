/*
 * Connects the views of the sprint trial welcome dialog layout to the fields of
 * SprintTrialWelcomeDialogBinding. The static table gives each view ID a slot. mapBindings walks
 * the root and fills a 24-slot array, with slot 0 holding the root RelativeLayout, and the private
 * constructor passes the slots to the superclass. The layout has no bound variables or observed
 * fields, so the dirty-flag cycle (invalidateAll, then executeBindings) only sets and clears a
 * flag and never writes to a view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class SprintTrialWelcomeDialogBindingImpl extends SprintTrialWelcomeDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each key is a view ID from R.id and each value is that view's index in the array
        // mapBindings returns. Indices run from 1 to 23 with no gaps, and 0 stays free for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conDialog, 1);
        sViewsWithIds.put(R.id.txtTitle, 2);
        sViewsWithIds.put(R.id.btnPositive, 3);
        sViewsWithIds.put(R.id.txtPrice, 4);
        sViewsWithIds.put(R.id.txtTerms, 5);
        sViewsWithIds.put(R.id.conScrollItems, 6);
        sViewsWithIds.put(R.id.conFeature1, 7);
        sViewsWithIds.put(R.id.imageView1, 8);
        sViewsWithIds.put(R.id.imgExpandCollapse, 9);
        sViewsWithIds.put(R.id.txtBody, 10);
        sViewsWithIds.put(R.id.conFeature2, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
        sViewsWithIds.put(R.id.imgExpandCollapse2, 13);
        sViewsWithIds.put(R.id.txtBody2, 14);
        sViewsWithIds.put(R.id.conFeature3, 15);
        sViewsWithIds.put(R.id.imageView, 16);
        sViewsWithIds.put(R.id.imgExpandCollapse3, 17);
        sViewsWithIds.put(R.id.txtBody3, 18);
        sViewsWithIds.put(R.id.conFeature4, 19);
        sViewsWithIds.put(R.id.imageView4, 20);
        sViewsWithIds.put(R.id.imgExpandCollapse4, 21);
        sViewsWithIds.put(R.id.txtBody4, 22);
        sViewsWithIds.put(R.id.btnNegative, 23);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SprintTrialWelcomeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 24 must be one more than the highest slot in the table (23), so the array
        // has room for btnNegative in slot 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SprintTrialWelcomeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's parameter order, not slot order: slot
        // 23 is passed first and slot 2 (txtTitle) last. Each cast must match the view class in
        // the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.draladex.widget.TextView) bindings[23]
            , (com.draladex.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[20]
            , (com.draladex.widget.IconView) bindings[9]
            , (com.draladex.widget.IconView) bindings[13]
            , (com.draladex.widget.IconView) bindings[17]
            , (com.draladex.widget.IconView) bindings[21]
            , (com.draladex.widget.TextView) bindings[10]
            , (com.draladex.widget.TextView) bindings[14]
            , (com.draladex.widget.TextView) bindings[18]
            , (com.draladex.widget.TextView) bindings[22]
            , (com.draladex.widget.TextView) bindings[4]
            , (com.draladex.widget.TextView) bindings[5]
            , (com.draladex.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on root, so the binding can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first bind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses, and setting it replaces the all-ones
                // start value.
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
        // The layout declares no variables, so any id and value are ignored and true is returned.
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
            // Clearing the flags is the whole bind pass, since no view takes a bound value.
            // Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
