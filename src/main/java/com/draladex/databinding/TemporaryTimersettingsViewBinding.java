/*
 * Declares the temporary_timersettings_view layout's image view and a bindable text property,
 * along with static inflate and bind factories. setText is abstract: the concrete binding stores
 * the value and schedules the update of the view. getText returns whatever was last stored, which
 * is null until a value is set.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class TemporaryTimersettingsViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView img;
    protected TemporaryTimersettingsViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView img
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }
    @Bindable
    protected String mText;

    /**
     * Implementations must store the value in mText so that getText reflects it.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getText() {
        return mText;
    }
    @NonNull
    public static TemporaryTimersettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TemporaryTimersettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.temporary_timersettings_view ties this factory to that one layout.
        return ViewDataBinding.<TemporaryTimersettingsViewBinding>inflateInternal(inflater, R.layout.temporary_timersettings_view, root, attachToRoot, component);
    }
    @NonNull
    public static TemporaryTimersettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TemporaryTimersettingsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the tree with no parent and does not attach it.
        return ViewDataBinding.<TemporaryTimersettingsViewBinding>inflateInternal(inflater, R.layout.temporary_timersettings_view, null, false, component);
    }
    public static TemporaryTimersettingsViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TemporaryTimersettingsViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view comes from temporary_timersettings_view.
        return (TemporaryTimersettingsViewBinding)bind(component, view, R.layout.temporary_timersettings_view);
    }
}
