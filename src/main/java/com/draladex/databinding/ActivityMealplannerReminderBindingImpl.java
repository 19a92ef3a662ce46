/*
 * Binds three variables to five views. selectedDay and selectedHour become the text of two
 * TextViews that have no id, and activated sets the enabled state and alpha of btnSelectDay and
 * btnSelectHour. Each setter stores its value, ORs in its own dirty bit, notifies the property
 * change and requests a rebind. executeBindings later takes and clears the bits under the lock,
 * derives values only for groups whose mask is hit, and then writes just those views. Bit 3 stands
 * for a full refresh and is part of every mask.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ActivityMealplannerReminderBindingImpl extends ActivityMealplannerReminderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 5 to 14, which leaves slots 0 to 4 for views without ids, and mapBindings
        // is therefore asked for 15 slots. Slots 0, 2 and 4 are the views held in this class;
        // slots 1 and 3 go to the base class.
        sViewsWithIds.put(R.id.conAppBar, 5);
        sViewsWithIds.put(R.id.collapsible, 6);
        sViewsWithIds.put(R.id.cover, 7);
        sViewsWithIds.put(R.id.coverMask, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.nestedScrollview, 10);
        sViewsWithIds.put(R.id.btnSwitchReminder, 11);
        sViewsWithIds.put(R.id.switchActivateRemider, 12);
        sViewsWithIds.put(R.id.iconSelectDay, 13);
        sViewsWithIds.put(R.id.iconSelectHour, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMealplannerReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMealplannerReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (android.widget.Switch) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            );
        // Tags are cleared on the five views of slots 0 to 4 once they are captured; these are
        // exactly the views with no entry in sViewsWithIds.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSelectDay.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.btnSelectHour.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 alone is enough for a full refresh, because each mask in executeBindings
                // (0x9, 0xa, 0xc) includes 0x8.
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
        // Ids 58, 59 and 1 go to the three setters. The value is cast, so an object of the wrong
        // type throws ClassCastException; any other id returns false.
        if (58 == variableId) {
            setSelectedDay((java.lang.String) variable);
        }
        else if (59 == variableId) {
            setSelectedHour((java.lang.String) variable);
        }
        else if (1 == variableId) {
            setActivated((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 0 is set, so a pass that sees the bit reads the new string;
     * null is accepted.
     */
    public void setSelectedDay(@Nullable java.lang.String SelectedDay) {
        this.mSelectedDay = SelectedDay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setSelectedHour(@Nullable java.lang.String SelectedHour) {
        this.mSelectedHour = SelectedHour;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    /**
     * A null Boolean counts as false in executeBindings, which disables both buttons.
     */
    public void setActivated(@Nullable java.lang.Boolean Activated) {
        this.mActivated = Activated;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
        // The flags are taken and zeroed under the lock, so a setter called during this pass sets
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectedDay = mSelectedDay;
        java.lang.String selectedHour = mSelectedHour;
        java.lang.Boolean activated = mActivated;
        java.lang.String mboundView2Text = null;
        java.lang.String mboundView4Text = null;
        boolean btnSelectDayEnabled = false;
        float btnSelectDayAlpha = 0f;
        boolean btnSelectHourEnabled = false;
        float btnSelectHourAlpha = 0f;

        // Example: after only setSelectedDay, dirtyFlags is 0x1. 0x1 & 0x9 is nonzero, so the day
        // text is taken; 0x1 & 0xa and 0x1 & 0xc are zero, so the hour text and the button state
        // are left alone.
        if ((dirtyFlags & 0x9L) != 0) {

                mboundView2Text = selectedDay;
        }
        if ((dirtyFlags & 0xaL) != 0) {

                mboundView4Text = selectedHour;
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // safeUnbox turns null into false. True gives enabled with alpha 1 and false gives
                // disabled with alpha 0.4, so both buttons always share one state.
                btnSelectDayEnabled = androidx.databinding.ViewDataBinding.safeUnbox(activated);
                btnSelectDayAlpha = androidx.databinding.ViewDataBinding.safeUnbox(activated) ? 1f : 0.4f;
                btnSelectHourEnabled = androidx.databinding.ViewDataBinding.safeUnbox(activated);
                btnSelectHourAlpha = androidx.databinding.ViewDataBinding.safeUnbox(activated) ? 1f : 0.4f;
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
        // Writes run in the same groups as the derived values above, so a view is touched only
        // when its own bit or bit 3 is set.
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4Text);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.btnSelectDay.setEnabled(btnSelectDayEnabled);
            this.btnSelectDay.setAlpha(btnSelectDayAlpha);
            this.btnSelectHour.setEnabled(btnSelectHourEnabled);
            this.btnSelectHour.setAlpha(btnSelectHourAlpha);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectedDay
        flag 1 (0x2L): selectedHour
        flag 2 (0x4L): activated
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
