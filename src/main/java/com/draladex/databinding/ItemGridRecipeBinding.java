/*
 * Declares the views and bindable variables of the recipe grid item layout, plus the static entry
 * points that create a binding for it or attach one. A subclass passes the views it has already
 * located into the constructor and owns the dirty tracking. The getters return the stored fields,
 * and the abstract setters must store, flag and rebind. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and forward to the deprecated overloads
 * that take one, which work with the item_grid_recipe layout.
 */
package com.draladex.databinding;

import com.dranero.fiz.api.mealplanner.RecipeInputBean;

public abstract class ItemGridRecipeBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each view reference is final, is assigned once from the constructor arguments and is marked
     * non-null.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView bookmark;
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView btnSeeRecipe;
    @androidx.annotation.NonNull
    public final android.view.View clickable;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout content;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imgThumbnail;
    @androidx.annotation.NonNull
    public final android.widget.TextView name;
    @androidx.annotation.NonNull
    public final android.widget.TextView txtDescription;
    @androidx.annotation.NonNull
    public final android.widget.TextView txtDuration;
    /**
     * Bindable values stay null until a setter runs, so every getter may return null.
     */
    @androidx.databinding.Bindable
    protected RecipeInputBean mRecipe;
    @androidx.databinding.Bindable
    protected String mDuration;
    @androidx.databinding.Bindable
    protected String mDescription;
    @androidx.databinding.Bindable
    protected java.lang.Boolean mIsSaved;
    @androidx.databinding.Bindable
    protected java.lang.Boolean mShowSeeRecipeButton;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it goes
     * straight to ViewDataBinding.
     */
    protected ItemGridRecipeBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView bookmark
        , androidx.cardview.widget.CardView btnSeeRecipe
        , android.view.View clickable
        , android.widget.LinearLayout content
        , android.widget.ImageView imgThumbnail
        , android.widget.TextView name
        , android.widget.TextView txtDescription
        , android.widget.TextView txtDuration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookmark = bookmark;
        this.btnSeeRecipe = btnSeeRecipe;
        this.clickable = clickable;
        this.content = content;
        this.imgThumbnail = imgThumbnail;
        this.name = name;
        this.txtDescription = txtDescription;
        this.txtDuration = txtDuration;
    }
    /**
     * An implementation must assign mRecipe, because getRecipe only reads that field.
     */
    public abstract void setRecipe(@androidx.annotation.Nullable RecipeInputBean recipe);
    public RecipeInputBean getRecipe() {
        return mRecipe;
    }
    public abstract void setDuration(@androidx.annotation.Nullable java.lang.String duration);
    public java.lang.String getDuration() {
        return mDuration;
    }
    public abstract void setDescription(@androidx.annotation.Nullable java.lang.String description);
    public java.lang.String getDescription() {
        return mDescription;
    }
    public abstract void setIsSaved(@androidx.annotation.Nullable java.lang.Boolean isSaved);
    public java.lang.Boolean getIsSaved() {
        return mIsSaved;
    }
    public abstract void setShowSeeRecipeButton(@androidx.annotation.Nullable java.lang.Boolean showSeeRecipeButton);
    public java.lang.Boolean getShowSeeRecipeButton() {
        return mShowSeeRecipeButton;
    }
    @androidx.annotation.NonNull
    public static ItemGridRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemGridRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // When attachToRoot is true the inflated view is added to root; otherwise root only
        // supplies layout params.
        return androidx.databinding.ViewDataBinding.<ItemGridRecipeBinding>inflateInternal(inflater, com.draladex.R.layout.item_grid_recipe, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ItemGridRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemGridRecipeBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // A null parent and attachToRoot false give a detached view with no parent layout params.
        return androidx.databinding.ViewDataBinding.<ItemGridRecipeBinding>inflateInternal(inflater, com.draladex.R.layout.item_grid_recipe, null, false, component);
    }
    @androidx.annotation.NonNull
    public static ItemGridRecipeBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static ItemGridRecipeBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {
        // Expects a view already inflated from item_grid_recipe, and the result is cast to this
        // type.
        return (ItemGridRecipeBinding)bind(component, view, com.draladex.R.layout.item_grid_recipe);
    }
}
