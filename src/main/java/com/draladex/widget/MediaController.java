/*
 * A horizontal row built in code: a play/pause button, the elapsed time, a seek bar taking the
 * spare width, and the duration, all driven by the MediaPlayerControl given to setMediaPlayer.
 * show starts a task that refreshes them every half second and posts itself again while the view
 * stays visible; hide and detaching from the window remove it. The seek bar works in thousandths
 * of the duration. While the user drags it, mDragging makes updateProgress return early, so the
 * thumb is not pulled from under the finger.
 */
package com.draladex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.draladex.util.DateTimeUtil;

/**
 * Playback controls laid out in the screen, unlike the platform's MediaController which floats
 * over an anchor view: play/pause, elapsed time, a seek bar and the duration.
 */
public class MediaController extends LinearLayout {
	/**
	 * In milliseconds, for postDelayed.
	 */
	private static final long PROGRESS_UPDATE_INTERVAL = 500;

	private final ImageButton mBtnPlayPause;
	private final android.widget.TextView mTxtCurrentTime;
	private final SeekBar mSeekBar;
	private final android.widget.TextView mTxtEndTime;
	private android.widget.MediaController.MediaPlayerControl mPlayer;
	/**
	 * True from the start to the end of a touch on the seek bar.
	 */
	private boolean mDragging;

	private final Runnable mUpdateProgress = new Runnable() {
		@Override
		public void run() {
			updateProgress();
			// The loop ends on its own once the view is no longer VISIBLE.
			if (getVisibility() == VISIBLE) {
				postDelayed(this, PROGRESS_UPDATE_INTERVAL);
			}
		}
	};

	public MediaController(Context context) {
		this(context, null);
	}

	public MediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		mBtnPlayPause = new ImageButton(context);
		mBtnPlayPause.setBackground(null);
		mBtnPlayPause.setImageResource(android.R.drawable.ic_media_play);
		mBtnPlayPause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPlayer == null) {
					return;
				}
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
				} else {
					mPlayer.start();
				}
				updateProgress();
			}
		});
		mTxtCurrentTime = new android.widget.TextView(context);
		mSeekBar = new SeekBar(context);
		// Progress runs from 0 to 1000 thousandths of the duration, whatever the duration is.
		mSeekBar.setMax(1000);
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser && mPlayer != null) {
					// The long keeps duration*progress from overflowing an int for hour-long
					// media; a duration of 200000 ms at progress 250 seeks to 50000 ms.
					int position = (int) ((long) mPlayer.getDuration() * progress / 1000L);
					mPlayer.seekTo(position);
					// updateProgress is skipped while dragging, so the elapsed time is set here.
					mTxtCurrentTime.setText(DateTimeUtil.formatMinutesSeconds(position / 1000));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mDragging = true;
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				mDragging = false;
				// Brings the seek bar, texts and button back in line with the player once the drag
				// ends.
				updateProgress();
			}
		});
		mTxtEndTime = new android.widget.TextView(context);
		addView(mBtnPlayPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mTxtCurrentTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addView(mTxtEndTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setMediaPlayer(android.widget.MediaController.MediaPlayerControl p_player) {
		mPlayer = p_player;
		updateProgress();
	}

	public void show() {
		setVisibility(VISIBLE);
		// Removing first keeps a single refresh loop when show is called repeatedly.
		removeCallbacks(mUpdateProgress);
		post(mUpdateProgress);
	}

	public void hide() {
		setVisibility(GONE);
		removeCallbacks(mUpdateProgress);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(mUpdateProgress);
		super.onDetachedFromWindow();
	}

	private void updateProgress() {
		if (mPlayer == null || mDragging) {
			return;
		}
		int position = mPlayer.getCurrentPosition();
		int duration = mPlayer.getDuration();
		// A zero or negative duration leaves the progress as it was and avoids dividing by zero.
		if (duration > 0) {
			mSeekBar.setProgress((int) (1000L * position / duration));
		}
		// Scales the 0-100 buffer percentage to the 0-1000 range.
		mSeekBar.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
		mTxtCurrentTime.setText(DateTimeUtil.formatMinutesSeconds(position / 1000));
		// A negative duration is shown as zero.
		mTxtEndTime.setText(DateTimeUtil.formatMinutesSeconds(Math.max(duration, 0) / 1000));
		mBtnPlayPause.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
	}
}
