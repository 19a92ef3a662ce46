/*
 * Declares the typed view references for the premium suggestion layout and the static ways to get
 * an instance. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * premium_suggest layout id, and each bind overload ends in the library's static bind. Either way,
 * callers receive a concrete subclass, chosen by the data-binding library, whose constructor fills
 * the final fields. The overloads without a component argument just supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draladex.app.premium.PremiumOfferSelector;
import com.draladex.widget.IconView;
import com.draladex.widget.InfiniteCirclePageIndicator;

public abstract class PremiumSuggestBinding extends ViewDataBinding {
    @NonNull
    public final IconView btnClose;
    @NonNull
    public final LinearLayout btnStart;
    @NonNull
    public final RelativeLayout premiumContainer;
    @NonNull
    public final PremiumOfferSelector premiumSelector;
    @NonNull
    public final TextView txtPrice;
    @NonNull
    public final TextView txtStart;
    @NonNull
    public final InfiniteCirclePageIndicator viePageIndicator;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Receives the views already cast by the concrete subclass and stores them once.
     * _localFieldCount is 0 in PremiumSuggestBindingImpl because this layout observes no fields.
     */
    protected PremiumSuggestBinding(Object _bindingComponent, View _root, int _localFieldCount
, IconView btnClose, LinearLayout btnStart, RelativeLayout premiumContainer, PremiumOfferSelector premiumSelector, TextView txtPrice, TextView txtStart, InfiniteCirclePageIndicator viePageIndicator, ViewPager viewPager
) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnStart = btnStart;
        this.premiumContainer = premiumContainer;
        this.premiumSelector = premiumSelector;
        this.txtPrice = txtPrice;
        this.txtStart = txtStart;
        this.viePageIndicator = viePageIndicator;
        this.viewPager = viewPager;
    }
    @NonNull
    public static PremiumSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PremiumSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The runtime class of the result comes from the layout id, so the type parameter only
        // fixes the return type. root and attachToRoot behave as in LayoutInflater.inflate, where
        // root still supplies layout parameters when not attaching.
        return androidx.databinding.ViewDataBinding.<PremiumSuggestBinding>inflateInternal(inflater, com.draladex.R.layout.premium_suggest, root, attachToRoot, component);
    }
    @NonNull
    public static PremiumSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PremiumSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a container until the caller adds it somewhere.
        return androidx.databinding.ViewDataBinding.<PremiumSuggestBinding>inflateInternal(inflater, com.draladex.R.layout.premium_suggest, null, false, component);
    }
    public static PremiumSuggestBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PremiumSuggestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a premium_suggest layout, because the
        // library picks the binding class from that layout id.
        return (PremiumSuggestBinding)bind(component, view, com.draladex.R.layout.premium_suggest);
    }
}
