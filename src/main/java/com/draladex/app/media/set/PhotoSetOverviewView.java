/*
 * Lays out a wall message's media as a photo set: the media count and whether all, none or some
 * are portrait pick one of several layouts, then each cell gets its image and a tap listener. A
 * single media gets an aspect ratio computed from its resolution and capped for portraits; five or
 * more fill five cells, and past five the last cell shows a "+N" count and opens the whole set.
 * setImageView decodes local video thumbnails on a worker thread and loads everything else through
 * Glide. Taps go through one double-click listener to the OnMediaClickListener set by
 * setOnMediaClickListener.
 */
package com.draladex.app.media.set;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaUtil;
import com.draladex.util.ui.OnDoubleClickListener;
import com.draladex.widget.AspectRatioRelativeLayout;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.IWallMessage;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PhotoSetOverviewView extends LinearLayout {
	
	/**
	 * Message whose media are shown; handed back with every tap so the listener knows which
	 * message it came from.
	 */
	private IWallMessage mWallMessage;
	private OnMediaClickListener mOnMediaClickListener;
	
	public PhotoSetOverviewView(Context context) {
		super(context);
	}

	public PhotoSetOverviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoSetOverviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setWallMessage(IWallMessage wallMessage) {
		mWallMessage = wallMessage;
		
		// Old cells are dropped so each call shows only the latest message's layout.
		removeAllViews();
		
		// Null entries are removed through this list's iterator before counting, so they never
		// take a cell or affect the orientation flags.
		List<IMedia> medias = (List<IMedia>) wallMessage.getMedias();

		for (Iterator<IMedia> iM = medias.iterator(); iM.hasNext(); )
			if (iM.next() == null)
				iM.remove();
		
		IMedia[] aMedias = medias.toArray(new IMedia[medias.size()]);
		// Both flags start true and any counterexample clears one: all portrait keeps bPortrait,
		// none portrait keeps bLandscape, a mix clears both; with zero media both stay true.
		boolean bPortrait = true;
		boolean bLandscape = true;
		for (IMedia media : aMedias) {
			boolean bVeritical = isPortrait(media);
			bPortrait = bPortrait && bVeritical;
			bLandscape = bLandscape && !bVeritical;
		}
		int resLayout;
		// Layout depends on count and orientation, e.g. three media with two portrait and one
		// landscape give photo_set_3_mix; four media use the landscape layout only when none is
		// portrait, and every count above four shares one layout.
		switch (aMedias.length) {
		case 0:
		case 1:
			resLayout = R.layout.photo_set_1;
			break;
		case 2:
			resLayout = bPortrait ? R.layout.photo_set_2_port : (bLandscape ? R.layout.photo_set_2_land: R.layout.photo_set_2_mix);
			break;
		case 3:
			resLayout = bPortrait? R.layout.photo_set_3_port : (bLandscape ? R.layout.photo_set_3_land : R.layout.photo_set_3_mix);
			break;
		case 4:
			resLayout = !bPortrait && bLandscape ? R.layout.photo_set_4_land : R.layout.photo_set_4_mix;
			break;
		default:
			resLayout = R.layout.photo_set_5_and_more;
			break;
		}
		
		// In mixed sets under five the first portrait media found is swapped into cell 0, e.g.
		// [land, port, land] becomes [port, land, land].
		if (aMedias.length < 5 && !bPortrait && !bLandscape) {
			// Put the portrait in position 0
			for (int i = 0; i < aMedias.length; i ++) {
				IMedia swap = aMedias[i];
				if (isPortrait(swap)) {
					aMedias[i] = aMedias[0];
					aMedias[0] = swap;
					break;
				}
			}
		}
		
		// Inflated without attaching, then added once every cell is filled.
		View v = LayoutInflater.from(getContext()).inflate(resLayout, this, false);
		
		// Special case of exactly 1 image
		if (aMedias.length == 1) {
			ImageView imgPicture = (ImageView) v.findViewById(R.id.img0);
			ImageView img0Video = (ImageView) v.findViewById(R.id.img0Video);
			
			IMedia firstMedia = aMedias[0];
			if (firstMedia == null)
				return;
			
			imgPicture.setTag(firstMedia);
			imgPicture.setOnClickListener(mOnClickListener);
			
			if (MediaUtil.isVideo(firstMedia))
				img0Video.setVisibility(View.VISIBLE);
			else
				img0Video.setVisibility(View.GONE);
			
			// The single-media layout's root is an aspect-ratio container, so the width and height
			// computed below only set its proportions.
			AspectRatioRelativeLayout root = (AspectRatioRelativeLayout)v;

			// Missing resolutions count as zero.
			int nMediaResX = firstMedia.getResolutionX() == null ? 0 : firstMedia.getResolutionX();
			int nMediaResY = firstMedia.getResolutionY() == null ? 0 : firstMedia.getResolutionY();

			int currentWidth = nMediaResX;
			int currentHeight = nMediaResY;

			int maxHeight = getResources().getDimensionPixelSize(R.dimen.wall_listItem_picture_maxHeight);
			
			// Only portrait media are reshaped; others keep their raw resolution as the ratio.
			if (isPortrait(firstMedia)) {
				if (!getResources().getBoolean(R.bool.isTablet)) {
					// downsize max with device width.
					Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
					DisplayMetrics metrics = new DisplayMetrics();
					display.getMetrics(metrics);
					
					
					// isPortrait already required both resolutions to be non-null, so this
					// unboxing always has a value.
					boolean needsAdjust = firstMedia.getResolutionX() < metrics.widthPixels;
					Log.d("image width is "+firstMedia.getResolutionX()+" instead of "+metrics.widthPixels);

					// Example: 600x800 on a 1080 px wide screen with maxHeight 900 gives
					// 480000/1080 = 444 < 900, so the height becomes 600*900/1080 = 500.
					int surface = currentWidth*currentHeight;
					// downscale the height by the same factor the width has been downscaled so that we keep the ration
					if(needsAdjust && surface / metrics.widthPixels < maxHeight){
						currentHeight = currentWidth * maxHeight / metrics.widthPixels;
					}
				}

				// The width is capped at maxHeight and then the height at the width, so a
				// portrait's final ratio is never taller than square; the 600:500 example passes
				// both caps unchanged.
				if (currentWidth > maxHeight) {
					currentWidth = maxHeight;
				}

				if(currentHeight > currentWidth){
					currentHeight = currentWidth;				
				}
			}
			Log.e("image height is: " + firstMedia.getResolutionY()+" and max  is "+maxHeight+", final: "+currentHeight);

			root.setAspectWidth(currentWidth);
			root.setAspectHeight(currentHeight);
			root.invalidate();


			setImageView(imgPicture, firstMedia);			

		} else {

			// Layouts hold at most five cells, so media beyond the fifth get no cell of their own.
			for (int iM=0; iM<aMedias.length && iM<5; iM++) {
				IMedia media = aMedias[iM];
				ImageView imgPicture = null;
				ImageView imgVideo = null;
				switch (iM) {
				case 0:
					imgPicture = (ImageView) v.findViewById(R.id.img0);
					imgVideo = (ImageView) v.findViewById(R.id.img0Video);
					break;
				case 1:
					imgPicture = (ImageView) v.findViewById(R.id.img1);
					imgVideo = (ImageView) v.findViewById(R.id.img1Video);
					break;
				case 2:
					imgPicture = (ImageView) v.findViewById(R.id.img2);
					imgVideo = (ImageView) v.findViewById(R.id.img2Video);
					break;
				case 3:
					imgPicture = (ImageView) v.findViewById(R.id.img3);
					imgVideo = (ImageView) v.findViewById(R.id.img3Video);
					break;
				case 4:
					imgPicture = (ImageView) v.findViewById(R.id.img4);
					imgVideo = (ImageView) v.findViewById(R.id.img4Video);
					break;
				}
				setImageView(imgPicture, media);
				imgPicture.setTag(media);
				imgPicture.setOnClickListener(mOnClickListener);
				// The video badge is optional per cell and only toggled when the layout has one.
				if (imgVideo != null)
					imgVideo.setVisibility(MediaUtil.isVideo(media) ? View.VISIBLE : View.GONE);
			}
			
			// Exactly five media fill all cells with no counter; above five, cell 4 shows "+N"
			// with N = count - 4, e.g. seven media show "+3", counting the media under cell 4
			// itself.
			if (aMedias.length > 5) {
				TextView txtMoreCount = (TextView) v.findViewById(R.id.txtMoreCount);
				txtMoreCount.setVisibility(View.VISIBLE);
				txtMoreCount.setText(String.format(Locale.ENGLISH, "+%d", aMedias.length - 4));
				
				// Replaces the media listener just set on cell 4, so tapping it opens the whole
				// set instead of that one media.
				v.findViewById(R.id.img4).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMediaClickListener != null)
							mOnMediaClickListener.onMediaMoreClick(mWallMessage);
					}
				});
			}
		}
		
		addView(v);
	}
	
	/**
	 * Picks a loader by URI scheme and type: local videos get a decoded thumbnail, other local
	 * files and server GIFs load by plain URL, other server images through CustomImageSizeModel;
	 * all but the thumbnail are center-cropped by Glide.
	 */
	void setImageView(ImageView imgPicture, IMedia media) {
		final String mediaPictureUriStr = media.getPictureUrl().toString();
		boolean isVideo = MediaUtil.isVideo(media);
		if(mediaPictureUriStr.startsWith("file:")) {
			if(isVideo) {
				// get media file thumbnail
				
				Thread thumbnail = new Thread() {
					@Override
					public void run() {
						super.run();
						// Decoding the video frame runs on this worker thread; the URI is turned
						// back into a file first.
						Uri mediaUri = Uri.parse(mediaPictureUriStr);

						File sourceFile = Media.getPhotoOrVideoFileFromUri(getContext(), mediaUri);
						final Bitmap finalMResThumbnail;

						finalMResThumbnail = BitmapUtil.getVideoThumbnail(sourceFile);

						// No thumbnail leaves the view as it was.
						if(finalMResThumbnail == null)
							return;

						((Activity)imgPicture.getContext()).runOnUiThread(new Runnable() {
							@Override
							public void run() {

								// A thumbnail taller than wide limits the view's maximum height to
								// the thumbnail width before the bitmap is set.
								if(finalMResThumbnail.getHeight()>finalMResThumbnail.getWidth()){
									imgPicture.setMaxHeight(finalMResThumbnail.getWidth());
								}

								imgPicture.post(new Runnable() {
									@Override
									public void run() {
										imgPicture.setImageBitmap(finalMResThumbnail);
									}
								});
							}
						});
						
					}
				};
				thumbnail.start();
			} else {
				GlideApp.with(getContext())
						.load(media.getPictureUrl().toString())
						.centerCrop()
						.into(imgPicture);
			}
		} else {
			// server gifs are loaded from their plain url
			if(media.getMimeType().endsWith("gif")){
				GlideApp.with(getContext())
						.load(media.getPictureUrl().toString())
						.centerCrop()
						.into(imgPicture);
			} else {

				// Other server images go through CustomImageSizeModel, which wraps the URL as
				// Glide's load model.
				CustomImageSizeModel customImageSizeModel = new CustomImageSizeModel(media.getPictureUrl().toString());
				GlideApp.with(getContext())
						.load(customImageSizeModel)
						.centerCrop()
						.into(imgPicture);
			}
		}
	}
	
	/**
	 * Portrait only when both resolutions are known and height exceeds width; square or unknown
	 * media count as not portrait, which makes them landscape for the orientation flags.
	 */
	private static boolean isPortrait(IMedia p) {
		return 
				p.getResolutionY() != null &&
				p.getResolutionX() != null &&
				p.getResolutionY() > p.getResolutionX();
	}

	public void setOnMediaClickListener(OnMediaClickListener onMediaClickListener) {
		mOnMediaClickListener = onMediaClickListener;
	}

	/**
	 * Shared by every cell; a single click reads the media from the view tag set in
	 * setWallMessage, a double click passes the view itself.
	 */
	private OnDoubleClickListener mOnClickListener = new OnDoubleClickListener() {
		@Override
		public void onSingleClick(View v) {
			if (mOnMediaClickListener != null) {
				IMedia media = (IMedia) v.getTag();
				mOnMediaClickListener.onMediaClick(mWallMessage, media);
			}
		}

		@Override
		public void onDoubleClick(View v) {
			if (mOnMediaClickListener != null) {
				mOnMediaClickListener.onMediaDoubleTap(mWallMessage, v);
			}
		}
	};
}
