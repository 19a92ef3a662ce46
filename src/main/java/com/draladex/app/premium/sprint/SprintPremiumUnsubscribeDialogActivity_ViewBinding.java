/*
 * Connects the unsubscribe dialog's two buttons to its fields and click methods, and undoes that
 * on unbind. The one-argument constructor searches the window's decor view, so the content view
 * must already be set. The two-argument constructor looks up each button by id, stores it in the
 * activity's field, and routes clicks to the activity's handlers.
 */
package com.draladex.app.premium.sprint;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;
import com.draladex.widget.TextView;

public class SprintPremiumUnsubscribeDialogActivity_ViewBinding implements Unbinder {
  private SprintPremiumUnsubscribeDialogActivity target;

  private View btnUnsubscribeView;
  private View btnReassignView;

  @UiThread
  public SprintPremiumUnsubscribeDialogActivity_ViewBinding(
      SprintPremiumUnsubscribeDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SprintPremiumUnsubscribeDialogActivity_ViewBinding(
      final SprintPremiumUnsubscribeDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnUnsubscribe, "field 'mBtnUnsubscribe' and method 'onUnsubscribeClicked'");
    target.mBtnUnsubscribe = Utils.castView(view, R.id.btnUnsubscribe, "field 'mBtnUnsubscribe'", TextView.class);
    btnUnsubscribeView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap cannot set the result
    // or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsubscribeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReassign, "method 'onReassignClicked'");
    target.mBtnReassign = Utils.castView(view, R.id.btnReassign, "field 'mBtnReassign'", TextView.class);
    btnReassignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReassignClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SprintPremiumUnsubscribeDialogActivity target = this.target;
    // Clearing target makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnUnsubscribe = null;
    target.mBtnReassign = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    btnUnsubscribeView.setOnClickListener(null);
    btnUnsubscribeView = null;
    btnReassignView.setOnClickListener(null);
    btnReassignView = null;
  }
}
