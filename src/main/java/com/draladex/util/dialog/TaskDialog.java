/*
 * Shows a transparent dialog whose icon spins while a task runs. The user cannot close it; only
 * code can. dismiss(Type) swaps in the outcome icon, stops the spin and closes the dialog one
 * second later. The overridden dismiss() always runs on the UI thread and swallows platform
 * errors, so the delayed close and other callers can use it from any thread. An optional color
 * tints the icon's background.
 */
package com.draladex.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;

/**
 * Build a Dialog box for informations like "task sent"
 */
public class TaskDialog extends Dialog {

	/**
	 * Each outcome carries the drawable that dismiss(Type) puts in place of the spinning icon once
	 * a task ends.
	 */
	public static enum Type {
		SENT(R.drawable.task_dialog_sent),
		DONE(R.drawable.task_dialog_done),
		DONE_CLOUD_VERIZON(R.drawable.task_dialog_done_cloud_verizon),
		CANCELLED_CLOUD_VERIZON(R.drawable.task_dialog_cancelled_cloud_verizon),
		DONE_CLOUD_ORANGE(R.drawable.task_dialog_done_cloud_orange),
		CANCELLED_CLOUD_ORANGE(R.drawable.task_dialog_cancelled_cloud_orange),
		PREMIUM(R.drawable.task_dialog_premium);

		private int mIconResId;

		private Type(int iconResId) {
			mIconResId = iconResId;
		}

		public int getIconResId() {
			return this.mIconResId;
		}
	}

	/**
	 * Milliseconds the outcome icon stays visible before dismiss(Type) closes the dialog.
	 */
	private static final long DISMISS_DELAY = 1000;

	private final ImageView mImgIcon;
	private final TextView mTxtMessage;

	public TaskDialog(Context context) {
		this(context, null);
	}

	/**
	 * A null iconColor keeps the layout's own icon background. Otherwise the int is applied as a
	 * color to that background.
	 */
	public TaskDialog(Context context, Integer iconColor) {
		super(context, R.style.Theme_Dialog_Transparent);
		// Tapping outside and pressing back are both disabled, so a dismiss call is the only way
		// this dialog closes.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		final View content = LayoutInflater.from(context).inflate(R.layout.task_dialog, null, false);
		mImgIcon = (ImageView) content.findViewById(R.id.imgIcon);
		mTxtMessage = (TextView) content.findViewById(R.id.txtMessage);

		if (iconColor != null) {
			applyColor(iconColor.intValue());
		}

		startRotateAnimation();

		setContentView(content);
	}

	private void applyColor(int color) {
		// mutate() gives this view its own drawable state, so tinting does not recolor other views
		// that share the same resource. The cast assumes the layout gives the icon a
		// GradientDrawable background.
		final GradientDrawable background = (GradientDrawable) mImgIcon.getBackground().mutate();
		background.setColor(color);
	}

	public void setMessage(String message) {
		mTxtMessage.setText(message);
	}

	private void startRotateAnimation() {
		// The icon turns half a turn around its own center every 500 ms. A repeat count of -1
		// means endless, and RESTART with a linear interpolator makes the spin look continuous.
		final RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(500);
		rotate.setRepeatCount(-1);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatMode(Animation.RESTART);
		mImgIcon.startAnimation(rotate);
	}

	private void stopRotateAnimation() {
		mImgIcon.clearAnimation();
	}

	public void dismiss(Type type) {
		// The icon change and the stop take effect at once. The actual close waits DISMISS_DELAY
		// on the main handler and then goes through the overridden dismiss().
		mImgIcon.setImageResource(type.getIconResId());
		stopRotateAnimation();
		HandlerUtil.getMainHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				TaskDialog.this.dismiss();
			}
		}, DISMISS_DELAY);
	}

	@Override
	public void dismiss() {
		// The platform dismiss is always posted through HandlerUtil. Any throwable it raises, for
		// example when the window is no longer attached, is only logged as a warning.
		HandlerUtil.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					TaskDialog.super.dismiss();
				} catch (final Throwable t) {
					Log.w(t, "dismiss");
				}
			}
		});
	}

}
