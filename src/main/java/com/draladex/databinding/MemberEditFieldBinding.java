/*
 * Gives typed access to the four views of the member_edit_field layout: a delete icon, a value
 * editor, an icon and a label. Instances come either from inflating that layout or from binding a
 * view already built from it. The public view fields are set once in the protected constructor.
 * Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.member_edit_field, and the undeprecated ones fill in the default binding component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;

public abstract class MemberEditFieldBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.draladex.widget.IconView btnDelete;
    @NonNull
    public final com.draladex.widget.EditText edtValue;
    @NonNull
    public final com.draladex.widget.IconView icoMemberEditField;
    @NonNull
    public final TextView txtMemberEditField;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the views arrive already
     * located and cast.
     */
    protected MemberEditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draladex.widget.IconView btnDelete
        , com.draladex.widget.EditText edtValue
        , com.draladex.widget.IconView icoMemberEditField
        , TextView txtMemberEditField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDelete = btnDelete;
        this.edtValue = edtValue;
        this.icoMemberEditField = icoMemberEditField;
        this.txtMemberEditField = txtMemberEditField;
    }

    @NonNull
    public static MemberEditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MemberEditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MemberEditFieldBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.member_edit_field, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MemberEditFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MemberEditFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated view stays detached and gets no parent layout
        // parameters.
        return (MemberEditFieldBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.member_edit_field, null, false, bindingComponent);
    }
    /**
     * For a view that already holds the member_edit_field layout rather than one created through
     * inflate.
     */
    public static MemberEditFieldBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MemberEditFieldBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding to build for view; the cast relies on it
        // matching this class.
        return (MemberEditFieldBinding)bind(bindingComponent, view, R.layout.member_edit_field);
    }
}
