/*
 * Declares the view references and two bindable values, sorting and reverse, for
 * R.layout.task_list, plus static ways to inflate or bind that layout. The header field holds the
 * binding of a nested layout rather than a plain view. The setters for the two values are
 * abstract, so a subclass decides how a new value is stored and what it refreshes. The getters
 * only return the stored fields.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.app.common.base.LoadingPaneView;
import com.draladex.widget.EmptyScreenViews;

/**
 * This class holds all {@link View}s (except the top level View) with IDs, for non-merge layouts.
 */
public abstract class TaskListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView completedTaskAutocomplete;
    @NonNull
    public final TaskListItemHeaderBinding header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LoadingPaneView loadingPane;
    @NonNull
    public final EmptyScreenViews vieEmptyView;
    /**
     * Stays null until a setSorting implementation assigns it, and getSorting returns it
     * unchanged.
     */
    @Bindable
    protected String mSorting;
    /**
     * A boxed Boolean, so it has three states: null before being set, true and false. Callers that
     * unbox it must handle null.
     */
    @Bindable
    protected Boolean mReverse;
    /**
     * Takes the views from the subclass and keeps each in a final field. header arrives already
     * built as its own binding object.
     */
    protected TaskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView completedTaskAutocomplete, TaskListItemHeaderBinding header, RecyclerView list,
            LoadingPaneView loadingPane, EmptyScreenViews vieEmptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.completedTaskAutocomplete = completedTaskAutocomplete;
        this.header = header;
        this.list = list;
        this.loadingPane = loadingPane;
        this.vieEmptyView = vieEmptyView;
    }

    /**
     * getSorting reflects a new value only if the implementation assigns mSorting. The base class
     * stores nothing here.
     */
    public abstract void setSorting(@Nullable String sorting);

    @Nullable
    public String getSorting() {
        return mSorting;
    }

    /**
     * As with setSorting, getReverse only sees the value if the implementation assigns mReverse.
     */
    public abstract void setReverse(@Nullable Boolean reverse);

    @Nullable
    public Boolean getReverse() {
        return mReverse;
    }

    @NonNull
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The component-free overload forwards with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (TaskListBinding)ViewDataBinding.<TaskListBinding>inflateInternal(inflater, R.layout.task_list, root, attachToRoot, component);
    }

    @NonNull
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached to any view.
        return (TaskListBinding)ViewDataBinding.<TaskListBinding>inflateInternal(inflater, R.layout.task_list, null, false, component);
    }

    public static TaskListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskListBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated task_list root through ViewDataBinding.bind with the layout
        // ID, rather than inflating new views.
        return (TaskListBinding)bind(component, view, R.layout.task_list);
    }
}
