/*
 * Exposes the six views of the dialog_avatar_large layout as final fields and supplies static
 * inflate and bind factories for that layout. The factories without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding to inflate or bind the layout and cast the result to this type. A concrete
 * subclass locates the views and passes them to the protected constructor, which stores each once.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogAvatarLargeBinding extends ViewDataBinding {
    /**
     * btnAccept and btnReject are typed com.draladex.widget.TextView, not buttons. The layout's
     * views for these ids must be that class for the casts that build the binding to succeed.
     */
    @NonNull
    public final com.draladex.widget.TextView btnAccept;
    @NonNull
    public final com.draladex.widget.TextView btnReject;
    @NonNull
    public final android.widget.LinearLayout conButtons;
    @NonNull
    public final android.widget.LinearLayout conDialog;
    @NonNull
    public final com.draladex.widget.TextView txtMessage1;
    @NonNull
    public final com.draladex.widget.AvatarView vieAvatar;
    /**
     * Views arrive in alphabetical order of field name; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected DialogAvatarLargeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draladex.widget.TextView btnAccept
        , com.draladex.widget.TextView btnReject
        , android.widget.LinearLayout conButtons
        , android.widget.LinearLayout conDialog
        , com.draladex.widget.TextView txtMessage1
        , com.draladex.widget.AvatarView vieAvatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnReject = btnReject;
        this.conButtons = conButtons;
        this.conDialog = conDialog;
        this.txtMessage1 = txtMessage1;
        this.vieAvatar = vieAvatar;
    }
    /**
     * root supplies layout parameters and, with attachToRoot true, receives the inflated view as a
     * child.
     */
    @NonNull
    public static DialogAvatarLargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAvatarLargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((DialogAvatarLargeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.dialog_avatar_large, root, attachToRoot, component));
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
     */
    @NonNull
    public static DialogAvatarLargeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAvatarLargeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((DialogAvatarLargeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.dialog_avatar_large, null, false, component));
    }
    /**
     * Binds a view already inflated from dialog_avatar_large, taken as that layout's root, instead
     * of inflating a new one.
     */
    @NonNull
    public static DialogAvatarLargeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogAvatarLargeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogAvatarLargeBinding)bind(component, view, com.draladex.R.layout.dialog_avatar_large);
    }
}
