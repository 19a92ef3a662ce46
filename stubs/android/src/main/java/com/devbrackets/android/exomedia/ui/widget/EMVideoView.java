/*
 * Stand-in for exomedia 2.x's EMVideoView (no registry serves exomedia 2.x): Android's VideoView
 * with exomedia's listeners, restart and release.
 */
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

public class EMVideoView extends VideoView {

    private Uri mVideoUri;

    public EMVideoView(Context context) {
        super(context);
    }

    public EMVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EMVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVideoURI(Uri uri) {
        mVideoUri = uri;
        super.setVideoURI(uri);
    }

    /**
     * Plays the current video again from its start, preparing it anew if it was stopped.
     *
     * @return false when no video is set
     */
    public boolean restart() {
        if (mVideoUri == null) {
            return false;
        }
        setVideoURI(mVideoUri);
        start();
        return true;
    }

    /**
     * Frees the player; a video must be set again before the next playback.
     */
    public void release() {
        stopPlayback();
        mVideoUri = null;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        setOnPreparedListener(listener == null ? null : (android.media.MediaPlayer.OnPreparedListener) mp -> listener.onPrepared());
    }

    public void setOnErrorListener(OnErrorListener listener) {
        setOnErrorListener(listener == null ? null : (android.media.MediaPlayer.OnErrorListener) (mp, what, extra) -> listener.onError());
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        setOnCompletionListener(listener == null ? null : (android.media.MediaPlayer.OnCompletionListener) mp -> listener.onCompletion());
    }
}
