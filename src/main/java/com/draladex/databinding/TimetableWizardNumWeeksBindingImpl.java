/*
 * Keeps the five week buttons' selected state in step with nbWeek. setNbWeek, reached directly or
 * via setVariable, stores the value, sets dirty bit 0 and requests a rebind; invalidateAll sets
 * bit 1. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * unboxes nbWeek and selects only the button whose number equals it, if any. The constructor maps
 * ten views, clears the buttons' and root's tags and calls invalidateAll, so the first pass
 * applies the initial state.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class TimetableWizardNumWeeksBindingImpl extends TimetableWizardNumWeeksBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two text views and back and next take slots 6 to 9 by id. Slots 0 to 5, the root and
        // the week buttons, come from binding tags, giving 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView15, 6);
        sViewsWithIds.put(R.id.textView16, 7);
        sViewsWithIds.put(R.id.btnNext, 8);
        sViewsWithIds.put(R.id.btnBack, 9);
    }

    public TimetableWizardNumWeeksBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TimetableWizardNumWeeksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[1]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[2]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[3]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[4]
            , (com.draladex.widget.RoundedButtonWithIcon) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // These six views were found through binding tags, which are cleared once mapped.
        this.btn1week.setTag(null);
        this.btn2weeks.setTag(null);
        this.btn3weeks.setTag(null);
        this.btn4weeks.setTag(null);
        this.btn5weeks.setTag(null);
        this.relativeLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full rebind. executeBindings tests mask 0x3, so this bit alone
                // still recomputes every button.
                mDirtyFlags = 0x2L;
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
        // 46 is the binding id of nbWeek
        if (46 == variableId) {
            // A non-null variable that is not an Integer fails this cast with ClassCastException.
            setNbWeek((java.lang.Integer) variable);
        }
        else {
            // Unknown ids are reported back as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNbWeek(@Nullable java.lang.Integer NbWeek) {
        // The value is stored before the flag is set, so the scheduled rebind reads the new
        // number.
        this.mNbWeek = NbWeek;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 46 changed.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing inside the lock means a setNbWeek arriving mid-pass sets a
            // fresh flag and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer nbWeek = mNbWeek;
        int androidxDatabindingViewDataBindingSafeUnboxNbWeek = 0;
        boolean nbWeekEqual5 = false;
        boolean nbWeekEqual4 = false;
        boolean nbWeekEqual3 = false;
        boolean nbWeekEqual2 = false;
        boolean nbWeekEqual1 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox maps null to 0, which matches no button. Example: nbWeek 3 makes
            // nbWeekEqual3 true and the other four false; nbWeek 6 or null leaves all five false.
            androidxDatabindingViewDataBindingSafeUnboxNbWeek = androidx.databinding.ViewDataBinding.safeUnbox(nbWeek);
            nbWeekEqual1 = (androidxDatabindingViewDataBindingSafeUnboxNbWeek == 1);
            nbWeekEqual2 = (androidxDatabindingViewDataBindingSafeUnboxNbWeek == 2);
            nbWeekEqual3 = (androidxDatabindingViewDataBindingSafeUnboxNbWeek == 3);
            nbWeekEqual5 = (androidxDatabindingViewDataBindingSafeUnboxNbWeek == 5);
            nbWeekEqual4 = (androidxDatabindingViewDataBindingSafeUnboxNbWeek == 4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each button gets an explicit true or false, so the previously selected button is
            // cleared when the count changes.
            this.btn1week.setIsButtonSelected(nbWeekEqual1);
            this.btn2weeks.setIsButtonSelected(nbWeekEqual2);
            this.btn3weeks.setIsButtonSelected(nbWeekEqual3);
            this.btn4weeks.setIsButtonSelected(nbWeekEqual4);
            this.btn5weeks.setIsButtonSelected(nbWeekEqual5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nbWeek
        flag 1 (0x2L): null
    flag mapping end*/
}
