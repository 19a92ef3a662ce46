/*
 * Declares the typed handle for a months layout: a ViewPager, a LinearLayout and six TextViews,
 * plus six nullable bindable week values. Each value has an abstract setter for a subclass and a
 * getter that reads the stored field. Static inflate and bind factories without a component pass
 * DataBindingUtil.getDefaultComponent() to deprecated overloads. Those overloads call
 * inflateInternal or bind with R.layout.fragment_months_holder and cast the result.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.draladex.R;

public abstract class FragmentMonthsHolderBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager fragmentMonthsViewpager;

    @NonNull
    public final LinearLayout layoutWeeks;

    @NonNull
    public final TextView weekNum1;

    @NonNull
    public final TextView weekNum2;

    @NonNull
    public final TextView weekNum3;

    @NonNull
    public final TextView weekNum4;

    @NonNull
    public final TextView weekNum5;

    @NonNull
    public final TextView weekNum6;

    // variables
    @Bindable
    protected Integer mWeekNumber1;
    /**
     * Each week value is an Integer, so unlike an int it can hold null.
     */
    @Bindable
    protected Integer mWeekNumber2;
    @Bindable
    protected Integer mWeekNumber3;
    @Bindable
    protected Integer mWeekNumber4;
    @Bindable
    protected Integer mWeekNumber5;
    @Bindable
    protected Integer mWeekNumber6;

    /**
     * All eight views arrive already cast by the subclass, in the order pager, layout, then week
     * text views 1 to 6. The base class gets only the component, the root and the observed field
     * count.
     */
    protected FragmentMonthsHolderBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager fragmentMonthsViewpager, LinearLayout layoutWeeks, TextView weekNum1, TextView weekNum2, TextView weekNum3, TextView weekNum4, TextView weekNum5, TextView weekNum6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentMonthsViewpager = fragmentMonthsViewpager;
        this.layoutWeeks = layoutWeeks;
        this.weekNum1 = weekNum1;
        this.weekNum2 = weekNum2;
        this.weekNum3 = weekNum3;
        this.weekNum4 = weekNum4;
        this.weekNum5 = weekNum5;
        this.weekNum6 = weekNum6;
    }
    /**
     * Left abstract so the subclass can store the value and request a rebind; the matching getter
     * only reads mWeekNumber1.
     */
    public abstract void setWeekNumber1(@Nullable Integer WeekNumber1);
    @Nullable
    public Integer getWeekNumber1() {
        // Null until a setter or setVariable supplies a value.
        return mWeekNumber1;
    }
    /**
     * Setters 2 to 6 follow the same pattern, each for its own field, and each value is
     * independent of the others.
     */
    public abstract void setWeekNumber2(@Nullable Integer WeekNumber2);
    @Nullable
    public Integer getWeekNumber2() {
        return mWeekNumber2;
    }
    public abstract void setWeekNumber3(@Nullable Integer WeekNumber3);
    @Nullable
    public Integer getWeekNumber3() {
        return mWeekNumber3;
    }
    public abstract void setWeekNumber4(@Nullable Integer WeekNumber4);
    @Nullable
    public Integer getWeekNumber4() {
        return mWeekNumber4;
    }
    public abstract void setWeekNumber5(@Nullable Integer WeekNumber5);
    @Nullable
    public Integer getWeekNumber5() {
        return mWeekNumber5;
    }
    public abstract void setWeekNumber6(@Nullable Integer WeekNumber6);
    @Nullable
    public Integer getWeekNumber6() {
        return mWeekNumber6;
    }

    @NonNull
    public static FragmentMonthsHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMonthsHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object bindingComponent) {
        // With attachToRoot false, root only lends layout parameters and the caller adds the view
        // later.
        return ViewDataBinding.<FragmentMonthsHolderBinding>inflateInternal(inflater, R.layout.fragment_months_holder, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static FragmentMonthsHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMonthsHolderBinding inflate(@Nullable LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
        // With a null parent and no attach, the root comes back standalone.
        return ViewDataBinding.<FragmentMonthsHolderBinding>inflateInternal(inflater, R.layout.fragment_months_holder, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentMonthsHolderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMonthsHolderBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds views already inflated from fragment_months_holder; the cast expects a binding for
        // that layout.
        return (FragmentMonthsHolderBinding)bind(bindingComponent, view, R.layout.fragment_months_holder);
    }

}
