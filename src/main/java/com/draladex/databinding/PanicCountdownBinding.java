/*
 * Base type of the binding for the panic countdown layout. It holds five views of that layout: the
 * send button, the root, the bell image, and the countdown and intro texts. It also provides the
 * static factories that inflate or bind R.layout.panic_countdown. No variables are declared, so
 * the binding only gives typed access to the views. Each factory without a component forwards
 * DataBindingUtil's default component to its deprecated twin.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;
import com.draladex.widget.TextView;

/**
 * Views of R.layout.panic_countdown. The activity fills the countdown, bell and intro; the two
 * buttons call onSendNowClicked and onClearPanicClicked through android:onClick.
 */
public abstract class PanicCountdownBinding extends ViewDataBinding {
  /**
   * These Button and TextView types are the app's own widget classes from com.draladex.widget, not
   * the android.widget ones.
   */
  @NonNull
  public final Button btnSendNow;

  @NonNull
  public final RelativeLayout conRoot;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final TextView txtCountdown;

  @NonNull
  public final TextView txtIntro;

  /**
   * The subclass supplies the views from its bindings array; _localFieldCount is the number of
   * observable fields it watches.
   */
  protected PanicCountdownBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSendNow, RelativeLayout conRoot, ImageView imgBell, TextView txtCountdown,
      TextView txtIntro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSendNow = btnSendNow;
    this.conRoot = conRoot;
    this.imgBell = imgBell;
    this.txtCountdown = txtCountdown;
    this.txtIntro = txtIntro;
  }

  @NonNull
  public static PanicCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanicCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies the layout parameters of the inflated view.
    return ViewDataBinding.<PanicCountdownBinding>inflateInternal(inflater, R.layout.panic_countdown, root, attachToRoot, component);
  }

  @NonNull
  public static PanicCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanicCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and stays detached until the caller adds it somewhere.
    return ViewDataBinding.<PanicCountdownBinding>inflateInternal(inflater, R.layout.panic_countdown, null, false, component);
  }

  @NonNull
  public static PanicCountdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PanicCountdownBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, since the result is cast to this type.
    return (PanicCountdownBinding)bind(component, view, R.layout.panic_countdown);
  }
}
