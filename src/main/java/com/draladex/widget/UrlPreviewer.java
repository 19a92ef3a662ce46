/*
 * Builds a link preview card from Open Graph metadata, and also pulls links out of free text. A
 * bean reaches the view directly through setOgPreview, or through setUrlToPreview, which fetches
 * it via the cache layer. Both paths end in displayOG, which inflates a fresh layout and fills the
 * title, description and site info. It then shows an mp4 in an ExoPlayer view, an HTML video in a
 * WebView, or the widest image, with GIF images downloaded and decoded by a background task. The
 * static parseUrl and analyseUrls turn texts keyed by MetaId into fetched beans in a
 * caller-supplied map. mOGDataBean must be set before displayOG runs, and the player held by
 * mVideoView is released when a new preview is inflated or the view leaves the window.
 */
package com.draladex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.draladex.GlideApp;
import com.draladex.GlideRequest;
import com.draladex.R;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.glide.GifDrawableRoundedCornerTransform;
import com.draladex.util.log.Log;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.web.OpenGraphDataBean;
import com.dranero.fiz.api.web.OpenGraphMedia;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class UrlPreviewer extends LinearLayout {

    /**
     * Bean currently displayed: set by setOgPreview and setUrlToPreview, read by displayOG and
     * setDescriptionMessagingBackground, and cleared by resetPreviewer.
     */
    private OpenGraphDataBean mOGDataBean;
    /**
     * Glide target wrapping the main image view of the inflated layout; it is rebuilt on every
     * displayOG so that clear calls reach the current view.
     */
    private DrawableImageViewTarget mImgPicture;
    private ImageView mImgVideoIndicator;
    /**
     * Kept across previews so that displayOG and onDetachedFromWindow can release the player
     * attached to the previous layout.
     */
    private PlayerView mVideoView;
    private WebView mWebView;
    private DrawableImageViewTarget mSiteIcon;

    /**
     * Media type strings are compared with equals, so only an exact, case-sensitive match selects
     * the native player, the WebView or the GIF path.
     */
    public static final String STANDARD_VIDEO_TYPE = "video/mp4";
    public static final String HTML_VIDEO_TYPE = "text/html";

    public static final String GIF_TYPE = "image/gif";

    private static Pattern URL_MATCHER_REGEXP = Pattern.compile("(https?:\\/\\/)?\\w+\\.[^\\s()]*", Pattern.CASE_INSENSITIVE);

    public static List<String> parseUrl(String inputText){
        List<String> arrayList = new ArrayList<>();

        Pattern p = Pattern.compile(Patterns.WEB_URL.pattern());
        Matcher m = p.matcher(inputText);
        while(m.find()) {
            String urlStr = m.group();
            if (!(m.group().toLowerCase().startsWith("http://") || m.group().toLowerCase().startsWith("https://"))) {
                urlStr = "http://" + urlStr;
                Log.d("adding group: %s", urlStr);
            }
            arrayList.add(urlStr);
        }

        return arrayList;
    }

    /**
     * For each MetaId's text, fetches Open Graph data for the links in it and writes the results
     * into outputMap under the same MetaId. Results are written only from the request callback, so
     * a failed request adds nothing, though the removals made in the first loop still apply.
     */
    public static void analyseUrls(Map<MetaId, String> inputMap, final Map<MetaId, OpenGraphDataBean> outputMap){

        final Map<MetaId, String> pendingUrls = new HashMap<>();
        for (Map.Entry<MetaId, String> entry : inputMap.entrySet()){

            List<String> foundedUrls = parseUrl(entry.getValue());
            // A text without links drops any preview stored earlier for its key.
            if (foundedUrls.isEmpty()){
                if (outputMap.containsKey(entry.getKey()))
                    outputMap.remove(entry.getKey());
            }

            for (String url : foundedUrls){
                if (!outputMap.containsKey(url)){
                    // pendingUrls holds one URL per key, so when a text has several links the last
                    // one found is the one fetched.
                    pendingUrls.put(entry.getKey(), url);
                }
            }
        }

        if (!pendingUrls.isEmpty()){
            final Map<MetaId, CacheResult<OpenGraphDataBean>> requestOngoing = new HashMap<>();
            // Maps each distinct URL to its pending result, so a URL repeated across keys costs a
            // single lookup.
            Map<String, CacheResult<OpenGraphDataBean>> urlRequests = new HashMap<>();
            final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            final DataAccess dataAccess = DataAccessFactory.getDataAccess();
            for (Map.Entry<MetaId, String> entry : pendingUrls.entrySet()){
                CacheResult<OpenGraphDataBean> ogDataBean;
                if (urlRequests.containsKey(entry.getValue())){
                    requestOngoing.put(entry.getKey(), urlRequests.get(entry.getValue()));
                    continue;
                }else {
                    // Every lookup joins the one CacheRequest and uses cached data, going to the
                    // network when that data is stale.
                    ogDataBean = dataAccess.getOpenGraph(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, entry.getValue());
                    urlRequests.put(entry.getValue(), ogDataBean);
                }
                requestOngoing.put(entry.getKey(), ogDataBean);
            }

            // The callback copies each key's current result into outputMap; it is attached before
            // doItAndGet runs the request.
            request.addCallback(new IFutureCallback<Boolean>() {
                @Override
                public void onResult(Boolean aBoolean) {

                    for (Map.Entry<MetaId, CacheResult<OpenGraphDataBean>> entry : requestOngoing.entrySet()){
                        outputMap.put(entry.getKey(), entry.getValue().getCurrent());
                    }
                }

                @Override
                public void onException(Exception e) {

                }
            });
            // Exceptions from running the request are swallowed, which leaves outputMap with only
            // the removals made above.
            try {
                request.doItAndGet();
            } catch (Exception e){

            }

        }
    }

    public UrlPreviewer(Context context) {
        super(context);
    }

    public UrlPreviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UrlPreviewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any current preview with the given bean and renders it with no GIF corner rounding.
     */
    public void setOgPreview(OpenGraphDataBean openGraphDataBeanFiz){
        removeAllViews();
        mOGDataBean = openGraphDataBeanFiz;
        displayOG(null);
    }

    /**
     * Same as the one-argument form, but passes isEnd on to displayOG to choose the GIF corner
     * shape.
     */
    public void setOgPreview(OpenGraphDataBean openGraphDataBeanFiz, Boolean isEnd){
        removeAllViews();
        mOGDataBean = openGraphDataBeanFiz;
        displayOG(isEnd);
    }

    /**
     * Looks up the Open Graph data for one URL through the cache layer and renders it only when
     * the result has at least one image; otherwise the bean is stored but nothing new is drawn.
     */
    public void setUrlToPreview(String urlToPreview){
        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<OpenGraphDataBean> ogDataBean = DataAccessFactory.getDataAccess().getOpenGraph(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, urlToPreview);

        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(final Boolean current) {
                mOGDataBean = ogDataBean.getCurrent();
                if (mOGDataBean.getImages() != null && mOGDataBean.getImages().size() > 0) {
                    // displayOG inflates and adds views, so it is posted to run on this view's UI
                    // thread rather than inside the callback.
                    UrlPreviewer.this.post(new Runnable() {
                        @Override
                        public void run() {
                            displayOG(null);
                        }
                    });
                }
            }

            @Override
            public void onException(Exception exception) {
            }
        });
        // Runs the request after the callback is attached; any exception is ignored and the
        // previous preview stays as it was.
        try {
            request.doItAndGet();
        } catch (Exception e) {
        }
    }

    /**
     * for Messaging, if there is a descrption, set the background, if it's a gif, don't set the backgroung, OG are displayed into the bubble
     * if there is no description, OG are not displayed within the bubble so no background is needed
     */
    public void setDescriptionMessagingBackground(){
        // conText exists only while a layout inflated by displayOG is attached, so after
        // resetPreviewer, or after displayOG removed everything, the background is cleared. The
        // null check comes first, so isAGif is never called with the null bean that resetPreviewer
        // leaves.
        LinearLayout conText = findViewById(R.id.conText);
        if (conText != null && !isAGif(mOGDataBean)){
            setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.message_url_preview_background, null));
        }
        else
            setBackground(null);
    }

    /**
     * Drops the bean and every child view, leaving an empty previewer until the next setOgPreview
     * call.
     */
    public void resetPreviewer(){
        if (mOGDataBean != null)
            mOGDataBean = null;

        removeAllViews();
    }

    /**
     * Requires mOGDataBean to be non-null. isEnd only shapes a GIF: null means
     * no rounded corners, true rounds on the right side, false on the left.
     */
    private void displayOG(Boolean isEnd) {

        // Inflated without attaching, so it can be added only after the old children are removed.
        View urlOgPreview = LayoutInflater.from(getContext()).inflate(R.layout.url_preview, this, false);

        // Remove previous child
        if (getChildCount() > 0) {
            removeAllViews();
        }
        addView(urlOgPreview);

        mImgPicture = new DrawableImageViewTarget((ImageView) urlOgPreview.findViewById(R.id.img0));
        mImgVideoIndicator = (ImageView) urlOgPreview.findViewById(R.id.img0Video);
        // The old player must be released before mVideoView is pointed at the new layout's player
        // view, or the reference to it would be lost.
        if (mVideoView != null && mVideoView.getPlayer() != null) {
            mVideoView.getPlayer().release();
            mVideoView.setPlayer(null);
        }
        mVideoView = (PlayerView) urlOgPreview.findViewById(R.id.videoPlayer);
        mWebView = (WebView) urlOgPreview.findViewById(R.id.webView);
        TextView txtTitle = (TextView) urlOgPreview.findViewById(R.id.txtTitle);
        TextView txtDescription = (TextView) urlOgPreview.findViewById(R.id.txtDescription);
        mSiteIcon = new DrawableImageViewTarget((ImageView) urlOgPreview.findViewById(R.id.imgSiteIcon));
        TextView txtSiteName = (TextView) urlOgPreview.findViewById(R.id.txtSiteName);
        final AspectRatioRelativeLayout aspectRatioRelativeLayout = (AspectRatioRelativeLayout) urlOgPreview.findViewById(R.id.aspectRatioRelativeLayout);

        // A GIF preview shows only the image, with no text block and no video.
        boolean isForGif = isAGif(mOGDataBean);

        if (!isForGif) {
            // Title
            if (mOGDataBean.getTitle() != null && !mOGDataBean.getTitle().isEmpty()) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(mOGDataBean.getTitle());
            }
            // Description
            if (mOGDataBean.getDescription() != null && !mOGDataBean.getDescription().isEmpty()) {
                txtDescription.setVisibility(View.VISIBLE);
                txtDescription.setText(mOGDataBean.getDescription());
            }
            // Site info, only shown when a site name is present
            if (mOGDataBean.getIcons() != null && mOGDataBean.getIcons().size() > 0
                    && mOGDataBean.getSiteName() != null && !mOGDataBean.getSiteName().isEmpty()) {
                // The icon and site name are shown together; the last icon in the list is loaded
                // by its secure URL.
                mSiteIcon.getView().setVisibility(View.VISIBLE);
                txtSiteName.setVisibility(View.VISIBLE);

                // clear cancels any earlier request into this target before the new load starts.
                GlideApp.with(getContext())
                        .clear(mSiteIcon);
                GlideApp.with(getContext())
                        .load(mOGDataBean.getIcons().get(mOGDataBean.getIcons().size()-1).getSecureUrl())
                        .fitCenter()
                        .into(mSiteIcon);

                txtSiteName.setText(mOGDataBean.getSiteName());
            }

            // VISIBLE is 0 and GONE is 8, so four GONE views add up to 32, and a single visible
            // view brings the sum to 24 or less. Example: with only the title visible the sum is
            // 0+8+8+8 = 24, so the block is shown.
            int totalSizeText = txtTitle.getVisibility() + txtDescription.getVisibility() + mSiteIcon.getView().getVisibility() + txtSiteName.getVisibility();

            // hide the text block when title, description, site icon and site name are all gone
            boolean showPreview = totalSizeText >= 32? false : true;
            urlOgPreview.findViewById(R.id.conText).setVisibility(showPreview? View.VISIBLE : View.GONE);
        } else {
            urlOgPreview.findViewById(R.id.conText).setVisibility(View.GONE);
        }


        // ogMedia ends up as the chosen video, or else the chosen image, and drives setRatio and
        // the loading below.
        OpenGraphMedia ogMedia = null;
        Boolean isVideoShown = false;
        if (mOGDataBean.getVideos() != null && mOGDataBean.getVideos().size() > 0 && !isForGif) {
            // Videos are tried in order. The first mp4 goes to the native player and the first
            // text/html to the WebView; other types are skipped, and a video with no type ends the
            // search. Example: types [null, video/mp4] show no video, because the null stops the
            // loop.
            for (int i = 0; i < mOGDataBean.getVideos().size(); ++i) {
                ogMedia = mOGDataBean.getVideos().get(i);
                if (ogMedia.getType() == null) {
                    break;
                }

                if (ogMedia.getType().equals(STANDARD_VIDEO_TYPE)) {
                    isVideoShown = true;
                    setRatio(ogMedia, aspectRatioRelativeLayout);
                    launchStandardVideo(ogMedia);
                    break;
                }

                if (ogMedia.getType().equals(HTML_VIDEO_TYPE)) {
                    isVideoShown = true;
                    launchHTMLVideo(ogMedia);
                    break;
                }
            }
        }

        // Find image
        if (!isVideoShown) {
            // Picks the widest image, starting from the first. An image without a width never
            // replaces the current pick, while one with a width replaces a pick that has none.
            // Example: widths [null, 300, 500] pick 500; widths [400, null] keep 400.
            if (mOGDataBean.getImages() != null && mOGDataBean.getImages().size() > 0) {
                ogMedia = mOGDataBean.getImages().get(0);
                for (OpenGraphMedia listMedia : mOGDataBean.getImages()) {
                    if (listMedia.getWidth() != null && (ogMedia.getWidth() == null ||
                            listMedia.getWidth() > ogMedia.getWidth())) {
                        ogMedia = listMedia;
                    }
                }
            } else {
                // With no video and no images there is nothing to show, so any pending image load
                // is cancelled and the whole preview is removed.
                GlideApp.with(getContext())
                        .clear(mImgPicture);
                mImgPicture.getView().setImageDrawable(null);
                removeAllViews();
                return;
            }
        }

        // Try load image
        if (isVideoShown) {
            // A video is shown, so the still image is cleared and hidden.
            GlideApp.with(getContext())
                    .clear(mImgPicture);
            mImgPicture.getView().setImageDrawable(null);
            mImgPicture.getView().setVisibility(View.GONE);

        } else {
            setRatio(ogMedia, aspectRatioRelativeLayout);

            // Try load gif
            if (isForGif) {
                // The transform stays null when isEnd is null, and DisplayAnimatedGif then skips
                // setTransform.
                GifDrawableRoundedCornerTransform transform = null;
                if (isEnd != null){
                    transform = new GifDrawableRoundedCornerTransform(40, 0, isEnd? GifDrawableRoundedCornerTransform.CornerType.OTHER_TOP_RIGHT : GifDrawableRoundedCornerTransform.CornerType.OTHER_TOP_LEFT);
                }
                // The GIF is fetched and decoded off the UI thread; when the task finishes it
                // fills the same image view and ratio layout.
                DisplayAnimatedGif displayAnimatedGif = new DisplayAnimatedGif(getContext(), mImgPicture.getView(), aspectRatioRelativeLayout, transform);
                displayAnimatedGif.execute(ogMedia.getSecureUrl());

                mImgVideoIndicator.setVisibility(View.GONE);

            } else  {

                // Height cap for the load listener below, read once here so the listener can use
                // it.
                final int maxHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.wall_url_preview_image_height);

                // Decodes a Bitmap from the plain URL, sized to the image view's current width and
                // height.
                GlideRequest<Bitmap> glide = GlideApp
                        .with(getContext())
                        .asBitmap()
                        .load(ogMedia.getUrl())
                        .apply(new RequestOptions().override(mImgPicture.getView().getWidth(), mImgPicture.getView().getHeight()));
                // Media typed as an icon hides the whole ratio container that holds the image.
                if (ogMedia.getType() != null && ogMedia.getType().contains("icon")){
                    aspectRatioRelativeLayout.setVisibility(View.GONE);
                }

                RequestListener<Bitmap> requestListener = new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        // Resizes the ratio layout to the loaded bitmap, with the height capped at
                        // maxHeight. Example: with a cap of 300, a 640x480 bitmap gives an aspect
                        // of 640 by 300. Returning false lets Glide still place the bitmap into
                        // the view.
                        if (bitmap != null) {
                            aspectRatioRelativeLayout.setAspectHeight(bitmap.getHeight() <= maxHeight ? bitmap.getHeight() : maxHeight);
                            aspectRatioRelativeLayout.setAspectWidth(bitmap.getWidth());
                            aspectRatioRelativeLayout.invalidate();
                            return false;
                        }
                        return false;
                    }
                };
                glide.listener(requestListener);

                glide.into(mImgPicture.getView());

                mImgVideoIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the ratio layout from the metadata size, capping the height at the same dimension; a
     * missing width or height leaves that side as it was. Example: with a 300 cap, height 1000
     * sets 300 and width 1200 is set unchanged.
     */
    private void setRatio(OpenGraphMedia ogMedia, AspectRatioRelativeLayout aspectRatioRelativeLayout) {
        if (ogMedia.getHeight() != null) {
            int maxHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.wall_url_preview_image_height);
            aspectRatioRelativeLayout.setAspectHeight(ogMedia.getHeight() <= maxHeight ? ogMedia.getHeight() : maxHeight);
        }
        if (ogMedia.getWidth() != null) {
            aspectRatioRelativeLayout.setAspectWidth(ogMedia.getWidth());
        }
    }

    /**
     * Created on each launchStandardVideo call and used there to build the media source.
     */
    DataSource.Factory dataSourceFactory;

    /**
     * Shows the player view and plays the mp4 through a new ExoPlayer with adaptive track
     * selection. A missing autoplay flag is forced to false because getAutoplay is unboxed further
     * down. Videos that don't autoplay pause on touch and resume through the play indicator.
     */
    private void launchStandardVideo(final OpenGraphMedia videoMedia) {
        mVideoView.setVisibility(View.VISIBLE);

        if (videoMedia.getAutoplay() == null) {
            videoMedia.setAutoplay(false);
        }

        Handler mainHandler = new Handler();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // A new player is created on every call. The player is released in
        // onDetachedFromWindow, through mVideoView, or when displayOG inflates a new preview.
        SimpleExoPlayer player =
                new SimpleExoPlayer.Builder(getContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        dataSourceFactory =
                new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
        ExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();
        mVideoView.setPlayer(player);
        // A progressive source plays the file directly from its URL through the default data
        // source, using the app-named user agent.
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .setExtractorsFactory(extractorsFactory)
                .createMediaSource(Uri.parse(videoMedia.getUrl()));

        //handle gif video loops
        if (isAGif(mOGDataBean)) {

            // GIF-typed beans loop the source endlessly, and the controls are hidden again
            // whenever they become visible.
            LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);
            mVideoView.hideController();
            mVideoView.setControllerVisibilityListener(visibility -> {
                if (visibility == View.VISIBLE) {
                    mVideoView.hideController();
                }
            });
            player.prepare(loopingSource);
        }
        else {
            player.prepare(mediaSource);
        }
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups,
                                        TrackSelectionArray trackSelections) {

            }

            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The play indicator hides while playback is ready and requested, or whenever
                // autoplay is set, and shows otherwise, for example when paused or buffering.
                if ((playWhenReady && playbackState == Player.STATE_READY) || videoMedia.getAutoplay()) {
                    mImgVideoIndicator.setVisibility(View.GONE);
                } else {
                    mImgVideoIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }
        });

        // Play as auto if necessary
        if (videoMedia.getAutoplay() == null) {
            videoMedia.setAutoplay(false);
        }
        // getAutoplay is non-null here, so unboxing it for playWhenReady and for the check below
        // cannot fail.
        player.setPlayWhenReady(videoMedia.getAutoplay());
        if (!videoMedia.getAutoplay()) {
            mVideoView.setOnTouchListener(mOnClickPauseVideoListener);
        }

        mImgVideoIndicator.setOnClickListener(mOnClickPlayVideoListener);
    }

    /**
     * Resumes whichever player mVideoView holds at click time; each launchStandardVideo call
     * attaches this listener to the indicator.
     */
    private final OnClickListener mOnClickPlayVideoListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mVideoView.getPlayer().setPlayWhenReady(true);
        }
    };
    /**
     * A press pauses playback and a release is reported as a click. Returning true consumes every
     * touch, so the player view's own touch handling never sees it.
     */
    private final OnTouchListener mOnClickPauseVideoListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mVideoView.getPlayer().setPlayWhenReady(false);
                    break;
                case MotionEvent.ACTION_UP:
                    v.performClick();
            }
            return true;
        }
    };

    /**
     * Shows the WebView and loads the video page with JavaScript enabled; the play indicator is
     * hidden because its click listener drives only the native player.
     */
    private void launchHTMLVideo(OpenGraphMedia videoMedia) {
        mWebView.setVisibility(View.VISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(videoMedia.getUrl());
        mWebView.setWebChromeClient(new WebChromeClient());

        mImgVideoIndicator.setVisibility(View.GONE);
    }

    /**
     * True when any image in the bean is typed as a GIF; the first match ends the scan.
     */
    public static boolean isAGif(OpenGraphDataBean openGraphDataBean){
        // A null image list counts as no GIF. The type must equal "image/gif" exactly, case included.
        if (openGraphDataBean.getImages() == null) {
            return false;
        }
        for (OpenGraphMedia ogMedia : openGraphDataBean.getImages()) {
            if (ogMedia.getType() != null && ogMedia.getType().equals(GIF_TYPE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases the player when the view leaves the window; mVideoView keeps the released player
     * until displayOG replaces it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mVideoView != null && mVideoView.getPlayer() != null) {
            mVideoView.getPlayer().release();
        }
    }

    /**
     * Downloads a GIF into Glide's disk cache on a background thread, then decodes it into a
     * GifDrawable on the UI thread. The class is static, so it holds only the context and views
     * passed to it.
     */
    private static class DisplayAnimatedGif extends AsyncTask<String, Void, File> {

        private final Context context;
        private final ImageView imageView;
        private final AspectRatioRelativeLayout aspectRatioRelativeLayout;
        private final GifDrawableRoundedCornerTransform transform;
        private ProgressBar progressbar;

        public DisplayAnimatedGif(Context context,
                                  ImageView imageView,
                                  AspectRatioRelativeLayout aspectRatioRelativeLayout,
                                  GifDrawableRoundedCornerTransform transform) {

            this.context = context;
            this.imageView = imageView;
            this.aspectRatioRelativeLayout = aspectRatioRelativeLayout;
            this.transform = transform;
        }

        /**
         * Runs on the UI thread before the download and shows a placeholder plus the progress bar
         * found inside the ratio layout.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressbar = aspectRatioRelativeLayout.findViewById(R.id.proGifLoading);
            imageView.setBackgroundResource(R.drawable.gif_placeholder);
            progressbar.setVisibility(View.VISIBLE);
        }

        /**
         * Blocking on the Glide future is acceptable because this runs off the UI thread. DATA
         * caching keeps the original bytes, so the file is the raw GIF. Any failure returns null.
         */
        @Override
        protected File doInBackground(String... params) {
            RequestOptions options = RequestOptions
                    .diskCacheStrategyOf(DiskCacheStrategy.DATA)
                    .priority(Priority.NORMAL)
                    .skipMemoryCache(false);
            FutureTarget<File> future = Glide.with(context)
                    .as(File.class)
                    .apply(options)
                    .load(params[0]).submit();

            File cacheFile = null;
            try {
                cacheFile = future.get();
            } catch (Exception ignored) {

            }
            return cacheFile;
        }

        /**
         * On a null result the placeholder and progress bar stay as they are. Otherwise the ratio
         * follows the GIF's intrinsic size under the height cap, the optional corner transform is
         * applied, and the animation starts; decoding errors are ignored and leave the placeholder
         * in place.
         */
        @Override
        protected void onPostExecute(final File result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                GifDrawable gifFromFile = new GifDrawable(result);
                final int maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.wall_url_preview_image_height);
                aspectRatioRelativeLayout.setAspectHeight(gifFromFile.getIntrinsicHeight() <= maxHeight ? gifFromFile.getIntrinsicHeight() : maxHeight);
                aspectRatioRelativeLayout.setAspectWidth(gifFromFile.getIntrinsicWidth());

                if (transform != null){
                    gifFromFile.setTransform(transform);
                }

                // Removes the placeholder background so it does not show through transparent GIF
                // pixels.
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setImageDrawable(gifFromFile);
                progressbar.setVisibility(View.GONE);
                gifFromFile.start();
            } catch (Exception ignored) {

            }
        }
    }
}
