/*
 * Declares the views and the four bindable values of a recipe category management row, plus the
 * static inflate and bind entry points. Each value lives in a protected field read by its getter.
 * Each setter is abstract so the concrete subclass can record which value changed and schedule a
 * rebind. The inflate and bind overloads route to the data-binding library with the
 * recipe_category_management_item layout id, substituting DataBindingUtil.getDefaultComponent()
 * when no component is given.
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

import com.draladex.widget.IconView;
import com.github.siyamed.shapeimageview.CircularImageView;

public abstract class RecipeCategoryManagementItemBinding extends ViewDataBinding {
    @NonNull
    public final EmojiTextView categ;
    @NonNull
    public final CircularImageView icoLockStatus;
    @NonNull
    public final IconView icoSelected;
    @NonNull
    public final CircularImageView icon;
    @NonNull
    public final LinearLayout layContainer;
    @NonNull
    public final View vieSeparator;
    /**
     * Backing fields for the layout variables. All four start null until their setters run, and
     * the getters return them unchanged.
     */
    @Bindable
    protected String mEmoji;
    @Bindable
    protected Boolean mIsselected;
    @Bindable
    protected Boolean mIsEditable;
    @Bindable
    protected String mCategory;
    /**
     * Keeps the views the subclass pulled from its bindings array. icon and icoLockStatus are both
     * CircularImageView, so only the argument order tells them apart.
     */
    protected RecipeCategoryManagementItemBinding(Object _bindingComponent, View _root, int _localFieldCount
, EmojiTextView categ, CircularImageView icoLockStatus, IconView icoSelected, CircularImageView icon, LinearLayout layContainer, View vieSeparator
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categ = categ;
        this.icoLockStatus = icoLockStatus;
        this.icoSelected = icoSelected;
        this.icon = icon;
        this.layContainer = layContainer;
        this.vieSeparator = vieSeparator;
    }
    /**
     * Abstract so the subclass can pair the store with its own dirty bit. Calling the getter
     * before any setter returns null.
     */
    public abstract void setEmoji(@Nullable String emoji);
    @Nullable
    public String getEmoji() {
        return mEmoji;
    }
    public abstract void setIsselected(@Nullable Boolean isselected);
    @Nullable
    public Boolean getIsselected() {
        return mIsselected;
    }
    /**
     * Null is accepted here. The concrete bind pass unboxes it with safeUnbox, which treats null
     * as false.
     */
    public abstract void setIsEditable(@Nullable Boolean isEditable);
    @Nullable
    public Boolean getIsEditable() {
        return mIsEditable;
    }
    public abstract void setCategory(@Nullable String category);
    @Nullable
    public String getCategory() {
        return mCategory;
    }
    @NonNull
    public static RecipeCategoryManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipeCategoryManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater.inflate. Pass attachToRoot false when the
        // row's container will add the row itself later.
        return androidx.databinding.ViewDataBinding.<RecipeCategoryManagementItemBinding>inflateInternal(inflater, com.draladex.R.layout.recipe_category_management_item, root, attachToRoot, component);
    }
    @NonNull
    public static RecipeCategoryManagementItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipeCategoryManagementItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<RecipeCategoryManagementItemBinding>inflateInternal(inflater, com.draladex.R.layout.recipe_category_management_item, null, false, component);
    }
    public static RecipeCategoryManagementItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RecipeCategoryManagementItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a recipe_category_management_item layout.
        return (RecipeCategoryManagementItemBinding)bind(component, view, com.draladex.R.layout.recipe_category_management_item);
    }
}
