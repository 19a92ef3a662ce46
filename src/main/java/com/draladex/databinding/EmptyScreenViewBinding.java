/*
 * Holds the illustration image and action text of the empty-screen layout, plus the bindable
 * EmptyScreenViews whose getters supply the screen's texts. The static factories inflate
 * empty_screen_view or wrap an existing view of it through ViewDataBinding.inflateInternal or
 * bind, and the concrete subclass fills the final view fields. Setting the EmptyScreenViews
 * through setEmptyScreen is what drives the subclass to refresh the texts on its next rebind.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.EmptyScreenViews;

/**
 * Views of R.layout.empty_screen_view. EmptyScreenViews sets itself as emptyScreen; title, message
 * and action text are read from its getters.
 */
public abstract class EmptyScreenViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmptyIllustration;

  @NonNull
  public final TextView txtEmptyAction;

  /**
   * Null until setEmptyScreen is called; the subclass reads it during executeBindings, and null
   * there leaves all three texts null.
   */
  @Bindable
  protected EmptyScreenViews mEmptyScreen;

  /**
   * Only two views get public fields; the title and message TextViews are kept private in the
   * subclass because only bound expressions touch them.
   */
  protected EmptyScreenViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmptyIllustration, TextView txtEmptyAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmptyIllustration = imgEmptyIllustration;
    this.txtEmptyAction = txtEmptyAction;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so the texts change on
   * the next frame rather than inside the call.
   */
  public abstract void setEmptyScreen(@Nullable EmptyScreenViews emptyScreen);

  @Nullable
  public EmptyScreenViews getEmptyScreen() {
    // Returns the last value passed to setEmptyScreen, or null before any call.
    return mEmptyScreen;
  }

  @NonNull
  public static EmptyScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated because the component is an untyped Object; it is forwarded unchanged.
    return ViewDataBinding.<EmptyScreenViewBinding>inflateInternal(inflater, R.layout.empty_screen_view, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyScreenViewBinding>inflateInternal(inflater, R.layout.empty_screen_view, null, false, component);
  }

  @NonNull
  public static EmptyScreenViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from empty_screen_view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyScreenViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind picks the subclass by the empty_screen_view layout id.
    return (EmptyScreenViewBinding)bind(component, view, R.layout.empty_screen_view);
  }
}
