/*
 * Maps the new_member_detail view tree into its superclass's eight typed references and binds no
 * data. mapBindings fills a nine-slot array: slot 0 is the root LinearLayout, slot 1 is
 * conMainBlock, and slots 2 to 8 come from the id table. The dirty flags are set once at
 * construction and cleared by executeBindings, and hasPendingBindings reports whether they are
 * set.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class NewMemberDetailBindingImpl extends NewMemberDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1 are absent, since the root and conMainBlock are found without ids. For
        // example, R.id.txtJoinDate maps to 7, so bindings[7] is passed as the join-date TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conActions, 2);
        sViewsWithIds.put(R.id.scrMain, 3);
        sViewsWithIds.put(R.id.card_view, 4);
        sViewsWithIds.put(R.id.imgWallItemNewMemberBgk, 5);
        sViewsWithIds.put(R.id.txtMemberContent, 6);
        sViewsWithIds.put(R.id.txtJoinDate, 7);
        sViewsWithIds.put(R.id.conComments, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NewMemberDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewMemberDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ScrollView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        // Clears the tag on conMainBlock, which comes from slot 1 rather than from the id table,
        // as is done for the root below.
        this.conMainBlock.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No variables exist, so every id and value is accepted and ignored.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
