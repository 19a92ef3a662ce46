/*
 * Declares the binding contract for the item_mealplanner_details layout: three public view fields,
 * two bindable variables dish and recipe, and static factories that inflate or bind that layout.
 * Every factory funnels into inflateInternal or the base bind with the layout id, and
 * ItemMealplannerDetailsBindingImpl supplies the setters that store each variable.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMealplannerDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView actionDelete;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * mDish and mRecipe are protected so subclass setters can write them. The getters return
     * whatever was last set, or null before any set.
     */
    @Bindable
    protected com.dranero.fiz.api.mealplanner.DishBean mDish;
    @Bindable
    protected com.dranero.fiz.api.mealplanner.RecipeBean mRecipe;

    protected ItemMealplannerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView actionDelete, android.widget.ImageView icon, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionDelete = actionDelete;
        this.icon = icon;
        this.title = title;
    }

    public abstract void setDish(@Nullable com.dranero.fiz.api.mealplanner.DishBean dish);

    @Nullable
    public com.dranero.fiz.api.mealplanner.DishBean getDish() {
        return mDish;
    }

    public abstract void setRecipe(@Nullable com.dranero.fiz.api.mealplanner.RecipeBean recipe);

    @Nullable
    public com.dranero.fiz.api.mealplanner.RecipeBean getRecipe() {
        return mRecipe;
    }

    /**
     * The overloads without a component pass DataBindingUtil's default component, while the
     * deprecated ones accept one explicitly.
     */
    @NonNull
    public static ItemMealplannerDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMealplannerDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. Root may be null only when
        // attaching is false.
        return (ItemMealplannerDetailsBinding)androidx.databinding.ViewDataBinding.<ItemMealplannerDetailsBinding>inflateInternal(inflater, com.draladex.R.layout.item_mealplanner_details, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMealplannerDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMealplannerDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller adds the returned root view itself.
        return (ItemMealplannerDetailsBinding)androidx.databinding.ViewDataBinding.<ItemMealplannerDetailsBinding>inflateInternal(inflater, com.draladex.R.layout.item_mealplanner_details, null, false, component);
    }
    @NonNull
    public static ItemMealplannerDetailsBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMealplannerDetailsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from item_mealplanner_details instead of inflating a new
        // one. The layout id passed here selects the binding class.
        return (ItemMealplannerDetailsBinding)bind(component, view, com.draladex.R.layout.item_mealplanner_details);
    }
}
