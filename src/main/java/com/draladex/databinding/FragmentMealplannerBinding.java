/*
 * Declares the typed handle for the meal planner layout, exposing its single RecyclerView. Static
 * inflate and bind factories without a component argument forward
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_mealplanner and cast the result
 * to this class.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

public abstract class FragmentMealplannerBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    /**
     * The recycler view is located and cast by the subclass before it reaches this constructor.
     * The base class receives only the component, the root and the observed field count.
     */
    protected FragmentMealplannerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
    }



    public static FragmentMealplannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMealplannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentMealplannerBinding>inflateInternal(inflater, R.layout.fragment_mealplanner, root, attachToRoot, bindingComponent);
    }


    public static FragmentMealplannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMealplannerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.<FragmentMealplannerBinding>inflateInternal(inflater, R.layout.fragment_mealplanner, null, false, bindingComponent);
    }

    public static FragmentMealplannerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMealplannerBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds views already inflated from fragment_mealplanner; the cast expects that layout.
        return (FragmentMealplannerBinding)bind(bindingComponent, view, R.layout.fragment_mealplanner);
    }

}
