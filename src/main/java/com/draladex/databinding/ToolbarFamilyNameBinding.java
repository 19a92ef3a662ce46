/*
 * Gives typed access to the family-name toolbar layout: the family name and unread-count text
 * views. It also provides static inflate and bind helpers keyed to R.layout.toolbar_family_name.
 * Helpers that take no component pass DataBindingUtil's default one, and the deprecated overloads
 * accept an explicit component.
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

/**
 * Both fields are the app's com.draladex.widget.TextView, not android.widget.TextView.
 */
public abstract class ToolbarFamilyNameBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtFamilyName;
    @NonNull
    public final TextView txtUnreadCount;
    /**
     * Called only by subclasses, which pass views already found in the inflated tree. Both are
     * kept as final references.
     */
    protected ToolbarFamilyNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtFamilyName
        , TextView txtUnreadCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtFamilyName = txtFamilyName;
        this.txtUnreadCount = txtUnreadCount;
    }
    @NonNull
    public static ToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root is used only for layout parameters and the caller attaches
        // the view.
        return ViewDataBinding.<ToolbarFamilyNameBinding>inflateInternal(inflater, R.layout.toolbar_family_name, root, attachToRoot, component);
    }
    @NonNull
    public static ToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarFamilyNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout attributes get no container to resolve against
        // until it is added to one.
        return ViewDataBinding.<ToolbarFamilyNameBinding>inflateInternal(inflater, R.layout.toolbar_family_name, null, false, component);
    }
    public static ToolbarFamilyNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolbarFamilyNameBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from toolbar_family_name. The cast
        // relies on that layout id.
        return (ToolbarFamilyNameBinding)bind(component, view, R.layout.toolbar_family_name);
    }
}
