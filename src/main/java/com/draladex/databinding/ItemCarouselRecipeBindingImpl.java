/*
 * Binds a recipe carousel item. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings later copies and clears the bits, then pushes only the affected values
 * into the views. One flag shows either the see-recipe button or the bookmark, never both. The
 * saved flag picks the bookmark icon, and the name, description and duration texts come from the
 * recipe and the two strings. Bit 0x40 means a full refresh and is part of every mask.
 */
package com.draladex.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draladex.R;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;

public class ItemCarouselRecipeBindingImpl extends ItemCarouselRecipeBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions get fixed slots 6 to 8 in the bindings
        // array. The constructor casts those slots to the content layout, the thumbnail and the
        // clickable view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.imgThumbnail, 7);
        sViewsWithIds.put(R.id.clickable, 8);
    }

    /**
     * Root layout at slot 0, kept so its tag can be cleared like the other bound views.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemCarouselRecipeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 to 8: the root, the bound views at slots 1 to 5, and the
        // three id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemCarouselRecipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are watched. Each slot
        // index must hold the view type it is cast to here, or a ClassCastException follows.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CardView) bindings[2], (View) bindings[8], (LinearLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]
        );
        // Clears the tags that mapBindings read to place each view in its slot.
        this.bookmark.setTag(null);
        this.btnSeeRecipe.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.txtDescription.setTag(null);
        this.txtDuration.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first pass, which writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 replaces any pending bits, which loses nothing because every mask in
            // executeBindings includes 0x40, so the next pass rewrites all views.
            mDirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a setter or invalidateAll ran since executeBindings last cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id is the one the matching setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, so the caller can tell this layout has no such
        // variable, while a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (33 == variableId) {
            setIsFullScreen((Boolean) variable);
        }
        else if (13 == variableId) {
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
    public void setIsFullScreen(@Nullable Boolean IsFullScreen) {
        this.mIsFullScreen = IsFullScreen;
    }
    @Override
    public void setDuration(@Nullable String Duration) {
        this.mDuration = Duration;
        // Bit 0x2 marks duration. The update is synchronized because executeBindings reads and
        // clears the flags under the same lock.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setShowSeeRecipeButton(@Nullable Boolean ShowSeeRecipeButton) {
        this.mShowSeeRecipeButton = ShowSeeRecipeButton;
        // Bit 0x4 drives both the button visibility and the bookmark visibility.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setIsSaved(@Nullable Boolean IsSaved) {
        this.mIsSaved = IsSaved;
        // Bit 0x8 selects the bookmark icon.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setRecipe(@Nullable RecipeInputBean Recipe) {
        this.mRecipe = Recipe;
        // Bit 0x10 refreshes the name text read from the recipe.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.mDescription = Description;
        // Bit 0x20 refreshes the description text.
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter called during this pass
            // sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass uses the same snapshot.
        String duration = mDuration;
        Boolean showSeeRecipeButton = mShowSeeRecipeButton;
        Boolean isSaved = mIsSaved;
        RecipeInputBean recipe = mRecipe;
        String description = mDescription;

        boolean showSeeRecipe = false;
        boolean showBookmark = false;
        Drawable bookmarkDrawable = null;
        String recipeName = null;

        // Mask 0x44 is the button flag or a full refresh. safeUnbox turns a null Boolean into
        // false, so with no value the button is hidden and the bookmark is shown.
        if ((dirtyFlags & 0x44L) != 0) {
                // read showSeeRecipeButton.safeUnbox()
                showSeeRecipe = ViewDataBinding.safeUnbox(showSeeRecipeButton);
                // read !showSeeRecipeButton.safeUnbox()
                showBookmark = !showSeeRecipe;
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // read isSaved.safeUnbox()
                boolean saved = ViewDataBinding.safeUnbox(isSaved);
                if((dirtyFlags & 0x48L) != 0) {
                    if(saved) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                final Context bookmarkContext = bookmark.getContext();
                int bookmarkIcon;
                // Example: setIsSaved(true) sets 0x8, so this block picks the filled bookmark
                // icon, while the visibility block is skipped because 0x44 shares no bit with 0x8.
                // A null or false flag picks the border icon.
                if (saved) {
                    bookmarkIcon = R.drawable.ic_bookmark_black_24dp;
                } else {
                    bookmarkIcon = R.drawable.ic_bookmark_border_black_24dp;
                }
                // The drawable is resolved from the bookmark view's own context.
                bookmarkDrawable = AppCompatResources.getDrawable(bookmarkContext, bookmarkIcon);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // A null recipe leaves recipeName null, and that null is what the name view
                // receives.
                if (recipe != null) {
                    // read recipe.name
                    recipeName = recipe.getName();
                }
        }

        // View writes come after all values are computed, and each is guarded by the same mask as
        // its computation.
        if ((dirtyFlags & 0x44L) != 0) {
            DatabindingAdapter.setVisible(this.bookmark, showBookmark);
            DatabindingAdapter.setVisible(this.btnSeeRecipe, showSeeRecipe);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bookmark, bookmarkDrawable);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.name, recipeName);
        }
        // 0x60 covers the description or a full refresh; 0x42 below does the same for duration.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.txtDescription, description);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.txtDuration, duration);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields, so no field change
        // leads to a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
