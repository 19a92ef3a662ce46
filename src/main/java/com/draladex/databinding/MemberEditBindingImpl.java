/*
 * Binds the member edit screen's views to typed references held by the superclass and pushes no
 * data into them. The static table gives each of thirty view ids a slot from 1 to 30. The public
 * constructor has mapBindings fill a 31-slot array from root, with slot 0 holding the root
 * CoordinatorLayout, and the private constructor casts each slot and hands the views on. One long
 * of dirty flags ties invalidateAll, hasPendingBindings and executeBindings together: invalidation
 * sets it and execution clears it.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class MemberEditBindingImpl extends MemberEditBinding  {

    /**
     * Always null, as no included layouts are resolved by mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry gives the slot in the bindings array for the view with that id. For example,
        // R.id.edtFirstName goes to 8, so bindings[8] is cast to com.draladex.widget.EditText
        // below. Slot 0 is absent here and is read as the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.imgCover, 2);
        sViewsWithIds.put(R.id.vieHeaderOverlay, 3);
        sViewsWithIds.put(R.id.vieAvatar, 4);
        sViewsWithIds.put(R.id.btnChangeImage, 5);
        sViewsWithIds.put(R.id.icoFirstName, 6);
        sViewsWithIds.put(R.id.txtNameLabel, 7);
        sViewsWithIds.put(R.id.edtFirstName, 8);
        sViewsWithIds.put(R.id.conRoleEdit, 9);
        sViewsWithIds.put(R.id.icoRole, 10);
        sViewsWithIds.put(R.id.txtRoleLabel, 11);
        sViewsWithIds.put(R.id.txtRole, 12);
        sViewsWithIds.put(R.id.btnDeleteRole, 13);
        sViewsWithIds.put(R.id.conPersonalInformation, 14);
        sViewsWithIds.put(R.id.conFields, 15);
        sViewsWithIds.put(R.id.icoBirthDate, 16);
        sViewsWithIds.put(R.id.txtBirthDateLabel, 17);
        sViewsWithIds.put(R.id.txtBirthday, 18);
        sViewsWithIds.put(R.id.btnDeleteBirthday, 19);
        sViewsWithIds.put(R.id.icoPalette, 20);
        sViewsWithIds.put(R.id.txtProfileColorLabel, 21);
        sViewsWithIds.put(R.id.gridColorProfile, 22);
        sViewsWithIds.put(R.id.btnAddMoreFields, 23);
        sViewsWithIds.put(R.id.btnLeave, 24);
        sViewsWithIds.put(R.id.icoLeave, 25);
        sViewsWithIds.put(R.id.txtLeaveCircle, 26);
        sViewsWithIds.put(R.id.btnRevoke, 27);
        sViewsWithIds.put(R.id.icoRevoke, 28);
        sViewsWithIds.put(R.id.toolbar, 29);
        sViewsWithIds.put(R.id.conChooseRole, 30);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public MemberEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: slots 0 through 30, one past the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private MemberEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order, so each cast must
        // pick the slot that sViewsWithIds assigned to that view. The leading 0 means no
        // observable local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[23]
            , (com.draladex.widget.IconView) bindings[5]
            , (com.draladex.widget.IconView) bindings[19]
            , (com.draladex.widget.IconView) bindings[13]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.draladex.widget.EditText) bindings[8]
            , (com.draladex.widget.ExpandableHeightGridView) bindings[22]
            , (com.draladex.widget.IconView) bindings[16]
            , (com.draladex.widget.IconView) bindings[6]
            , (com.draladex.widget.IconView) bindings[25]
            , (com.draladex.widget.IconView) bindings[20]
            , (com.draladex.widget.IconView) bindings[28]
            , (com.draladex.widget.IconView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[29]
            , (TextView) bindings[17]
            , (com.draladex.widget.TextView) bindings[18]
            , (TextView) bindings[26]
            , (TextView) bindings[7]
            , (TextView) bindings[21]
            , (com.draladex.widget.EditText) bindings[12]
            , (TextView) bindings[11]
            , (com.draladex.widget.AvatarView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's tag now that mapBindings has found it; setRootTag then ties this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value of mDirtyFlags
        // with 1 and schedules the first rebind.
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
            // Any nonzero value counts as pending, including the initial all-ones value.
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
    /**
     * Nonzero means a rebind is pending; every read and write in the methods above holds this
     * object's lock.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
