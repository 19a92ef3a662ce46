/*
 * Binds two values onto the timetable-creation layout: a nullable Boolean that drives the
 * visibility of the first-week-of-schedule container, and a nullable String shown in the TextView
 * held as mboundView1. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and updates only
 * the views whose bits are set. invalidateAll runs at the end of construction, so the first pass
 * writes both views.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class TimetableCreateBindingImpl extends TimetableCreateBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array, and each number must match the index
     * the private constructor casts for that view; slots 0 to 2 have no id entry and are read by
     * the constructor as the root, mboundView1 and conFirstWeekOfSchedule.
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
        sViewsWithIds.put(R.id.imgFirstWeekOfSchedule, 11);
        sViewsWithIds.put(R.id.btnFirstWeekOfSchedule, 12);
        sViewsWithIds.put(R.id.txtFirstWeekOfSchedule, 13);
        sViewsWithIds.put(R.id.icoTime, 14);
        sViewsWithIds.put(R.id.btnStartDate, 15);
        sViewsWithIds.put(R.id.startDate, 16);
        sViewsWithIds.put(R.id.btnEndDate, 17);
        sViewsWithIds.put(R.id.endDate, 18);
        sViewsWithIds.put(R.id.conEmojiKeyboard, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TimetableCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 20 sizes the array for slots 0 through 19, so it must stay one above the highest
        // slot in sViewsWithIds whenever a view is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private TimetableCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the real type of the view at that slot, or construction fails
        // with ClassCastException; the leading 0 means no observable fields are tracked, which
        // matches onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (com.draladex.widget.IconView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.draladex.widget.IconView) bindings[11]
            , (com.draladex.widget.IconView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // Only the three views this class writes to have their tags cleared here, before
        // setRootTag links the binding to root.
        this.conFirstWeekOfSchedule.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Also requests the first rebind; the all-ones starting flags only mark work as pending
        // and schedule nothing themselves.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR loses nothing, because bit 0x4 alone matches both masks
                // in executeBindings, 0x6 and 0x5.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from field initialization until the first executeBindings, since the flags
            // start with every bit set and invalidateAll then leaves 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; a non-null value of the wrong type for id 19 or 60 throws ClassCastException at
        // the cast, while null passes through.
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
        // The field is written before the dirty bit, so a rebind triggered by that bit reads the
        // new value.
        this.mExplanationWeeks = ExplanationWeeks;
        synchronized(this) {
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
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a setter running after this point
        // sets a fresh bit and gets its own rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String explanationWeeks = mExplanationWeeks;
        java.lang.Boolean selectedRecurrence1 = mSelectedRecurrence;

        boolean androidxDatabindingViewDataBindingSafeUnboxSelectedRecurrence = false;

        // Mask 0x6 fires on a selectedRecurrence change or a full invalidation, and safeUnbox
        // turns null into false. Example: after setSelectedRecurrence(true) alone the flags are
        // 0x2, so 0x2 & 0x6 = 0x2 and visibility is updated, while 0x2 & 0x5 = 0 leaves the text
        // alone.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read selectedRecurrence
                    androidxDatabindingViewDataBindingSafeUnboxSelectedRecurrence = androidx.databinding.ViewDataBinding.safeUnbox(selectedRecurrence1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            DatabindingAdapter.setVisible(this.conFirstWeekOfSchedule, androidxDatabindingViewDataBindingSafeUnboxSelectedRecurrence);
        }
        // Mask 0x5 covers explanationWeeks and full invalidation, so a String change with flags
        // 0x1 rewrites only mboundView1.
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
