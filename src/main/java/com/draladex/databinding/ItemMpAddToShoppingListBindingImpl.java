/*
 * Binds one shopping-list ingredient to a row of three text views and picks either a plain
 * description or a dish description to show. The constructor maps the inflated views into a
 * seven-slot array, clears their tags and calls invalidateAll, which marks everything dirty and
 * schedules a rebind. setIngredient stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the dirty bits under this object's lock, reads the model,
 * and pushes text and visibility to the views. mDirtyFlags, guarded by that lock, is the state the
 * setters and the binding pass share.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ItemMpAddToShoppingListBindingImpl extends ItemMpAddToShoppingListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 of the bindings array hold views reached only by id, while slot 0 is the
        // root and slots 1 to 3 are the three bound text views passed to the superclass below.
        sViewsWithIds.put(R.id.conComplete, 4);
        sViewsWithIds.put(R.id.chkComplete, 5);
        sViewsWithIds.put(R.id.conNormalItem, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMpAddToShoppingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of 7 entries, enough to cover slots 0 through
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type named, so a layout whose slot holds another type fails
     * here with ClassCastException.
     */
    private ItemMpAddToShoppingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (com.draladex.widget.TextView) bindings[2]
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDescription.setTag(null);
        this.txtDescriptionDish.setTag(null);
        this.txtText.setTag(null);
        // Only the bound views have their tags cleared; the root instead gets the binding attached
        // through setRootTag.
        setRootTag(root);
        // Marking everything dirty makes the first binding pass write every view, even before any
        // ingredient has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means invalidate everything; with bit 0x1 from setIngredient, the 0x3
                // masks in executeBindings match either cause.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 28 is accepted and routed to setIngredient; any other id returns false
        // and changes nothing.
        if (28 == variableId) {
            setIngredient((com.draladex.app.mealplanner.model.IngredientToList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIngredient(@Nullable com.draladex.app.mealplanner.model.IngredientToList Ingredient) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mIngredient = Ingredient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told about property 28 first, and then a rebind is scheduled so
        // executeBindings runs later rather than here.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step, so a setter that runs after the copy
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ingredientName = null;
        java.lang.String ingredientDescription = null;
        int descriptionVisibility = 0;
        com.dranero.fiz.api.mealplanner.DishBean ingredientDish = null;
        java.lang.String ingredientDateClean = null;
        int descriptionDishVisibility = 0;
        java.lang.String ingredientDescriptionDish = null;
        java.lang.String ingredientTypeClean = null;
        boolean ingredientIsaDish = false;
        boolean ingredientDateCleanEmpty = false;
        com.draladex.app.mealplanner.model.IngredientToList ingredient = mIngredient;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null ingredient every read keeps its default: isaDish false and all
                // strings null.
                if (ingredient != null) {
                    // read ingredient.name
                    ingredientName = ingredient.getName();
                    // read ingredient.dish
                    ingredientDish = ingredient.getDish();
                    // read ingredient.isaDish
                    ingredientIsaDish = ingredient.getIsaDish();
                    // read ingredient.dateClean
                    ingredientDateClean = ingredient.getDateClean();
                    // read ingredient.typeClean
                    ingredientTypeClean = ingredient.getTypeClean();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(ingredientIsaDish) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read ingredient.dish.name
                ingredientDescription = (ingredientDish) != null ? ingredientDish.getName() : null;
            // a dish hides the plain description and shows the dish one
            descriptionVisibility = ((ingredientIsaDish) ? (View.GONE) : (View.VISIBLE));
            // A dish hides txtDescription and shows txtDescriptionDish; a plain item does the
            // reverse, e.g. isaDish false gives VISIBLE and GONE.
            descriptionDishVisibility = ((ingredientIsaDish) ? (View.VISIBLE) : (View.GONE));
            // read ingredient.typeClean + " | " + ingredient.dateClean
            ingredientDescriptionDish = ingredientTypeClean + " | " + ingredientDateClean;
            // read ingredient.dateClean.length() == 0
            ingredientDateCleanEmpty = (ingredientDateClean != null ? ingredientDateClean.length() : 0) == 0;
            // The plain description is the dish name plus " | " and the date only when the date is
            // non-empty. For example, "Soup" with date "" gives "Soup" and "Soup" with "Mon" gives
            // "Soup | Mon". A null date counts as empty, and concatenation renders a null name or
            // date as the text null.
            if((dirtyFlags & 0x3L) != 0) {
                if(ingredientDateCleanEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read ingredient.dish.name + (ingredient.dateClean.length() == 0 ? "" : " | ") + ingredient.dateClean
            ingredientDescription = ingredientDescription + (ingredientDateCleanEmpty ? "" : " | ") + ingredientDateClean;
        }

        // Views are written only when either bit 0x1 or 0x2 was set, using the values computed
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, ingredientDescription);
            this.txtDescription.setVisibility(descriptionVisibility);
            this.txtDescriptionDish.setVisibility(descriptionDishVisibility);
            // The dish line always carries the separator, e.g. type "Lunch" and date "Mon" give
            // "Lunch | Mon".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescriptionDish, ingredientDescriptionDish);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtText, ingredientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
