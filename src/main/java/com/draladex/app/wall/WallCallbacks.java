/*
 * Events a wall list reports to its host: refresh, scroll direction, taps on videos, maps,
 * pictures, avatars, items and comments, and task and best-moment check changes. It also takes
 * media clicks through the listener it extends.
 */
package com.draladex.app.wall;

import android.view.View;

import com.draladex.app.media.set.OnMediaClickListener;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.wall.IWallMessage;

public interface WallCallbacks extends OnMediaClickListener {

	public void refreshFamilyListNow();

	public void onListScrollUp();
	
	public void onListScrollDown();

	public void onVideoClicked(IWallMessage wallMessage);
	
	public void onMapClicked(IWallMessage wallMessage);

	public void onPictureClicked(IWallMessage wallMessage, String text);

	public void onTaskChecked(IWallMessage wallMessage, boolean isChecked);

	public void onAvatarClicked(IProfile profile, View view);

	/**
	 * Receives the cache entry instead of the bare message, together with the editComment flag.
	 */
	public void onItemClicked(ICacheEntry<IWallMessage> messageCacheEntry, boolean editComment);

	public void onCommentClicked(IWallMessage wallMessage, boolean isTranslation);

	public void onBestMomentClicked(IWallMessage wallMessage, boolean isChecked);
}
