/*
 * Binds a recipe screen's views to ten settable values: nine of them (recipe, editable flag, saved
 * flag, URL, prep and cook times, and three add-to-meal-planner flags) drive the views, and an
 * is-shared-unsaved flag is stored. Each of those nine setters stores its value, sets its own bit
 * in mDirtyFlags under a lock and requests a rebind. executeBindings later takes and clears those
 * bits, derives visibility booleans, and updates only the views whose inputs changed. The
 * constructor must finish with invalidateAll so the first pass refreshes every view.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draladex.R;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;

import java.util.List;

public class ActivityRecipeBindingImpl extends ActivityRecipeBinding {

    /**
     * Null means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to fixed slots 24 to 39 of the bindings array that mapBindings fills; the
        // constructor reads those slots back by the same indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conAppBar, 24);
        sViewsWithIds.put(R.id.coverPager, 25);
        sViewsWithIds.put(R.id.coverMask, 26);
        sViewsWithIds.put(R.id.photoIndicator, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.nestedScrollview, 29);
        sViewsWithIds.put(R.id.btnShare, 30);
        sViewsWithIds.put(R.id.iconAddCategories, 31);
        sViewsWithIds.put(R.id.recyclerIngredients, 32);
        sViewsWithIds.put(R.id.iconListShopping, 33);
        sViewsWithIds.put(R.id.recyclerInstructions, 34);
        sViewsWithIds.put(R.id.iconAddInstruction, 35);
        sViewsWithIds.put(R.id.iconMore, 36);
        sViewsWithIds.put(R.id.end_padder, 37);
        sViewsWithIds.put(R.id.tutorialViewer, 38);
        sViewsWithIds.put(R.id.progressBar, 39);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout prepTimeLayout;
    @NonNull
    private final android.widget.TextView prepTimeText;
    @NonNull
    private final android.widget.LinearLayout cookTimeLayout;
    @NonNull
    private final android.widget.TextView cookTimeText;
    @NonNull
    private final android.widget.LinearLayout categoriesLayout;
    @NonNull
    private final android.view.View dividerView;
    @NonNull
    private final android.widget.TextView descriptionText;
    @NonNull
    private final android.widget.LinearLayout timesLayout;
    @NonNull
    private final android.widget.LinearLayout servesLayout;
    @NonNull
    private final android.widget.TextView servesLabel;

    /**
     * One bit per input, matching the setters: 0x1 force-add, 0x2 editable, 0x4 prep time, 0x8
     * recipe, 0x10 saved, 0x20 URL, 0x40 premium, 0x80 force-hide, 0x100 cook time, 0x200 full
     * refresh. Starting at -1 makes hasPendingBindings true until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;

    public ActivityRecipeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 40-slot array, indices 0 to 39, which the private constructor
        // casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }

    private ActivityRecipeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 0 passed to the superclass is the count of observed local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[23]
                , ((android.widget.RelativeLayout) bindings[15])
                , ((android.widget.RelativeLayout) bindings[17])
                , ((android.widget.RelativeLayout) bindings[18])
                , ((com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[21])
                , ((com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[22])
                , ((android.widget.RelativeLayout) bindings[20])
                , ((android.widget.TextView) bindings[30])
                , ((com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1])
                , ((com.google.android.material.appbar.AppBarLayout) bindings[24])
                , ((com.draladex.widget.FlowLayout) bindings[16])
                , ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0])
                , ((android.widget.ImageView) bindings[26])
                , ((androidx.viewpager2.widget.ViewPager2) bindings[25])
                , ((android.view.View) bindings[37])
                , ((android.widget.ImageView) bindings[31])
                , ((android.widget.ImageView) bindings[35])
                , ((android.widget.ImageView) bindings[33])
                , ((android.widget.ImageView) bindings[36])
                , ((android.widget.ImageView) bindings[4])
                , ((androidx.core.widget.NestedScrollView) bindings[29])
                , ((me.relex.circleindicator.CircleIndicator3) bindings[27])
                , ((android.widget.ProgressBar) bindings[39])
                , ((androidx.recyclerview.widget.RecyclerView) bindings[32])
                , ((androidx.recyclerview.widget.RecyclerView) bindings[34])
                , ((android.widget.TextView) bindings[3])
                , ((android.widget.TextView) bindings[6])
                , ((android.widget.TextView) bindings[2])
                , ((androidx.appcompat.widget.Toolbar) bindings[28])
                , ((com.draladex.widget.TutorialViewer) bindings[38])
        );
        // Each view taken from the bindings array has its tag cleared once it is mapped.
        this.blockedPremium.setTag(null);
        this.btnAddCategories.setTag(null);
        this.btnAddIngredient.setTag(null);
        this.btnAddInstructions.setTag(null);
        this.btnAddToMealBox.setTag(null);
        this.btnAddToMealPlanner.setTag(null);
        this.btnMore.setTag(null);
        this.collapsible.setTag(null);
        this.conCategList.setTag(null);
        this.conSnack.setTag(null);
        this.imgUrl.setTag(null);
        // These views are not fields of the superclass, so they are kept here as final fields
        // taken from their slots.
        this.prepTimeLayout = (android.widget.LinearLayout) bindings[10];
        this.prepTimeLayout.setTag(null);
        this.prepTimeText = (android.widget.TextView) bindings[11];
        this.prepTimeText.setTag(null);
        this.cookTimeLayout = (android.widget.LinearLayout) bindings[12];
        this.cookTimeLayout.setTag(null);
        this.cookTimeText = (android.widget.TextView) bindings[13];
        this.cookTimeText.setTag(null);
        this.categoriesLayout = (android.widget.LinearLayout) bindings[14];
        this.categoriesLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[19];
        this.dividerView.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.timesLayout = (android.widget.LinearLayout) bindings[7];
        this.timesLayout.setTag(null);
        this.servesLayout = (android.widget.LinearLayout) bindings[8];
        this.servesLayout.setTag(null);
        this.servesLabel = (android.widget.TextView) bindings[9];
        this.servesLabel.setTag(null);
        this.subtitle.setTag(null);
        this.text.setTag(null);
        this.titleMask.setTag(null);
        // Links the binding to its root view.
        setRootTag(root);
        // Schedules the first full bind; without it no view would show recipe data until some
        // setter was called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by the one full-refresh
            // bit that every mask in executeBindings includes.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by integer id to the typed setter and returns false for ids this binding does
        // not know; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setForceAddToMealPlanner((java.lang.Boolean) variable);
        } else if (14 == variableId) {
            setEditable((java.lang.Boolean) variable);
        } else if (50 == variableId) {
            setPrepTime((java.lang.String) variable);
        } else if (51 == variableId) {
            setRecipe((com.dranero.fiz.api.mealplanner.RecipeInputBean) variable);
        } else if (56 == variableId) {
            setSaved((java.lang.Boolean) variable);
        } else if (73 == variableId) {
            setUrl((java.lang.String) variable);
        } else if (3 == variableId) {
            setAddToMealPlanIsPremiumFeature((java.lang.Boolean) variable);
        } else if (23 == variableId) {
            setForceHideAddToMealPlanner((java.lang.Boolean) variable);
        } else if (9 == variableId) {
            setCookTime((java.lang.String) variable);
        } else if (40 == variableId) {
            setIsSharedUnsaved((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForceAddToMealPlanner(@Nullable java.lang.Boolean ForceAddToMealPlanner) {
        // Every setter below follows this order: store the value, OR its bit under the lock,
        // notify listeners of the same id, then request a rebind.
        this.mForceAddToMealPlanner = ForceAddToMealPlanner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        // The rebind is only requested here; views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setIsSharedUnsaved(@Nullable java.lang.Boolean IsSharedUnsaved) {
        this.mIsSharedUnsaved = IsSharedUnsaved;
    }

    @Override
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        this.mEditable = Editable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPrepTime(@Nullable java.lang.String PrepTime) {
        this.mPrepTime = PrepTime;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setRecipe(@Nullable com.dranero.fiz.api.mealplanner.RecipeInputBean Recipe) {
        this.mRecipe = Recipe;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setSaved(@Nullable java.lang.Boolean Saved) {
        this.mSaved = Saved;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    public void setAddToMealPlanIsPremiumFeature(@Nullable java.lang.Boolean AddToMealPlanIsPremiumFeature) {
        this.mAddToMealPlanIsPremiumFeature = AddToMealPlanIsPremiumFeature;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setForceHideAddToMealPlanner(@Nullable java.lang.Boolean ForceHideAddToMealPlanner) {
        this.mForceHideAddToMealPlanner = ForceHideAddToMealPlanner;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setCookTime(@Nullable java.lang.String CookTime) {
        this.mCookTime = CookTime;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so the whole pass works on one snapshot of each value.
        java.lang.Boolean forceAddToMealPlanner = mForceAddToMealPlanner;
        java.lang.Boolean editable = mEditable;
        java.lang.String prepTime = mPrepTime;
        RecipeInputBean recipe = mRecipe;
        java.lang.Boolean saved = mSaved;
        java.lang.String url = mUrl;
        java.lang.Boolean addToMealPlanIsPremiumFeature = mAddToMealPlanIsPremiumFeature;
        java.lang.Boolean forceHideAddToMealPlanner = mForceHideAddToMealPlanner;
        java.lang.String cookTime = mCookTime;

        boolean editableValue;
        boolean notEditable;
        // 0x20b is full refresh 0x200 + recipe 0x8 + editable 0x2 + force-add 0x1; the editable
        // value is read once for every derived result that depends on it.
        if ((dirtyFlags & 0x20bL) != 0) {
            editableValue = ViewDataBinding.safeUnbox(editable);
            // Bits from 0x400 upward record which branch was taken; later steps test them instead
            // of re-checking the inputs.
            if ((dirtyFlags & 0x20aL) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // On this first visit 0x800 has not been set yet, because it is set later from the
            // force-hide check; the block after showTimes repeats this step.
            if ((dirtyFlags & 0x800L) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // Not editable sets 0x800000, which later enables reading the force-add flag for the
            // meal-box button.
            if ((dirtyFlags & 0x203L) != 0) {
                notEditable = !editableValue;
                if (notEditable) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            } else {
                notEditable = false;
            }
        } else {
            editableValue = false;
            notEditable = false;
        }

        boolean hasServes;
        boolean hasPrepTime;
        boolean hasCookTime;
        boolean hasCategories;
        boolean hasDescription;
        boolean noCategories;
        int categoryCount;
        java.lang.String servesText;
        java.lang.String recipeName;
        java.lang.String recipeDescription;
        // Recipe-derived values are needed when the recipe or the editable flag changed, because
        // category visibility depends on both.
        if ((dirtyFlags & 0x20aL) != 0) {
            if ((dirtyFlags & 0x208L) != 0) {
                java.lang.Integer recipeCookTime;
                java.lang.Integer recipeServes;
                java.lang.Integer recipePrepTime;
                // A null recipe gives null name, description and counts, which unbox to zero, so
                // every has-flag becomes false.
                if (recipe != null) {
                    recipeName = recipe.getName();
                    recipeCookTime = recipe.getCookTime();
                    recipeServes = recipe.getServes();
                    recipePrepTime = recipe.getPrepTime();
                    recipeDescription = recipe.getDescription();
                } else {
                    recipeName = null;
                    recipeCookTime = null;
                    recipeServes = null;
                    recipePrepTime = null;
                    recipeDescription = null;
                }
                // safeUnbox turns null into 0, so a missing cook time counts the same as zero
                // minutes.
                int cookTimeValue = ViewDataBinding.safeUnbox(recipeCookTime);
                // Formats the serving count into a string resource; a null count is passed to the
                // formatter unchanged.
                servesText = servesLabel.getResources().getString(R.string.recipebox_4_serves, recipeServes);
                int servesValue = ViewDataBinding.safeUnbox(recipeServes);
                int prepTimeValue = ViewDataBinding.safeUnbox(recipePrepTime);
                // A null description has length 0, so the description view is hidden; for example
                // "Tasty" gives 5 and shows it.
                int descriptionLength = recipeDescription != null ? recipeDescription.length() : 0;
                hasCookTime = cookTimeValue != 0;
                hasServes = servesValue != 0;
                hasPrepTime = prepTimeValue != 0;
                int descriptionLengthValue = ViewDataBinding.safeUnbox(java.lang.Integer.valueOf(descriptionLength));
                if (hasServes) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
                hasDescription = descriptionLengthValue != 0;
            } else {
                servesText = null;
                hasServes = false;
                hasPrepTime = false;
                recipeName = null;
                hasCookTime = false;
                hasDescription = false;
                recipeDescription = null;
            }
            List<MetaId> recipeCategoryIdList;
            if (recipe != null) {
                recipeCategoryIdList = recipe.getRecipeCategoryIdList();
            } else {
                recipeCategoryIdList = null;
            }
            if (recipeCategoryIdList != null) {
                categoryCount = recipeCategoryIdList.size();
            } else {
                categoryCount = 0;
            }
            // Only true when the recipe part of the mask matched; the category list container
            // follows this flag.
            hasCategories = (dirtyFlags & 0x208L) != 0 && categoryCount != 0;
            // A null category list counts as zero, so noCategories is true for a recipe with no
            // categories or no recipe at all.
            noCategories = categoryCount == 0;
            if (noCategories) {
                dirtyFlags |= 0x20000L;
            } else {
                dirtyFlags |= 0x10000L;
            }
        } else {
            recipeName = null;
            hasServes = false;
            categoryCount = 0;
            hasPrepTime = false;
            noCategories = false;
            recipeDescription = null;
            servesText = null;
            hasCookTime = false;
            hasCategories = false;
            hasDescription = false;
        }

        boolean savedValue;
        if ((dirtyFlags & 0x210L) != 0) {
            savedValue = ViewDataBinding.safeUnbox(saved);
        } else {
            savedValue = false;
        }
        // Shows the image-URL view only for a non-null URL with at least one character.
        boolean hasUrl = (dirtyFlags & 0x220L) != 0 && (url != null ? url.length() : 0) > 0;

        boolean premiumFeature;
        // 0x2c3 adds premium 0x40 and force-hide 0x80 to full refresh, editable and force-add; a
        // true premium flag sets 0x2000000 so the meal-planner button is worked out even when only
        // the premium flag changed.
        if ((dirtyFlags & 0x2c3L) != 0) {
            premiumFeature = ViewDataBinding.safeUnbox(addToMealPlanIsPremiumFeature);
            if (premiumFeature) {
                dirtyFlags |= 0x2000000L;
            } else {
                dirtyFlags |= 0x1000000L;
            }
        } else {
            premiumFeature = false;
        }

        boolean notForceHidden;
        if ((dirtyFlags & 0x283L) != 0) {
            notForceHidden = !ViewDataBinding.safeUnbox(forceHideAddToMealPlanner);
            // 0x800 marks the meal-planner button as not force-hidden; the steps below use it to
            // decide whether force-add or editable applies.
            if ((dirtyFlags & 0x2000283L) != 0) {
                if (notForceHidden) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            notForceHidden = false;
        }

        boolean hasServesOrCookTime;
        // True when either a serving count or a cook time is non-zero.
        if ((dirtyFlags & 0x208L) != 0) {
            hasServesOrCookTime = hasServes || hasCookTime;
            if (hasServesOrCookTime) {
                dirtyFlags |= 0x80000L;
            } else {
                dirtyFlags |= 0x40000L;
            }
        } else {
            hasServesOrCookTime = false;
        }

        boolean forceAddValue;
        boolean notForceAdd;
        // Read only when the not-editable branch was taken; otherwise both stay false and the
        // meal-box button stays hidden.
        if ((dirtyFlags & 0x800000L) != 0) {
            forceAddValue = ViewDataBinding.safeUnbox(forceAddToMealPlanner);
            notForceAdd = !forceAddValue;
        } else {
            forceAddValue = false;
            notForceAdd = false;
        }

        if ((dirtyFlags & 0x20000L) != 0) {
            editableValue = ViewDataBinding.safeUnbox(editable);
            if ((dirtyFlags & 0x20aL) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // When only the premium flag changed, 0x283 did not match above, so force-hide is read
        // here instead.
        if ((dirtyFlags & 0x2000000L) != 0) {
            notForceHidden = !ViewDataBinding.safeUnbox(forceHideAddToMealPlanner);
            if ((dirtyFlags & 0x2000283L) != 0) {
                if (notForceHidden) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }

        // The add-categories button shows only for an editable recipe with no categories.
        boolean showAddCategories = (dirtyFlags & 0x20aL) != 0 && noCategories && editableValue;
        // Example: editable false and force-add null give notEditable true and notForceAdd true,
        // so the meal-box button shows.
        boolean showAddToMealBox = (dirtyFlags & 0x203L) != 0 && notEditable && notForceAdd;
        // The times row shows if any of serves, cook time or prep time is non-zero.
        boolean showTimes = (dirtyFlags & 0x208L) != 0 && (hasServesOrCookTime || hasPrepTime);

        // Repeats the editable branch now that 0x800 may have been set, so 0x100000 can mark the
        // not-editable case.
        if ((dirtyFlags & 0x800L) != 0) {
            editableValue = ViewDataBinding.safeUnbox(editable);
            if ((dirtyFlags & 0x20aL) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (editableValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        // For a non-editable recipe that is not force-hidden, the force-add flag decides the
        // meal-planner button.
        if ((dirtyFlags & 0x100000L) != 0) {
            forceAddValue = ViewDataBinding.safeUnbox(forceAddToMealPlanner);
        }

        // categories are shown when editable or when there is at least one
        boolean showCategories = (dirtyFlags & 0x4000L) != 0 && categoryCount > 0;
        // Together with the line above this gives editable or at least one category; for example a
        // non-editable recipe with two categories shows the row, one with none hides it.
        if ((dirtyFlags & 0x20aL) != 0) {
            if (editableValue) {
                showCategories = true;
            }
        } else {
            showCategories = false;
        }
        // Editable forces the meal-planner button on; without 0x800, meaning force-hidden, it
        // stays off.
        if ((dirtyFlags & 0x800L) != 0) {
            if (editableValue) {
                forceAddValue = true;
            }
        } else {
            forceAddValue = false;
        }
        // Net rule: not force-hidden, and either editable or force-add; for example force-hide
        // true hides it whatever the other flags are.
        boolean showAddToMealPlanner = (dirtyFlags & 0x2000283L) != 0 && notForceHidden && forceAddValue;
        // The premium-blocked overlay shows only over a visible meal-planner button when the
        // premium flag is true.
        boolean showBlockedPremium = (dirtyFlags & 0x2c3L) != 0 && premiumFeature && showAddToMealPlanner;

        // Each view update below runs only when one of its inputs' bits, or full refresh, is in
        // the snapshot.
        if ((dirtyFlags & 0x2c3L) != 0) {
            DatabindingAdapter.setVisible(this.blockedPremium, showBlockedPremium);
        }
        if ((dirtyFlags & 0x20aL) != 0) {
            DatabindingAdapter.setVisible(this.btnAddCategories, "HEIGHT", showAddCategories);
            DatabindingAdapter.setVisible(this.categoriesLayout, "HEIGHT", showCategories);
        }
        // 0x202 is editable or full refresh; the add and more buttons and the divider all follow
        // the editable flag directly.
        if ((dirtyFlags & 0x202L) != 0) {
            DatabindingAdapter.setVisible(this.btnAddIngredient, "HEIGHT", editableValue);
            DatabindingAdapter.setVisible(this.btnAddInstructions, "HEIGHT", editableValue);
            DatabindingAdapter.setVisible(this.btnMore, "HEIGHT", editableValue);
            DatabindingAdapter.setVisible(this.dividerView, editableValue);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            DatabindingAdapter.setVisible(this.btnAddToMealBox, showAddToMealBox);
        }
        if ((dirtyFlags & 0x283L) != 0) {
            DatabindingAdapter.setVisible(this.btnAddToMealPlanner, showAddToMealPlanner);
        }
        // Title, title mask, description, times and serves all come from the recipe, so they
        // update together when its bit is set.
        if ((dirtyFlags & 0x208L) != 0) {
            this.collapsible.setTitle(recipeName);
            DatabindingAdapter.setVisible(this.conCategList, hasCategories);
            DatabindingAdapter.setVisible(this.prepTimeLayout, hasPrepTime);
            DatabindingAdapter.setVisible(this.cookTimeLayout, hasCookTime);
            DatabindingAdapter.setVisible(this.descriptionText, hasDescription);
            TextViewBindingAdapter.setText(this.descriptionText, recipeDescription);
            DatabindingAdapter.setVisible(this.timesLayout, showTimes);
            DatabindingAdapter.setVisible(this.servesLayout, hasServes);
            TextViewBindingAdapter.setText(this.servesLabel, servesText);
            TextViewBindingAdapter.setText(this.titleMask, recipeName);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            DatabindingAdapter.setVisible(this.imgUrl, hasUrl);
            TextViewBindingAdapter.setText(this.subtitle, url);
        }
        // Prep and cook time text come from their own setters, not from the recipe, and update
        // only on their own bits.
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBindingAdapter.setText(this.prepTimeText, prepTime);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.cookTimeText, cookTime);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            DatabindingAdapter.setVisible(this.text, "HEIGHT", savedValue);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
}
