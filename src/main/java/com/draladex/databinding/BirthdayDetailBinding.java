/*
 * Declares typed handles to eight views of the birthday_detail layout, plus static methods that
 * inflate it or wrap an existing view tree. Overloads without a component argument use
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass
 * R.layout.birthday_detail to ViewDataBinding's inflateInternal or bind. The handles are final and
 * are set once by a subclass constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;

public abstract class BirthdayDetailBinding extends androidx.databinding.ViewDataBinding {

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

    /**
     * The eight views arrive in parameter order; localFieldCount passes unchanged to
     * ViewDataBinding.
     */
    protected BirthdayDetailBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.view.View conActions
        , android.widget.LinearLayout conComments
        , android.widget.LinearLayout conMainBlock
        , android.widget.ImageView imgWallItemBirthdayBg
        , android.widget.ScrollView scrMain
        , android.widget.TextView txtBtdContent
        , android.widget.TextView txtBtdDate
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
    }

    /**
     * attachToParent decides whether the new root is added to parent or only takes its layout
     * params.
     */
    public static BirthdayDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<BirthdayDetailBinding>inflateInternal(inflater, R.layout.birthday_detail, parent, attachToParent, bindingComponent);
    }
    /**
     * A null parent and false are passed, so the root is neither attached nor given layout params
     * from a container.
     */
    public static BirthdayDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayDetailBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<BirthdayDetailBinding>inflateInternal(inflater, R.layout.birthday_detail, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from birthday_detail; the layout id selects the binding class.
     */
    public static BirthdayDetailBinding bind(@NonNull  View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BirthdayDetailBinding bind(@NonNull  View view, @Nullable Object bindingComponent) {
        return (BirthdayDetailBinding)bind(bindingComponent, view, R.layout.birthday_detail);
    }
}
