/*
 * Declares the typed handle for the category selector layout: two view fields filled by a subclass
 * constructor, and static factories that either inflate the layout or bind an already inflated
 * view. Each factory without a component argument passes DataBindingUtil.getDefaultComponent() to
 * its deprecated twin. That twin calls ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_list_category_selector and casts the result to this type.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class FragmentListCategorySelectorBinding extends ViewDataBinding {

    @NonNull
    public final ExtendedFloatingActionButton fabAdd;

    @NonNull
    public final ListView list;

    /**
     * _localFieldCount tells the base class how many observable fields it tracks. The views arrive
     * already found and cast by the subclass.
     */
    protected FragmentListCategorySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedFloatingActionButton fabAdd, ListView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabAdd = fabAdd;
        this.list = list;
    }



    public static FragmentListCategorySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentListCategorySelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                              @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentListCategorySelectorBinding>inflateInternal(inflater, R.layout.fragment_list_category_selector, root, attachToRoot, bindingComponent);
    }


    public static FragmentListCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentListCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object bindingComponent) {
        // A null parent and a false attach flag return the root view detached and without parent
        // layout parameters.
        return ViewDataBinding.<FragmentListCategorySelectorBinding>inflateInternal(inflater, R.layout.fragment_list_category_selector, null, false, bindingComponent);
    }

    public static FragmentListCategorySelectorBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentListCategorySelectorBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Reuses the views of an already inflated layout instead of inflating again. The cast
        // expects a binding for this layout.
        return (FragmentListCategorySelectorBinding)bind(bindingComponent, view, R.layout.fragment_list_category_selector);
    }

}
