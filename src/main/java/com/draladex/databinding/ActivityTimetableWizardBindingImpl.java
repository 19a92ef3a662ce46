/*
 * Holds typed references for the activity_timetable_wizard layout and stores its three variables.
 * The constructor locates four child views by id, and the ConstraintLayout root comes from slot 0.
 * setVariable turns a variable id into a call to the matching typed setter, and the setters only
 * store the value. executeBindings reads no variable and only clears the dirty flag.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.event.TimetableBean;

public class ActivityTimetableWizardBindingImpl extends ActivityTimetableWizardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot per view id. Slot 0 is the root, which also fills the relativeLayout2 field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnClose, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.into_tab_layout, 3);
        sViewsWithIds.put(R.id.conEmojiKeyboard, 4);
    }

    public ActivityTimetableWizardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTimetableWizardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in alphabetical order, so the slots are read out of sequence:
        // btnClose is 1, conEmojiKeyboard 4, intoTabLayout 3, pager 2, and the root 0 comes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // The root is already stored in relativeLayout2, so its plain tag is cleared through that
        // field.
        this.relativeLayout2.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the value this class uses to mark everything dirty. hasPendingBindings
                // treats any nonzero value as pending.
                mDirtyFlags = 0x8L;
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
        // Only ids 70, 39 and 69 are handled, mapped to timetable, isSelected and text. A value of
        // the wrong type for a matched id fails its cast with a ClassCastException.
        if (70 == variableId) {
            setTimetable((TimetableBean) variable);
        }
        else if (39 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (69 == variableId) {
            setText((String) variable);
        }
        else {
            // An unknown id stores nothing and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    public void setTimetable(@Nullable TimetableBean Timetable) {
        // Stores the value for getTimetable. It does not change the dirty flag or request a
        // rebind.
        this.mTimetable = Timetable;
    }
    public void setIsSelected(@Nullable Boolean IsSelected) {
        // Stored as given, so null is kept as null.
        this.mIsSelected = IsSelected;
    }
    public void setText(@Nullable String Text) {
        // Stores the text for getText. No view is updated from it.
        this.mText = Text;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, because none of the three variables is read here.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change triggers a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
