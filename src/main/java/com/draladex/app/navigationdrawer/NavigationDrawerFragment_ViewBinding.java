/*
 * Wires the fragment to its inflated layout: the constructor finds each required view by id,
 * stores it in the target's field, and attaches click listeners that call onLegalClick and
 * onHeaderClicked. unbind reverses this by setting the fields to null and detaching both
 * listeners, and it may run only once.
 */
package com.draladex.app.navigationdrawer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;
import com.draladex.widget.IconView;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private NavigationDrawerFragment target;

  /**
   * The clickable views are kept so that unbind can detach their listeners: view2131362389 holds
   * the premium block and view2131362318 holds the header.
   */
  private View view2131362389;

  private View view2131362318;

  public NavigationDrawerFragment_ViewBinding(final NavigationDrawerFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this lookup throw, and the quoted text names
    // the field in that error.
    target.mTxtCurrentFamilyName = Utils.findRequiredViewAsType(source, R.id.txtCurrentFamilyName, "field 'mTxtCurrentFamilyName'", TextView.class);
    target.mTxtMemberCount = Utils.findRequiredViewAsType(source, R.id.txtMemberCount, "field 'mTxtMemberCount'", TextView.class);
    target.mImgCurrentFamilyCover = Utils.findRequiredViewAsType(source, R.id.imgCurrentFamilyCover, "field 'mImgCurrentFamilyCover'", ImageView.class);
    target.mConMainBlock = Utils.findRequiredViewAsType(source, R.id.conMainBlock, "field 'mConMainBlock'", ViewGroup.class);
    target.mTxtPremium = Utils.findRequiredViewAsType(source, R.id.txtPremium, "field 'mTxtPremium'", TextView.class);
    target.mImgExpandCollapse = Utils.findRequiredViewAsType(source, R.id.imgExpandCollapse, "field 'mImgExpandCollapse'", ImageView.class);
    target.mIcoSettings = Utils.findRequiredViewAsType(source, R.id.icoSettings, "field 'mIcoSettings'", IconView.class);
    target.mConNavigation = Utils.findRequiredView(source, R.id.conNavigation, "field 'mConNavigation'");
    target.mConFamily = Utils.findRequiredView(source, R.id.conFamily, "field 'mConFamily'");
    // The premium block is both a field and a click source, so its description names both.
    view = Utils.findRequiredView(source, R.id.conPremiumBtn, "field 'mConPremiumBtn' and method 'onLegalClick'");
    target.mConPremiumBtn = view;
    view2131362389 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the fragment's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLegalClick();
      }
    });
    target.mTxtTitlePremium = Utils.findRequiredViewAsType(source, R.id.txtTitlePremium, "field 'mTxtTitlePremium'", TextView.class);
    view = Utils.findRequiredView(source, R.id.conHeader_currentFamily, "method 'onHeaderClicked'");
    view2131362318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHeaderClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtCurrentFamilyName = null;
    target.mTxtMemberCount = null;
    target.mImgCurrentFamilyCover = null;
    target.mConMainBlock = null;
    target.mTxtPremium = null;
    target.mImgExpandCollapse = null;
    target.mIcoSettings = null;
    target.mConNavigation = null;
    target.mConFamily = null;
    target.mConPremiumBtn = null;
    target.mTxtTitlePremium = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment after
    // unbinding.
    view2131362389.setOnClickListener(null);
    view2131362389 = null;
    view2131362318.setOnClickListener(null);
    view2131362318 = null;
  }
}
