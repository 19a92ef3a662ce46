/*
 * Mirrors the album API's three calls with the same parameters, but each returns a FutureResult
 * instead of the value.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IMediaAlbumAPiFutured {
	

	FutureResult<MediaListBean> all(Long accountId, Boolean bestMoment, MoodEnum mood, PaginationRequest pg);
	
	FutureResult<MediaQuota> getQuota();
	
	FutureResult<List<MediaFilterFrontImage>> getFrontImageByCreator();
}
