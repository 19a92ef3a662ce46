/*
 * Declares the views of the tasklist_detail layout as public final fields, along with static
 * factories that produce a binding for that layout. The inflate overloads build a new view tree
 * from R.layout.tasklist_detail, either under a given parent or with no parent. The bind overloads
 * wrap a view tree that already exists. Overloads without a component argument pass
 * DataBindingUtil's default component. No bindable variables are declared, so callers reach the
 * layout only through the view fields.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class TasklistDetailBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final View conActions;
    @NonNull
    public final LinearLayout conComments;
    @NonNull
    public final LinearLayout conDetails;
    @NonNull
    public final LinearLayout conMainBlock;
    @NonNull
    public final IconView imgIcon;
    @NonNull
    public final ScrollView scrMain;
    @NonNull
    public final TextView txtContentText;
    @NonNull
    public final TextView txtDetails;
    @NonNull
    public final TextView txtRemaining;
    /**
     * Each argument is stored in the field of the same name. The caller must pass the views in
     * this exact order: several parameters share a type, so a swap would compile and fill the
     * wrong fields.
     */
    protected TasklistDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , View conActions
        , LinearLayout conComments
        , LinearLayout conDetails
        , LinearLayout conMainBlock
        , IconView imgIcon
        , ScrollView scrMain
        , TextView txtContentText
        , TextView txtDetails
        , TextView txtRemaining
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.conActions = conActions;
        this.conComments = conComments;
        this.conDetails = conDetails;
        this.conMainBlock = conMainBlock;
        this.imgIcon = imgIcon;
        this.scrMain = scrMain;
        this.txtContentText = txtContentText;
        this.txtDetails = txtDetails;
        this.txtRemaining = txtRemaining;
    }
    @NonNull
    public static TasklistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new tree is added to root or only uses it as a parent
        // reference.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TasklistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TasklistDetailBinding>inflateInternal(inflater, R.layout.tasklist_detail, root, attachToRoot, component);
    }
    @NonNull
    public static TasklistDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TasklistDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the inflated tree starts without a
        // parent.
        return ViewDataBinding.<TasklistDetailBinding>inflateInternal(inflater, R.layout.tasklist_detail, null, false, component);
    }
    public static TasklistDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TasklistDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view comes from the tasklist_detail layout.
        return (TasklistDetailBinding)bind(component, view, R.layout.tasklist_detail);
    }
}
