/*
 * Declares the views and the three bindable values of a recipe category selection row, together
 * with the static inflate and bind entry points. The category here is a MealPlannerCategory object
 * rather than a string, and the row has no lock icon. Each value sits in a protected field exposed
 * through a getter, and the setter is abstract for a concrete subclass that tracks changes. All
 * inflate and bind overloads end in the data-binding library with the
 * recipe_category_selection_item layout id, using DataBindingUtil.getDefaultComponent() when no
 * component is passed.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.app.mealplanner.categories.MealPlannerCategory;
import com.draladex.widget.IconView;
import com.github.siyamed.shapeimageview.CircularImageView;

public abstract class RecipeCategorySelectionItemBinding extends ViewDataBinding {
    @NonNull
    public final EmojiTextView categ;
    @NonNull
    public final IconView icoSelected;
    @NonNull
    public final CircularImageView icon;
    @NonNull
    public final LinearLayout layContainer;
    @NonNull
    public final View vieSeparator;
    /**
     * Values stay null until a setter runs, and the getters below return them unchanged, so
     * callers must handle null.
     */
    @Bindable
    protected MealPlannerCategory mCategory;
    @Bindable
    protected Boolean mIsselected;
    @Bindable
    protected String mEmoji;
    /**
     * Stores the views handed over by the concrete subclass. The fields are final and set once, so
     * these view references never change for the life of the binding.
     */
    protected RecipeCategorySelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, EmojiTextView categ, IconView icoSelected, CircularImageView icon, LinearLayout layContainer, View vieSeparator
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categ = categ;
        this.icoSelected = icoSelected;
        this.icon = icon;
        this.layContainer = layContainer;
        this.vieSeparator = vieSeparator;
    }
    /**
     * Abstract so the subclass can record the change and schedule a rebind alongside storing the
     * field.
     */
    public abstract void setCategory(@Nullable MealPlannerCategory category);
    @Nullable
    public MealPlannerCategory getCategory() {
        return mCategory;
    }
    public abstract void setIsselected(@Nullable Boolean isselected);
    @Nullable
    public Boolean getIsselected() {
        return mIsselected;
    }
    public abstract void setEmoji(@Nullable String emoji);
    @Nullable
    public String getEmoji() {
        return mEmoji;
    }
    @NonNull
    public static RecipeCategorySelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipeCategorySelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater.inflate. With attachToRoot false, root only
        // supplies layout parameters.
        return androidx.databinding.ViewDataBinding.<RecipeCategorySelectionItemBinding>inflateInternal(inflater, com.draladex.R.layout.recipe_category_selection_item, root, attachToRoot, component);
    }
    @NonNull
    public static RecipeCategorySelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipeCategorySelectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<RecipeCategorySelectionItemBinding>inflateInternal(inflater, com.draladex.R.layout.recipe_category_selection_item, null, false, component);
    }
    public static RecipeCategorySelectionItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecipeCategorySelectionItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a recipe_category_selection_item layout.
        return (RecipeCategorySelectionItemBinding)bind(component, view, com.draladex.R.layout.recipe_category_selection_item);
    }
}
