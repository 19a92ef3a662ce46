/*
 * Concrete binding for the category edit layout that keeps three views in step with two variables.
 * The category name goes into the editable field, and the emoji chooses between the circular icon
 * and a text view that shows it. Each setter stores its value, ORs its own bit into mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and reruns
 * only the groups whose bits are set. The masks 0x5 and 0x6 each pair one variable's bit with the
 * full-refresh bit 0x4.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ActivityRecipeCategoriesEditBindingImpl extends ActivityRecipeCategoriesEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayout2, 4);
        sViewsWithIds.put(R.id.layContainer, 5);
        sViewsWithIds.put(R.id.iconContainer, 6);
        sViewsWithIds.put(R.id.conEmojiKeyboard, 7);
    }
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityRecipeCategoriesEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, the icon, the emoji text, the category field and the four views
        // mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRecipeCategoriesEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the EmojiEditText and slot 1 the circular icon. If the layout's view types
        // change, these casts throw ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiEditText) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Removes the binding tags that mapBindings relied on.
        this.categ.setTag(null);
        this.icon.setTag(null);
        this.linearLayout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs a first pass while both variables are still null. categ receives null text, and the
        // emoji views are set for a null emoji.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It falls inside both masks, 0x5 and 0x6, so one
                // invalidation rebinds every view.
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
        // 15: emoji variable id, 7: category variable id
        if (15 == variableId) {
            setEmoji((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setCategory((com.draladex.app.mealplanner.categories.MealPlannerCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmoji(@Nullable java.lang.String Emoji) {
        this.mEmoji = Emoji;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /**
     * Uses bit 0x2, so a category change reruns only the name binding and leaves the emoji views
     * alone.
     */
    public void setCategory(@Nullable com.draladex.app.mealplanner.categories.MealPlannerCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock. A setter that runs after this
        // point leaves new bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emoji = mEmoji;
        java.lang.String categCategName = null;
        boolean emojiNotNull = false;
        boolean emojiIsNull = false;
        com.draladex.app.mealplanner.categories.MealPlannerCategory category = mCategory;

        // Example: setEmoji("x") on its own leaves flags 0x1. Since 0x1 & 0x5 is nonzero and 0x1 &
        // 0x6 is zero, only the emoji views are touched.
        if ((dirtyFlags & 0x5L) != 0) {
                // read Emoji != null
                emojiNotNull = !(emoji == null);
                // read Emoji == null
                emojiIsNull = (emoji == null);
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null category leaves categCategName null instead of throwing.
                if (category != null) {
                    // read category.categName
                    categCategName = category.getCategName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so the
            // edit field is not reset needlessly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categ, categCategName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The two flags are opposites, so exactly one of the icon and the emoji text view
            // receives true.
            com.draladex.databinding.DatabindingAdapter.setVisible(this.icon, emojiIsNull);
            com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView2, emojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emoji);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change is ever reported.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Emoji
        flag 1 (0x2L): category
        flag 2 (0x4L): null
    flag mapping end*/
}
