/*
 * Gives typed access to eight views of the new_member_detail layout: a card, a scroll view, a
 * background image, content and join-date labels, and main, comment and action containers. The
 * protected constructor assigns each view once to a final public field. Every static factory hands
 * R.layout.new_member_detail to ViewDataBinding, either to inflate a fresh tree or to bind one
 * that already exists. The undeprecated overloads supply the default binding component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public abstract class NewMemberDetailBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    /**
     * Declared as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final android.view.View conActions;
    @NonNull
    public final LinearLayout conComments;
    @NonNull
    public final LinearLayout conMainBlock;
    @NonNull
    public final ImageView imgWallItemNewMemberBgk;
    @NonNull
    public final ScrollView scrMain;
    @NonNull
    public final TextView txtJoinDate;
    @NonNull
    public final TextView txtMemberContent;

    /**
     * The subclass finds and casts each view before calling; _localFieldCount is its number of
     * observed fields.
     */
    protected NewMemberDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.view.View conActions
        , LinearLayout conComments
        , LinearLayout conMainBlock
        , ImageView imgWallItemNewMemberBgk
        , ScrollView scrMain
        , TextView txtJoinDate
        , TextView txtMemberContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.conActions = conActions;
        this.conComments = conComments;
        this.conMainBlock = conMainBlock;
        this.imgWallItemNewMemberBgk = imgWallItemNewMemberBgk;
        this.scrMain = scrMain;
        this.txtJoinDate = txtJoinDate;
        this.txtMemberContent = txtMemberContent;
    }

    @NonNull
    public static NewMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (NewMemberDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.new_member_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static NewMemberDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent leaves the result detached, without parent layout parameters.
        return (NewMemberDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.new_member_detail, null, false, bindingComponent);
    }
    /**
     * For a view already built from new_member_detail; no inflation happens.
     */
    public static NewMemberDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewMemberDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library uses the layout id to pick the binding class, and the cast expects it to be
        // this one.
        return (NewMemberDetailBinding)bind(bindingComponent, view, R.layout.new_member_detail);
    }
}
