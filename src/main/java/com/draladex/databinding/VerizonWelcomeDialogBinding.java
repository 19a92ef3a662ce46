/*
 * Exposes the welcome dialog layout as typed fields and supplies the static ways to obtain it. The
 * short inflate and bind forms forward to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads call inflateInternal or the library's bind with the dialog's layout
 * id. A subclass hands the six views to the protected constructor in the order of its parameters.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;

/**
 * Three com.draladex.widget.Button fields and the containers around them. Each field is set once
 * and never null.
 */
public abstract class VerizonWelcomeDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button btnConnect;
    @NonNull
    public final Button btnDismiss;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final LinearLayout conDialog;
    @NonNull
    public final LinearLayout conDismissNext;
    @NonNull
    public final FrameLayout conViewPager;
    /**
     * Views arrive already found and cast by the subclass. _localFieldCount goes to the base class
     * unchanged.
     */
    protected VerizonWelcomeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnConnect
        , Button btnDismiss
        , Button btnNext
        , LinearLayout conDialog
        , LinearLayout conDismissNext
        , FrameLayout conViewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConnect = btnConnect;
        this.btnDismiss = btnDismiss;
        this.btnNext = btnNext;
        this.conDialog = conDialog;
        this.conDismissNext = conDismissNext;
        this.conViewPager = conViewPager;
    }
    @NonNull
    public static VerizonWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot reach the layout inflater unchanged through inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerizonWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerizonWelcomeDialogBinding>inflateInternal(inflater, R.layout.verizon_welcome_dialog, root, attachToRoot, component);
    }
    @NonNull
    public static VerizonWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerizonWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the returned root is not attached to any parent.
        return ViewDataBinding.<VerizonWelcomeDialogBinding>inflateInternal(inflater, R.layout.verizon_welcome_dialog, null, false, component);
    }
    public static VerizonWelcomeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VerizonWelcomeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the existing binding for a view already inflated from this layout, or creates
        // one. The layout id selects the concrete class.
        return (VerizonWelcomeDialogBinding)bind(component, view, R.layout.verizon_welcome_dialog);
    }
}
