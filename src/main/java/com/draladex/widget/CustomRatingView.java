/*
 * Shows five star icons as a tap-to-rate control. Tapping star k draws stars 1 to k with the
 * progress drawable and colour and the rest with the background ones, then stores k and reports it
 * to the listener. The attribute constructor reads the drawables and colours from the
 * CustomRatingView styleable, inflates custom_rating_view, paints every star empty and attaches
 * one shared click listener. setListenerEnabled detaches or reattaches that listener.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draladex.R;

public class CustomRatingView extends LinearLayout {

	private RatingListener mListener;
	
	private IconView mRate1;
	private IconView mRate2;
	private IconView mRate3;
	private IconView mRate4;
	private IconView mRate5;
	/**
	 * The current rating: 0 until a star is tapped, then 1 to 5.
	 */
	private int		mRate;
		
	private Drawable mBackgroundDrawable, mProgressDrawable;
	private int mBackgroundColor, mProgressColor;
	
	public CustomRatingView(Context context) {
		// Only the attribute constructor builds the stars and the listener; this one leaves every
		// star field unset.
		super(context);
	}

	public CustomRatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// The hosting context must implement RatingListener, or this cast throws
		// ClassCastException.
		mListener = (RatingListener) context;
		
		// The colours are kept as resource ids, not colour values.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRatingView);
		mBackgroundDrawable = ContextCompat.getDrawable(context, a.getResourceId(R.styleable.CustomRatingView_ratingBackground, (R.drawable.common_premium_star_outline_48dp)));
		mBackgroundColor = a.getResourceId(R.styleable.CustomRatingView_ratingBackgroundColor, (R.color.black_20));
		mProgressDrawable = ContextCompat.getDrawable(context, a.getResourceId(R.styleable.CustomRatingView_ratingProgress, (R.drawable.common_premium_star_48dp)));
		mProgressColor = a.getResourceId(R.styleable.CustomRatingView_ratingProgressColor, (R.color.common_primary));	
		// Recycled only after all four attributes are read, since a recycled TypedArray must not
		// be used again.
		a.recycle();
		
		// Inflating with attachToRoot true puts the layout under this view, so the findViewById
		// calls below search it.
		LayoutInflater.from(getContext()).inflate(R.layout.custom_rating_view, this, true);

		mRate1 = (IconView) findViewById(R.id.icoRate1);
		mRate2 = (IconView) findViewById(R.id.icoRate2);
		mRate3 = (IconView) findViewById(R.id.icoRate3);
		mRate4 = (IconView) findViewById(R.id.icoRate4);
		mRate5 = (IconView) findViewById(R.id.icoRate5);
		
		// Every star starts empty, matching the initial rating of 0.
		mRate1.setIconDrawable(mBackgroundDrawable);
		mRate1.setIconColor(mBackgroundColor);
		mRate2.setIconDrawable(mBackgroundDrawable);	
		mRate2.setIconColor(mBackgroundColor);
		mRate3.setIconDrawable(mBackgroundDrawable);	
		mRate3.setIconColor(mBackgroundColor);
		mRate4.setIconDrawable(mBackgroundDrawable);	
		mRate4.setIconColor(mBackgroundColor);
		mRate5.setIconDrawable(mBackgroundDrawable);
		mRate5.setIconColor(mBackgroundColor);
		
		// The listener field is already set here, because instance field initialisers run right
		// after super() and before init.
		mRate1.setOnClickListener(onRatingChangeListener);
		mRate2.setOnClickListener(onRatingChangeListener);
		mRate3.setOnClickListener(onRatingChangeListener);
		mRate4.setOnClickListener(onRatingChangeListener);
		mRate5.setOnClickListener(onRatingChangeListener);
	}

	/**
	 * Passing false makes the stars read-only by clearing their click listeners. Passing true
	 * restores the same shared listener. Either way the current rating and drawables stay as they
	 * were.
	 */
	public void setListenerEnabled(Boolean enable) {
		if(!enable) {
			mRate1.setOnClickListener(null);
			mRate2.setOnClickListener(null);
			mRate3.setOnClickListener(null);
			mRate4.setOnClickListener(null);
			mRate5.setOnClickListener(null);
		} else {
			mRate1.setOnClickListener(onRatingChangeListener);
			mRate2.setOnClickListener(onRatingChangeListener);
			mRate3.setOnClickListener(onRatingChangeListener);
			mRate4.setOnClickListener(onRatingChangeListener);
			mRate5.setOnClickListener(onRatingChangeListener);
		}
	}
	
	/**
	 * OnClickListener of all 5 stars
	 */
	private View.OnClickListener onRatingChangeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each case rewrites all five stars, so tapping a lower star clears the ones above it.
			// For example, tapping star 3 after star 5 leaves stars 1 to 3 filled and 4 to 5
			// empty.
			switch (v.getId()) {
				case R.id.icoRate1:
					mRate1.setIconDrawable(mProgressDrawable);
					mRate1.setIconColor(mProgressColor);
					mRate2.setIconDrawable(mBackgroundDrawable);
					mRate2.setIconColor(mBackgroundColor);
					mRate3.setIconDrawable(mBackgroundDrawable);
					mRate3.setIconColor(mBackgroundColor);
					mRate4.setIconDrawable(mBackgroundDrawable);
					mRate4.setIconColor(mBackgroundColor);
					mRate5.setIconDrawable(mBackgroundDrawable);
					mRate5.setIconColor(mBackgroundColor);
					mRate = 1;
					break;
				case R.id.icoRate2:
					mRate1.setIconDrawable(mProgressDrawable);
					mRate1.setIconColor(mProgressColor);
					mRate2.setIconDrawable(mProgressDrawable);
					mRate2.setIconColor(mProgressColor);
					mRate3.setIconDrawable(mBackgroundDrawable);
					mRate3.setIconColor(mBackgroundColor);			
					mRate4.setIconDrawable(mBackgroundDrawable);
					mRate4.setIconColor(mBackgroundColor);
					mRate5.setIconDrawable(mBackgroundDrawable);
					mRate5.setIconColor(mBackgroundColor);
					mRate = 2;
					break;
				case R.id.icoRate3:
					mRate1.setIconDrawable(mProgressDrawable);
					mRate1.setIconColor(mProgressColor);
					mRate2.setIconDrawable(mProgressDrawable);
					mRate2.setIconColor(mProgressColor);
					mRate3.setIconDrawable(mProgressDrawable);
					mRate3.setIconColor(mProgressColor);
					mRate4.setIconDrawable(mBackgroundDrawable);
					mRate4.setIconColor(mBackgroundColor);
					mRate5.setIconDrawable(mBackgroundDrawable);
					mRate5.setIconColor(mBackgroundColor);
					mRate = 3;
					break;
				case R.id.icoRate4:
					mRate1.setIconDrawable(mProgressDrawable);
					mRate1.setIconColor(mProgressColor);
					mRate2.setIconDrawable(mProgressDrawable);
					mRate2.setIconColor(mProgressColor);
					mRate3.setIconDrawable(mProgressDrawable);
					mRate3.setIconColor(mProgressColor);
					mRate4.setIconDrawable(mProgressDrawable);
					mRate4.setIconColor(mProgressColor);
					mRate5.setIconDrawable(mBackgroundDrawable);
					mRate5.setIconColor(mBackgroundColor);
					mRate = 4;
					break;
				case R.id.icoRate5:
					mRate1.setIconDrawable(mProgressDrawable);
					mRate1.setIconColor(mProgressColor);
					mRate2.setIconDrawable(mProgressDrawable);
					mRate2.setIconColor(mProgressColor);
					mRate3.setIconDrawable(mProgressDrawable);
					mRate3.setIconColor(mProgressColor);
					mRate4.setIconDrawable(mProgressDrawable);
					mRate4.setIconColor(mProgressColor);
					mRate5.setIconDrawable(mProgressDrawable);
					mRate5.setIconColor(mProgressColor);
					mRate = 5;
					break;
			}
			// The listener is told after every tap, even when the rating is unchanged.
			if (mListener != null) {
				mListener.OnRateChanged(mRate);
			}
		}
	};
	
	
	/**
	 * Implemented by the hosting context, which receives the new rating from 1 to 5.
	 */
	public interface RatingListener {
		public void OnRateChanged(int newRating);
	}

}
