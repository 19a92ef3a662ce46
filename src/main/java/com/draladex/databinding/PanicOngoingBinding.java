/*
 * Base type of the binding for the ongoing panic layout. It exposes four views: the emergency call
 * button, the map image, the header text and the avatar. It also offers static inflate and bind
 * factories for R.layout.panic_ongoing. The root is not exposed as a field; the subclass keeps it.
 * Each factory without a component forwards DataBindingUtil's default component to its deprecated
 * twin.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.AvatarView;
import com.draladex.widget.Button;
import com.draladex.widget.TextView;

/**
 * Views of R.layout.panic_ongoing: the map and address of the alert and the member who sent it.
 * The buttons call onCallEmergency and onClearPanicClicked through android:onClick.
 */
public abstract class PanicOngoingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCallEmergency;

  @NonNull
  public final ImageView imgMap;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final AvatarView vieAvatar;

  /**
   * The views come from the subclass's bindings array in the order it casts them; no variables are
   * declared, so the binding only gives typed access.
   */
  protected PanicOngoingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCallEmergency, ImageView imgMap, TextView txtHeader, AvatarView vieAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCallEmergency = btnCallEmergency;
    this.imgMap = imgMap;
    this.txtHeader = txtHeader;
    this.vieAvatar = vieAvatar;
  }

  @NonNull
  public static PanicOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanicOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<PanicOngoingBinding>inflateInternal(inflater, R.layout.panic_ongoing, root, attachToRoot, component);
  }

  @NonNull
  public static PanicOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanicOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and left detached.
    return ViewDataBinding.<PanicOngoingBinding>inflateInternal(inflater, R.layout.panic_ongoing, null, false, component);
  }

  @NonNull
  public static PanicOngoingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanicOngoingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this type.
    return (PanicOngoingBinding)bind(component, view, R.layout.panic_ongoing);
  }
}
