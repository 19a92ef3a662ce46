/*
 * Binds the default event_browse layout, whose root is a DrawerLayout, to the fields of
 * EventBrowseBinding. The public constructor walks the view tree once through mapBindings and
 * collects views into an array by the indexes in sViewsWithIds. The private constructor then casts
 * each slot into a superclass field. Rebinding is driven by mDirtyFlags: invalidateAll marks work
 * and requestRebind schedules it, and executeBindings only clears the flag because no variable
 * feeds any view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventBrowseBindingImpl extends EventBrowseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is kept for the
        // root, which is matched without an id, so the 20 entries fill slots 1 to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_frame, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txttitle, 4);
        sViewsWithIds.put(R.id.conWeekList, 5);
        sViewsWithIds.put(R.id.conCalendarExpandCollapse, 6);
        sViewsWithIds.put(R.id.imgCalendarExpandCollapse, 7);
        sViewsWithIds.put(R.id.conEventList, 8);
        sViewsWithIds.put(R.id.conWeekEventList, 9);
        sViewsWithIds.put(R.id.conMonthView, 10);
        sViewsWithIds.put(R.id.snackbar, 11);
        sViewsWithIds.put(R.id.conButtonBar, 12);
        sViewsWithIds.put(R.id.btnMemberFilter, 13);
        sViewsWithIds.put(R.id.icoFilterAll, 14);
        sViewsWithIds.put(R.id.vieFilterAvatar, 15);
        sViewsWithIds.put(R.id.txtMemberFiltered, 16);
        sViewsWithIds.put(R.id.conSearchEventList, 17);
        sViewsWithIds.put(R.id.conCoordinator, 18);
        sViewsWithIds.put(R.id.conMemberFilter, 19);
        sViewsWithIds.put(R.id.conSettingsList, 20);
    }

    public EventBrowseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root at slot 0 plus the 20 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EventBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three fields get null because this layout has no matching ids for them: conFamilyList,
        // txtFlightmode and vieBackgroundOverlay.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , null
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.draladex.widget.IconView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , null
            , (android.widget.TextView) bindings[16]
            , (com.draladex.widget.AppBarTitleView) bindings[4]
            , null
            , (com.draladex.widget.AvatarView) bindings[15]
            );
        // Clears the marker tag the library uses to find bound views. setRootTag then stores this
        // binding on the root, so a later bind on the same view returns this instance.
        // invalidateAll then queues the first pass, which has nothing to bind.
        this.conNavigationDrawers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is guarded by this object's lock, the same lock that hasPendingBindings and
        // executeBindings take, so none of them sees a half-written long.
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
        // Stores nothing and reports every id as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the count passed up is 0, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on a variable, so a pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
