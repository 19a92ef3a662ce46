/*
 * Binds a recipe grid card to five variables: duration and description text, a saved flag, a
 * show-see-recipe-button flag, and a recipe whose name fills the title. Each setter stores its
 * value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings snapshots and
 * clears the bits, then updates only the views whose mask intersects them. The see-recipe flag
 * drives two opposite visibility values: the button gets the flag, while the bookmark, a second
 * image and the duration text get its negation. The saved flag chooses between a filled and an
 * outline bookmark drawable.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;

public class ItemGridRecipeBindingImpl extends ItemGridRecipeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        //noinspection ConstantConditions
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.imgThumbnail, 8);
        sViewsWithIds.put(R.id.clickable, 9);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemGridRecipeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests a 10-slot array: slots 0 to 6 hold the tagged bound views, and slots 7 to 9
        // hold the id-only views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGridRecipeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings relied on, which frees each view's tag.
        this.bookmark.setTag(null);
        this.btnSeeRecipe.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        // mboundView3 has no public field on the base class, but its visibility is still bound.
        this.mboundView3.setTag(null);
        this.name.setTag(null);
        this.txtDescription.setTag(null);
        this.txtDuration.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting mask to the invalidate bit 0x20 and schedules the first
        // pass; every mask tested in executeBindings includes 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is set only here and never by a setter.
                mDirtyFlags = 0x20L;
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
        // These ids match the ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (13 == variableId) {
            setDuration((String) variable);
        }
        else if (63 == variableId) {
            setShowSeeRecipeButton((Boolean) variable);
        }
        else if (38 == variableId) {
            setIsSaved((Boolean) variable);
        }
        else if (51 == variableId) {
            setRecipe((RecipeInputBean) variable);
        }
        else if (10 == variableId) {
            setDescription((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDuration(@Nullable String Duration) {
        this.mDuration = Duration;
        synchronized(this) {
            // Bit layout: 0x1 duration, 0x2 showSeeRecipeButton, 0x4 isSaved, 0x8 recipe, 0x10
            // description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setShowSeeRecipeButton(@Nullable Boolean ShowSeeRecipeButton) {
        this.mShowSeeRecipeButton = ShowSeeRecipeButton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsSaved(@Nullable Boolean IsSaved) {
        this.mIsSaved = IsSaved;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setRecipe(@Nullable RecipeInputBean Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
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
            // Snapshot and clear happen under one lock, so a setter that runs meanwhile leaves a
            // fresh bit for a later pass.
            mDirtyFlags = 0;
        }
        // Reading each field once into a local gives the whole pass one fixed set of values.
        java.lang.String duration = mDuration;
        java.lang.Boolean showSeeRecipeButton = mShowSeeRecipeButton;
        java.lang.Boolean isSaved = mIsSaved;
        com.dranero.fiz.api.mealplanner.RecipeInputBean recipe = mRecipe;
        java.lang.String description = mDescription;

        boolean showSeeRecipeButtonUnboxed = false;
        boolean hideSeeRecipeButton = false;
        java.lang.Boolean javaLangObjectNull_1 = false;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesGetDrawableBookmarkBookmarkborderblack24dpBookmarkContext = null;
        java.lang.String recipeName = null;

        // Example: a null showSeeRecipeButton unboxes to false, so hideSeeRecipeButton is true;
        // the bookmark, the second image and the duration get true, and the button gets false.
        if ((dirtyFlags & 0x22L) != 0) {

                // read safeUnbox(showSeeRecipeButton)
                showSeeRecipeButtonUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(showSeeRecipeButton);
                // read !safeUnbox(showSeeRecipeButton)
                hideSeeRecipeButton = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!showSeeRecipeButtonUnboxed));
        }
        if ((dirtyFlags & 0x24L) != 0) {


                // read isSaved ?: false
                javaLangObjectNull_1 = isSaved != null ? isSaved : false;
        }
        if ((dirtyFlags & 0x24L) != 0) {


                if(javaLangObjectNull_1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // A saved recipe gets the filled bookmark drawable; unsaved or null gets the
                // outline one.
                if(javaLangObjectNull_1) {
                        androidxAppcompatContentResResourcesGetDrawableBookmarkBookmarkborderblack24dpBookmarkContext = androidx.appcompat.content.res.AppCompatResources.getDrawable(bookmark.getContext(), R.drawable.ic_bookmark_black_24dp);
                } else {
                        androidxAppcompatContentResResourcesGetDrawableBookmarkBookmarkborderblack24dpBookmarkContext = androidx.appcompat.content.res.AppCompatResources.getDrawable(bookmark.getContext(), R.drawable.ic_bookmark_border_black_24dp);
                }
        }

        if ((dirtyFlags & 0x28L) != 0) {

                    // A null recipe leaves recipeName null, and that null goes to setText for the
                    // name.
                    if (recipe != null) {
                        // read recipe.getName()
                        recipeName = recipe.getName();
                    }
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // Three views take the opposite of btnSeeRecipe, so the button side and the
                // bookmark side never get the same value.
                com.draladex.databinding.DatabindingAdapter.setVisible(this.bookmark, hideSeeRecipeButton);
                com.draladex.databinding.DatabindingAdapter.setVisible(this.btnSeeRecipe, showSeeRecipeButtonUnboxed);
                com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView3, hideSeeRecipeButton);
                com.draladex.databinding.DatabindingAdapter.setVisible(this.txtDuration, hideSeeRecipeButton);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                // The drawable is reapplied only when the saved bit or invalidation is dirty.
                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.bookmark, androidxAppcompatContentResResourcesGetDrawableBookmarkBookmarkborderblack24dpBookmarkContext);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, recipeName);
        }
        // Mask 0x30 means the description changed or everything was invalidated.
        if ((dirtyFlags & 0x30L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, description);
        }
        // Mask 0x21 means the duration changed or everything was invalidated; the text is set even
        // while the visibility value for txtDuration is false.
        if ((dirtyFlags & 0x21L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDuration, duration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
