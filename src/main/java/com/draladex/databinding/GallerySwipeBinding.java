/*
 * Holds typed references to the views of the gallery_swipe layout and offers static factories that
 * either inflate that layout or attach to a view that is already inflated. Each overload without a
 * component looks one up with DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one, which passes R.layout.gallery_swipe to the ViewDataBinding helpers. The
 * view fields are final and are set once by the protected constructor, which a concrete subclass
 * calls after it has located the views.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.view.HackyViewPager;
import com.draladex.widget.TextView;

/**
 * Abstract, so instances come only from the inflate and bind factories, which let the base class
 * pick the concrete binding for the layout.
 */
public abstract class GallerySwipeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnEdit;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final LinearLayout conFooter;

  @NonNull
  public final LinearLayout conHeader;

  @NonNull
  public final View imgSeparator1;

  @NonNull
  public final View imgSeparator2;

  @NonNull
  public final TextView txtAlbumName;

  @NonNull
  public final TextView txtDelete;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtEdit;

  @NonNull
  public final TextView txtPostedBy;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final HackyViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many observed local fields this binding tracks. The
   * view arguments arrive in the same order as the fields they fill.
   */
  protected GallerySwipeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnDelete, RelativeLayout btnEdit, RelativeLayout btnShare,
      LinearLayout conFooter, LinearLayout conHeader, View imgSeparator1, View imgSeparator2,
      TextView txtAlbumName, TextView txtDelete, TextView txtDescription, TextView txtEdit,
      TextView txtPostedBy, TextView txtShare, HackyViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.conFooter = conFooter;
    this.conHeader = conHeader;
    this.imgSeparator1 = imgSeparator1;
    this.imgSeparator2 = imgSeparator2;
    this.txtAlbumName = txtAlbumName;
    this.txtDelete = txtDelete;
    this.txtDescription = txtDescription;
    this.txtEdit = txtEdit;
    this.txtPostedBy = txtPostedBy;
    this.txtShare = txtShare;
    this.viewPager = viewPager;
  }

  @NonNull
  public static GallerySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated hierarchy is added to root. When it is false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GallerySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed by the
    // explicit type argument.
    return ViewDataBinding.<GallerySwipeBinding>inflateInternal(inflater, R.layout.gallery_swipe, root, attachToRoot, component);
  }

  @NonNull
  public static GallerySwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GallerySwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attaching, so the returned root has no parent and no
    // layout parameters from one.
    return ViewDataBinding.<GallerySwipeBinding>inflateInternal(inflater, R.layout.gallery_swipe, null, false, component);
  }

  @NonNull
  public static GallerySwipeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GallerySwipeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class bind(component, view, layoutId) returns a plain ViewDataBinding, so the
    // result is cast back to this type.
    return (GallerySwipeBinding)bind(component, view, R.layout.gallery_swipe);
  }
}
