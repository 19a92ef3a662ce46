/*
 * Fills TaskDetailBinding's view fields for the task detail layout and runs its bind cycle. A
 * static table gives most view IDs a slot in a 47-entry array, and mapBindings walks the root to
 * fill those slots. Slot 0 is the root RelativeLayout, and slots 1 and 2 come from views that are
 * not listed in the table. The private constructor casts each slot and passes it to
 * TaskDetailBinding's constructor. It then clears tags, registers the binding on the root and
 * requests the first bind. With no variables and no observed fields, a bind pass only clears the
 * dirty flag.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class TaskDetailBindingImpl extends TaskDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Listed slots run from 3 to 46, slot 0 is the root, and slots 1 and 2 are filled without
        // an entry here. Slot 9's key is R.id.card_view, the one ID not spelled like its field
        // name (cardView).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conActions, 3);
        sViewsWithIds.put(R.id.conComentBar, 4);
        sViewsWithIds.put(R.id.conAppBar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.txtTitle, 7);
        sViewsWithIds.put(R.id.scrMain, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.chkComplete, 10);
        sViewsWithIds.put(R.id.btnComplete, 11);
        sViewsWithIds.put(R.id.edtTitle, 12);
        sViewsWithIds.put(R.id.txtCompletedBy, 13);
        sViewsWithIds.put(R.id.conAssigneesBlock, 14);
        sViewsWithIds.put(R.id.txtAssignees, 15);
        sViewsWithIds.put(R.id.layDueDate, 16);
        sViewsWithIds.put(R.id.icoDueDate, 17);
        sViewsWithIds.put(R.id.btnDueDateDate, 18);
        sViewsWithIds.put(R.id.btnDueDateTime, 19);
        sViewsWithIds.put(R.id.icoRemoveDueDate, 20);
        sViewsWithIds.put(R.id.conReminder, 21);
        sViewsWithIds.put(R.id.icoReminder, 22);
        sViewsWithIds.put(R.id.txtReminder, 23);
        sViewsWithIds.put(R.id.icoRemoveReminder, 24);
        sViewsWithIds.put(R.id.conRecurrency, 25);
        sViewsWithIds.put(R.id.imgRecurrency, 26);
        sViewsWithIds.put(R.id.txtRecurrency, 27);
        sViewsWithIds.put(R.id.icoRemoveRecurrence, 28);
        sViewsWithIds.put(R.id.imgEndRecurrency, 29);
        sViewsWithIds.put(R.id.txtRecurrencyEndDate, 30);
        sViewsWithIds.put(R.id.imgPremiumLock, 31);
        sViewsWithIds.put(R.id.conRecipe, 32);
        sViewsWithIds.put(R.id.imgRecipe, 33);
        sViewsWithIds.put(R.id.txtRecipe, 34);
        sViewsWithIds.put(R.id.conCategory, 35);
        sViewsWithIds.put(R.id.imgCategory, 36);
        sViewsWithIds.put(R.id.txtCategory, 37);
        sViewsWithIds.put(R.id.conPhotoSelector, 38);
        sViewsWithIds.put(R.id.icoPhoto, 39);
        sViewsWithIds.put(R.id.txtPhoto, 40);
        sViewsWithIds.put(R.id.imgPicture, 41);
        sViewsWithIds.put(R.id.conDescription, 42);
        sViewsWithIds.put(R.id.edtDescription, 43);
        sViewsWithIds.put(R.id.conComments, 44);
        sViewsWithIds.put(R.id.txtDetails, 45);
        sViewsWithIds.put(R.id.fabEditSource, 46);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public TaskDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is one past the highest slot, 46 for fabEditSource, so every listed slot fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private TaskDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows TaskDetailBinding's parameters, which are sorted by field name, not by
        // slot. For example, btnComplete comes first from slot 11 and txtTitle last from slot 7.
        // Each cast must match the layout's view class, and adding a view means updating the
        // table, this list and the base constructor together.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.draladex.widget.EditText) bindings[43]
            , (com.draladex.widget.EditText) bindings[12]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[46]
            , (com.draladex.widget.IconView) bindings[17]
            , (com.draladex.widget.IconView) bindings[39]
            , (com.draladex.widget.IconView) bindings[22]
            , (com.draladex.widget.IconView) bindings[20]
            , (com.draladex.widget.IconView) bindings[28]
            , (com.draladex.widget.IconView) bindings[24]
            , (com.draladex.widget.IconView) bindings[36]
            , (com.draladex.widget.IconView) bindings[29]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[31]
            , (com.draladex.widget.IconView) bindings[33]
            , (com.draladex.widget.IconView) bindings[26]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ScrollView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (com.draladex.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[40]
            , (com.draladex.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[23]
            , (com.draladex.widget.AppBarTitleView) bindings[7]
            );
        // Slots 1 and 2 were located without an ID entry, and their tags are cleared once the
        // references are held. The root's tag is cleared next, before setRootTag stores this
        // binding on root.
        this.commonDetailCommentAddBar.setTag(null);
        this.conMainBlock.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0, the only flag used, replaces the all-ones start value.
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
        // There are no variables to match, so any id is accepted, the value is dropped and the
        // result is true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor passes a field count of 0, so no field change
        // ever triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view receives a bound value, so resetting the flag completes the pass and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
