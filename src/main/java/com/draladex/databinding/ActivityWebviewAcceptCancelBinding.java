/*
 * Gives typed access to the accept button, cancel text, card, title and WebView of the
 * activity_webview_accept_cancel layout. Static methods either inflate that layout or bind a view
 * already inflated from it, and return the result cast to this type. A concrete subclass locates
 * the five views and passes them through the protected constructor. No bindable variables are
 * declared, so callers work with the views directly.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebviewAcceptCancelBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton btnAccept;
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final androidx.cardview.widget.CardView cardView5;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * btnCancel and title are both TextView, so a subclass that passes them in the wrong order
     * still compiles but wires the wrong widgets. localFieldCount sizes the superclass table of
     * observed fields.
     */
    protected ActivityWebviewAcceptCancelBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton btnAccept
        , android.widget.TextView btnCancel
        , androidx.cardview.widget.CardView cardView5
        , android.widget.TextView title
        , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAccept = btnAccept;
        this.btnCancel = btnCancel;
        this.cardView5 = cardView5;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public static ActivityWebviewAcceptCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebviewAcceptCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view joins root. With false, root only supplies
        // layout params, and root may be null.
        return (ActivityWebviewAcceptCancelBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_webview_accept_cancel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWebviewAcceptCancelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebviewAcceptCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Because root is null and nothing is attached, the layout params on the XML root are not
        // applied to any container.
        return (ActivityWebviewAcceptCancelBinding)ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.activity_webview_accept_cancel, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityWebviewAcceptCancelBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityWebviewAcceptCancelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding already attached to the view, or builds one for
        // activity_webview_accept_cancel.
        return (ActivityWebviewAcceptCancelBinding)bind(bindingComponent, view, com.draladex.R.layout.activity_webview_accept_cancel);
    }
}
