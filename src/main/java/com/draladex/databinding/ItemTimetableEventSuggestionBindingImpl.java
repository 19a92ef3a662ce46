/*
 * Binds an event's name and description strings to a suggestion row. The name goes to the title
 * view and the description to the description view, whose visibility depends on the description
 * having any characters. Each setter has its own dirty bit, 0x1 for the description and 0x2 for
 * the name, and invalidateAll uses 0x4. executeBindings clears the bits under the lock and updates
 * only the views whose mask overlaps what changed.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draladex.R;

public class ItemTimetableEventSuggestionBindingImpl extends ItemTimetableEventSuggestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The image in slot 3 and the button container in slot 4 are found by id. The root is slot
        // 0, the title slot 1 and the description slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgEventColor, 3);
        sViewsWithIds.put(R.id.buttonView, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemTimetableEventSuggestionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTimetableEventSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: buttonView 4, description 2,
        // imgEventColor 3, title 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.emoji.widget.EmojiTextView) bindings[1]
            );
        this.description.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit. It lies in both the 0x5 and 0x6 masks, so a full
                // invalidate rewrites every view.
                mDirtyFlags = 0x4L;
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
        // Two ids are accepted; any other id returns false and changes nothing.
        if (17 == variableId) {
            setEventDescription((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setEventName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventDescription(@Nullable java.lang.String EventDescription) {
        this.mEventDescription = EventDescription;
        synchronized(this) {
            // Only bit 0x1, so a description change leaves the title untouched on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setEventName(@Nullable java.lang.String EventName) {
        this.mEventName = EventName;
        synchronized(this) {
            // Bit 0x2 drives only the title block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a setter called mid-pass raises a bit for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventDescription = mEventDescription;
        java.lang.String eventName = mEventName;
        boolean eventDescriptionLengthGreaterThanEqual0 = false;
        int eventDescriptionLength = 0;

        // Example: the description "Bring notes" gives length 11 and true; null or "" gives length
        // 0 and false.
        if ((dirtyFlags & 0x5L) != 0) {



                // read eventDescription.length
                eventDescriptionLength = (eventDescription) != null ? eventDescription.length() : 0;


                // read eventDescription.length > 0
                eventDescriptionLengthGreaterThanEqual0 = eventDescriptionLength > 0;
        }
        // Runs for a description change or an invalidate. Calling only setEventName leaves bit 0x2
        // alone, which misses this 0x5 mask.
        if ((dirtyFlags & 0x5L) != 0) {

            DatabindingAdapter.setVisible(this.description, eventDescriptionLengthGreaterThanEqual0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, eventDescription);
        }
        // Runs for a name change or an invalidate.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, eventName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventDescription
        flag 1 (0x2L): eventName
        flag 2 (0x4L): null
    flag mapping end*/
}
