/*
 * Holds typed references to the seven views of the create_child_account_password layout and offers
 * static factories that create the binding. The overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with this layout id and cast the result to this type. A
 * concrete subclass finds the views in the layout and passes them to the protected constructor,
 * which stores each in a final field exactly once.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CreateChildAccountPasswordBinding extends ViewDataBinding {
    @NonNull
    public final com.draladex.widget.IconView btnClose;
    @NonNull
    public final android.widget.Button btnContinue;
    @NonNull
    public final android.widget.CheckBox chkShowPassword;
    @NonNull
    public final android.widget.LinearLayout conLinear;
    @NonNull
    public final android.widget.RelativeLayout conPasswd;
    @NonNull
    public final android.widget.EditText edtPassword;
    @NonNull
    public final android.widget.TextView txtNotice;
    /**
     * Views arrive in alphabetical order of field name, not in layout order, so a subclass must
     * pass each view in the matching position; _localFieldCount is handed to ViewDataBinding
     * unchanged.
     */
    protected CreateChildAccountPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draladex.widget.IconView btnClose
        , android.widget.Button btnContinue
        , android.widget.CheckBox chkShowPassword
        , android.widget.LinearLayout conLinear
        , android.widget.RelativeLayout conPasswd
        , android.widget.EditText edtPassword
        , android.widget.TextView txtNotice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.chkShowPassword = chkShowPassword;
        this.conLinear = conLinear;
        this.conPasswd = conPasswd;
        this.edtPassword = edtPassword;
        this.txtNotice = txtNotice;
    }
    /**
     * root supplies layout parameters to the inflated view and, when attachToRoot is true,
     * receives it as a child; the default component is filled in here.
     */
    @NonNull
    public static CreateChildAccountPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component is typed as Object and passed through to inflateInternal untouched; the result is
     * cast because inflateInternal returns the general binding type.
     */
    @Deprecated
    @NonNull
    public static CreateChildAccountPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((CreateChildAccountPasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.create_child_account_password, root, attachToRoot, component));
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static CreateChildAccountPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CreateChildAccountPasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((CreateChildAccountPasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.create_child_account_password, null, false, component));
    }
    /**
     * For a view already created from create_child_account_password: the given view is taken as
     * that layout's root and no new views are inflated.
     */
    @NonNull
    public static CreateChildAccountPasswordBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component goes first, as ViewDataBinding's static bind expects, followed by the view and the
     * layout id that selects the binding class.
     */
    @Deprecated
    @NonNull
    public static CreateChildAccountPasswordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (CreateChildAccountPasswordBinding)bind(component, view, com.draladex.R.layout.create_child_account_password);
    }
}
