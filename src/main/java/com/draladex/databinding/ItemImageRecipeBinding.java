/*
 * Holds the single thumbnail view of the recipe image item layout and offers static inflate and
 * bind entry points for item_image_recipe. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal or bind with the layout id. There are no bindable variables, so callers use only
 * the imgThumbnail reference.
 */
package com.draladex.databinding;

public abstract class ItemImageRecipeBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.ImageView imgThumbnail;

    /**
     * The subclass passes the ImageView it has already located and its own local field count.
     */
    protected ItemImageRecipeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imgThumbnail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgThumbnail = imgThumbnail;
    }
    @androidx.annotation.NonNull
    public static ItemImageRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemImageRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // When attachToRoot is true the view is added to root; otherwise root only supplies layout
        // params.
        return androidx.databinding.ViewDataBinding.<ItemImageRecipeBinding>inflateInternal(inflater, com.draladex.R.layout.item_image_recipe, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ItemImageRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemImageRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // A null parent and attachToRoot false give a detached view.
        return androidx.databinding.ViewDataBinding.<ItemImageRecipeBinding>inflateInternal(inflater, com.draladex.R.layout.item_image_recipe, null, false, component);
    }
    @androidx.annotation.NonNull
    public static ItemImageRecipeBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemImageRecipeBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // Expects a view inflated from item_image_recipe, and the result is cast to this type.
        return (ItemImageRecipeBinding)bind(component, view, com.draladex.R.layout.item_image_recipe);
    }
}
