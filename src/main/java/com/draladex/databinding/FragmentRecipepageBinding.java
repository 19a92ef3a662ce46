/*
 * Holds typed final references to the three views of the fragment_recipepage layout: a
 * RecyclerView, a ProgressBar and an EmptyScreenViews. It also provides the static inflate and
 * bind entry points. Inflating builds the tree from R.layout.fragment_recipepage through
 * ViewDataBinding.inflateInternal, and binding wraps a tree that already exists. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.widget.EmptyScreenViews;

public abstract class FragmentRecipepageBinding extends ViewDataBinding {
  @NonNull
  public final EmptyScreenViews emptyScreen;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A subclass must pass the empty screen, the progress bar and the recycler in this order. All
   * three are stored once and never reassigned.
   */
  protected FragmentRecipepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyScreenViews emptyScreen, ProgressBar progressBar, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyScreen = emptyScreen;
    this.progressBar = progressBar;
    this.recycler = recycler;
  }

  @NonNull
  public static FragmentRecipepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the root is not attached to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecipepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_recipepage and returns the binding, typed as this class.
    return ViewDataBinding.<FragmentRecipepageBinding>inflateInternal(inflater, R.layout.fragment_recipepage, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecipepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller decides where the tree goes.
    return ViewDataBinding.<FragmentRecipepageBinding>inflateInternal(inflater, R.layout.fragment_recipepage, null, false, component);
  }

  public static FragmentRecipepageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipepageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_recipepage.
    return (FragmentRecipepageBinding)bind(component, view, R.layout.fragment_recipepage);
  }
}
