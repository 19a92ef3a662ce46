/*
 * Shows one album's media grid. onInit reads the account id and best-moment extras, which pick the
 * title and the MediaGridFragment's contents. As MediaGridCallbacks, it opens a tapped media in
 * GallerySwipeActivity with the same two album extras. The toolbar add action and the grid's add
 * both open MediaPostActivity.
 */
package com.draladex.app.photo.album.contents;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.gallery.GallerySwipeActivity;
import com.draladex.app.media.set.post.MediaPostActivity;
import com.dranero.fiz.api.media.IMedia;

/**
 * The contents of one album of the album list: a member's photos (EXTRA_ACCOUNT_ID), the best
 * moments (EXTRA_BEST_MOMENT) or, with neither, the whole gallery. A tapped photo opens in the
 * swipe gallery of the same album.
 */
public class MediaListActivity extends DataListActivity implements MediaGridCallbacks {

	/**
	 * Prefixing the keys with the class name keeps these extras apart from other classes' extras.
	 */
	private static final String PREFIX = MediaListActivity.class.getName() + ".";
	public static final String EXTRA_ACCOUNT_ID = PREFIX + "EXTRA_ACCOUNT_ID";
	public static final String EXTRA_BEST_MOMENT = PREFIX + "EXTRA_BEST_MOMENT";

	private Long mAccountId;
	private boolean mBestMoment;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Read as a Serializable Long, so a missing extra stays null, which selects the gallery.
		mAccountId = (Long) getIntent().getSerializableExtra(EXTRA_ACCOUNT_ID);
		mBestMoment = getIntent().getBooleanExtra(EXTRA_BEST_MOMENT, false);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.base);
		if (mBestMoment) {
			setTitle(R.string.AlbumsPhoto_bestMoment);
		} else if (mAccountId == null) {
			setTitle(R.string.AlbumsPhoto_gallery);
		}
		// The add action is hidden for best moments only.
		setAddVisible(!mBestMoment);
	}

	@Override
	protected void onInitFragments(FragmentTransaction ft) {
		// The grid replaces android.R.id.content itself, not a container inside the base layout.
		ft.replace(android.R.id.content, MediaGridFragment.newInstance(mAccountId, mBestMoment));
	}

	@Override
	protected boolean wantLoadingPane() {
		return false;
	}

	@Override
	protected void onAdd() {
		// The toolbar add and the grid's add go through the same onAddClicked path.
		onAddClicked();
	}

	@Override
	public void onMediaPicked(IMedia picked, int index) {
		Intent intent = new Intent(thiz, GallerySwipeActivity.class);
		intent.putExtra(GallerySwipeActivity.EXTRA_ALBUM_ACCOUNT_ID, mAccountId);
		intent.putExtra(GallerySwipeActivity.EXTRA_ALBUM_BEST_MOMENT, mBestMoment);
		// Only the media id marks the starting item; the album is rebuilt in the gallery from the
		// two extras above.
		intent.putExtra(GallerySwipeActivity.EXTRA_SELECTED_MEDIA, picked.getMediaId());
		startActivity(intent);
	}

	@Override
	public void onAddClicked() {
		startActivity(new Intent(thiz, MediaPostActivity.class));
	}
}
