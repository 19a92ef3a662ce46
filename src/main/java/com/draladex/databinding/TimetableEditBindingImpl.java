/*
 * Keeps the edit form in step with two values: selectedRecurrence shows or hides the
 * first-week-of-schedule container, and explanationWeeks fills the TextView in slot 1.
 * Construction resolves 29 view slots once, clears tags on the bound views and invalidates
 * everything. After that, each setter sets one bit and asks for a rebind, and executeBindings
 * consumes all bits at once and rewrites only the views whose bits were set. Flag reads and writes
 * happen under the instance lock, while the value fields themselves are read outside it.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class TimetableEditBindingImpl extends TimetableEditBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 28 are listed here, one per named view, and each number must match the index the
     * private constructor casts for that view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iconContainer, 3);
        sViewsWithIds.put(R.id.emojicon_icon, 4);
        sViewsWithIds.put(R.id.emojiEmpty, 5);
        sViewsWithIds.put(R.id.edtTitle, 6);
        sViewsWithIds.put(R.id.conRecurrency, 7);
        sViewsWithIds.put(R.id.imgRecurrency, 8);
        sViewsWithIds.put(R.id.btnRecurrency, 9);
        sViewsWithIds.put(R.id.txtRecurrency, 10);
        sViewsWithIds.put(R.id.icoTime, 11);
        sViewsWithIds.put(R.id.btnStartDate, 12);
        sViewsWithIds.put(R.id.startDate, 13);
        sViewsWithIds.put(R.id.btnEndDate, 14);
        sViewsWithIds.put(R.id.endDate, 15);
        sViewsWithIds.put(R.id.imgFirstWeekOfSchedule, 16);
        sViewsWithIds.put(R.id.btnFirstWeekOfSchedule, 17);
        sViewsWithIds.put(R.id.txtFirstWeekOfSchedule, 18);
        sViewsWithIds.put(R.id.linearLayout2, 19);
        sViewsWithIds.put(R.id.conShowWeekends, 20);
        sViewsWithIds.put(R.id.imgShowWeekends, 21);
        sViewsWithIds.put(R.id.btnShowWeekends, 22);
        sViewsWithIds.put(R.id.checkShowWeekends, 23);
        sViewsWithIds.put(R.id.conFirstDayOfWeek, 24);
        sViewsWithIds.put(R.id.imgconFirstDayOfWeek, 25);
        sViewsWithIds.put(R.id.btnconFirstDayOfWeek, 26);
        sViewsWithIds.put(R.id.txtconFirstDayOfWeek, 27);
        sViewsWithIds.put(R.id.conEmojiKeyboard, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TimetableEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the array length for slots 0 through 28; it must grow along with any new slot
        // above 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private TimetableEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot registered for that view; for example, btnEndDate comes from
        // slot 14 because R.id.btnEndDate maps to 14 above. A mismatched index yields
        // ClassCastException, or the wrong view when both have the same type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.Switch) bindings[23]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (com.draladex.widget.IconView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.draladex.widget.IconView) bindings[16]
            , (com.draladex.widget.IconView) bindings[8]
            , (com.draladex.widget.IconView) bindings[21]
            , (com.draladex.widget.IconView) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            );
        // Slots 0 to 2 have no id entry; they are the first-week container, the root layout and
        // the explanation text, which are the three views this class writes to.
        this.conFirstWeekOfSchedule.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Also requests the first rebind; the all-ones initial flags only mark work as pending and
        // schedule nothing on their own.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all and matches both executeBindings masks, so
                // replacing the whole word instead of OR-ing loses nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word counts, including the all-ones starting value before
            // construction finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setExplanationWeeks((String) variable);
        }
        else if (60 == variableId) {
            setSelectedRecurrence((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExplanationWeeks(@Nullable String ExplanationWeeks) {
        this.mExplanationWeeks = ExplanationWeeks;
        synchronized(this) {
            // Bit 0x1 reaches executeBindings only through mask 0x5, so a new explanation rewrites
            // the text and leaves visibility alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSelectedRecurrence(@Nullable Boolean SelectedRecurrence) {
        this.mSelectedRecurrence = SelectedRecurrence;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged reports id 60 to registered property callbacks before the view
        // rebind is requested.
        notifyPropertyChanged(60);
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
            // Snapshot, then clear: bits set by a setter after this lock stay for the next pass
            // rather than being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String explanationWeeks = mExplanationWeeks;
        java.lang.Boolean selectedRecurrence1 = mSelectedRecurrence;

        // Defaults to false; it is read only when the visibility branch below runs, and by then it
        // has been overwritten.
        boolean androidxDatabindingViewDataBindingSafeUnboxSelectedRecurrence = false;

        // After invalidateAll the flags are 0x4, and both 0x4 & 0x6 and 0x4 & 0x5 equal 0x4, so
        // both views are written. After only setExplanationWeeks they are 0x1, so only the text
        // branch runs. safeUnbox maps a null Boolean to false.
        if ((dirtyFlags & 0x6L) != 0) {

            // read selectedRecurrence
            androidxDatabindingViewDataBindingSafeUnboxSelectedRecurrence = androidx.databinding.ViewDataBinding.safeUnbox(selectedRecurrence1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            DatabindingAdapter.setVisible(this.conFirstWeekOfSchedule, androidxDatabindingViewDataBindingSafeUnboxSelectedRecurrence);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, explanationWeeks);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): explanationWeeks
        flag 1 (0x2L): selectedRecurrence
        flag 2 (0x4L): invalidate all
    flag mapping end
    */
}
