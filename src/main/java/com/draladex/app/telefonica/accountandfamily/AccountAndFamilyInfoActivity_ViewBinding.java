/*
 * Connects AccountAndFamilyInfoActivity to its layout by looking up each required view in a source
 * view by id and assigning it to the matching activity field. It also attaches debounced click
 * listeners that call onAvatarClicked and onSendClicked. unbind reverses all of this by clearing
 * the fields and listeners, and may be called only once.
 */
package com.draladex.app.telefonica.accountandfamily;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;

public class AccountAndFamilyInfoActivity_ViewBinding implements Unbinder {
  private AccountAndFamilyInfoActivity target;

  private View view2131362882;

  private View view2131362108;

  @UiThread
  public AccountAndFamilyInfoActivity_ViewBinding(AccountAndFamilyInfoActivity target) {
    // Uses the window's decor view as the source, so views are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountAndFamilyInfoActivity_ViewBinding(final AccountAndFamilyInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The avatar image is both a bound field and a click target; it is kept in view2131362882 so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "method 'onAvatarClicked'");
    target.mImgAvatar = Utils.castView(view, R.id.imgAvatar, "field 'mImgAvatar'", ImageView.class);
    view2131362882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClicked();
      }
    });
    target.mEdtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'mEdtFirstName'", EditText.class);
    target.mTxtIntro = Utils.findRequiredViewAsType(source, R.id.txtIntro, "field 'mTxtIntro'", TextView.class);
    target.mEdtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'mEdtLastName'", EditText.class);
    target.mConScrollRoot = Utils.findRequiredViewAsType(source, R.id.conScrollRoot, "field 'mConScrollRoot'", ScrollView.class);
    // The send button only gets a click listener and no field; it is kept in view2131362108 for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btnSend, "method 'onSendClicked'");
    view2131362108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AccountAndFamilyInfoActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind throws
    // IllegalStateException instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatar = null;
    target.mEdtFirstName = null;
    target.mTxtIntro = null;
    target.mEdtLastName = null;
    target.mConScrollRoot = null;

    view2131362882.setOnClickListener(null);
    view2131362882 = null;
    view2131362108.setOnClickListener(null);
    view2131362108 = null;
  }
}
