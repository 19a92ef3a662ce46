package com.draladex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;

/**
 * View helpers: visibility with animation, sizes and positions.
 */
public class UiUtil {

	private UiUtil() {
	}

	/**
	 * Sets the visibility, playing the animation when it changes.
	 */
	public static void setVisible(View p_view, int p_visibility, @AnimRes int p_animation) {
		if (p_view == null || p_view.getVisibility() == p_visibility) {
			return;
		}
		p_view.startAnimation(AnimationUtils.loadAnimation(p_view.getContext(), p_animation));
		p_view.setVisibility(p_visibility);
	}

	/**
	 * @return the number of pixels of the given length in dp
	 */
	public static int getDpFromPx(Context p_context, double p_dp) {
		return (int) Math.round(p_dp * p_context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Draws the view, measured with its layout params (wrap content when it has none), into a new
	 * bitmap of its size.
	 */
	public static Bitmap renderViewToBitmap(View p_view) {
		p_view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		p_view.layout(0, 0, p_view.getMeasuredWidth(), p_view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, p_view.getMeasuredWidth()), Math.max(1, p_view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		p_view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * @return the position of the view's top left corner in the given ancestor
	 */
	public static Point getLocationInParent(View p_view, View p_parent) {
		Point location = new Point();
		View view = p_view;
		while (view != null && view != p_parent) {
			location.x += view.getLeft();
			location.y += view.getTop();
			ViewParent parent = view.getParent();
			view = parent instanceof View ? (View) parent : null;
		}
		return location;
	}

	/**
	 * @return the view's bounds on the screen
	 */
	public static Rect getLocationInScreen(View p_view) {
		int[] location = new int[2];
		p_view.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + p_view.getWidth(), location[1] + p_view.getHeight());
	}

	/**
	 * @return the view itself or its nearest ancestor with the given id, or null
	 */
	public static View findParent(View p_view, @IdRes int p_id) {
		View view = p_view;
		while (view != null && view.getId() != p_id) {
			ViewParent parent = view.getParent();
			view = parent instanceof View ? (View) parent : null;
		}
		return view;
	}

	public static int getStatusBarHeight(Activity p_activity) {
		int resourceId = p_activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resourceId > 0 ? p_activity.getResources().getDimensionPixelSize(resourceId) : 0;
	}

	/**
	 * @return the height of the navigation bar at the bottom of the screen, 0 when there is none
	 */
	public static int getSoftButtonsBarHeight(Activity p_activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		p_activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int usableHeight = metrics.heightPixels;
		p_activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
		int realHeight = metrics.heightPixels;
		return realHeight > usableHeight ? realHeight - usableHeight : 0;
	}

	/**
	 * @return the height that keeps the proportions of a resolution at the given width, 0 when
	 * the resolution is unknown
	 */
	public static int getScaledHeight(Integer p_resolutionX, int p_width, Integer p_resolutionY) {
		if (p_resolutionX == null || p_resolutionY == null || p_resolutionX <= 0) {
			return 0;
		}
		return (int) ((long) p_width * p_resolutionY / p_resolutionX);
	}
}
