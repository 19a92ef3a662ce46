/*
 * Gives typed access to the views of the connect_google_calendar layout (an accept button, a close
 * icon, a linear container and a header image) along with one bindable boolean. The inflate
 * overloads build a new view tree and the bind overloads wrap a tree that already exists. Each
 * overload without a component argument fetches the default component and forwards to its
 * deprecated twin, so every path ends in one library call keyed by the same layout id.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;
import com.draladex.widget.IconView;

public abstract class ConnectGoogleCalendarBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAccept;

  @NonNull
  public final IconView btnClose;

  @NonNull
  public final LinearLayout conLinear;

  @NonNull
  public final ImageView header;

  @Bindable
  protected boolean mIsGoogle;

  protected ConnectGoogleCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAccept, IconView btnClose, LinearLayout conLinear, ImageView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.btnClose = btnClose;
    this.conLinear = conLinear;
    this.header = header;
  }

  public abstract void setIsGoogle(boolean isGoogle);

  /**
   * Reads the field directly, so it returns false until something stores a value in mIsGoogle.
   */
  public boolean getIsGoogle() {
    return mIsGoogle;
  }

  @NonNull
  public static ConnectGoogleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectGoogleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters, and a null root supplies none.
    return ViewDataBinding.<ConnectGoogleCalendarBinding>inflateInternal(inflater, R.layout.connect_google_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ConnectGoogleCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectGoogleCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ConnectGoogleCalendarBinding>inflateInternal(inflater, R.layout.connect_google_calendar, null, false, component);
  }

  @NonNull
  public static ConnectGoogleCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConnectGoogleCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a connect_google_calendar tree. The library's result is cast to
    // this type.
    return (ConnectGoogleCalendarBinding)bind(component, view, R.layout.connect_google_calendar);
  }
}
