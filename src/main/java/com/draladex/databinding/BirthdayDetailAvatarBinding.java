/*
 * Declares typed handles to nine views of the birthday_detail_avatar layout, plus static entry
 * points that either inflate that layout or wrap an already inflated view tree. Each variant
 * without a component argument fetches DataBindingUtil's default component and passes it to its
 * deprecated overload. That overload calls ViewDataBinding's inflateInternal or bind with this
 * layout id. A subclass supplies the views through the constructor, and the fields are final, so
 * the handles never change afterward.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;

public abstract class BirthdayDetailAvatarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.view.View conActions;
    @NonNull
    public final android.widget.LinearLayout conComments;
    @NonNull
    public final android.widget.LinearLayout conMainBlock;
    @NonNull
    public final android.widget.ImageView imgWallItemBirthdayBg;
    @NonNull
    public final android.widget.ScrollView scrMain;
    @NonNull
    public final android.widget.TextView txtBtdContent;
    @NonNull
    public final android.widget.TextView txtBtdDate;
    @NonNull
    public final com.draladex.widget.AvatarView vieAvatar;

    /**
     * localFieldCount is the number of observable fields a subclass tracks and goes straight to
     * ViewDataBinding; the subclass shown passes 0.
     */
    protected BirthdayDetailAvatarBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.view.View conActions
        , android.widget.LinearLayout conComments
        , android.widget.LinearLayout conMainBlock
        , android.widget.ImageView imgWallItemBirthdayBg
        , android.widget.ScrollView scrMain
        , android.widget.TextView txtBtdContent
        , android.widget.TextView txtBtdDate
        , com.draladex.widget.AvatarView vieAvatar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.conActions = conActions;
        this.conComments = conComments;
        this.conMainBlock = conMainBlock;
        this.imgWallItemBirthdayBg = imgWallItemBirthdayBg;
        this.scrMain = scrMain;
        this.txtBtdContent = txtBtdContent;
        this.txtBtdDate = txtBtdDate;
        this.vieAvatar = vieAvatar;
    }

    /**
     * With attachToParent true the inflated root is added to parent. Otherwise parent only
     * supplies layout params.
     */
    public static BirthdayDetailAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayDetailAvatarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<BirthdayDetailAvatarBinding>inflateInternal(inflater, R.layout.birthday_detail_avatar, parent, attachToParent, bindingComponent);
    }
    /**
     * Uses no parent, so the root gets no layout params from a container and is not attached.
     */
    public static BirthdayDetailAvatarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayDetailAvatarBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<BirthdayDetailAvatarBinding>inflateInternal(inflater, R.layout.birthday_detail_avatar, null, false, bindingComponent);
    }
    /**
     * The layout id tells the binding mapper which binding class to build for an existing view.
     */
    public static BirthdayDetailAvatarBinding bind(@NonNull  View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayDetailAvatarBinding bind(@NonNull  View view, @Nullable Object bindingComponent) {
        return (BirthdayDetailAvatarBinding)bind(bindingComponent, view, R.layout.birthday_detail_avatar);
    }
}
