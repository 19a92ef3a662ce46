/*
 * Base binding for the PIN step layout. It holds the continue button and the PIN field as final
 * views, plus a bindable PinFragment whose click handlers the concrete subclass wires up. Callers
 * get it through inflate or bind and then call setFragment. Until then getFragment returns null
 * and the clickable views have no handlers.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.sprint.family.create.PinFragment;
import com.draladex.widget.Button;

public abstract class SprintFamilyCreatePinBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText edtPin;

  @Bindable
  protected PinFragment mFragment;

  protected SprintFamilyCreatePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, EditText edtPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.edtPin = edtPin;
  }

  /**
   * The implementation stores the fragment, sets a dirty bit and requests a rebind; null is
   * accepted and leads to the click handlers being removed.
   */
  public abstract void setFragment(@Nullable PinFragment fragment);

  @Nullable
  public PinFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SprintFamilyCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the view to root; otherwise root only sets
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SprintFamilyCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SprintFamilyCreatePinBinding>inflateInternal(inflater, R.layout.sprint_family_create_pin, root, attachToRoot, component);
  }

  @NonNull
  public static SprintFamilyCreatePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SprintFamilyCreatePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SprintFamilyCreatePinBinding>inflateInternal(inflater, R.layout.sprint_family_create_pin, null, false, component);
  }

  public static SprintFamilyCreatePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SprintFamilyCreatePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of sprint_family_create_pin; the result is cast to this
    // type.
    return (SprintFamilyCreatePinBinding)bind(component, view, R.layout.sprint_family_create_pin);
  }
}
