/*
 * Abstract binding type for the recipe_thumbnail_add layout. It offers static entry points that
 * either inflate that layout or attach to a view that is already inflated, and it declares no view
 * fields or variables. Every overload ends in inflateInternal or bind with
 * R.layout.recipe_thumbnail_add, and the shorter overloads only supply DataBindingUtil's default
 * component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * DataBinding version of recipe_thumbnail_add.xml
 */
public abstract class RecipeThumbnailAddBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable fields the subclass watches;
     * RecipeThumbnailAddBindingImpl passes 0.
     */
    protected RecipeThumbnailAddBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    
    @NonNull
    public static RecipeThumbnailAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot behave as in LayoutInflater: when attachToRoot is false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipeThumbnailAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecipeThumbnailAddBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recipe_thumbnail_add, root, attachToRoot, component);
    }
    public static RecipeThumbnailAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipeThumbnailAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated detached and gets no layout parameters from a
        // parent.
        return (RecipeThumbnailAddBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recipe_thumbnail_add, null, false, component);
    }
    public static RecipeThumbnailAddBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecipeThumbnailAddBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of a recipe_thumbnail_add layout, because the layout id passed
        // here decides which binding is produced before the cast.
        return (RecipeThumbnailAddBinding)bind(component, view, R.layout.recipe_thumbnail_add);
    }
}
