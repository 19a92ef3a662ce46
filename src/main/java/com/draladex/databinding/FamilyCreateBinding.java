/*
 * Holds four views of the family_create layout in final public fields and offers static factories
 * that either inflate the layout or wrap a view already inflated from it. Each undeprecated
 * factory forwards to a deprecated overload, adding DataBindingUtil's default component. That
 * overload reaches ViewDataBinding.inflateInternal or bind with R.layout.family_create, and
 * FamilyCreateBindingImpl fills the fields through the protected constructor.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.family_create: the family cover picked through onCoverClicked, the family
 * name and the create button wired to onSendClicked.
 */
public abstract class FamilyCreateBinding extends ViewDataBinding {
  @NonNull
  public final View conDarkOverlay;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgCoverIcon;

  /**
   * FamilyCreateBindingImpl passes 0 as _localFieldCount because it tracks no observable fields,
   * and the views arrive already cast.
   */
  protected FamilyCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View conDarkOverlay, EditText edtName, ImageView imgCover, ImageView imgCoverIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conDarkOverlay = conDarkOverlay;
    this.edtName = edtName;
    this.imgCover = imgCover;
    this.imgCoverIcon = imgCoverIcon;
  }

  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FamilyCreateBinding>inflateInternal(inflater, R.layout.family_create, root, attachToRoot, component);
  }

  @NonNull
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FamilyCreateBinding>inflateInternal(inflater, R.layout.family_create, null, false, component);
  }

  @NonNull
  public static FamilyCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FamilyCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a family_create layout for the cast to hold.
    return (FamilyCreateBinding)bind(component, view, R.layout.family_create);
  }
}
