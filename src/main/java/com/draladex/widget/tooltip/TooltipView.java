/*
 * Shows a full-screen overlay that leaves a rectangle around a chosen view open, surrounds it with
 * four panes and places a tooltip card with an arrow pointing at it. getTooltip finds or creates
 * one instance per activity and adds it over the content view. setShowcase then sizes the panes
 * from the target's screen rectangle, places the card above or below it and runs the fade, pop-up
 * and bounce animations. A tap on any surrounding pane, or a call to dismiss, cancels the bounce
 * and fades the overlay to invisible. A later setShowcase on the same instance swaps the card
 * content.
 */
package com.draladex.widget.tooltip;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.draladex.R;
import com.draladex.util.UiUtil;

public class TooltipView extends RelativeLayout {

	/**
	 * Shared by the background fades in startAnimations and by both dismissal fades.
	 */
	private static final int ANIM_DURATION_FADE_MS = 500;

	private View mShowcase;
	private View mLeft;
	private View mTop;
	private View mRight;
	private View mBottom;
	private ViewGroup mConTooltip;
	/**
	 * Kept so either dismissal path can cancel the bounce; it stays null until the first
	 * setShowcase.
	 */
	private ValueAnimator mTooltipBounceAnimator;
	private View mArrowUp;
	private View mArrowDown;

	public enum Placement { BELOW, ABOVE }
	private Placement mPlacement;
	private boolean mRoundShowcase;

	public TooltipView(Context context) {
		super(context);
		init(context);
	}

	public TooltipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TooltipView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}


	/**
	 * Inflating with attachToRoot true makes the layout's children direct children of this view.
	 * Only the four panes get the dismiss listener; the showcase gets none here.
	 */
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.tooltip_view, this, true);

		mShowcase = findViewById(R.id.showcase);
		mTop      = findViewById(R.id.top);
		mLeft     = findViewById(R.id.left);
		mBottom   = findViewById(R.id.bottom);
		mRight    = findViewById(R.id.right);
		mConTooltip = (ViewGroup) findViewById(R.id.conTooltip);
		mArrowUp   = findViewById(R.id.arrowUp);
		mArrowDown = findViewById(R.id.arrowDown);


		mTop.setOnClickListener(mDismissOnClickListener);
		mLeft.setOnClickListener(mDismissOnClickListener);
		mBottom.setOnClickListener(mDismissOnClickListener);
		mRight.setOnClickListener(mDismissOnClickListener);
	}


	/**
	 * Repeated calls on one activity share one overlay because it is looked up by its id. Either
	 * way it is returned invisible, and updateViews makes it visible only for a target with a
	 * non-empty size.
	 */
	public static TooltipView getTooltip(Activity activity) {
		TooltipView tooltipArea = (TooltipView) activity.findViewById(R.id.conTooltipArea);
		if (tooltipArea == null) {
			tooltipArea = new TooltipView(activity);
			tooltipArea.setId(R.id.conTooltipArea);

			ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
			container.addView(tooltipArea, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		tooltipArea.setVisibility(View.INVISIBLE);
		return tooltipArea;
	}

	public ViewGroup getTooltipContainer() {
		return mConTooltip;
	}

	/**
	 * Placement and shape must be stored first because updateViews and startAnimations both read
	 * them. The animations still start when updateViews returns early, and the overlay then stays
	 * invisible.
	 */
	public void setShowcase(View showcase, View tooltipView, Placement placement, boolean roundShowcase) {
		mPlacement = placement;
		mRoundShowcase = roundShowcase;
		updateViews(showcase, tooltipView);
		startAnimations();
	}


	private void updateViews(final View showcase, View tooltipView) {
		Rect showcaseRect = UiUtil.getLocationInScreen(showcase);
		// Returning here also leaves the card content from the previous call in place.
		if (showcaseRect.width() == 0 || showcaseRect.height() == 0) {
			// not displayed
			return;
		}
		setVisibility(View.VISIBLE);
		setAlpha(1f);


		Activity activity = ((Activity)showcase.getContext());
		int systemBarsFlag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
		if ((systemBarsFlag & activity.getWindow().getAttributes().flags) == 0) {
			// The window doesn't draw behind the status bar, so we have to bring the coordinates to our space
			showcaseRect.offset(0, -UiUtil.getStatusBarHeight(activity));
		}

		{
			// apply a space around the showcase
			int extraPadding = - getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
			// The negative amount makes inset grow the rect. With a padding of 8 px, each side
			// moves out by 4, so width and height grow by 8.
			showcaseRect.inset(extraPadding / 2, extraPadding / 2);
		}


		if (mRoundShowcase) {
			// apply a square pixel ratio to the displayed rect
			if (showcaseRect.width() < showcaseRect.height()) {
				// Grows the shorter side to match the longer one. A 40x100 rect gives -30 and
				// becomes 100x100 around the same center.
				int extraPadding = - ((showcaseRect.height()) - showcaseRect.width()) / 2;
				showcaseRect.inset(extraPadding, 0);
			} else {
				int extraPadding = - ((showcaseRect.width()) - showcaseRect.height()) / 2;
				showcaseRect.inset(0, extraPadding);
			}
		}


		// Adjust the showcase display to the screen size
		if (showcaseRect.left < 0) {
			// This does not clamp; it moves the edge halfway back. A left of -20 gives inset(10,
			// 10), which shrinks every side by 10, so left becomes -10.
			showcaseRect.inset(-showcaseRect.left / 2, -showcaseRect.left / 2);
		}
		if (showcaseRect.top < 0) {
			showcaseRect.inset(-showcaseRect.top / 2, -showcaseRect.top / 2);
		}
		if (showcaseRect.right > getWidth() - 1) {
			// A right of getWidth()+20 gives outsize 10 and shrinks each side by 10.
			int outsize = (showcaseRect.right - getWidth()) / 2;
			showcaseRect.inset(outsize, outsize);
		}
		if (showcaseRect.bottom > getHeight() - 1) {
			int outsize = (showcaseRect.bottom - getHeight()) / 2;
			showcaseRect.inset(outsize, outsize);
		}


		// --------------------
		// Update all layout params depending of showcaseRect
		// --------------------
		{
			// Showcase
			LayoutParams lp = (LayoutParams) mShowcase.getLayoutParams();
			// The showcase gets the rect's size, the top pane its top offset and the left pane its
			// left offset. The bottom and right panes are not resized here.
			lp.width = showcaseRect.width();
			lp.height = showcaseRect.height();
			mShowcase.setLayoutParams(lp);
		}
		{
			// Top
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTop.getLayoutParams();
			lp.height = showcaseRect.top;
			mTop.setLayoutParams(lp);
		}
		{
			// Left
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLeft.getLayoutParams();
			lp.width = showcaseRect.left;
			mLeft.setLayoutParams(lp);
		}
		{
			// Tooltip
			if (mConTooltip.getChildCount() > 2) {
				// A reused tooltip drops the content it showed before, which sits between the arrows
				mConTooltip.removeViewAt(1);
			}
			// Index 1 keeps the new content between the two arrows. The unconstrained measure
			// gives the card's natural width, which the centering below uses.
			mConTooltip.addView(tooltipView, 1);
			mConTooltip.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
									 MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mConTooltip.getLayoutParams();
			int margin = getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
			// Centers the card on the showcase, then keeps it within the margin of each edge.
			// Example: width 1080, margin 16, card 400, center 1000 gives 800, which would end at
			// 1200, so it becomes 664. The left check runs last, so for a card wider than the
			// screen the left margin wins.
			int position = showcaseRect.centerX() - mConTooltip.getMeasuredWidth() / 2;
			if (position + mConTooltip.getMeasuredWidth() > getWidth() - 1 - margin) {
				// Position is beyond the right border: right align the tooltip
				position = getWidth() - mConTooltip.getMeasuredWidth() - margin;
			}
			if (position < margin) {
				position = margin;
			}
			lp.leftMargin = position;
			if (mPlacement == Placement.ABOVE) {
				// The opposite rule must be cleared because a reused overlay may still carry it
				// from the other placement. The negative margin makes the card overlap the
				// showcase by one padding.
				lp.addRule(RelativeLayout.BELOW, 0);
				lp.addRule(RelativeLayout.ABOVE, R.id.showcase);
				lp.bottomMargin = - getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
			} else {
				lp.addRule(RelativeLayout.ABOVE, 0);
				lp.addRule(RelativeLayout.BELOW, R.id.showcase);
				lp.topMargin = - getResources().getDimensionPixelSize(R.dimen.common_smallPadding);
			}
			mConTooltip.setLayoutParams(lp);


			// Click must be done on showcase
			mConTooltip.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showcase.performClick();
				}
			});
		}
		{
			// Arrows
			final View arrow;
			if (mPlacement == Placement.ABOVE) {
				mArrowUp.setVisibility(GONE);
				mArrowDown.setVisibility(VISIBLE);
				arrow = mArrowDown;
			} else {
				mArrowDown.setVisibility(GONE);
				mArrowUp.setVisibility(VISIBLE);
				arrow = mArrowUp;
			}


			// Arrow position is relative to the tooltip's left edge
			int position = showcaseRect.centerX() - ((RelativeLayout.LayoutParams) mConTooltip.getLayoutParams()).leftMargin;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)arrow.getLayoutParams();
			lp.leftMargin = position - arrow.getWidth()/2;
			arrow.setLayoutParams(lp);
		}
	}


	private void startAnimations() {
		final int fadeDuration = ANIM_DURATION_FADE_MS;


		// Fade-in big background views
		mShowcase.setAlpha(0f);
		// ViewCompat.animate starts on its own, so no start call is needed.
		ViewCompat.animate(mShowcase).alpha(1).setDuration(fadeDuration);

		mTop.setAlpha(0f);
		ViewCompat.animate(mTop).alpha(1).setDuration(fadeDuration);

		mLeft.setAlpha(0f);
		ViewCompat.animate(mLeft).alpha(1).setDuration(fadeDuration);

		mBottom.setAlpha(0f);
		ViewCompat.animate(mBottom).alpha(1).setDuration(fadeDuration);

		mRight.setAlpha(0f);
		ViewCompat.animate(mRight).alpha(1).setDuration(fadeDuration);


		// Animate the tooltip card a pop-up-like animation
		final AnimatorSet tooltipAnimation = createAppearAnimator(mConTooltip);
		tooltipAnimation.start();


		// Bounce the tooltip card
		mTooltipBounceAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
		mTooltipBounceAnimator.setDuration(2000);
		float maxAmplitude = getResources().getDimension(R.dimen.tooltip_bounce_translationY);
		// Negative translation moves up. A card placed ABOVE therefore bounces upward, and a card
		// placed BELOW bounces downward.
		final float finalAmplitude = mPlacement == Placement.ABOVE ? -maxAmplitude : maxAmplitude;
		mTooltipBounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator updatedAnimation) {
				float progress = (Float) updatedAnimation.getAnimatedValue();
				// One full sine period per cycle: at progress 0.25 the card is one amplitude off,
				// at 0.5 back at rest, at 0.75 one amplitude the other way.
				float yTranslation = (float) (Math.sin(2 * Math.PI * progress) * finalAmplitude);
				mConTooltip.setTranslationY(yTranslation);
			}
		});
		mTooltipBounceAnimator.setTarget(mConTooltip);
		// A repeat count of 2 gives three cycles in total, 6 seconds after the 500 ms delay.
		mTooltipBounceAnimator.setRepeatCount(2);
		mTooltipBounceAnimator.setInterpolator(new LinearInterpolator());
		mTooltipBounceAnimator.setStartDelay(500);
		mTooltipBounceAnimator.start();
	}


	private AnimatorSet createAppearAnimator(View target) {
		// The opacity animator has no start value, so it animates from this 0 to 1.
		target.setAlpha(0);

		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1);
		scaleXAnimator.setDuration(350);
		scaleXAnimator.setInterpolator(new AnticipateOvershootInterpolator());

		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1);
		scaleYAnimator.setDuration(400);
		scaleYAnimator.setInterpolator(new AnticipateOvershootInterpolator());

		ObjectAnimator opacityAnimator = ObjectAnimator.ofFloat(target, "alpha", 1);
		opacityAnimator.setDuration(300);

		AnimatorSet animSetXY = new AnimatorSet();
		// play with no with or after calls adds each animator independently, so all three start
		// together despite their different durations.
		animSetXY.play(scaleXAnimator);
		animSetXY.play(scaleYAnimator);
		animSetXY.play(opacityAnimator);
		return animSetXY;

	}


	private View.OnClickListener mDismissOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cancel stops the bounce at its current translation without resetting it.
			if (mTooltipBounceAnimator != null && Build.VERSION.SDK_INT >= 11) {
				mTooltipBounceAnimator.cancel();
			}
			ViewCompat.animate(TooltipView.this).alpha(0).setDuration(ANIM_DURATION_FADE_MS)
					.setListener(new ViewPropertyAnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(View view) {
							// INVISIBLE rather than GONE keeps the overlay attached, so getTooltip
							// and isVisible still find it by id.
							TooltipView.this.setVisibility(View.INVISIBLE);
						}
					});
		}
	};

	/**
	 * This only acts while the overlay is visible, so it does nothing for an activity without one
	 * or with one already hidden. The steps match the pane click.
	 */
	public static void dismiss(final Activity activity) {
		final TooltipView tooltipView = (TooltipView) activity.findViewById(R.id.conTooltipArea);
		if (tooltipView != null && tooltipView.getVisibility() == View.VISIBLE) {
			if (tooltipView.mTooltipBounceAnimator != null && Build.VERSION.SDK_INT >= 11) {
				tooltipView.mTooltipBounceAnimator.cancel();
			}
			ViewCompat.animate(tooltipView).alpha(0.0f).setDuration(ANIM_DURATION_FADE_MS)
					.setListener(new ViewPropertyAnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(View view) {
							tooltipView.setVisibility(View.INVISIBLE);
						}
					});
		}
	}


	/**
	 * Stays true during a fade-out, since visibility changes only when the fade ends.
	 */
	public static boolean isVisible(final Activity activity) {
		final View tooltipView = activity.findViewById(R.id.conTooltipArea);
		return tooltipView != null && tooltipView.getVisibility() == View.VISIBLE;
	}
}
