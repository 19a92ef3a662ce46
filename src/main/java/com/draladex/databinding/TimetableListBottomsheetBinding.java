/*
 * Declares the typed handle for the timetable list bottom sheet layout. It exposes five view
 * fields, each set once by the constructor, plus static inflate and bind factories. The factories
 * without a component argument pass the default component to the deprecated overloads. Those
 * overloads ask ViewDataBinding to inflate or bind R.layout.timetable_list_bottomsheet, and the
 * subclass built there supplies the views.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;

public abstract class TimetableListBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final RelativeLayout conRoot;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EmojiTextView title;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed through
   * unchanged.
   */
  protected TimetableListBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnCreate, RelativeLayout conRoot,
      NestedScrollView nestedScrollView, RecyclerView recycler, EmojiTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreate = btnCreate;
    this.conRoot = conRoot;
    this.nestedScrollView = nestedScrollView;
    this.recycler = recycler;
    this.title = title;
  }

  @NonNull
  public static TimetableListBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableListBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimetableListBottomsheetBinding>inflateInternal(inflater, R.layout.timetable_list_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static TimetableListBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimetableListBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<TimetableListBottomsheetBinding>inflateInternal(inflater, R.layout.timetable_list_bottomsheet, null, false, component);
  }

  public static TimetableListBottomsheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimetableListBottomsheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of this layout's inflated tree; the layout id selects which binding
    // class is built for it.
    return (TimetableListBottomsheetBinding)bind(component, view, R.layout.timetable_list_bottomsheet);
  }
}
