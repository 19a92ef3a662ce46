/*
 * Binds SprintPremiumSubscribeDialogActivity's pager and its two arrow buttons. It stores each
 * view in an activity field and wires debounced clicks on btnPrevious and btnNext to
 * onPreviousClick and onNextClick. The one-argument constructor looks the views up under the
 * window's decor view. unbind clears the three fields and both listeners once and throws if it is
 * called again.
 */
package com.draladex.app.premium.sprint;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;

public class SprintPremiumSubscribeDialogActivity_ViewBinding implements Unbinder {
   private SprintPremiumSubscribeDialogActivity target;

   /**
    * Keeps btnPrevious so unbind can remove its listener; view7f0a0114 does the same for btnNext.
    */
   private View view7f0a0120;

   private View view7f0a0114;

   public SprintPremiumSubscribeDialogActivity_ViewBinding(SprintPremiumSubscribeDialogActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   public SprintPremiumSubscribeDialogActivity_ViewBinding(final SprintPremiumSubscribeDialogActivity target, View source) {
      this.target = target;

      View view;
      target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
      // The quoted string, used in the error when the view is missing, names both the field and
      // the method bound to this view.
      view = Utils.findRequiredView(source, R.id.btnPrevious, "field 'mBtnPrevious' and method 'onPreviousClick'");
      target.mBtnPrevious = view;
      view7f0a0120 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onPreviousClick();
         }
      });
      // btnNext is handled like btnPrevious: it is stored in the field, kept for unbind, and
      // routed to onNextClick.
      view = Utils.findRequiredView(source, R.id.btnNext, "field 'mBtnNext' and method 'onNextClick'");
      target.mBtnNext = view;
      view7f0a0114 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onNextClick();
         }
      });
   }

   @Override
   public void unbind() {
      SprintPremiumSubscribeDialogActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared first, so a repeated unbind fails the check above before anything
      // else is touched.
      this.target = null;

      target.mViewPager = null;
      target.mBtnPrevious = null;
      target.mBtnNext = null;

      view7f0a0120.setOnClickListener(null);
      view7f0a0120 = null;
      view7f0a0114.setOnClickListener(null);
      view7f0a0114 = null;
   }
}
