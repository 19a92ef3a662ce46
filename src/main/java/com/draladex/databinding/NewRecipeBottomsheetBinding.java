/*
 * Gives typed access to the new_recipe_bottomsheet layout: a container holding two RelativeLayout
 * options, each with its own image, title and description view. The protected constructor sets the
 * nine public view fields once. The static factories either inflate
 * R.layout.new_recipe_bottomsheet or bind a view already inflated from it, through
 * ViewDataBinding's inflateInternal and bind. The undeprecated overloads pass the default binding
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public abstract class NewRecipeBottomsheetBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Clickable-area candidates: each RelativeLayout groups one option's image, title and
     * description.
     */
    @NonNull
    public final android.widget.RelativeLayout addNormalRecipe;
    @NonNull
    public final android.widget.RelativeLayout addWebRecipe;
    @NonNull
    public final LinearLayout bottomSheet;
    @NonNull
    public final TextView descNormal;
    @NonNull
    public final TextView descWeb;
    @NonNull
    public final ImageView imgNormal;
    @NonNull
    public final ImageView imgWeb;
    @NonNull
    public final TextView titleNormal;
    @NonNull
    public final TextView titleWeb;

    /**
     * Takes the views already located and cast by a subclass; _localFieldCount is how many
     * observable fields it tracks.
     */
    protected NewRecipeBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout addNormalRecipe
        , android.widget.RelativeLayout addWebRecipe
        , LinearLayout bottomSheet
        , TextView descNormal
        , TextView descWeb
        , ImageView imgNormal
        , ImageView imgWeb
        , TextView titleNormal
        , TextView titleWeb
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addNormalRecipe = addNormalRecipe;
        this.addWebRecipe = addWebRecipe;
        this.bottomSheet = bottomSheet;
        this.descNormal = descNormal;
        this.descWeb = descWeb;
        this.imgNormal = imgNormal;
        this.imgWeb = imgWeb;
        this.titleNormal = titleNormal;
        this.titleWeb = titleWeb;
    }

    @NonNull
    public static NewRecipeBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewRecipeBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewRecipeBottomsheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.new_recipe_bottomsheet, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewRecipeBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewRecipeBottomsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attachment, the sheet's view is returned standalone for the
        // caller to host.
        return (NewRecipeBottomsheetBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.new_recipe_bottomsheet, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view built from new_recipe_bottomsheet instead of inflating one.
     */
    public static NewRecipeBottomsheetBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewRecipeBottomsheetBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id selects the binding the library builds; the cast assumes that binding is
        // this type.
        return (NewRecipeBottomsheetBinding)bind(bindingComponent, view, R.layout.new_recipe_bottomsheet);
    }
}
