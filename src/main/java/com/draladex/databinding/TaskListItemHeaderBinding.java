/*
 * Declares the views of the task list header and its two bindable values, sorting text and the
 * reverse flag. A concrete subclass fills the views and implements the setters; the including task
 * list binding pushes both values through those setters during its own pass. The inflate and bind
 * overloads all use R.layout.task_list_item_header, and those without a component pass
 * DataBindingUtil's default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.EditText;

public abstract class TaskListItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowSorting;

  @NonNull
  public final ImageView btnCloseSorting;

  @NonNull
  public final ImageView checkboxImage;

  @NonNull
  public final EditText edtNewItem;

  @NonNull
  public final com.draladex.widget.IconView icoAddTask;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final RelativeLayout sortingOptions;

  @NonNull
  public final RelativeLayout tasklistHeader;

  @NonNull
  public final TextView txtTypeSorting;

  @NonNull
  public final ImageView viewHistory;

  /**
   * Set only through setSorting; null until a value is pushed.
   */
  @Bindable
  protected String mSorting;

  /**
   * A boxed Boolean, so null means no value has been pushed yet, separate from false.
   */
  @Bindable
  protected Boolean mReverse;

  /**
   * Every view arrives already found by the subclass and stays fixed afterwards.
   */
  protected TaskListItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowSorting, ImageView btnCloseSorting, ImageView checkboxImage,
      EditText edtNewItem, com.draladex.widget.IconView icoAddTask, RelativeLayout item,
      RelativeLayout sortingOptions, RelativeLayout tasklistHeader, TextView txtTypeSorting,
      ImageView viewHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowSorting = arrowSorting;
    this.btnCloseSorting = btnCloseSorting;
    this.checkboxImage = checkboxImage;
    this.edtNewItem = edtNewItem;
    this.icoAddTask = icoAddTask;
    this.item = item;
    this.sortingOptions = sortingOptions;
    this.tasklistHeader = tasklistHeader;
    this.txtTypeSorting = txtTypeSorting;
    this.viewHistory = viewHistory;
  }

  @Nullable
  public String getSorting() {
    return mSorting;
  }

  /**
   * Receives the sorting value that the containing list binding forwards whenever its sorting flag
   * or catch-all flag is set.
   */
  public abstract void setSorting(@Nullable String sorting);

  @Nullable
  public Boolean getReverse() {
    return mReverse;
  }

  /**
   * Receives the reverse value that the containing list binding forwards whenever its reverse flag
   * or catch-all flag is set.
   */
  public abstract void setReverse(@Nullable Boolean reverse);

  @NonNull
  public static TaskListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules for the header layout.
    return ViewDataBinding.<TaskListItemHeaderBinding>inflateInternal(inflater, R.layout.task_list_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static TaskListItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent; the caller adds the view to a hierarchy.
    return ViewDataBinding.<TaskListItemHeaderBinding>inflateInternal(inflater, R.layout.task_list_item_header, null, false, component);
  }

  @NonNull
  public static TaskListItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskListItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the task_list_item_header layout for the cast to succeed.
    return (TaskListItemHeaderBinding)bind(component, view, R.layout.task_list_item_header);
  }
}
