/*
 * Binds a RecipeBean to a dish row: the recipe's name fills the title, and its isRecipe flag picks
 * one of two icon drawables. setRecipe marks bit 0x2 and requests a rebind, while invalidateAll
 * sets 0x4. executeBindings acts when either bit is pending, reading the recipe once and then
 * updating icon and title together.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class ItemMealplannerDetailsBindingImpl extends ItemMealplannerDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // action_delete has an id but no binding expression, so it takes fixed slot 3 of the
        // 4-entry array. Slots 0 to 2 are the root, icon and title.
        sViewsWithIds.put(R.id.action_delete, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public ItemMealplannerDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMealplannerDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order: actionDelete, icon, title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and the 0x6 masks in executeBindings include it
                // together with the recipe bit 0x2.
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
            // 11: id of the "dish" variable, 51: id of the "recipe" variable
            if (11 == variableId) {
                setDish((com.dranero.fiz.api.mealplanner.DishBean) variable);
            }
            else if (51 == variableId) {
                setRecipe((com.dranero.fiz.api.mealplanner.RecipeBean) variable);
            }
            else {
                // Returning false reports that this layout has no variable with that id.
                variableSet = false;
            }
            return variableSet;
    }

    public void setDish(@Nullable com.dranero.fiz.api.mealplanner.DishBean Dish) {
        this.mDish = Dish;
    }

    public void setRecipe(@Nullable com.dranero.fiz.api.mealplanner.RecipeBean Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit. notifyPropertyChanged(51) then informs
            // listeners for recipe before the rebind request.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setRecipe during binding leaves its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean recipeIsRecipe = null;
        java.lang.String recipeName = null;
        com.dranero.fiz.api.mealplanner.RecipeBean recipe = mRecipe;
        android.graphics.drawable.Drawable recipeIsRecipeBooleanTRUEIconIconContextGetDrawableJavaLangObjectRIdDrawableIcDishRecipeIconIconContextGetDrawableJavaLangObjectRIdDrawableIcDish = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null recipe leaves both name and isRecipe null.
                if (recipe != null) {
                    // read recipe.name
                    recipeName = recipe.getName();
                    // read recipe.isRecipe
                    recipeIsRecipe = recipe.getIsRecipe();
                }
        }

        // AppCompatResources.getDrawable with the icon's context resolves the drawable against
        // that view's theme and supports vector drawables on older platform versions.
        if ((dirtyFlags & 0x6L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.isRecipe)
                boolean recipeIsRecipeUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(recipeIsRecipe);
            if((dirtyFlags & 0x6L) != 0) {
                // Bits 0x10 and 0x8 record whether isRecipe came out true or false.
                if(recipeIsRecipeUnboxed) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (recipe.isRecipe) ? (R.drawable.ic_dish_recipe) : (R.drawable.ic_dish)
                recipeIsRecipeBooleanTRUEIconIconContextGetDrawableJavaLangObjectRIdDrawableIcDishRecipeIconIconContextGetDrawableJavaLangObjectRIdDrawableIcDish = androidx.appcompat.content.res.AppCompatResources.getDrawable(icon.getContext(), recipeIsRecipeUnboxed ? 
            com.draladex.R.drawable.ic_dish_recipe : 
            com.draladex.R.drawable.ic_dish);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, recipeIsRecipeBooleanTRUEIconIconContextGetDrawableJavaLangObjectRIdDrawableIcDishRecipeIconIconContextGetDrawableJavaLangObjectRIdDrawableIcDish);
            // A null name leaves the title empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, recipeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
