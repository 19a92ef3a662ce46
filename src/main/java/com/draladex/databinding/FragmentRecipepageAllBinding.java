/*
 * Holds typed final references to the eleven views of the fragment_recipepage_all layout, plus the
 * static ways to get an instance. The inflate overloads build a new view tree from that layout
 * through ViewDataBinding.inflateInternal, while the bind overloads attach to a tree that already
 * exists. Overloads without a component pass DataBindingUtil.getDefaultComponent(). A subclass
 * supplies the views through the protected constructor, and the fields never change after that.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.draladex.R;
import com.draladex.widget.EmptyScreenViews;

import me.relex.circleindicator.CircleIndicator3;

public abstract class FragmentRecipepageAllBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnSeeAll;

  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final ViewPager2 coverPager;

  @NonNull
  public final EmptyScreenViews emptyScreen;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final TextView listTitle;

  @NonNull
  public final CircleIndicator3 photoIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View titleBar;

  /**
   * Several parameters share a type (three TextViews), so a subclass that passes them in the wrong
   * order still compiles but wires the wrong views. Callers must follow this exact parameter
   * order.
   */
  protected FragmentRecipepageAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView btnSeeAll, TextView carouselTitle, ViewPager2 coverPager,
      EmptyScreenViews emptyScreen, ConstraintLayout headerView, TextView listTitle,
      CircleIndicator3 photoIndicator, ProgressBar progressBar, RecyclerView recycler,
      View titleBar) {
    // The base class receives the component, the root view and the number of observable fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnSeeAll = btnSeeAll;
    this.carouselTitle = carouselTitle;
    this.coverPager = coverPager;
    this.emptyScreen = emptyScreen;
    this.headerView = headerView;
    this.listTitle = listTitle;
    this.photoIndicator = photoIndicator;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentRecipepageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When false, root may still
    // be passed and is not attached to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecipepageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_recipepage_all and returns the binding, typed as
    // this class.
    return ViewDataBinding.<FragmentRecipepageAllBinding>inflateInternal(inflater, R.layout.fragment_recipepage_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecipepageAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecipepageAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the layout is inflated detached from any
    // ViewGroup.
    return ViewDataBinding.<FragmentRecipepageAllBinding>inflateInternal(inflater, R.layout.fragment_recipepage_all, null, false, component);
  }

  public static FragmentRecipepageAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecipepageAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_recipepage_all. A view from another
    // layout does not yield this binding type.
    return (FragmentRecipepageAllBinding)bind(component, view, R.layout.fragment_recipepage_all);
  }
}
