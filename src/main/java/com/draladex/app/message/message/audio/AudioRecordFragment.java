package com.draladex.app.message.message.audio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.draladex.R;
import com.draladex.util.IoUtil;
import com.draladex.util.log.Log;
import com.draladex.widget.TextView;

import java.io.File;
import java.io.IOException;

/**
 * Fragment used for audio recording.
 * <p>Activities that contain this fragment must implement
 * the {@link AudioRecordFragment.OnRecordInteractionListener} interface
 * to handle interaction events.
 */
public class AudioRecordFragment extends Fragment implements View.OnTouchListener {
    private static final String LOG_TAG = "AudioRecordFragment";
    /** After this duration, the recording is stopped.*/
    private static final int MAX_RECORD_DURATION_MS = 30000;
    /** Shows the elapsed time while recording.*/
    private Chronometer mChrChronometer;
    private ProgressBar mPbRecordProgress;
    private TextView mTxtRecordingInfo;
    /** The recorder. Null when not recording. */
    private MediaRecorder mMediaRecorder;
    /** System time when the record started.*/
    private long mStartedTime;
    /** Temporary audio file the recording is written to. */
    private File mAudioFile;

    private OnRecordInteractionListener mListener;

    public AudioRecordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_audio_record, container, false);

        ImageButton btnRecord = (ImageButton) view.findViewById(R.id.btnRecord);
        mChrChronometer = (Chronometer) view.findViewById(R.id.chrChronometer);
        mTxtRecordingInfo = (TextView) view.findViewById(R.id.txtRecordingInfo);
        mPbRecordProgress = (ProgressBar) view.findViewById(R.id.pbRecordProgress);

        btnRecord.setOnTouchListener(this);

        return view;
    }

    /**
     * Hold to record: pressing starts a recording and releasing stops it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch(v.getId()) {
            case R.id.btnRecord:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTxtRecordingInfo.setVisibility(View.GONE);
                        onStartRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTxtRecordingInfo.setVisibility(View.VISIBLE);
                        onStopRecord();
                        break;
                    default:
                }
                break;
            default:
        }
        // Returning false lets the button's own touch handling run. Because the button is
        // clickable, it consumes ACTION_DOWN and so still receives the later ACTION_UP.
        return false;
    }

    private void onStartRecord() {
        // elapsedRealtime is the time base Chronometer uses, so setting the base to this value
        // makes the display start at zero.
        mStartedTime = SystemClock.elapsedRealtime();
        mAudioFile = IoUtil.newTemporaryFile();
        mChrChronometer.setVisibility(View.VISIBLE);
        mChrChronometer.setBase(mStartedTime);
        mChrChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer chronometer) {
                long elapsed = SystemClock.elapsedRealtime() - mStartedTime;
                // The product is computed in long before dividing. For example, 15000 ms elapsed
                // gives 100 * 15000 / 30000 = 50 percent.
                int percent = (int) (100 * elapsed / MAX_RECORD_DURATION_MS);
                mPbRecordProgress.setProgress(percent);
                // Recording stops by itself once the 30-second limit is reached, even while the
                // button is still held.
                if (elapsed >= MAX_RECORD_DURATION_MS) {
                    onStopRecord();
                }
            }
        });
        mChrChronometer.start();
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: audio source, then output format, then output file and
        // encoder, all before prepare().
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mMediaRecorder.prepare();
        } catch (IOException e) {
            Log.e("prepare() failed");
            Log.e(LOG_TAG, R.string.message_audio_record_problem, e);
            // On a failed prepare(), the timer is stopped and the recorder field is cleared, and
            // start() is never reached.
            onStopRecord();
            return;
        }

        mMediaRecorder.start();
    }

    private void onStopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        mChrChronometer.stop();
        if (mMediaRecorder != null) {
            // stop() throws if no valid audio was captured, for example right after start(). The
            // catch keeps that from crashing, and the field is cleared either way.
            try {
                mMediaRecorder.stop();
            } catch (Throwable throwable) {
                Log.w(throwable, "onStopRecord");
            } finally {
                mMediaRecorder.release();
            }
            mMediaRecorder = null;
        }
        long recordElapsed = SystemClock.elapsedRealtime() - mStartedTime;
        // Recordings shorter than 2000 ms are dropped: the file is not passed to the listener and
        // the progress resets to zero.
        if (recordElapsed < 2000) {
            // Record too short: discard it and reset the timer.
            mChrChronometer.setVisibility(View.GONE);
            mPbRecordProgress.setProgress(0);
        } else {
            Uri recordUri = Uri.fromFile(mAudioFile);
            onRecordDone(recordUri, Activity.RESULT_OK);
        }
    }

    /**
     * Record is done and saved in a temporary audio file; notifies the listener.
     * @param recordUri record that was done.
     * @param resultCode result code passed to the listener.
     */
    public void onRecordDone(Uri recordUri, int resultCode) {
        // The listener is null after onDetach, so a recording that finishes then is not reported.
        if (mListener != null) {
            mListener.onRecordInteraction(recordUri, resultCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement OnRecordInteractionListener, or attaching this fragment
        // throws.
        if (context instanceof OnRecordInteractionListener) {
            mListener = (OnRecordInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDestroy() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
    * This interface must be implemented by activities that contain this
    * fragment to allow an interaction in this fragment to be communicated
    * to the activity.
    **/
    public interface OnRecordInteractionListener {
        void onRecordInteraction(Uri audioUri,int resultCode);
    }
}
