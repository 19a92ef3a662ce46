/*
 * Binds a CalendarBean to the event detail layout. The constructor maps the inflated view tree
 * into a slot array once, passes the named views to the base class, and schedules a first bind.
 * setCalendar stores the bean, sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings
 * later takes a snapshot of those bits and clears them under the lock. It then writes the
 * calendar's name into `name` and its subtitle into `option`, and hides `option` when the subtitle
 * is null or empty.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.event.CalendarBean;

public class EventDetailBindingImpl extends EventDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 6 to 35 of the bindings array; slots 0 to 5 are not listed
        // here. The constructor's casts read views back by these slot numbers, so changing a
        // number here needs the same change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conActions, 6);
        sViewsWithIds.put(R.id.conComentBar, 7);
        sViewsWithIds.put(R.id.scrMain, 8);
        sViewsWithIds.put(R.id.card_view, 9);
        sViewsWithIds.put(R.id.conMainBlock, 10);
        sViewsWithIds.put(R.id.txtText, 11);
        sViewsWithIds.put(R.id.conTime, 12);
        sViewsWithIds.put(R.id.imgIcon, 13);
        sViewsWithIds.put(R.id.txtStartDate, 14);
        sViewsWithIds.put(R.id.txtRecurrence, 15);
        sViewsWithIds.put(R.id.conAssigneesBlock, 16);
        sViewsWithIds.put(R.id.icoAttendees, 17);
        sViewsWithIds.put(R.id.txtAssignees, 18);
        sViewsWithIds.put(R.id.txtPrivate, 19);
        sViewsWithIds.put(R.id.conColor, 20);
        sViewsWithIds.put(R.id.imgEventColor, 21);
        sViewsWithIds.put(R.id.txtEventColor, 22);
        sViewsWithIds.put(R.id.imgIconCalendar, 23);
        sViewsWithIds.put(R.id.conReminder, 24);
        sViewsWithIds.put(R.id.txtReminder, 25);
        sViewsWithIds.put(R.id.ic_location, 26);
        sViewsWithIds.put(R.id.txtPlaceTitle, 27);
        sViewsWithIds.put(R.id.txtPlaceAddress, 28);
        sViewsWithIds.put(R.id.imgPicture, 29);
        sViewsWithIds.put(R.id.conDescription, 30);
        sViewsWithIds.put(R.id.txtDescription, 31);
        sViewsWithIds.put(R.id.conDescriptionLink, 32);
        sViewsWithIds.put(R.id.txtDescriptionLink, 33);
        sViewsWithIds.put(R.id.conComments, 34);
        sViewsWithIds.put(R.id.txtDetails, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public EventDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array, one more than the highest slot (35) in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private EventDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one view from its slot, and the argument order must match the base
        // constructor's parameter order. The 0 is the count of observable local fields, which
        // agrees with onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.draladex.widget.IconView) bindings[26]
            , (com.draladex.widget.IconView) bindings[17]
            , (android.widget.ImageView) bindings[21]
            , (com.draladex.widget.IconView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (com.draladex.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[33]
            , (com.draladex.widget.TextView) bindings[35]
            , (com.draladex.widget.TextView) bindings[22]
            , (com.draladex.widget.TextView) bindings[28]
            , (com.draladex.widget.TextView) bindings[27]
            , (com.draladex.widget.TextView) bindings[19]
            , (com.draladex.widget.TextView) bindings[15]
            , (com.draladex.widget.TextView) bindings[25]
            , (com.draladex.widget.TextView) bindings[14]
            , (com.draladex.widget.TextView) bindings[11]
            );
        // Resets the tag of each of these views to null after mapping; setRootTag then tags the
        // root with this binding.
        this.bottomIncludeContainer.setTag(null);
        this.conActionsIncludeContainer.setTag(null);
        this.conPlace.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.option.setTag(null);
        setRootTag(root);
        // Ensures a first bind even if setCalendar is never called. With calendar null, name gets
        // null text, subtitle is null so its length counts as 0, and option is set to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced by 0x2, which still passes
                // the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the all-ones starting value of mDirtyFlags before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the same number setCalendar passes to notifyPropertyChanged. Any other id
        // returns false and changes nothing, and a non-null value that is not a CalendarBean fails
        // the cast with ClassCastException.
        if (6 == variableId) {
            setCalendar((CalendarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted; the next bind then shows no name and hides option.
     */
    public void setCalendar(@Nullable CalendarBean Calendar) {
        this.mCalendar = Calendar;
        synchronized(this) {
            // Bit 0x1 is enough to pass the 0x3 check in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that property 6 changed, before the rebind
        // is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: there are no observable fields to track.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setCalendar that arrives during this pass
            // sets a new bit. That bit stays set for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String nameGetName = null;
        // Reads the bean once, so name and subtitle in this pass come from the same object even if
        // setCalendar swaps it meanwhile.
        com.dranero.fiz.api.event.CalendarBean calendar = mCalendar;
        java.lang.String calendarGetSubtitle = null;
        int calendarGetSubtitleLength = 0;
        boolean calendarGetSubtitleLength0 = false;
        int calendarGetSubtitleLength0ViewGONEViewVISIBLE = 0;

        // 0x3 covers both the calendar bit (0x1) and the invalidate bit (0x2); either one triggers
        // the full recompute.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read calendar.name
                    nameGetName = ((calendar) != null) ? calendar.getName() : null;
                    // read calendar.subtitle
                    calendarGetSubtitle = ((calendar) != null) ? calendar.getSubtitle() : null;
                    // read calendar.subtitle.length(), a missing subtitle counting as empty
                    calendarGetSubtitleLength = ((calendarGetSubtitle) != null) ? calendarGetSubtitle.length() : 0;
                    // read (calendar.subtitle.length()) == (0)
                    calendarGetSubtitleLength0 = (calendarGetSubtitleLength) == (0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(calendarGetSubtitleLength0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read (calendar.subtitle.length()) == (0) ? View.GONE : View.VISIBLE
                    calendarGetSubtitleLength0ViewGONEViewVISIBLE = (calendarGetSubtitleLength0) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // All three writes happen together. For example, subtitle "Work" (length 4) sets option's
        // text to "Work" and makes it VISIBLE, while subtitle "" sets empty text and makes it
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, nameGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.option, calendarGetSubtitle);
            this.option.setVisibility(calendarGetSubtitleLength0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): calendar
        flag 1 (0x2L): null
        flag 2 (0x4L): android.view.View.VISIBLE
        flag 3 (0x8L): android.view.View.GONE
    flag mapping end*/
}
