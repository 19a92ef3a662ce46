/*
 * Concrete binding for the event edit layout, with no variables or expressions. The constructor
 * maps the view tree into 43 slots, passes the named views to EventEditBinding, and keeps the root
 * ScrollView and its LinearLayout in private fields. The dirty-flag bookkeeping follows the same
 * pattern as the other bindings. executeBindings only clears the flags, so a rebind writes nothing
 * to the views.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventEditBindingImpl extends EventEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 42 are looked up by id; slots 0 and 1 are not listed here and are read by the
        // constructor into mboundView0 and mboundView1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtTitle, 2);
        sViewsWithIds.put(R.id.recyclerSuggestions, 3);
        sViewsWithIds.put(R.id.icoTime, 4);
        sViewsWithIds.put(R.id.btnStartDate, 5);
        sViewsWithIds.put(R.id.btnStartTime, 6);
        sViewsWithIds.put(R.id.btnEndDate, 7);
        sViewsWithIds.put(R.id.btnEndTime, 8);
        sViewsWithIds.put(R.id.swiAllDay, 9);
        sViewsWithIds.put(R.id.icoAttendees, 10);
        sViewsWithIds.put(R.id.conAttendeeList, 11);
        sViewsWithIds.put(R.id.txtAttendeeList, 12);
        sViewsWithIds.put(R.id.vieHorizontalScrollView, 13);
        sViewsWithIds.put(R.id.conAttendeeSelector, 14);
        sViewsWithIds.put(R.id.conVisibleBy, 15);
        sViewsWithIds.put(R.id.imgVisibleBy, 16);
        sViewsWithIds.put(R.id.txtVisibleBy, 17);
        sViewsWithIds.put(R.id.conColorSelector, 18);
        sViewsWithIds.put(R.id.imgEventColor, 19);
        sViewsWithIds.put(R.id.txtEventColor, 20);
        sViewsWithIds.put(R.id.conRecurrency, 21);
        sViewsWithIds.put(R.id.imgRecurrency, 22);
        sViewsWithIds.put(R.id.txtRecurrency, 23);
        sViewsWithIds.put(R.id.imgEndRecurrency, 24);
        sViewsWithIds.put(R.id.txtRecurrencyEndDate, 25);
        sViewsWithIds.put(R.id.conReminder, 26);
        sViewsWithIds.put(R.id.imgEventReminder, 27);
        sViewsWithIds.put(R.id.btnReminderClear, 28);
        sViewsWithIds.put(R.id.txtEventReminder, 29);
        sViewsWithIds.put(R.id.btnSecondReminderClear, 30);
        sViewsWithIds.put(R.id.txtEventSecondReminder, 31);
        sViewsWithIds.put(R.id.conPlacePicker, 32);
        sViewsWithIds.put(R.id.imgPlacePicker, 33);
        sViewsWithIds.put(R.id.btnPlaceClear, 34);
        sViewsWithIds.put(R.id.txtPlacePicker, 35);
        sViewsWithIds.put(R.id.txtPlaceAddress, 36);
        sViewsWithIds.put(R.id.conPhotoSelector, 37);
        sViewsWithIds.put(R.id.icoPhoto, 38);
        sViewsWithIds.put(R.id.txtPhoto, 39);
        sViewsWithIds.put(R.id.imgPicture, 40);
        sViewsWithIds.put(R.id.icoAddNote, 41);
        sViewsWithIds.put(R.id.edtDescription, 42);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public EventEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 slots cover indices 0 through 42, one more than the highest id slot (42).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private EventEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the EventEditBinding constructor. For example, slot 7, mapped from
        // R.id.btnEndDate above, is the first view passed and becomes the btnEndDate field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.draladex.widget.IconView) bindings[34]
            , (com.draladex.widget.IconView) bindings[28]
            , (com.draladex.widget.IconView) bindings[30]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[42]
            , (android.widget.EditText) bindings[2]
            , (com.draladex.widget.IconView) bindings[41]
            , (com.draladex.widget.IconView) bindings[10]
            , (com.draladex.widget.IconView) bindings[38]
            , (com.draladex.widget.IconView) bindings[4]
            , (com.draladex.widget.IconView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (com.draladex.widget.IconView) bindings[27]
            , (com.draladex.widget.ScalingImageView) bindings[40]
            , (com.draladex.widget.IconView) bindings[33]
            , (com.draladex.widget.IconView) bindings[22]
            , (com.draladex.widget.IconView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Switch) bindings[9]
            , (com.draladex.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (com.draladex.widget.TextView) bindings[17]
            , (android.widget.HorizontalScrollView) bindings[13]
            );
        // Slot 0 must hold a ScrollView and slot 1 a LinearLayout, or these casts throw
        // ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with the single
                // bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the starting all-ones value.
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
        // Always false: there are no observable fields to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags is the only work done here, and it is what makes hasPendingBindings
        // return false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
