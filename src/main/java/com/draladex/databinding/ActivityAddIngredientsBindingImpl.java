/*
 * Concrete binding for the add-ingredients layout. It locates views through an id table, and its
 * bindable values are stored without affecting any view. The constructor maps the hierarchy into
 * 11 slots, hands the views to the parent, clears the root's lookup tag and invalidates. The four
 * setters only assign their fields, with no dirty bit, property notification or rebind request.
 * executeBindings just clears the mask, so a binding pass applies nothing to the views.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ActivityAddIngredientsBindingImpl extends ActivityAddIngredientsBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 10 map view ids to array positions. Slot 0 is the root, which the constructor
     * reads back as constraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conAppBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler, 3);
        sViewsWithIds.put(R.id.emptyScreen, 4);
        sViewsWithIds.put(R.id.maskAdd, 5);
        sViewsWithIds.put(R.id.btnAddItems, 6);
        sViewsWithIds.put(R.id.layoutEditAdd, 7);
        sViewsWithIds.put(R.id.relativeLayout, 8);
        sViewsWithIds.put(R.id.buttonAdd, 9);
        sViewsWithIds.put(R.id.editIngredient, 10);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings fills an 11-slot array: the root at index 0 plus the ten id'd views.
     */
    public ActivityAddIngredientsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the parent's parameter type in order. For example, btnAddItems comes
     * from slot 6 because R.id.btnAddItems was put at 6.
     */
    private ActivityAddIngredientsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[10]
            , (com.draladex.widget.EmptyScreenViews) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Clears the root's lookup tag, then records this binding on the root before invalidating.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the mask to 0x10. Nothing in executeBindings tests a bit, so this only makes
     * hasPendingBindings report true until the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Returns true for any nonzero mask, including the initial all-ones value before the first
     * pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id to the four setters and returns false for any other id. A
     * mismatched type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (73 == variableId) {
            setUrl((String) variable);
        }
        else if (50 == variableId) {
            setPrepTime((String) variable);
        }
        else if (51 == variableId) {
            setRecipe((com.dranero.fiz.api.mealplanner.RecipeBean) variable);
        }
        else if (9 == variableId) {
            setCookTime((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field only. No dirty bit, notification or rebind follows, so hasPendingBindings
     * is not affected by this call.
     */
    @Override
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
    }
    @Override
    public void setPrepTime(@Nullable String PrepTime) {
        this.mPrepTime = PrepTime;
    }
    @Override
    public void setRecipe(@Nullable com.dranero.fiz.api.mealplanner.RecipeBean Recipe) {
        this.mRecipe = Recipe;
    }
    @Override
    public void setCookTime(@Nullable String CookTime) {
        this.mCookTime = CookTime;
    }

    /**
     * The parent was given zero observable fields, so this is never asked to react to a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the lock only to zero the mask; no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
