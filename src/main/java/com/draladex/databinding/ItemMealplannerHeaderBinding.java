/*
 * Declares the binding contract for the item_mealplanner_header layout: public fields for the
 * add-meal button, the events container and the title, plus one bindable DateItem variable obj.
 * Static factories inflate or bind that layout through the base class with the
 * item_mealplanner_header id.
 */
package com.draladex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMealplannerHeaderBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView btnAddMeal;
    @NonNull
    public final android.widget.LinearLayout events;
    @NonNull
    public final TextView title;

    /**
     * mObj is protected so the subclass setObj can store it. getObj returns the last value set, or
     * null before any.
     */
    @Bindable
    protected com.draladex.app.mealplanner.model.DateItem mObj;

    /**
     * Each view argument is kept in its public final field, so these references stay fixed for the
     * binding's life.
     */
    protected ItemMealplannerHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnAddMeal, android.widget.LinearLayout events, TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddMeal = btnAddMeal;
        this.events = events;
        this.title = title;
    }

    public abstract void setObj(@Nullable com.draladex.app.mealplanner.model.DateItem obj);

    @Nullable
    public com.draladex.app.mealplanner.model.DateItem getObj() {
        return mObj;
    }

    /**
     * The overloads without a component delegate with DataBindingUtil's default component.
     */
    @NonNull
    public static ItemMealplannerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMealplannerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMealplannerHeaderBinding)androidx.databinding.ViewDataBinding.<ItemMealplannerHeaderBinding>inflateInternal(inflater, com.draladex.R.layout.item_mealplanner_header, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMealplannerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMealplannerHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return (ItemMealplannerHeaderBinding)androidx.databinding.ViewDataBinding.<ItemMealplannerHeaderBinding>inflateInternal(inflater, com.draladex.R.layout.item_mealplanner_header, null, false, component);
    }
    @NonNull
    public static ItemMealplannerHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMealplannerHeaderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view already inflated from item_mealplanner_header instead of inflating a new
        // one.
        return (ItemMealplannerHeaderBinding)bind(component, view, com.draladex.R.layout.item_mealplanner_header);
    }
}
