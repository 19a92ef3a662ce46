/*
 * Concrete binding for the choose-recipe-category layout, with a single variable, emoji. The
 * constructor maps fifteen slots, passes named views to the parent, keeps the unnamed text view in
 * slot 2, and calls invalidateAll. setEmoji and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings reads and clears those bits under the lock, then toggles the icon and
 * text view from whether emoji is null.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ActivityChooseRecipeCategoryBindingImpl extends com.draladex.databinding.ActivityChooseRecipeCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 2 have no id entry because the root, the icon and the unnamed text view are
        // found through their binding tags, since they carry expressions.
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.emptyScreen, 4);
        sViewsWithIds.put(R.id.btnAddCategory, 5);
        sViewsWithIds.put(R.id.blockedPremium, 6);
        sViewsWithIds.put(R.id.popupNewRecipe, 7);
        sViewsWithIds.put(R.id.hideBottomSheet, 8);
        sViewsWithIds.put(R.id.bottom_sheet, 9);
        sViewsWithIds.put(R.id.txtTitle, 10);
        sViewsWithIds.put(R.id.iconContainer, 11);
        sViewsWithIds.put(R.id.edtInput1, 12);
        sViewsWithIds.put(R.id.icCheck, 13);
        sViewsWithIds.put(R.id.conEmojiKeyboard, 14);
    }
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityChooseRecipeCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are indices 0 through 14 in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityChooseRecipeCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.draladex.widget.EditText) bindings[12]
            , (com.draladex.widget.EmptyScreenViews) bindings[4]
            , (android.view.View) bindings[8]
            , (com.draladex.widget.IconView) bindings[13]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        // Binding tags are cleared once the views have been collected into the array.
        this.icon.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate all. Bit 0x1 is reserved for the emoji variable.
                mDirtyFlags = 0x2L;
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
        // 15 is the property id used for emoji. Any other id leaves state unchanged and returns
        // false.
        if (15 == variableId) {
            setEmoji((String) variable);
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
            // The flag is set under the lock before notifying, so a rebind triggered by the
            // notification sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared atomically, so a setter racing this pass sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every expression below uses the same value.
        java.lang.String emoji = mEmoji;
        boolean emojiIsNull = false;
        boolean emojiIsNotNull = false;

        // The 0x3 mask covers both an emoji change and invalidate all. After only setEmoji, the
        // flags are 0x1, and 0x1 & 0x3 = 0x1, which is nonzero, so the views update.
        if ((dirtyFlags & 0x3L) != 0) {
            emojiIsNotNull = (emoji) != (null);
            emojiIsNull = (emoji) == (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the icon shows when no emoji is set, the emoji text otherwise
            DatabindingAdapter.setVisible(this.icon, emojiIsNull);
            DatabindingAdapter.setVisible(this.mboundView2, emojiIsNotNull);
            // A null emoji passes null to the text adapter while the text view is hidden by the
            // line above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emoji);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
