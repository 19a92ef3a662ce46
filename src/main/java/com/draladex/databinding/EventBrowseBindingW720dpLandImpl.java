/*
 * Binds the event_browse variant for wide landscape screens, where a CoordinatorLayout is the root
 * and the DrawerLayout sits beneath it at slot 1. It follows the same path as the default variant.
 * mapBindings fills a 23-slot array by the indexes in sViewsWithIds, and the private constructor
 * casts the slots into the shared fields. mDirtyFlags tracks a rebind that has nothing to bind.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventBrowseBindingW720dpLandImpl extends EventBrowseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These 21 entries fill slots 2 to 22. Slot 0 holds the root and slot 1 the DrawerLayout;
        // neither has an entry here, so mapBindings places them without the id map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.txttitle, 5);
        sViewsWithIds.put(R.id.conWeekList, 6);
        sViewsWithIds.put(R.id.conCalendarExpandCollapse, 7);
        sViewsWithIds.put(R.id.imgCalendarExpandCollapse, 8);
        sViewsWithIds.put(R.id.conEventList, 9);
        sViewsWithIds.put(R.id.conWeekEventList, 10);
        sViewsWithIds.put(R.id.conMonthView, 11);
        sViewsWithIds.put(R.id.txtFlightmode, 12);
        sViewsWithIds.put(R.id.conButtonBar, 13);
        sViewsWithIds.put(R.id.btnMemberFilter, 14);
        sViewsWithIds.put(R.id.icoFilterAll, 15);
        sViewsWithIds.put(R.id.vieFilterAvatar, 16);
        sViewsWithIds.put(R.id.txtMemberFiltered, 17);
        sViewsWithIds.put(R.id.vieBackgroundOverlay, 18);
        sViewsWithIds.put(R.id.conFamilyList, 19);
        sViewsWithIds.put(R.id.conCoordinator, 20);
        sViewsWithIds.put(R.id.conMemberFilter, 21);
        sViewsWithIds.put(R.id.conSettingsList, 22);
    }
    /**
     * Keeps the CoordinatorLayout root, which has no field in the shared base class.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public EventBrowseBindingW720dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers the root, the DrawerLayout and the 21 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private EventBrowseBindingW720dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // conSearchEventList and snackbar get null because this layout has neither id; the other
        // shared fields are filled as in the default variant.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , null
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (com.draladex.widget.IconView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.draladex.widget.AppBarTitleView) bindings[5]
            , (android.view.View) bindings[18]
            , (com.draladex.widget.AvatarView) bindings[16]
            );
        // Both the DrawerLayout and the root have their marker tags cleared, since each was placed
        // without the id map. setRootTag then ties this binding to the root view.
        this.conNavigationDrawers.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and schedules the first pass.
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
            // Any nonzero flag counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id as handled, like the default variant.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
