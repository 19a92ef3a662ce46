/*
 * Exposes the single family-name text view of thread_toolbar_family_name, together with static
 * inflate and bind factories. No bindable variables are declared, so callers work with the view
 * field only. The overloads without a component pass DataBindingUtil's default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.TextView;

public abstract class ThreadToolbarFamilyNameBinding extends ViewDataBinding {

    @NonNull
    public final TextView txtFamilyName;
    /**
     * The concrete binding passes the text view it found in the layout, and it is stored as
     * txtFamilyName.
     */
    protected ThreadToolbarFamilyNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtFamilyName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtFamilyName = txtFamilyName;
    }
    @NonNull
    public static ThreadToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ThreadToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new views are added to root.
        return ViewDataBinding.<ThreadToolbarFamilyNameBinding>inflateInternal(inflater, R.layout.thread_toolbar_family_name, root, attachToRoot, component);
    }
    @NonNull
    public static ThreadToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ThreadToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result.
        return ViewDataBinding.<ThreadToolbarFamilyNameBinding>inflateInternal(inflater, R.layout.thread_toolbar_family_name, null, false, component);
    }
    public static ThreadToolbarFamilyNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ThreadToolbarFamilyNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to thread_toolbar_family_name.
        return (ThreadToolbarFamilyNameBinding)bind(component, view, R.layout.thread_toolbar_family_name);
    }
}
