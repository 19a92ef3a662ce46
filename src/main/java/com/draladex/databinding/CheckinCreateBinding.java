/*
 * Holds the views of R.layout.checkin_create as public fields, one of them the nested binding of
 * an included chip layout, and offers static factories for that layout. The overloads without a
 * component add DataBindingUtil.getDefaultComponent() and reach ViewDataBinding.inflateInternal.
 * bind casts what ViewDataBinding.bind returns for the given root view.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

/**
 * Views of R.layout.checkin_create: the family the check-in is shared with, the place, the text
 * and the picture of a new check-in. The address and the picture open their pickers through
 * android:onClick.
 */
public abstract class CheckinCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtText;

  /**
   * This is a nested binding rather than a view: the included chip layout gets its own
   * ChipItemBinding, whose root view sits inside this layout.
   */
  @NonNull
  public final ChipItemBinding familyChip;

  @NonNull
  public final ImageView imgPicture;

  @NonNull
  public final TextView txtAddress;

  /**
   * The arguments come already cast from the subclass's bindings array. The subclass passes 0 for
   * _localFieldCount, so no observable fields are tracked.
   */
  protected CheckinCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edtText, ChipItemBinding familyChip, ImageView imgPicture, TextView txtAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtText = edtText;
    this.familyChip = familyChip;
    this.imgPicture = imgPicture;
    this.txtAddress = txtAddress;
  }

  @NonNull
  public static CheckinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters.
    return ViewDataBinding.<CheckinCreateBinding>inflateInternal(inflater, R.layout.checkin_create, root, attachToRoot, component);
  }

  @NonNull
  public static CheckinCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CheckinCreateBinding>inflateInternal(inflater, R.layout.checkin_create, null, false, component);
  }

  @NonNull
  public static CheckinCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckinCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a checkin_create layout.
    return (CheckinCreateBinding)bind(component, view, R.layout.checkin_create);
  }
}
