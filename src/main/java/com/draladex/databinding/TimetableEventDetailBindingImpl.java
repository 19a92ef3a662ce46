/*
 * Binds the timetable event detail layout to typed view references. The constructor gets a 32-slot
 * view array from mapBindings and passes the views to the superclass in a fixed order. It then
 * clears the binding tags it read, registers itself on the root and requests a first rebind. No
 * variable is stored, so mDirtyFlags only records that a rebind is pending. invalidateAll,
 * hasPendingBindings and executeBindings all read or write mDirtyFlags under the object's lock.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public class TimetableEventDetailBindingImpl extends TimetableEventDetailBinding {

    /**
     * Null means mapBindings resolves no included sub-bindings for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 are absent because
        // mapBindings fills those from the views' binding tags instead. The largest slot, 31 for
        // txtDetails, is why the constructor asks for an array of 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conActions, 4);
        sViewsWithIds.put(R.id.conComentBar, 5);
        sViewsWithIds.put(R.id.scrMain, 6);
        sViewsWithIds.put(R.id.card_view, 7);
        sViewsWithIds.put(R.id.conMainBlock, 8);
        sViewsWithIds.put(R.id.txtText, 9);
        sViewsWithIds.put(R.id.conWeek, 10);
        sViewsWithIds.put(R.id.imgIconCalendar, 11);
        sViewsWithIds.put(R.id.txtNameWeek, 12);
        sViewsWithIds.put(R.id.conTime, 13);
        sViewsWithIds.put(R.id.imgIcon, 14);
        sViewsWithIds.put(R.id.txtStartDate, 15);
        sViewsWithIds.put(R.id.conColor, 16);
        sViewsWithIds.put(R.id.imgEventColor, 17);
        sViewsWithIds.put(R.id.txtEventColor, 18);
        sViewsWithIds.put(R.id.ic_location, 19);
        sViewsWithIds.put(R.id.txtPlaceTitle, 20);
        sViewsWithIds.put(R.id.txtPlaceAddress, 21);
        sViewsWithIds.put(R.id.conDescription, 22);
        sViewsWithIds.put(R.id.txtDescription, 23);
        sViewsWithIds.put(R.id.conDescriptionLink, 24);
        sViewsWithIds.put(R.id.txtDescriptionLink, 25);
        sViewsWithIds.put(R.id.conCalendarName, 26);
        sViewsWithIds.put(R.id.imgIconCalendarName, 27);
        sViewsWithIds.put(R.id.txtNameCalendar, 28);
        sViewsWithIds.put(R.id.txtTypeCalendar, 29);
        sViewsWithIds.put(R.id.conComments, 30);
        sViewsWithIds.put(R.id.txtDetails, 31);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Public entry point: mapBindings walks root once and returns the 32-slot array that the
     * private constructor unpacks.
     */
    public TimetableEventDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts must match the superclass constructor's parameter order; a mismatch
     * fails with ClassCastException or wires the wrong view to a field.
     */
    private TimetableEventDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (CardView) bindings[7]
            , (View) bindings[4]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[26]
            , (LinearLayout) bindings[16]
            , (View) bindings[5]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[8]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[13]
            , (RelativeLayout) bindings[10]
            , (IconView) bindings[19]
            , (ImageView) bindings[17]
            , (IconView) bindings[14]
            , (ImageView) bindings[11]
            , (ImageView) bindings[27]
            , (ScrollView) bindings[6]
            , (TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (TextView) bindings[31]
            , (TextView) bindings[18]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            );
        // These three views, like the root below, were found through binding tags; clearing the
        // tags after mapping leaves each view's tag free for other use.
        this.bottomIncludeContainer.setTag(null);
        this.conActionsIncludeContainer.setTag(null);
        this.conPlace.setTag(null);
        // The root is held here rather than in the superclass, and gets the same tag clearing.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on root, so a later bind on that view returns it instead of building
        // another.
        setRootTag(root);
        // The field starts as all ones; this narrows it to bit 0 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so the flag reads
        // consistently across threads.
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
        // Stores nothing and answers true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag: there is no expression to evaluate, so a rebind changes no view.
     */
    @Override
    protected void executeBindings() {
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
