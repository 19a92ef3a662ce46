/*
 * Keeps direct references to the views of a right-hand browse menu and binds no data into them.
 * The menu holds calendar and timetable lists, two calendar buttons that each have a normal and a
 * locked image, settings rows and a loading pane. The public constructor has mapBindings walk the
 * inflated root and fill a 24-slot array, with the root in slot 0 and each id from the static
 * table in its own slot. The private constructor then passes those slots to the superclass fields.
 * The dirty flag only drives the rebind cycle: the constructor raises it, and one executeBindings
 * pass clears it.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class EventBrowseRightmenuFragmentBindingImpl extends EventBrowseRightmenuFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recyclerCalendars, 1);
        sViewsWithIds.put(R.id.txtTimetable, 2);
        sViewsWithIds.put(R.id.recyclerTimetables, 3);
        sViewsWithIds.put(R.id.recyclerOtherCalendars, 4);
        sViewsWithIds.put(R.id.btnGoogleCalendar, 5);
        sViewsWithIds.put(R.id.imgGoogle, 6);
        sViewsWithIds.put(R.id.imgGoogleLocked, 7);
        sViewsWithIds.put(R.id.btnOutlookCalendar, 8);
        sViewsWithIds.put(R.id.imgOutlook, 9);
        sViewsWithIds.put(R.id.imgOutlookLocked, 10);
        sViewsWithIds.put(R.id.titleSettings, 11);
        sViewsWithIds.put(R.id.btnWeekNumbers, 12);
        sViewsWithIds.put(R.id.imgWeekNumbers, 13);
        sViewsWithIds.put(R.id.switchShowWeekNumber, 14);
        sViewsWithIds.put(R.id.btnFirstDay, 15);
        sViewsWithIds.put(R.id.imgFirstDay, 16);
        sViewsWithIds.put(R.id.textFirstDayOfWeek, 17);
        sViewsWithIds.put(R.id.btnDefaultReminder, 18);
        sViewsWithIds.put(R.id.imgDefaultReminder, 19);
        sViewsWithIds.put(R.id.txtReminderDefaultValue, 20);
        sViewsWithIds.put(R.id.btnSyncNative, 21);
        sViewsWithIds.put(R.id.imgSyncNative, 22);
        sViewsWithIds.put(R.id.loadingPane, 23);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public EventBrowseRightmenuFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root in slot 0 plus the 23 id slots registered above. Adding
        // an id needs both a table entry and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private EventBrowseRightmenuFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // btnDefaultReminder was put in slot 18, so bindings[18] is the first view passed. The 0
        // is the number of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[13]
            , (com.draladex.app.common.base.LoadingPaneView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's plain tag is cleared once mapping is done, and setRootTag then attaches this
        // binding to the root so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the single bit this layout uses, so
                // hasPendingBindings reports true until the next pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that writers take, so a flag raised on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and nothing is stored, because the class has no bindable
        // variable to receive a value.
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
            // There are no expressions to apply, so a pass only clears the flag, which ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
