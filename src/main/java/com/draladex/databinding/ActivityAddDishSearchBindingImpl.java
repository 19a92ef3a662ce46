/*
 * Turns the three bindable values into view state for the add-dish-search layout, using a bitmask
 * of dirty flags. Each setter stores its value, sets one bit under the object's lock, notifies
 * property listeners and requests a rebind. executeBindings later takes and clears the mask in one
 * locked step, then updates only the views whose bit, or the full-rebind bit, is set. The
 * constructor maps the inflated hierarchy into an 18-slot array, hands the id'd views to the
 * parent and keeps the other expression targets in private fields. It then invalidates everything
 * so the first pass binds every value.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public class ActivityAddDishSearchBindingImpl extends ActivityAddDishSearchBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 9 to 17 come from this table,
     * while slots 0 to 8 hold the views that carry binding expressions, which the constructor
     * reads back by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.btnEnter, 10);
        sViewsWithIds.put(R.id.layoutBtns, 11);
        sViewsWithIds.put(R.id.btnClear, 12);
        sViewsWithIds.put(R.id.recycler, 13);
        sViewsWithIds.put(R.id.imgContainer1, 14);
        sViewsWithIds.put(R.id.imgContainer2, 15);
        sViewsWithIds.put(R.id.imgContainer3, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
    }
    /**
     * These targets have no public field: the root layout, the two text views that show the dish
     * name, the image and progress views driven by the loading flag, and the text view that shows
     * the recipe URL.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // dirty bits: 0x1 isLoadingPutByUrl, 0x2 dishName, 0x4 recipeUrl, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root and fills an array of 18 slots, which covers every index used in
     * the static table and in the constructor below.
     */
    public ActivityAddDishSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its widget type and passes them in the parent's parameter order. The
     * indices must agree with the static table; for example, btnEnter is read from slot 10 because
     * R.id.btnEnter was put at 10.
     */
    private ActivityAddDishSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.appcompat.widget.Toolbar) bindings[17]
            );
        // Clears the tag each expression view carried for lookup, now that the view is held in a
        // field.
        this.btnCreateDish.setTag(null);
        this.btnCreateRecipe.setTag(null);
        this.btnImportRecipe.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Records this binding on the root view. invalidateAll comes last because the rebind it
        // requests reads the fields assigned above.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the mask with the full-rebind bit 0x8. Every mask tested in
     * executeBindings includes 0x8, so the next pass reapplies all three values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed. The initial all-ones value counts too, until the
     * first executeBindings clears it.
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
     * Routes a value by variable id to the matching setter and returns false for ids this layout
     * does not declare. A value of the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (35 == variableId) {
            setIsLoadingPutByUrl((Boolean) variable);
        }
        else if (12 == variableId) {
            setDishName((String) variable);
        }
        else if (54 == variableId) {
            setRecipeUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x1 under the lock, so a pass that takes the mask
     * afterwards already sees the new value. notifyPropertyChanged uses the same id, 35, that
     * setVariable accepts.
     */
    @Override
    public void setIsLoadingPutByUrl(@Nullable Boolean IsLoadingPutByUrl) {
        this.mIsLoadingPutByUrl = IsLoadingPutByUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Same sequence as the loading setter, with bit 0x2 and id 12.
     */
    @Override
    public void setDishName(@Nullable String DishName) {
        this.mDishName = DishName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Same sequence again, with bit 0x4 and id 54.
     */
    @Override
    public void setRecipeUrl(@Nullable String RecipeUrl) {
        this.mRecipeUrl = RecipeUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * The parent was given zero observable local fields, so no field change can mark this binding
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask in one locked block means a setter that runs during this
        // pass sets a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoadingPutByUrl = mIsLoadingPutByUrl;
        boolean boxLoadingPutByUrl = false;
        boolean androidDatabindingViewDataBindingSafeUnboxIsLoadingPutByUrl = false;
        boolean hasDishName = false;
        java.lang.String dishName = mDishName;
        boolean hasRecipeUrl = false;
        java.lang.String recipeUrl = mRecipeUrl;

        // 0x9 is the loading bit or the full-rebind bit. safeUnbox maps null to false. With
        // isLoadingPutByUrl null, boxLoadingPutByUrl is false and its negation is true.
        if ((dirtyFlags & 0x9L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(isLoadingPutByUrl)
                boxLoadingPutByUrl = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingPutByUrl);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(boxLoadingPutByUrl)
                androidDatabindingViewDataBindingSafeUnboxIsLoadingPutByUrl = !androidx.databinding.ViewDataBinding.safeUnbox(boxLoadingPutByUrl);
        }
        // 0xa combines the dish-name bit with full rebind. Only null counts as absent here, so an
        // empty name still gives true.
        if ((dirtyFlags & 0xaL) != 0) {
                // read dishName != null
                hasDishName = dishName != null;
        }
        // 0xc is the recipe-URL bit or full rebind. As with the name, only null gives false.
        if ((dirtyFlags & 0xcL) != 0) {
                // read recipeUrl != null
                hasRecipeUrl = recipeUrl != null;
        }

            // Views are written only after every value is computed, and each group is guarded by
            // the same mask as its computation. A value whose bit is clear leaves its views
            // untouched.
            if ((dirtyFlags & 0x9L) != 0) {
                // The image and the progress bar always receive opposite flags. With the loading
                // flag true, mboundView6 gets false and mboundView7 gets true.
                com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView6, androidDatabindingViewDataBindingSafeUnboxIsLoadingPutByUrl);
                com.draladex.databinding.DatabindingAdapter.setVisible(this.mboundView7, boxLoadingPutByUrl);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                // Both create buttons and both name labels follow the dish name. With name "Soup",
                // setVisible gets true for each button and both labels show Soup. With null, both
                // buttons get false and the labels receive null.
                com.draladex.databinding.DatabindingAdapter.setVisible(this.btnCreateDish, hasDishName);
                com.draladex.databinding.DatabindingAdapter.setVisible(this.btnCreateRecipe, hasDishName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dishName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dishName);
            }
            if ((dirtyFlags & 0xcL) != 0) {
                // The import button gets true only for a non-null URL, and mboundView8 displays
                // the URL text.
                com.draladex.databinding.DatabindingAdapter.setVisible(this.btnImportRecipe, hasRecipeUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, recipeUrl);
            }
    }
}
