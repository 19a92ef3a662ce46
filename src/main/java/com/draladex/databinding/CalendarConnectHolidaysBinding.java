/*
 * Declares typed handles to six views of the calendar_connect_holidays layout and static ways to
 * obtain a binding for it. Each overload without a component argument takes DataBindingUtil's
 * default component and calls the deprecated overload. That overload inflates or binds using
 * R.layout.calendar_connect_holidays through ViewDataBinding. Fields are final and set only by the
 * constructor a subclass calls.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;

public abstract class CalendarConnectHolidaysBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final com.draladex.widget.Button btnAccept;
    @NonNull
    public final com.draladex.widget.IconView btnClose;
    @NonNull
    public final com.draladex.widget.Button btnLater;
    @NonNull
    public final android.widget.LinearLayout conLinear;
    @NonNull
    public final android.widget.ImageView header;
    @NonNull
    public final android.widget.TextView txtNew;

    /**
     * The six views come in parameter order; localFieldCount goes unchanged to ViewDataBinding.
     */
    protected CalendarConnectHolidaysBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount
        , com.draladex.widget.Button btnAccept
        , com.draladex.widget.IconView btnClose
        , com.draladex.widget.Button btnLater
        , android.widget.LinearLayout conLinear
        , android.widget.ImageView header
        , android.widget.TextView txtNew
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAccept = btnAccept;
        this.btnClose = btnClose;
        this.btnLater = btnLater;
        this.conLinear = conLinear;
        this.header = header;
        this.txtNew = txtNew;
    }

    /**
     * If attachToParent is false, parent is used only for layout params.
     */
    public static CalendarConnectHolidaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalendarConnectHolidaysBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<CalendarConnectHolidaysBinding>inflateInternal(inflater, R.layout.calendar_connect_holidays, parent, attachToParent, bindingComponent);
    }
    /**
     * No parent is given, so the root stays detached and gets no parent layout params.
     */
    public static CalendarConnectHolidaysBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalendarConnectHolidaysBinding inflate(LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<CalendarConnectHolidaysBinding>inflateInternal(inflater, R.layout.calendar_connect_holidays, null, false, bindingComponent);
    }
    /**
     * Builds the binding for a view already inflated from this layout, chosen by the layout id.
     */
    public static CalendarConnectHolidaysBinding bind(@NonNull  View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CalendarConnectHolidaysBinding bind(@NonNull  View view, @Nullable Object bindingComponent) {
        return (CalendarConnectHolidaysBinding)bind(bindingComponent, view, R.layout.calendar_connect_holidays);
    }
}
