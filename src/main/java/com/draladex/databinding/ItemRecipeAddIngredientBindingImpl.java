/*
 * Binds an add-ingredient view model to a row with an editable name, a validate icon and a delete
 * icon. The constructor maps five view slots, clears the bound views' tags and calls
 * invalidateAll. setRecipeIngredient stores the model, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under this object's lock, reads the ingredient name
 * and edit mode, and gives the two icons opposite visibility flags.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ItemRecipeAddIngredientBindingImpl extends ItemRecipeAddIngredientBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 4 is the image view, reached only by id, so its tag is not cleared below; slots 1
        // to 3 are the bound views and 0 is the root.
        sViewsWithIds.put(R.id.img, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemRecipeAddIngredientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecipeAddIngredientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the constructor argument order: validate is slot 3, delete slot
        // 2, image slot 4 and the edit text slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            );
        this.actionValidate.setTag(null);
        this.delete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind and is caught by the 0x3 masks along with the
                // setter's 0x1.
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
        // Only variable id 52 is accepted; other ids return false and leave the model unchanged.
        if (52 == variableId) {
            setRecipeIngredient((com.draladex.app.mealplanner.recipe.AddIngredientViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipeIngredient(@Nullable com.draladex.app.mealplanner.recipe.AddIngredientViewModel RecipeIngredient) {
        // The model is stored outside the lock; the dirty bit is set inside it, then property 52
        // is announced and a rebind requested.
        this.mRecipeIngredient = RecipeIngredient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and zeroed in one locked step so a later setter call starts a fresh
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean recipeIngredientEditMode = false;
        java.lang.String recipeIngredientIngredientBeanName = null;
        com.dranero.fiz.api.mealplanner.RecipeIngredientBean recipeIngredientIngredientBean = null;
        com.draladex.app.mealplanner.recipe.AddIngredientViewModel recipeIngredient = mRecipeIngredient;
        boolean recipeIngredientEditModeInverse = false;


        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves editMode false and the bean null, so the name stays null.
                if (recipeIngredient != null) {
                    // read recipeIngredient.ingredientBean
                    recipeIngredientIngredientBean = recipeIngredient.getIngredientBean();
                    // read recipeIngredient.editMode
                    recipeIngredientEditMode = recipeIngredient.isEditMode();
                }

                // read recipeIngredient.ingredientBean.name
                recipeIngredientIngredientBeanName = (recipeIngredientIngredientBean) != null ? recipeIngredientIngredientBean.getName() : null;

                // read !recipeIngredient.editMode
                recipeIngredientEditModeInverse = !recipeIngredientEditMode;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The icons get opposite flags: editMode true gives actionValidate true and delete
            // false, and a null model gives false and true.
            DatabindingAdapter.setVisible(this.actionValidate, recipeIngredientEditMode);
            DatabindingAdapter.setVisible(this.delete, recipeIngredientEditModeInverse);
            // The edit text is filled from the bean's name; a null bean yields a null name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, recipeIngredientIngredientBeanName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
