/*
 * Concrete binding for event_timetable_edit. A static table maps 25 view ids to slots 2 to 26. The
 * constructor has the library fill a 27-slot array from the inflated tree, passes 25 slots to the
 * parent as typed fields and keeps the two top containers private. A dirty-flag word guarded by
 * the instance lock tracks pending rebinds. With no variables or observable fields,
 * executeBindings only clears the flags.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventTimetableEditBindingImpl extends EventTimetableEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering starts at 2 because slot 0 is the NestedScrollView root and slot 1 is the
        // LinearLayout held as mboundView1, and neither has an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edtTitle, 2);
        sViewsWithIds.put(R.id.recyclerSuggestions, 3);
        sViewsWithIds.put(R.id.conWeek, 4);
        sViewsWithIds.put(R.id.imgWeek, 5);
        sViewsWithIds.put(R.id.txtWeek, 6);
        sViewsWithIds.put(R.id.txtWeekValue, 7);
        sViewsWithIds.put(R.id.conDay, 8);
        sViewsWithIds.put(R.id.imgDay, 9);
        sViewsWithIds.put(R.id.txtDay, 10);
        sViewsWithIds.put(R.id.txtDayValue, 11);
        sViewsWithIds.put(R.id.icoTime, 12);
        sViewsWithIds.put(R.id.txtStartTime, 13);
        sViewsWithIds.put(R.id.btnStartTime, 14);
        sViewsWithIds.put(R.id.btnEndDate, 15);
        sViewsWithIds.put(R.id.btnEndTime, 16);
        sViewsWithIds.put(R.id.conColorSelector, 17);
        sViewsWithIds.put(R.id.imgEventColor, 18);
        sViewsWithIds.put(R.id.txtEventColor, 19);
        sViewsWithIds.put(R.id.conPlacePicker, 20);
        sViewsWithIds.put(R.id.imgPlacePicker, 21);
        sViewsWithIds.put(R.id.btnPlaceClear, 22);
        sViewsWithIds.put(R.id.txtPlacePicker, 23);
        sViewsWithIds.put(R.id.txtPlaceAddress, 24);
        sViewsWithIds.put(R.id.icoAddNote, 25);
        sViewsWithIds.put(R.id.edtDescription, 26);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * -1L sets every bit, so the binding reads as pending from construction until the first
     * executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public EventTimetableEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the two containers plus the 25 ids. A new view with an id needs a table entry, a
        // larger count and a matching cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private EventTimetableEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so slots jump around. For
        // example, btnEndDate comes first but reads bindings[15], because R.id.btnEndDate was
        // given slot 15 above.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (com.draladex.widget.IconView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[2]
            , (com.draladex.widget.IconView) bindings[25]
            , (com.draladex.widget.IconView) bindings[12]
            , (com.draladex.widget.IconView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (com.draladex.widget.IconView) bindings[21]
            , (com.draladex.widget.IconView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Neither the root NestedScrollView nor the LinearLayout in slot 1 is exposed; their tags
        // are cleared once they have been mapped.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root, so bind returns this same object for that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; with no expressions, that pass only
        // resets the flags.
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
        // Stays true from construction until executeBindings has zeroed the flags, and again after
        // each invalidateAll.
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
}
