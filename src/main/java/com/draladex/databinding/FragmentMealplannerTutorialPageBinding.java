/*
 * Declares the typed handle for a meal planner tutorial page. It exposes the next button, a
 * guideline and an image view, and holds three bindable values: description, position and title.
 * Setters are abstract so a subclass can store each value, mark it dirty and request a rebind;
 * getters only read the stored field. The inflate and bind factories forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads that call inflateInternal or bind
 * with R.layout.fragment_mealplanner_tutorial_page.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentMealplannerTutorialPageBinding extends ViewDataBinding {

    @NonNull
    public final ExtendedFloatingActionButton btnNext;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView6;

    // variables
    @Bindable
    protected String mDescription;
    /**
     * Kept boxed so it can be null. executeBindings in the implementation unboxes null as 0.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected String mTitle;

    protected FragmentMealplannerTutorialPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedFloatingActionButton btnNext, Guideline guideline, ImageView imageView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.guideline = guideline;
        this.imageView6 = imageView6;
    }
    /**
     * Implementations store the value, raise its dirty bit and request a rebind, so the view
     * updates on the next pass rather than at once.
     */
    public abstract void setDescription(@Nullable String Description);
    @Nullable
    public String getDescription() {
        // Returns the value as last set, which is null until a setter or setVariable supplies one.
        return mDescription;
    }
    public abstract void setPosition(@Nullable Integer Position);
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    public abstract void setTitle(@Nullable String Title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static FragmentMealplannerTutorialPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMealplannerTutorialPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                                 @Nullable Object bindingComponent) {
        // attachToRoot decides whether the page root is added to root or only takes its layout
        // parameters.
        return ViewDataBinding.<FragmentMealplannerTutorialPageBinding>inflateInternal(inflater, R.layout.fragment_mealplanner_tutorial_page, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static FragmentMealplannerTutorialPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMealplannerTutorialPageBinding inflate(@Nullable LayoutInflater inflater,
                                                                 @Nullable Object bindingComponent) {
        // Passes no parent, so the returned root is unattached.
        return ViewDataBinding.<FragmentMealplannerTutorialPageBinding>inflateInternal(inflater, R.layout.fragment_mealplanner_tutorial_page, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMealplannerTutorialPageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMealplannerTutorialPageBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps views already inflated from the tutorial page layout; the cast expects that
        // layout.
        return (FragmentMealplannerTutorialPageBinding)bind(bindingComponent, view, R.layout.fragment_mealplanner_tutorial_page);
    }

}
