/*
 * Shows one gallery item, either a zoomable picture or a video that starts from its thumbnail.
 * onCreate reads the media and the auto-start flag from the arguments that newInstance builds.
 * onCreateView wires the player listeners and, if the flag is set, simulates a tap on the picture.
 * onStart loads the thumbnail with Glide and, for pictures, attaches a PhotoViewAttacher for
 * zooming. Tapping a video thumbnail registers this fragment with the host activity, shows the
 * video views and controller hookup, and sets the URI; onPrepared then starts playback. onSwipe
 * and onDestroyView stop playback.
 */
package com.draladex.app.gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.draladex.GlideApp;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.databinding.MediaFragmentBinding;
import com.draladex.util.VideoUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaUtil;
import com.dranero.fiz.api.media.IMedia;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MediaFragment extends BaseFragment<GallerySwipeActivity> {

    private MediaFragmentBinding mBinding;
    private IMedia mMedia;
    private boolean mIsVideo;
    /**
     * Cleared in onPrepared, so thumbnail loads after playback has started take the normal branch
     * in onResourceReady.
     */
    private boolean mShouldStartPlayingVideo;
    private PhotoViewAttacher mPhotoViewAttacher;
    /**
     * Set on the first onPrepared and never cleared in the shown code; getPrepared exposes it.
     */
    protected boolean mPrepared;

    private final View.OnClickListener mPictureOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Picture taps end here. For pictures, taps are handled by mOnPhotoTapListener on the
            // PhotoViewAttacher.
            if (!mIsVideo) {
                return;
            }

            getCallbacks().setCurrentVideoFragment(MediaFragment.this);

            // Prepare video Before Starting
            mBinding.imgPicture.setVisibility(View.GONE);
            mBinding.imgVideoIcon.setVisibility(View.GONE);
            mBinding.conVideo.setVisibility(View.VISIBLE);
            mBinding.vidVideo.setVisibility(View.VISIBLE);
            // The spinner stays visible until onPrepared or onError hides it.
            mBinding.pgbLoading.setVisibility(View.VISIBLE);

            // Kept hidden until onPrepared, which shows it only when the footer is visible.
            mBinding.mcoMediaController.hide();
            mBinding.mcoMediaController.setMediaPlayer(new MediaController.MediaPlayerControl() {
                @Override
                public void start() {
                    // A position above 0 resumes from there. At 0, which is where onCompletion
                    // rewinds to, playback restarts and the thumbnail and icon that onCompletion
                    // showed are hidden again.
                    if (getCurrentPosition() > 0) {
                        mBinding.vidVideo.start();
                    } else {
                        mBinding.imgVideoIcon.setVisibility(View.GONE);
                        mBinding.imgPicture.setVisibility(View.GONE);
                        mBinding.vidVideo.restart();
                    }
                }

                @Override
                public void pause() {
                    mBinding.vidVideo.pause();
                }

                @Override
                public int getDuration() {
                    return mBinding.vidVideo.getDuration();
                }

                @Override
                public int getCurrentPosition() {
                    return mBinding.vidVideo.getCurrentPosition();
                }

                @Override
                public void seekTo(int pos) {
                    mBinding.vidVideo.seekTo(pos);
                }

                @Override
                public boolean isPlaying() {
                    return mBinding.vidVideo.isPlaying();
                }

                @Override
                public int getBufferPercentage() {
                    return mBinding.vidVideo.getBufferPercentage();
                }

                @Override
                public boolean canPause() {
                    return true;
                }

                @Override
                public boolean canSeekBackward() {
                    return true;
                }

                @Override
                public boolean canSeekForward() {
                    return true;
                }

                @Override
                public int getAudioSessionId() {
                    return 0;
                }
            });

            // The media's picture URL is also the video source; VideoUtil turns it into the path
            // to play, given the activity.
            String url = mMedia.getPictureUrl().toString();
            String mediaPathToPlay = VideoUtil.getUriForCurrentConnectivity(getActivity(), url);

            mBinding.vidVideo.setVideoURI(Uri.parse(mediaPathToPlay));
        }
    };

    /**
     * Taps on the video container toggle the gallery header and footer; they do not pause
     * playback.
     */
    private final View.OnClickListener mVideoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ((GallerySwipeActivity) getActivity()).toggleHeaderAndFooter();
        }
    };

    private final OnPreparedListener mOnPreparedListener = new OnPreparedListener() {
        @Override
        public void onPrepared() {
            // Keeps a later onResourceReady from taking the auto-start branch, which would hide
            // the spinner and skip showing the icon.
            mShouldStartPlayingVideo = false;
            mBinding.pgbLoading.setVisibility(View.GONE);
            mBinding.vidVideo.start();
            mPrepared = true;
            if (getCallbacks().isFooterVisible()) {
                mBinding.mcoMediaController.show();
            }
        }
    };

    private final OnErrorListener mOnErrorListener = new OnErrorListener() {
        @Override
        public boolean onError() {
            // When isStillAlive is false, returns at once with no log, toast or view changes.
            if (!isStillAlive()) {
                return true;
            }

            Log.w("Error occured while playing the video");
            ((GallerySwipeActivity) getActivity()).shortToast(com.draladex.R.string.videoViewer_toastCannotPlayVideo);
            mBinding.pgbLoading.setVisibility(View.GONE);
            mBinding.imgPicture.setVisibility(View.VISIBLE);
            // Returning true reports the error as handled, after the thumbnail has been restored.
            return true;
        }
    };

    private final PhotoViewAttacher.OnPhotoTapListener mOnPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (getActivity() != null) {
                ((GallerySwipeActivity) getActivity()).toggleHeaderAndFooter();
            }
        }
    };

    public static MediaFragment newInstance(IMedia media, boolean shouldStartPlayingVideo) {
        MediaFragment mediaFragment = new MediaFragment();

        Bundle args = new Bundle();
        // The keys "media" and "startVideo" must match the ones onCreate reads.
        args.putSerializable("media", media);
        args.putBoolean("startVideo", shouldStartPlayingVideo);
        mediaFragment.setArguments(args);

        return mediaFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mMedia = (IMedia) getArguments().getSerializable("media");
        mShouldStartPlayingVideo = getArguments().getBoolean("startVideo");
        // mIsVideo selects between the video and picture branches in the click, thumbnail and
        // swipe code.
        mIsVideo = MediaUtil.isVideo(mMedia);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, com.draladex.R.layout.media_fragment, container, false);
        mBinding.imgPicture.setOnClickListener(mPictureOnClickListener);
        mBinding.conVideo.setOnClickListener(mVideoOnClickListener);

        // Video player listeners
        mBinding.vidVideo.setOnPreparedListener(mOnPreparedListener);
        mBinding.vidVideo.setOnErrorListener(mOnErrorListener);
        mBinding.vidVideo.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Rewinding to 0 and bringing the thumbnail and icon to the front means the
                // controller's next start() takes its restart branch.
                mBinding.vidVideo.seekTo(0);
                mBinding.imgPicture.setVisibility(View.VISIBLE);
                mBinding.imgPicture.bringToFront();
                mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
                mBinding.imgVideoIcon.bringToFront();
            }
        });

        if (mShouldStartPlayingVideo) {
            // performClick runs mPictureOnClickListener at once, so video setup begins while the
            // view is being created; for a picture it returns without doing anything.
            mBinding.imgPicture.performClick();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A null media or a null URL gives Glide a null model.
        String thumbnailUrl = mMedia == null || mMedia.getPictureUrl() == null ? null : mMedia.getPictureUrl().toString();
        GlideApp
                .with(getContext())
                .load(thumbnailUrl)
                .centerInside()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves the failure to Glide's own handling of
                        // imgPicture.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                            boolean isFirstResource) {
                        // On an auto-started video the click has already swapped the views, so
                        // only the spinner is hidden and the play icon stays hidden.
                        if (mIsVideo && mShouldStartPlayingVideo) {
                            mBinding.pgbLoading.setVisibility(View.GONE);
                            return false;
                        }
                        // The view changes run through HandlerUtil.runOnUiThread.
                        HandlerUtil.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.pgbLoading.setVisibility(View.GONE);
                                if (mIsVideo) {
                                    mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.imgVideoIcon.setVisibility(View.GONE);
                                }
                                if (!mIsVideo) {
                                    // onStart runs again each time the fragment restarts. Cleaning
                                    // up the old attacher first keeps two attachers from competing
                                    // on the same ImageView.
                                    if (mPhotoViewAttacher != null) {
                                        mPhotoViewAttacher.cleanup();
                                    }
                                    mPhotoViewAttacher = new PhotoViewAttacher(mBinding.imgPicture);
                                    mPhotoViewAttacher.setOnPhotoTapListener(mOnPhotoTapListener);
                                }
                            }
                        });
                        // Returning false lets Glide put the drawable into imgPicture itself.
                        return false;
                    }
                })
                .into(mBinding.imgPicture);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        if (mBinding.vidVideo != null) {
            // Suspends first, then stops playback and releases the player through
            // releaseVideoView.
            mBinding.vidVideo.suspend();
            releaseVideoView();
        }

        if (mPhotoViewAttacher != null) {
            mPhotoViewAttacher.cleanup();
            mPhotoViewAttacher = null;
        }
        super.onDestroyView();
    }

    private void releaseVideoView() {
        mBinding.vidVideo.stopPlayback();
        mBinding.vidVideo.release();
    }

    public void onSwipe() {
        // For a video, stops playback and restores the thumbnail state, with controller and
        // spinner hidden. For a picture, nothing changes here.
        if (mIsVideo) {
            if (mBinding.vidVideo != null) {
                mBinding.vidVideo.stopPlayback();
                mBinding.conVideo.setVisibility(View.GONE);
                mBinding.vidVideo.setVisibility(View.GONE);
                mBinding.imgPicture.setVisibility(View.VISIBLE);
                mBinding.imgVideoIcon.setVisibility(View.VISIBLE);
                mBinding.pgbLoading.setVisibility(View.GONE);
                mBinding.mcoMediaController.hide();
            }
        }

        // Runs for pictures as well, so any swipe on an attached fragment clears the activity's
        // current video fragment.
        if (getActivity() != null) {
            ((GallerySwipeActivity) getActivity()).setCurrentVideoFragment(null);
        }
    }

    /**
     * Valid only between onCreateView and the end of the view's life, because mBinding is assigned
     * in onCreateView.
     */
    public com.draladex.widget.MediaController getMediaController() {
        return mBinding.mcoMediaController;
    }

    public boolean getPrepared() {
        return mPrepared;
    }
}
