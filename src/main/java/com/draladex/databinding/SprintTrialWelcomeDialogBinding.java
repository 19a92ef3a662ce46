/*
 * Holds final, non-null references to every named view of the trial welcome dialog layout, so
 * calling code can fill in its texts and react to its buttons without looking views up. It
 * declares no bindable variables; its only state is the set of views handed over once by the
 * subclass constructor. Static inflate overloads create a fresh view tree from
 * R.layout.sprint_trial_welcome_dialog, and bind overloads wrap a tree that already exists.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.widget.Button;
import com.draladex.widget.IconView;
import com.draladex.widget.TextView;

public abstract class SprintTrialWelcomeDialogBinding extends ViewDataBinding {
  /**
   * Typed as the app's TextView, not a button class, while btnPositive below is the app's Button.
   */
  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout conDialog;

  /**
   * Four numbered sets follow: conFeature1 to conFeature4, imgExpandCollapse and
   * imgExpandCollapse2 to 4, txtBody and txtBody2 to 4; the first icon and body fields carry no
   * number suffix.
   */
  @NonNull
  public final LinearLayout conFeature1;

  @NonNull
  public final LinearLayout conFeature2;

  @NonNull
  public final LinearLayout conFeature3;

  @NonNull
  public final LinearLayout conFeature4;

  @NonNull
  public final ScrollView conScrollItems;

  /**
   * The ImageView fields are named imageView, imageView1, imageView2 and imageView4; no field is
   * named imageView3.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final IconView imgExpandCollapse;

  @NonNull
  public final IconView imgExpandCollapse2;

  @NonNull
  public final IconView imgExpandCollapse3;

  @NonNull
  public final IconView imgExpandCollapse4;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtBody2;

  @NonNull
  public final TextView txtBody3;

  @NonNull
  public final TextView txtBody4;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtTitle;

  /**
   * Parameters follow the alphabetical order of the field names, and the subclass must pass its
   * views in that same order: many share a type, so a swap would still compile.
   */
  protected SprintTrialWelcomeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNegative, Button btnPositive, LinearLayout conDialog,
      LinearLayout conFeature1, LinearLayout conFeature2, LinearLayout conFeature3,
      LinearLayout conFeature4, ScrollView conScrollItems, ImageView imageView,
      ImageView imageView1, ImageView imageView2, ImageView imageView4, IconView imgExpandCollapse,
      IconView imgExpandCollapse2, IconView imgExpandCollapse3, IconView imgExpandCollapse4,
      TextView txtBody, TextView txtBody2, TextView txtBody3, TextView txtBody4, TextView txtPrice,
      TextView txtTerms, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.conDialog = conDialog;
    this.conFeature1 = conFeature1;
    this.conFeature2 = conFeature2;
    this.conFeature3 = conFeature3;
    this.conFeature4 = conFeature4;
    this.conScrollItems = conScrollItems;
    this.imageView = imageView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.imgExpandCollapse = imgExpandCollapse;
    this.imgExpandCollapse2 = imgExpandCollapse2;
    this.imgExpandCollapse3 = imgExpandCollapse3;
    this.imgExpandCollapse4 = imgExpandCollapse4;
    this.txtBody = txtBody;
    this.txtBody2 = txtBody2;
    this.txtBody3 = txtBody3;
    this.txtBody4 = txtBody4;
    this.txtPrice = txtPrice;
    this.txtTerms = txtTerms;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static SprintTrialWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true with a non-null root adds the view to root; otherwise root only shapes its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SprintTrialWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SprintTrialWelcomeDialogBinding>inflateInternal(inflater, R.layout.sprint_trial_welcome_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SprintTrialWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SprintTrialWelcomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater ignores the layout attributes on the XML root.
    return ViewDataBinding.<SprintTrialWelcomeDialogBinding>inflateInternal(inflater, R.layout.sprint_trial_welcome_dialog, null, false, component);
  }

  public static SprintTrialWelcomeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SprintTrialWelcomeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout; the library's result is cast to this
    // type.
    return (SprintTrialWelcomeDialogBinding)bind(component, view, R.layout.sprint_trial_welcome_dialog);
  }
}
