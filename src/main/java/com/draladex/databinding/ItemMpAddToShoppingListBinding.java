/*
 * Declares the binding contract for the item_mp_add_to_shopping_list layout: public fields for a
 * checkbox, two containers and three text views, plus one bindable IngredientToList variable
 * ingredient. Static factories inflate or bind that layout. Each factory resolves to
 * inflateInternal or the base bind with the same layout id, supplying DataBindingUtil's default
 * component when none is given.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draladex.widget.TextView;

public abstract class ItemMpAddToShoppingListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.CheckBox chkComplete;
    @NonNull
    public final android.widget.RelativeLayout conComplete;
    @NonNull
    public final android.widget.LinearLayout conNormalItem;
    /**
     * These text views are com.draladex.widget.TextView, per the import, not
     * android.widget.TextView.
     */
    @NonNull
    public final TextView txtDescription;
    @NonNull
    public final TextView txtDescriptionDish;
    @NonNull
    public final TextView txtText;

    /**
     * mIngredient is protected so a subclass setter can store it. getIngredient returns the last
     * value set, or null before any.
     */
    @Bindable
    protected com.draladex.app.mealplanner.model.IngredientToList mIngredient;

    /**
     * Each view argument is stored as given in its public final field, so these references stay
     * fixed for the binding's life.
     */
    protected ItemMpAddToShoppingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox chkComplete, android.widget.RelativeLayout conComplete, android.widget.LinearLayout conNormalItem
        , TextView txtDescription, TextView txtDescriptionDish, TextView txtText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chkComplete = chkComplete;
        this.conComplete = conComplete;
        this.conNormalItem = conNormalItem;
        this.txtDescription = txtDescription;
        this.txtDescriptionDish = txtDescriptionDish;
        this.txtText = txtText;
    }

    public abstract void setIngredient(@Nullable com.draladex.app.mealplanner.model.IngredientToList ingredient);

    @Nullable
    public com.draladex.app.mealplanner.model.IngredientToList getIngredient() {
        return mIngredient;
    }

    /**
     * The overloads without a component pass DataBindingUtil's default component, while the
     * deprecated ones accept one explicitly.
     */
    @NonNull
    public static ItemMpAddToShoppingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMpAddToShoppingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root, which then must be non-null.
        return (ItemMpAddToShoppingListBinding)androidx.databinding.ViewDataBinding.<ItemMpAddToShoppingListBinding>inflateInternal(inflater, com.draladex.R.layout.item_mp_add_to_shopping_list, root, attachToRoot, component);
    }
    @NonNull
    public static ItemMpAddToShoppingListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMpAddToShoppingListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the caller adds the returned root view itself.
        return (ItemMpAddToShoppingListBinding)androidx.databinding.ViewDataBinding.<ItemMpAddToShoppingListBinding>inflateInternal(inflater, com.draladex.R.layout.item_mp_add_to_shopping_list, null, false, component);
    }
    @NonNull
    public static ItemMpAddToShoppingListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMpAddToShoppingListBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view inflated from this layout instead of inflating a new one.
        return (ItemMpAddToShoppingListBinding)bind(component, view, com.draladex.R.layout.item_mp_add_to_shopping_list);
    }
}
