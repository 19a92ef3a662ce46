/*
 * Binds a DateItem to a day header row. Its toString text becomes the title, and its eventCount
 * both fills a counter text and decides whether the events container is visible. setObj marks bit
 * 0x1 and invalidateAll sets 0x2. executeBindings clears the bits under a lock first, then runs
 * its reads and view updates only when one of those bits was pending.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ItemMealplannerHeaderBindingImpl extends ItemMealplannerHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // btnAddMeal has an id but no binding expression, so it sits in slot 4 of the 5-entry
        // array. Slots 0 to 3 are the root, title, events and the count text.
        sViewsWithIds.put(R.id.btnAddMeal, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView3;

    public ItemMealplannerHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMealplannerHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clearing tags on the bound views removes the markers that mapBindings used to locate
        // them.
        this.events.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Setting the full-refresh bit lets the first pass fill title and counter even before
        // setObj.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces all pending bits with 0x2, which every mask 0x3 in
                // executeBindings accepts.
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
        // 48: id of the "obj" variable
        if (48 == variableId) {
            setObj((com.draladex.app.mealplanner.model.DateItem) variable);
        }
        else {
            // Returning false reports that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.draladex.app.mealplanner.model.DateItem Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // ORing keeps a pending 0x2. notifyPropertyChanged(48) informs listeners of obj before
            // the rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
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
            // Snapshot and clear under the lock, so a setObj during binding leaves its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mObjToString = null;
        com.draladex.app.mealplanner.model.DateItem mObj = this.mObj;
        int mObjEventCount = 0;
        boolean mObjEventCountBoolean = false;
        java.lang.String mObjEventCountString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null obj the title text stays null and eventCount stays 0, which hides
                // events and sets the counter text to 0.
                if (mObj != null) {
                    // read mObj.toString()
                    mObjToString = mObj.toString();
                    // read mObj.eventCount
                    mObjEventCount = mObj.getEventCount();
                }

                // read (mObj.eventCount) != (0)
                mObjEventCountBoolean = (mObjEventCount) != (0);

                // read "" + mObj.eventCount
                mObjEventCountString = ("" + mObjEventCount);
        }
        // Example: eventCount 3 shows events with counter text 3, while eventCount 0 hides events
        // although mboundView3 still receives 0.
        if ((dirtyFlags & 0x3L) != 0) {

            com.draladex.databinding.DatabindingAdapter.setVisible(this.events, mObjEventCountBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mObjEventCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mObjToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
