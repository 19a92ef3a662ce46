/*
 * Binds PremiumInfoActivity's views. The two-argument constructor looks up eight required views
 * under a source view and stores each one in an activity field. It also attaches a debounced click
 * listener on btnClose that calls onPositiveButtonClicked. The one-argument constructor uses the
 * window's decor view as the source, so the content view must already be set. unbind clears the
 * fields and the listener once and throws if it is called a second time.
 */
package com.draladex.app.premium.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;

public class PremiumInfoActivity_ViewBinding implements Unbinder {
   private PremiumInfoActivity target;

   /**
    * Holds the btnClose view so that unbind can detach its click listener.
    */
   private View view7f0a00d1;

   public PremiumInfoActivity_ViewBinding(PremiumInfoActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public PremiumInfoActivity_ViewBinding(final PremiumInfoActivity target, View source) {
      this.target = target;

      View view;
      // Each lookup fails if the id is missing or the view has another type; the quoted string
      // names the field in that error.
      target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'mTxtTitle'", TextView.class);
      target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'mBtnPositive'", TextView.class);
      target.mBtnSecondary = Utils.findRequiredViewAsType(source, R.id.btnSecondary, "field 'mBtnSecondary'", TextView.class);
      target.mConFeatures = Utils.findRequiredViewAsType(source, R.id.conFeatures, "field 'mConFeatures'", ViewGroup.class);
      target.mConScrollItems = Utils.findRequiredViewAsType(source, R.id.conScrollItems, "field 'mConScrollItems'", ScrollView.class);
      target.mTxtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'mTxtDescription'", TextView.class);
      // The header and footer fields map to the txtFeaturesHeader and txtFeaturesFooter ids, not
      // to ids matching their own names.
      target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txtFeaturesHeader, "field 'mTxtHeader'", TextView.class);
      target.mTxtFooter = Utils.findRequiredViewAsType(source, R.id.txtFeaturesFooter, "field 'mTxtFooter'", TextView.class);
      // btnClose is bound only for its click handler and is not stored in the activity.
      view = Utils.findRequiredView(source, R.id.btnClose, "method 'onPositiveButtonClicked'");
      view7f0a00d1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onPositiveButtonClicked();
         }
      });
   }

   @Override
   public void unbind() {
      PremiumInfoActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared before the fields, so a second unbind hits the check above.
      this.target = null;

      target.mTxtTitle = null;
      target.mBtnPositive = null;
      target.mBtnSecondary = null;
      target.mConFeatures = null;
      target.mConScrollItems = null;
      target.mTxtDescription = null;
      target.mTxtHeader = null;
      target.mTxtFooter = null;

      view7f0a00d1.setOnClickListener(null);
      view7f0a00d1 = null;
   }
}
