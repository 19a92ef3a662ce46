/*
 * Renders one timetable list row. setIsSelected and setTimetable store their value, set dirty bit
 * 0x1 or 0x2, notify the property id and request a rebind. executeBindings later applies only the
 * groups whose bits are set. The selection group drives the check mark and the title color; the
 * timetable group shows either a plain icon or the emoji text and sets the title to the timetable
 * name. The dirty-bit long is read and cleared under synchronized(this), so a setter called during
 * a pass only adds bits for the next pass.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ItemTimetableListBindingImpl extends ItemTimetableListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every view here is reached through binding tags, so no id map is needed.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView2;

    public ItemTimetableListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the icon, 2 the emoji text, 3 the title and 4 the check
        // mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTimetableListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            );
        this.checked.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.emoji.widget.EmojiTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh flag. Both masks used in executeBindings include it,
                // so a single pass refreshes every view.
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
        // Ids 39 and 70 match those that setIsSelected and setTimetable pass to
        // notifyPropertyChanged. An unknown id returns false and changes nothing.
        if (39 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setTimetable((com.dranero.fiz.api.event.TimetableBean) variable);
        }
        else if (69 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setTimetable(@Nullable com.dranero.fiz.api.event.TimetableBean Timetable) {
        this.mTimetable = Timetable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
     * never reads mText.
     */
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isSelected
        java.lang.Boolean isSelected = mIsSelected;
        // timetable
        com.dranero.fiz.api.event.TimetableBean timetable = mTimetable;
        // timetable.emoji == null
        boolean timetableEmojiJavaLangObjectNull = false;
        // timetable.emoji
        java.lang.String timetableEmoji = null;
        // safeUnbox(isSelected)
        boolean androidDatabindingViewDataBindingSafeUnboxIsSelected = false;
        // timetable.name
        java.lang.String timetableName = null;
        // isSelected ? @color/common_primary : @color/black_100
        int androidDatabindingViewDataBindingSafeUnboxIsSelectedCommon_primaryBlack100 = 0;

        // Mask 0x9 covers isSelected and full refresh. A null isSelected unboxes to false, which
        // selects black_100 for the title and passes false for the check mark visibility.
        if ((dirtyFlags & 0x9L) != 0) {

                // read safeUnbox(isSelected)
                androidDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);

                // read isSelected ? @color/common_primary : @color/black_100
                androidDatabindingViewDataBindingSafeUnboxIsSelectedCommon_primaryBlack100 = ((androidDatabindingViewDataBindingSafeUnboxIsSelected) ? (getColorFromResource(title, R.color.common_primary)) : (getColorFromResource(title, R.color.black_100)));
        }
        // Mask 0xa covers timetable and full refresh. Example: after setTimetable alone the flags
        // are 0x2, so this block runs, both 0x9 blocks are skipped, and the title color stays as
        // it was.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null timetable leaves the emoji and the name null. As a result the icon is
                // shown, the emoji view is hidden, and both texts are set to null.
                if (timetable != null) {
                    // read timetable.emoji
                    timetableEmoji = timetable.getEmoji();
                    // read timetable.name
                    timetableName = timetable.getName();
                }

                // read timetable.emoji == null
                timetableEmojiJavaLangObjectNull = !(timetableEmoji != null);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The color was resolved from the title's resources in the first block; both calls
            // here depend on the same unboxed flag.
            DatabindingAdapter.setVisible(this.checked, androidDatabindingViewDataBindingSafeUnboxIsSelected);
            this.title.setTextColor(androidDatabindingViewDataBindingSafeUnboxIsSelectedCommon_primaryBlack100);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // the icon is shown when there is no emoji, the emoji otherwise
            DatabindingAdapter.setVisible(this.mboundView1, timetableEmojiJavaLangObjectNull);
            DatabindingAdapter.setVisible(this.mboundView2, !timetableEmojiJavaLangObjectNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, timetableEmoji);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, timetableName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): timetable
        flag 3 (0x8L): null
    flag mapping end*/
}
