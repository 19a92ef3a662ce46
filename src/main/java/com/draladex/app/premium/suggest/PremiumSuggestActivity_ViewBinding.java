/*
 * Binds a premium-suggestion screen's fields to views in its layout, using ButterKnife helpers,
 * and routes taps on the start and close buttons to the screen's handlers. The constructor does
 * every lookup at once and fails if any required view is missing. unbind reverses this, clearing
 * the fields and the click listeners, and it may run only once.
 */
package com.draladex.app.premium.suggest;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draladex.R;
import com.draladex.app.premium.PremiumOfferSelector;
import com.draladex.widget.InfiniteCirclePageIndicator;

public class PremiumSuggestActivity_ViewBinding implements Unbinder {
	private PremiumSuggestActivity target;

	/**
	 * Kept so unbind can detach the start button's listener; it is the same view assigned to
	 * mBtnStart.
	 */
	private View view7f0a0149;

	private View view7f0a00d1;

	@UiThread
	public PremiumSuggestActivity_ViewBinding(PremiumSuggestActivity target) {
		// Searches the whole window's decor view, so ids anywhere in the activity's view tree are
		// found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PremiumSuggestActivity_ViewBinding(final PremiumSuggestActivity target, View source) {
		this.target = target;

		View view;
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
		target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.viePageIndicator, "field 'mPageIndicator'", InfiniteCirclePageIndicator.class);
		target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'mTxtPrice'", TextView.class);
		target.mTxtStart = Utils.findRequiredViewAsType(source, R.id.txtStart, "field 'mTxtStart'", TextView.class);
		// One lookup serves both the field and the click handler, so the view is found untyped
		// first and then cast.
		view = Utils.findRequiredView(source, R.id.btnStart, "field 'mBtnStart' and method 'onStartClicked'");
		target.mBtnStart = Utils.castView(view, R.id.btnStart, "field 'mBtnStart'", LinearLayout.class);
		view7f0a0149 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onStartClicked();
			}
		});
		target.premiumOfferSelector = Utils.findRequiredViewAsType(source, R.id.premiumSelector, "field 'premiumOfferSelector'", PremiumOfferSelector.class);
		// The close button has no field on the target, so this reference is the only handle unbind
		// has to it.
		view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClicked'");
		view7f0a00d1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCloseClicked();
			}
		});
	}

	@Override
	public void unbind() {
		PremiumSuggestActivity target = this.target;
		// The target is nulled just below, so a second unbind call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mViewPager = null;
		target.mPageIndicator = null;
		target.mTxtPrice = null;
		target.mTxtStart = null;
		target.mBtnStart = null;
		target.premiumOfferSelector = null;

		// Removing the listeners stops these views holding callbacks that point back to the
		// activity.
		view7f0a0149.setOnClickListener(null);
		view7f0a0149 = null;
		view7f0a00d1.setOnClickListener(null);
		view7f0a00d1 = null;
	}
}
