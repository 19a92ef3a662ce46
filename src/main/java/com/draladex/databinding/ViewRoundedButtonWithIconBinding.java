/*
 * Declares typed fields for the rounded button-with-icon layout: a ConstraintLayout container, an
 * EmojiTextView, an icon with its border image, and an EditText. Static inflate helpers go through
 * inflateInternal and bind helpers through the library's bind, all with
 * R.layout.view_rounded_button_with_icon. They use DataBindingUtil's default component unless one
 * is passed. A subclass supplies the five views once through the protected constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.draladex.R;

public abstract class ViewRoundedButtonWithIconBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final EmojiTextView emoji;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ImageView iconBorder;
    @NonNull
    public final EditText text;
    /**
     * Each view is stored as passed. The fields are final, so one binding always refers to the
     * same five views.
     */
    protected ViewRoundedButtonWithIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout
        , EmojiTextView emoji
        , AppCompatImageView icon
        , ImageView iconBorder
        , EditText text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.emoji = emoji;
        this.icon = icon;
        this.iconBorder = iconBorder;
        this.text = text;
    }
    @NonNull
    public static ViewRoundedButtonWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. root and attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRoundedButtonWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it.
        return ViewDataBinding.<ViewRoundedButtonWithIconBinding>inflateInternal(inflater, R.layout.view_rounded_button_with_icon, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRoundedButtonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRoundedButtonWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and no attach: the returned root has no parent.
        return ViewDataBinding.<ViewRoundedButtonWithIconBinding>inflateInternal(inflater, R.layout.view_rounded_button_with_icon, null, false, component);
    }
    public static ViewRoundedButtonWithIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRoundedButtonWithIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from view_rounded_button_with_icon for the cast to hold.
        return (ViewRoundedButtonWithIconBinding)bind(component, view, R.layout.view_rounded_button_with_icon);
    }
}
