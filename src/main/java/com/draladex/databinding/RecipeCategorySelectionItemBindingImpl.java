/*
 * Binds one recipe-category row. It puts the category name into categ, shows or hides the
 * icoSelected mark, and shows either an emoji text view or the circular icon, depending on whether
 * an emoji string is set. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings later takes and clears all bits under the lock and updates only the views whose
 * inputs changed. Views sit at mapBindings slots: 0 is the root, 1 the icon, 2 the emoji text, 3
 * categ and 4 icoSelected, while 5 and 6 are found by id.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class RecipeCategorySelectionItemBindingImpl extends RecipeCategorySelectionItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots 5 and 6 here. Slots 0 to
        // 4 are located by mapBindings through markers on the views, which the constructor then
        // clears.
        sViewsWithIds.put(R.id.layContainer, 5);
        sViewsWithIds.put(R.id.vieSeparator, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.emoji.widget.EmojiTextView mboundView2;

    public RecipeCategorySelectionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, because the highest index used is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecipeCategorySelectionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (com.draladex.widget.IconView) bindings[4]
            , (com.github.siyamed.shapeimageview.CircularImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clearing the tags after mapping removes the markers mapBindings used to find these
        // views, so no view keeps a stale tag.
        this.categ.setTag(null);
        this.icoSelected.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.emoji.widget.EmojiTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view, not only
        // those whose setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough: each mask tested in executeBindings (0x9, 0xa and
                // 0xc) contains 0x8, so all three view groups refresh. It also replaces the
                // all-ones start value of the field.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known id goes to one typed setter, and a value of the wrong type throws
        // ClassCastException at the cast. Unknown ids return false, so the caller learns this
        // layout has no such variable.
        if (15 == variableId) {
            setEmoji((String) variable);
        }
        else if (41 == variableId) {
            setIsselected((Boolean) variable);
        }
        else if (7 == variableId) {
            setCategory((com.draladex.app.mealplanner.categories.MealPlannerCategory) variable);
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
            // Bit 0x1 selects the emoji and icon branch in executeBindings.
            // notifyPropertyChanged(15) tells any observers of this binding that property 15
            // changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setIsselected(@Nullable Boolean Isselected) {
        this.mIsselected = Isselected;
        synchronized(this) {
            // Bit 0x2 gates only the icoSelected visibility update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable com.draladex.app.mealplanner.categories.MealPlannerCategory Category) {
        this.mCategory = Category;
        synchronized(this) {
            // Bit 0x4 gates only the categ text update.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the bits under the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String emoji = mEmoji;
        java.lang.Boolean isselected = mIsselected;
        boolean isselectedBoolean = false;
        com.draladex.app.mealplanner.categories.MealPlannerCategory category = mCategory;
        java.lang.String categoryCategName = null;

        boolean emojiNotNull = false;
        boolean emojiNull = false;

        // Example: after only setEmoji, dirtyFlags is 0x1. Here 0x1 & 0x9 is nonzero, but 0x1 &
        // 0xa and 0x1 & 0xc are zero, so only the emoji text and the icon are touched.
        if ((dirtyFlags & 0x9L) != 0) {


                // read emoji != null
                emojiNotNull = (emoji) != (null);
                // read !emoji != null
                emojiNull = !emojiNotNull;
        }
        // safeUnbox turns a null Boolean into false, so an unset isselected hides icoSelected
        // instead of throwing.
        if ((dirtyFlags & 0xaL) != 0) {


                // read isselected
                isselectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isselected);
        }
        if ((dirtyFlags & 0xcL) != 0) {


                // If category is null, the name stays null and categ receives null text.
                if (category != null) {
                    // read category.categName
                    categoryCategName = category.getCategName();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categ, categoryCategName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            com.draladex.databinding.DatabindingAdapter.setVisible(this.icoSelected, isselectedBoolean);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Exactly one of the two is shown: the icon when emoji is null, and the emoji text
            // view when emoji is any non-null string.
            com.draladex.databinding.DatabindingAdapter.setVisible(this.icon, emojiNull);
            com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView2, emojiNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, emoji);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): emoji
        flag 1 (0x2L): isselected
        flag 2 (0x4L): category
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
