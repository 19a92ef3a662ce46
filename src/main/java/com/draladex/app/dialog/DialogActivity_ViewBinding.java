/*
 * Binds DialogActivity's view fields by id, from the window's decor view or from a given root, and
 * clears them again on unbind. conDialog is looked up as required, so binding throws if the layout
 * lacks it. Every other field is optional and is left null when its id is absent. unbind may run
 * only once: a second call throws IllegalStateException, because the target reference is cleared
 * on the first call.
 */
package com.draladex.app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draladex.R;
import com.draladex.widget.EditText;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target, View source) {
    this.target = target;

    target.mConDialog = Utils.findRequiredView(source, R.id.conDialog, "field 'mConDialog'");
    // The type is checked against the expected class, so an id bound to an unexpected view type
    // fails here instead of at first use.
    target.mTxtTitle = Utils.findOptionalViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
    target.mTxtMessage1 = Utils.findOptionalViewAsType(source, R.id.txtMessage1, "field 'mTxtMessage1'", TextView.class);
    target.mTxtMessage2 = Utils.findOptionalViewAsType(source, R.id.txtMessage2, "field 'mTxtMessage2'", TextView.class);
    target.mEdtInput1 = Utils.findOptionalViewAsType(source, R.id.edtInput1, "field 'mEdtInput1'", EditText.class);
    target.mEdtInput2 = Utils.findOptionalViewAsType(source, R.id.edtInput2, "field 'mEdtInput2'", EditText.class);
    target.mBtnPositive = Utils.findOptionalViewAsType(source, R.id.btnPositive, "field 'mBtnPositive'", TextView.class);
    target.mBtnNegative = Utils.findOptionalViewAsType(source, R.id.btnNegative, "field 'mBtnNegative'", TextView.class);
    target.mConButtons = Utils.findOptionalViewAsType(source, R.id.conButtons, "field 'mConButtons'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above rejects any later unbind.
    this.target = null;

    // The fields are nulled so the activity no longer references its views after unbinding.
    target.mConDialog = null;
    target.mTxtTitle = null;
    target.mTxtMessage1 = null;
    target.mTxtMessage2 = null;
    target.mEdtInput1 = null;
    target.mEdtInput2 = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;
    target.mConButtons = null;
  }
}
