/*
 * Holds typed references to the views of the media_post layout and provides the static ways to get
 * a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.media_post, and the non-deprecated ones supply DataBindingUtil's default component. The
 * bind overloads do the same for a view that is already inflated. The view fields are final and
 * set once in the constructor from a concrete subclass, so they point at the same views for the
 * binding's whole life.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.FlowLayout;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class MediaPostBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout conCompose;

  @NonNull
  public final LinearLayout conComposeTop;

  @NonNull
  public final FlowLayout conFamilyList;

  @NonNull
  public final LinearLayout conFamilyListAndIndicator;

  @NonNull
  public final FrameLayout conFamilyListFragment;

  @NonNull
  public final LinearLayout conThumbnails;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final IconView imgDescriptionIcon;

  @NonNull
  public final IconView imgFamilyListIcon;

  /**
   * Held as a plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View imgSeparator;

  @NonNull
  public final TextView txtCount;

  /**
   * A subclass calls this after it has located each view, and it decides which found view goes to
   * each parameter; _localFieldCount tells ViewDataBinding how many observed fields to track.
   */
  protected MediaPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout conCompose, LinearLayout conComposeTop, FlowLayout conFamilyList,
      LinearLayout conFamilyListAndIndicator, FrameLayout conFamilyListFragment,
      LinearLayout conThumbnails, EditText edtTitle, IconView imgDescriptionIcon,
      IconView imgFamilyListIcon, View imgSeparator, TextView txtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conCompose = conCompose;
    this.conComposeTop = conComposeTop;
    this.conFamilyList = conFamilyList;
    this.conFamilyListAndIndicator = conFamilyListAndIndicator;
    this.conFamilyListFragment = conFamilyListFragment;
    this.conThumbnails = conThumbnails;
    this.edtTitle = edtTitle;
    this.imgDescriptionIcon = imgDescriptionIcon;
    this.imgFamilyListIcon = imgFamilyListIcon;
    this.imgSeparator = imgSeparator;
    this.txtCount = txtCount;
  }

  @NonNull
  public static MediaPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and leaves the work to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. With a null root there is no
    // parent, so the layout params declared on the layout's top view are not applied.
    return ViewDataBinding.<MediaPostBinding>inflateInternal(inflater, R.layout.media_post, root, attachToRoot, component);
  }

  @NonNull
  public static MediaPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return ViewDataBinding.<MediaPostBinding>inflateInternal(inflater, R.layout.media_post, null, false, component);
  }

  public static MediaPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPostBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id, and the cast expects view to be the top view of a
    // media_post layout.
    return (MediaPostBinding)bind(component, view, R.layout.media_post);
  }
}
