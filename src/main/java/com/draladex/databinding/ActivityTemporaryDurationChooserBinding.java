/*
 * Typed holder for the views of the activity_temporary_duration_chooser layout: six
 * TemporaryTimersettinsView options, a close icon, a message TextView and an AvatarView. It
 * declares no bindable variables. The static inflate overloads build the view tree and the binding
 * together, and the bind overloads wrap a tree that was already inflated. Both hand off to
 * ViewDataBinding, which constructs the matching concrete subclass, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.location.TemporaryTimersettinsView;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class ActivityTemporaryDurationChooserBinding extends ViewDataBinding {
  /**
   * The six option views are separate fields with no shared container field, so code that handles
   * all of them must refer to each one by name.
   */
  @NonNull
  public final TemporaryTimersettinsView case1;

  @NonNull
  public final TemporaryTimersettinsView case2;

  @NonNull
  public final TemporaryTimersettinsView case3;

  @NonNull
  public final TemporaryTimersettinsView case4;

  @NonNull
  public final TemporaryTimersettinsView case5;

  @NonNull
  public final TemporaryTimersettinsView case6;

  @NonNull
  public final IconView icoCloseDialog;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final AvatarView vieAvatar;

  /**
   * The arguments must come in this order: the six option views, then the close icon, the message
   * and the avatar. Each is stored unchanged in its final field.
   */
  protected ActivityTemporaryDurationChooserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TemporaryTimersettinsView case1, TemporaryTimersettinsView case2,
      TemporaryTimersettinsView case3, TemporaryTimersettinsView case4,
      TemporaryTimersettinsView case5, TemporaryTimersettinsView case6, IconView icoCloseDialog,
      TextView txtMessage, AvatarView vieAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.case1 = case1;
    this.case2 = case2;
    this.case3 = case3;
    this.case4 = case4;
    this.case5 = case5;
    this.case6 = case6;
    this.icoCloseDialog = icoCloseDialog;
    this.txtMessage = txtMessage;
    this.vieAvatar = vieAvatar;
  }

  @NonNull
  public static ActivityTemporaryDurationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When attachToRoot is true the tree is added to root; when it is false,
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemporaryDurationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_temporary_duration_chooser and returns its binding. A null
    // component means no custom binding component is used.
    return ViewDataBinding.<ActivityTemporaryDurationChooserBinding>inflateInternal(inflater, R.layout.activity_temporary_duration_chooser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTemporaryDurationChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root gets no layout parameters from a container and the
    // caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTemporaryDurationChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTemporaryDurationChooserBinding>inflateInternal(inflater, R.layout.activity_temporary_duration_chooser, null, false, component);
  }

  public static ActivityTemporaryDurationChooserBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_temporary_duration_chooser layout, for example
    // one already set as the activity's content.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTemporaryDurationChooserBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (ActivityTemporaryDurationChooserBinding)bind(component, view, R.layout.activity_temporary_duration_chooser);
  }
}
