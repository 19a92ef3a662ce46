/*
 * Binds the recipe editing screen to six inputs: a create-mode flag, prep and cook time strings, a
 * RecipeBean, a URL and a media count. The constructor fills 31 view slots from the inflated tree
 * and then calls invalidateAll to schedule a first full bind. Each bound setter stores its value,
 * sets its own bit in mDirtyFlags under the object lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears those bits, recomputes only the derived texts and
 * booleans whose inputs changed, and pushes them to the views. The lock guards mDirtyFlags, which
 * the setters and the binding pass share.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * The variable fields it reads (mIsCreate, mPrepTime, mRecipe, mUrl, mCookTime, mMediasize) are
 * inherited from ActivityEditRecipeBinding.
 */
public class ActivityEditRecipeBindingImpl extends ActivityEditRecipeBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to bindings-array slots 20–30. These views are handed to the base
        // constructor but get no expressions. Slots 0–19 hold the views that executeBindings
        // updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conAppBar, 20);
        sViewsWithIds.put(R.id.nestedScrollview, 21);
        sViewsWithIds.put(R.id.btnAddPhoto, 22);
        sViewsWithIds.put(R.id.btnCategList, 23);
        sViewsWithIds.put(R.id.btnAddIngredient, 24);
        sViewsWithIds.put(R.id.recyclerIngredients, 25);
        sViewsWithIds.put(R.id.buttonIngredientList, 26);
        sViewsWithIds.put(R.id.btnAddInstructions, 27);
        sViewsWithIds.put(R.id.btnPreptime, 28);
        sViewsWithIds.put(R.id.btnCooktime, 29);
        sViewsWithIds.put(R.id.btnServings, 30);
    }
    /**
     * The mboundView fields are views with expressions but no id. The number is their slot in the
     * bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityEditRecipeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size, covering slots 0 through 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ActivityEditRecipeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which matches onFieldChange having no
        // cases. The casts then pass the id'd views in the order the base constructor's parameters
        // expect.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[26]
            , (com.google.android.material.appbar.AppBarLayout) bindings[20]
            , (com.draladex.widget.FlowLayout) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.EditText) bindings[5]
            );
        // mapBindings located the expression-bearing views through their layout tags. Each tag is
        // reset to null once its view is captured.
        this.conCategList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.name.setTag(null);
        this.recyclerMedias.setTag(null);
        this.toolbar.setTag(null);
        this.txtDescription.setTag(null);
        // Stores this binding on the root view, so later lookups of a binding for that root return
        // this instance.
        setRootTag(root);
        // Without this, the views would keep their layout defaults until some setter happened to
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value. Bit 0x40 appears in every group mask in
                // executeBindings (0x41, 0x42, 0x44, 0x50, 0x60), so it forces every group to
                // recompute on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true from field initialisation until the constructor's invalidateAll,
            // because mDirtyFlags starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a numeric variable id to its setter. An unknown id returns false so the
        // caller knows this layout has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (31 == variableId) {
            setIsCreate((java.lang.Boolean) variable);
        }
        else if (50 == variableId) {
            setPrepTime((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setRecipe((com.dranero.fiz.api.mealplanner.RecipeBean) variable);
        }
        else if (73 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setCookTime((java.lang.String) variable);
        }
        else if (43 == variableId) {
            setMediasize((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bound setters share one pattern: store the value, OR a bit into mDirtyFlags under the
     * lock, notify listeners of the variable id, then request a rebind. The bits are isCreate 0x1,
     * prepTime 0x2, recipe 0x4, cookTime 0x10 and mediasize 0x20.
     */
    public void setIsCreate(@Nullable Boolean IsCreate) {
        this.mIsCreate = IsCreate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setPrepTime(@Nullable String PrepTime) {
        this.mPrepTime = PrepTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setRecipe(@Nullable com.dranero.fiz.api.mealplanner.RecipeBean Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
    }
    public void setCookTime(@Nullable String CookTime) {
        this.mCookTime = CookTime;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setMediasize(@Nullable Integer Mediasize) {
        this.mMediasize = Mediasize;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field-change callback is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared atomically. A setter that runs after this point sets a
        // fresh bit and triggers another pass, so its change is never lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        java.lang.Boolean isCreate = mIsCreate;
        java.lang.String prepTime = mPrepTime;
        com.dranero.fiz.api.mealplanner.RecipeBean recipe = mRecipe;
        java.lang.String cookTime = mCookTime;
        java.lang.Integer mediasize = mMediasize;
        java.lang.String toolbarTitle = null;
        boolean prepTimeIsEmpty = false;
        boolean prepTimeIsFill = false;
        java.lang.String recipeName = null;
        java.lang.String recipeInstructions = null;
        java.lang.String recipeDescription = null;
        java.lang.String recipeServesString = null;
        java.lang.String recipeIngredientsListSizeString = null;
        boolean recipeIngredientsListIsEmpty = false;
        boolean recipeIngredientsListIsFill = false;
        boolean recipeServesGt0 = false;
        boolean recipeServesEq0 = false;
        boolean recipeInstructionsIsEmpty = false;
        boolean recipeInstructionsIsFill = false;
        boolean recipeCategoryIdListIsEmpty = false;
        boolean recipeCategoryIdListIsFill = false;
        boolean cookTimeIsEmpty = false;
        boolean cookTimeIsFill = false;
        boolean mediasizeIsNull = false;
        boolean mediasizeIsNotNull = false;
        boolean mediasizeGt0 = false;
        boolean mediasizeEq0 = false;
        boolean mediasPlaceholderVisible = false;
        boolean recyclerMediasVisible = false;

        // Runs when isCreate changed or on a full invalidation.
        if ((dirtyFlags & 0x41L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(isCreate)
            boolean safeUnboxIsCreate = androidx.databinding.ViewDataBinding.safeUnbox(isCreate);
            if ((dirtyFlags & 0x41L) != 0) {
                // The OR'd bits only mark which branch was taken in this local copy. safeUnbox
                // turns a null flag into false. So null and false both pick recipe_edit_recipe,
                // and only true picks recipe_new_recipe.
                if (safeUnboxIsCreate) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // read safeUnbox(isCreate) ? @string/recipe_new_recipe : @string/recipe_edit_recipe
            toolbarTitle = safeUnboxIsCreate ? toolbar.getResources().getString(R.string.recipe_new_recipe) : toolbar.getResources().getString(R.string.recipe_edit_recipe);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // read prepTime.length()
            int prepTimeLength = (prepTime) != null ? (prepTime).length() : 0;

            // A null prepTime counts as length 0. So null and "" both give prepTimeIsEmpty true
            // and prepTimeIsFill false.
            prepTimeIsFill = prepTimeLength != 0;
            prepTimeIsEmpty = prepTimeLength == 0;
            if ((dirtyFlags & 0x42L) != 0) {
                if (prepTimeIsFill) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0) {
                if (prepTimeIsEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Recipe-derived values are recomputed only when the recipe was replaced or on a full
        // invalidation.
        if ((dirtyFlags & 0x44L) != 0) {
            java.util.List<com.dranero.fiz.api.common.MetaId> recipeRecipeCategoryIdList = null;
            java.lang.Integer recipeServes = null;
            java.util.List<com.dranero.fiz.api.mealplanner.RecipeIngredientBean> recipeIngredientsList = null;

                // With a null recipe, every derived text stays null and each size or length below
                // falls to 0.
                if (recipe != null) {
                    recipeName = recipe.getName();
                    recipeIngredientsList = recipe.getIngredientsList();
                    recipeServes = recipe.getServes();
                    recipeInstructions = recipe.getInstructions();
                    recipeDescription = recipe.getDescription();
                    recipeRecipeCategoryIdList = recipe.getRecipeCategoryIdList();
                }

            // read recipe.ingredientsList.size()
            int recipeIngredientsListSize = (recipeIngredientsList) != null ? (recipeIngredientsList).size() : 0;

            // read androidx.databinding.ViewDataBinding.safeUnbox(recipe.serves)
            int safeUnboxRecipeServes = androidx.databinding.ViewDataBinding.safeUnbox(recipeServes);

            // String concatenation turns a null serves into the text "null". In that case
            // safeUnbox yields 0, so the view showing this text receives false through
            // recipeServesGt0.
            recipeServesString = "" + recipeServes;

            // read recipe.instructions.length()
            int recipeInstructionsLength = (recipeInstructions) != null ? (recipeInstructions).length() : 0;

            // read recipe.recipeCategoryIdList.size()
            int recipeRecipeCategoryIdListSize = (recipeRecipeCategoryIdList) != null ? (recipeRecipeCategoryIdList).size() : 0;

            // Example: three ingredients give the text "3", recipeIngredientsListIsEmpty false
            // and, below, recipeIngredientsListIsFill true.
            recipeIngredientsListSizeString = "" + recipeIngredientsListSize;
            recipeIngredientsListIsEmpty = recipeIngredientsListSize == 0;
            // The test is != 0, so a negative serves value also sets recipeServesGt0. For example,
            // -1 sends true to view 19 and false to view 18.
            recipeServesGt0 = safeUnboxRecipeServes != 0;
            recipeServesEq0 = safeUnboxRecipeServes == 0;
            recipeInstructionsIsFill = recipeInstructionsLength != 0;
            recipeInstructionsIsEmpty = recipeInstructionsLength == 0;
            recipeCategoryIdListIsFill = recipeRecipeCategoryIdListSize != 0;
            recipeCategoryIdListIsEmpty = recipeRecipeCategoryIdListSize == 0;
            if ((dirtyFlags & 0x44L) != 0) {
                if (recipeIngredientsListIsEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (recipeServesGt0) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0) {
                if (recipeServesEq0) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

            // Fill is simply the negation of empty, so views 10 and 11 always get the opposite
            // value from view 9.
            recipeIngredientsListIsFill = !recipeIngredientsListIsEmpty;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read cookTime.length()
            int cookTimeLength = (cookTime) != null ? (cookTime).length() : 0;

            // Same rule as prepTime: a null or empty cookTime makes cookTimeIsEmpty true and
            // cookTimeIsFill false.
            cookTimeIsEmpty = cookTimeLength == 0;
            cookTimeIsFill = cookTimeLength != 0;
            if ((dirtyFlags & 0x50L) != 0) {
                if (cookTimeIsEmpty) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                if (cookTimeIsFill) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        // Runs when mediasize changed or on a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {
                mediasizeIsNull = mediasize == null;
                mediasizeIsNotNull = mediasize != null;

            if ((dirtyFlags & 0x60L) != 0) {
                // A null mediasize sets 0x4000000 and 0x800000. A non-null one sets 0x2000000 and
                // 0x1000000. The next block relies on these bits.
                if (mediasizeIsNull) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (mediasizeIsNotNull) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }

        // Entered only when mediasize is non-null, so safeUnbox sees the real value here and never
        // a null.
        if ((dirtyFlags & 0x3000000L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(mediasize)
                int safeUnboxMediasize = androidx.databinding.ViewDataBinding.safeUnbox(mediasize);

                // Example: mediasize 5 gives mediasizeGt0 true and mediasizeEq0 false. Mediasize 0
                // gives the reverse.
                mediasizeGt0 = (dirtyFlags & 0x1000000L) != 0 && safeUnboxMediasize != 0;
                mediasizeEq0 = (dirtyFlags & 0x2000000L) != 0 && safeUnboxMediasize == 0;
        }

        // Worked cases: null gives placeholder true and recycler false; 0 gives placeholder true
        // and recycler false; 5 gives placeholder false and recycler true.
        if ((dirtyFlags & 0x60L) != 0) {
                // read mediasize == null ? true : safeUnbox(mediasize) == 0
                mediasPlaceholderVisible = mediasizeIsNull ? true : mediasizeEq0;

                // read mediasize != null ? safeUnbox(mediasize) != 0 : false
                recyclerMediasVisible = mediasizeIsNotNull ? mediasizeGt0 : false;
        }

        // Recipe values go to the views only in this group. The EditTexts name and txtDescription
        // are rewritten from the recipe each time it is replaced. TextViewBindingAdapter.setText
        // leaves a view alone when its text is unchanged.
        if ((dirtyFlags & 0x44L) != 0) {
            com.draladex.databinding.DatabindingAdapter.setVisible(conCategList, recipeCategoryIdListIsFill);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView10, recipeIngredientsListIsFill);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, recipeIngredientsListSizeString);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView11, recipeIngredientsListIsFill);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView12, recipeInstructionsIsEmpty);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView13, recipeInstructionsIsFill);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, recipeInstructions);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView18, recipeServesEq0);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView19, recipeServesGt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, recipeServesString);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView6, recipeCategoryIdListIsEmpty);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView8, recipeCategoryIdListIsEmpty);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView9, recipeIngredientsListIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, recipeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, recipeDescription);
        }
        // View 14 receives the empty flag and view 15 receives the filled flag plus the prep-time
        // text. The two therefore always get opposite values.
        if ((dirtyFlags & 0x42L) != 0) {
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView14, prepTimeIsEmpty);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView15, prepTimeIsFill);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, prepTime);
        }
        // Mirrors the prep-time group: view 16 takes cookTimeIsEmpty, and view 17 takes
        // cookTimeIsFill plus the cook-time text.
        if ((dirtyFlags & 0x50L) != 0) {
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView16, cookTimeIsEmpty);
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView17, cookTimeIsFill);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, cookTime);
        }
        // The placeholder container mboundView3 and recyclerMedias receive the pair computed
        // above.
        if ((dirtyFlags & 0x60L) != 0) {
            com.draladex.databinding.DatabindingAdapter.setVisible(mboundView3, mediasPlaceholderVisible);
            com.draladex.databinding.DatabindingAdapter.setVisible(recyclerMedias, recyclerMediasVisible);
        }
        // The title is applied last and only when isCreate changed or everything was invalidated.
        if ((dirtyFlags & 0x41L) != 0) {
            this.toolbar.setTitle(toolbarTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
