/*
 * Holds typed handles for the six child views of the wall list item header, five app TextViews and
 * one AvatarView. It also offers factories that inflate R.layout.wall_list_item_header or bind to
 * a copy that is already inflated. Each factory casts the generated binding to this type.
 * Overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that accept one.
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
import com.draladex.widget.AvatarView;
import com.draladex.widget.TextView;

public abstract class WallListItemHeaderBinding extends ViewDataBinding {
    /**
     * TextView here is the imported app widget class, not android.widget.TextView.
     */
    @NonNull
    public final TextView error;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtMetaText;
    @NonNull
    public final TextView txtText;
    @NonNull
    public final TextView txtWillBeShared;
    @NonNull
    public final AvatarView vieAvatar;

    protected WallListItemHeaderBinding(Object bindingComponent, View root, int localFieldCount, TextView error, TextView txtDate, TextView txtMetaText, TextView txtText,
                             TextView txtWillBeShared, AvatarView vieAvatar) {
        // All handles are final and assigned only here, so they never change for the life of a
        // binding.
        super(bindingComponent, root, localFieldCount);
        this.error = error;
        this.txtDate = txtDate;
        this.txtMetaText = txtMetaText;
        this.txtText = txtText;
        this.txtWillBeShared = txtWillBeShared;
        this.vieAvatar = vieAvatar;
    }

    @NonNull
    public static WallListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout params for the inflated view, which is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WallListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WallListItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wall_list_item_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WallListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WallListItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, the inflated root gets no parent layout params and is not attached
        // anywhere.
        return (WallListItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wall_list_item_header, null, false, bindingComponent);
    }

    @NonNull
    public static WallListItemHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WallListItemHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder mapper which generated class to create for view.
        return (WallListItemHeaderBinding) bind(bindingComponent, view, R.layout.wall_list_item_header);
    }
}
