/*
 * Declares the remote API registered as album, with three methods exposed under the names all,
 * quota and frontbycreator.
 */
package com.dranero.fiz.api.media;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.wall.MoodEnum;

import java.util.List;

@ApiInterface(name = "album")
public interface IMediaAlbumAPi {

	/**
	 * Every filter is nullable; accountId, bestMoment, mood and pg are encoded under those names.
	 */
	@ApiMethod(name = "all")
	MediaListBean all(
		@Encodable(value = "accountId",isNullable=true) Long accountId,
		@Encodable(value = "bestMoment",isNullable=true) Boolean bestMoment,
		@Encodable(value = "mood",isNullable=true) MoodEnum mood,
		@Encodable(value = "pg",isNullable=true) PaginationRequest pg);
	
	@ApiMethod(name = "quota")
	MediaQuota getQuota();
	
	
	@ApiMethod(name = "frontbycreator")
	List<MediaFilterFrontImage> getFrontImageByCreator();
	
}
