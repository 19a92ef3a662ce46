/*
 * Detail screen for a commentable wall message: it loads the message by the screen's meta id
 * through DataAccess. It then shows a "posted by" line with the poster's first name and relative
 * creation time, and gives the message's comments, mood map, account id and editable flag to
 * CommentableDetailActivity. Every accessor reads getObject(), so it needs the message to be
 * loaded first.
 */
package com.draladex.app.common.detail;

import com.draladex.R;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.html.HtmlUtil;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.Map;
import java.util.Set;
import java.util.SortedSet;

/**
 * Common DetailActivity for commentable wall messages
 */
public abstract class WallMessageDetailActivity extends CommentableDetailActivity<IWallMessage> {

	@Override
	protected CacheResult<IWallMessage> retrieveObject( DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl ) {
		// Passes the caller's cache request and control through unchanged, so caching is decided
		// by the caller.
		return dataAccess.getWallMessage( cacheRequest, cacheControl, getMetaId( ) );
	}

	@Override
	protected void populateDetails( ) {

		String posterName = getPosterProfile( ).getFirstName( );

		// The time shown is the creation date, relative to now.
		String creationDate = DateTimeUtil.formatRelativeDateTime( this, getObject( ).getCreationDate( ).getTime( ) );

		// The name and date fill the placeholders of the posted-by string resource, and HtmlUtil
		// turns the formatted HTML into styled text.
		getTxtDetails( ).setText( HtmlUtil.fromHtml( this, R.string.common_detail_postedBy, posterName, creationDate ) );

	}

	@Override
	protected SortedSet<? extends IComment> getComments( ) {
		return getObject( ).getComments( );
	}

	@Override
	protected Map<Long, Set<MoodEnum>> getMoodMap( ) {

		return getObject( ).getMoodMap( );
	}

	@Override
	protected Long getObjectAccountId( ) {
		return getObject( ).getAccountId( );
	}

	@Override
	protected boolean isEditable( ) {
		return getObject( ).getEditable( );
	}
}
