/*
 * Declares the base binding for the first_use layout. It exposes the layout's views as public
 * final fields, set once by the constructor, and offers static factories that inflate the layout
 * or bind a view that already exists. Every factory ends in a ViewDataBinding inflate or bind
 * routine with R.layout.first_use, and the overloads without a component use DataBindingUtil's
 * default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

/**
 * Abstract: FirstUseBindingImpl extends it, supplies the view instances and runs the bind pass.
 */
public abstract class FirstUseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout animView;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnSignUp;
    @NonNull
    public final LinearLayout conButtons;
    @NonNull
    public final RelativeLayout conTeaser;
    @NonNull
    public final RelativeLayout conTeaserAndButtons;
    @NonNull
    public final ImageView imgBackground;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView logoBackground;
    protected FirstUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout animView, Button btnLogin, Button btnSignUp, LinearLayout conButtons,
        RelativeLayout conTeaser, RelativeLayout conTeaserAndButtons, ImageView imgBackground,
        ImageView imgLogo, ImageView logoBackground) {
        // _localFieldCount is passed to ViewDataBinding unchanged, and each view argument is
        // stored as given.
        super(_bindingComponent, _root, _localFieldCount);
        this.animView = animView;
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
        this.conButtons = conButtons;
        this.conTeaser = conTeaser;
        this.conTeaserAndButtons = conTeaserAndButtons;
        this.imgBackground = imgBackground;
        this.imgLogo = imgLogo;
        this.logoBackground = logoBackground;
    }
    @NonNull
    public static FirstUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FirstUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root; the cast relies on the
        // first_use layout producing a FirstUseBinding.
        return (FirstUseBinding)ViewDataBinding.<FirstUseBinding>inflateInternal(inflater, R.layout.first_use, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FirstUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FirstUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated view is not attached and no parent layout params are
        // applied to it.
        return (FirstUseBinding)ViewDataBinding.<FirstUseBinding>inflateInternal(inflater, R.layout.first_use, null, false, bindingComponent);
    }
    public static FirstUseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FirstUseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from first_use and casts the result to this type.
        return (FirstUseBinding)bind(bindingComponent, view, R.layout.first_use);
    }
}
