/*
 * Binds the views of LoginActivity's layout to its fields and routes five clickable views to its
 * handler methods through debouncing click listeners. The constructor looks up every view by id
 * under a root view, so the layout must already be set when it runs. A missing id or a wrong
 * widget type fails with an exception that names the field. Clickable views are also kept in this
 * object so that unbind can detach their listeners before clearing the activity's fields, and
 * unbind may run only once.
 */
package com.draladex.app.sprint.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbind has run, which is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * These five fields keep the views that were given click listeners, so unbind can remove those
   * listeners and then drop the views.
   */
  private View view2131361886;

  private View view2131361887;

  private View view2131361900;

  private View view2131361898;

  private View view2131362102;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that uses the description string if the id
    // is not found under source.
    target.mConMain = Utils.findRequiredView(source, R.id.conMain, "field 'mConMain'");
    target.mConUnknownIdentifer = Utils.findRequiredView(source, R.id.conUnknownIdentifer, "field 'mConUnknownIdentifer'");
    target.mEdtLogin1 = Utils.findRequiredViewAsType(source, R.id.edtLogin1, "field 'mEdtLogin1'", EditText.class);
    target.mEdtLogin2 = Utils.findRequiredViewAsType(source, R.id.edtLogin2, "field 'mEdtLogin2'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'mEdtPassword'", EditText.class);
    target.mTxtInviteeInfo = Utils.findRequiredViewAsType(source, R.id.txtInviteeInfo, "field 'mTxtInviteeInfo'", TextView.class);
    // One lookup serves both the field and the listener, so the description names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btnForgotPassword, "field 'mBtnForgotPassword' and method 'onForgotPasswordClicked'");
    // castView fails if the found view is not of the requested type, here TextView rather than
    // Button.
    target.mBtnForgotPassword = Utils.castView(view, R.id.btnForgotPassword, "field 'mBtnForgotPassword'", TextView.class);
    view2131361898 = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a double tap
    // calls onForgotPasswordClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onNextClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btnNext, "field 'mBtnNext'", Button.class);
    view2131361900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'mBtnLogin' and method 'onLoginClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    view2131361887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    target.mTxtUnknownIdentifer_info1 = Utils.findRequiredViewAsType(source, R.id.txtUnknownIdentifer_info1, "field 'mTxtUnknownIdentifer_info1'", TextView.class);
    target.mTxtUnknownIdentifer_identifier = Utils.findRequiredViewAsType(source, R.id.txtUnknownIdentifer_identifier, "field 'mTxtUnknownIdentifer_identifier'", TextView.class);
    target.mTxtUnknownIdentifer_info2 = Utils.findRequiredViewAsType(source, R.id.txtUnknownIdentifer_info2, "field 'mTxtUnknownIdentifer_info2'", TextView.class);
    target.mEdtUnknownIdentifer_identifier = Utils.findRequiredViewAsType(source, R.id.edtUnknownIdentifer_identifier, "field 'mEdtUnknownIdentifer_identifier'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnUnknownIdentifer_next, "field 'mBtnUnknownIdentifer_next' and method 'onUnknownIdentifierNextClicked'");
    target.mBtnUnknownIdentifer_next = Utils.castView(view, R.id.btnUnknownIdentifer_next, "field 'mBtnUnknownIdentifer_next'", Button.class);
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnknownIdentifierNextClicked();
      }
    });
    // This view only gets a click handler; no field of the activity receives it.
    view = Utils.findRequiredView(source, R.id.txtUnknownIdentifer_goToCreation, "method 'onGoToCreationClicked'");
    view2131362102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoToCreationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of on the already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released before the activity's fields are reset.
    this.target = null;

    target.mConMain = null;
    target.mConUnknownIdentifer = null;
    target.mEdtLogin1 = null;
    target.mEdtLogin2 = null;
    target.mEdtPassword = null;
    target.mTxtInviteeInfo = null;
    target.mBtnForgotPassword = null;
    target.mBtnNext = null;
    target.mBtnLogin = null;
    target.mTxtUnknownIdentifer_info1 = null;
    target.mTxtUnknownIdentifer_identifier = null;
    target.mTxtUnknownIdentifer_info2 = null;
    target.mEdtUnknownIdentifer_identifier = null;
    target.mBtnUnknownIdentifer_next = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, and then the view reference itself is dropped.
    view2131361898.setOnClickListener(null);
    view2131361898 = null;
    view2131361900.setOnClickListener(null);
    view2131361900 = null;
    view2131361887.setOnClickListener(null);
    view2131361887 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131362102.setOnClickListener(null);
    view2131362102 = null;
  }
}
