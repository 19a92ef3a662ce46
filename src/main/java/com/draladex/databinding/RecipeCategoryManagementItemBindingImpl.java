/*
 * Drives a recipe category management row from three of its variables. The emoji chooses between
 * the image icon and an emoji text, the editable flag sets the alpha of the name and icon frame
 * and the lock icon, and the category string fills the name. Each setter stores its value, sets
 * its own dirty bit and requests a rebind, and setVariable routes a generic id to those setters.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose bits
 * are set, with bit 0x10 from invalidateAll counting for every group.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class RecipeCategoryManagementItemBindingImpl extends RecipeCategoryManagementItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the three views without expressions are registered by id. Slots 1 to 5 hold
        // children the layout tags for binding, and the constructor reads them by those slot
        // numbers.
        sViewsWithIds.put(R.id.layContainer, 6);
        sViewsWithIds.put(R.id.icoSelected, 7);
        sViewsWithIds.put(R.id.vieSeparator, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView3;

    public RecipeCategoryManagementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, five tagged children and the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecipeCategoryManagementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[5]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[4]
            , (com.draladex.widget.IconView) bindings[7]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.categ.setTag(null);
        this.icoLockStatus.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.emoji.widget.EmojiTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 sets no per-variable bit, but it is part of every mask checked in
                // executeBindings, so one pass refreshes every bound view.
                mDirtyFlags = 0x10L;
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
        // These ids equal the ones each setter passes to notifyPropertyChanged, for example 15 in
        // setEmoji. An unknown id leaves variableSet false, so the caller can tell the variable
        // was not used.
        if (15 == variableId) {
            setEmoji((String) variable);
        }
        else if (41 == variableId) {
            setIsselected((Boolean) variable);
        }
        else if (32 == variableId) {
            setIsEditable((Boolean) variable);
        }
        else if (7 == variableId) {
            setCategory((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmoji(@Nullable String Emoji) {
        this.mEmoji = Emoji;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x11, so the next pass redoes only the icon visibility, the
            // emoji visibility and the emoji text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsselected(@Nullable Boolean Isselected) {
        // Only stores the value. No dirty bit is set, no change is notified and no rebind is
        // requested, and executeBindings does not read mIsselected.
        this.mIsselected = Isselected;
    }
    @Override
    public void setIsEditable(@Nullable Boolean IsEditable) {
        this.mIsEditable = IsEditable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable String Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x8 falls only in mask 0x18, so a category change rewrites just the name text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the bits are cleared. A setter running during the pass
        // therefore sets a fresh bit and requests another pass rather than being skipped.
        java.lang.String emoji = mEmoji;
        java.lang.Boolean isEditable = mIsEditable;
        java.lang.String category = mCategory;
        boolean emojiNull = false;
        boolean emojiNotNull = false;
        float editableAlpha = 0f;
        boolean notEditable = false;

        if ((dirtyFlags & 0x11L) != 0) {
                emojiNull = (emoji) == (null);
                emojiNotNull = !emojiNull;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // safeUnbox turns a null isEditable into false. For example, null gives alpha 0.35
                // and notEditable true, while TRUE gives alpha 1.0 and notEditable false.
                boolean editable = androidx.databinding.ViewDataBinding.safeUnbox(isEditable);
                // non-editable categories are dimmed and show the lock icon
                editableAlpha = editable ? 1.0f : 0.35f;
                notEditable = !editable;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // View.setAlpha exists only from API 11, so older builds skip the dimming but still
            // pass notEditable to the lock icon.
            if (getBuildSdkInt() >= 11) {
                this.categ.setAlpha(editableAlpha);
                this.mboundView1.setAlpha(editableAlpha);
            }
            DatabindingAdapter.setVisible(this.icoLockStatus, notEditable);
        }
        // Mask 0x18 means the name is rewritten after a category change or invalidateAll, but not
        // after an emoji or editable change.
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categ, category);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                // the icon is shown only when there is no emoji
                DatabindingAdapter.setVisible(this.icon, emojiNull);
                DatabindingAdapter.setVisible(this.mboundView3, emojiNotNull);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, emoji);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emoji
        flag 1 (0x2L): isselected
        flag 2 (0x4L): isEditable
        flag 3 (0x8L): category
        flag 4 (0x10L): null
    flag mapping end*/
}
