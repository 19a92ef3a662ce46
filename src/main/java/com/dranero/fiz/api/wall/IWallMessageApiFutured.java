/*
 * Asynchronous counterpart of IWallMessageApi: each of its thirteen methods has one here with the
 * same parameter order, returning a FutureResult of the same result type, with delete's boolean
 * boxed as Boolean. No encoding annotations or checked exceptions appear here, so names,
 * nullability and size limits are declared only on IWallMessageApi.
 */
package com.dranero.fiz.api.wall;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface IWallMessageApiFutured {

	public FutureResult<Map<RefObjectTypeEnum, String>> getEtags();

	/**
	 * Takes an array where IWallMessageApi.delete takes varargs; parameter names here do not
	 * follow the API's encoded names.
	 */
	public FutureResult<Boolean> delete(MetaId[] wall_message_id);

	public FutureResult<IWallMessage> publishPhoto(String description,
			FizFile picture, MetaId wallMessageId);

	/**
	 * asList carries the family ids, in the position of familyIds in
	 * IWallMessageApi.publishMultiplePics.
	 */
	public FutureResult<IWallMessage> publishMultiplePics(String description,
			FizFile picture, Integer nbOfPicturesUpload,
			String wallMessageClientId, String clientPicId,
			Boolean finishUpload, MetaId albumId, Boolean createalbum,
			MetaId[] asList, String comment);

	public FutureResult<Map<Long, IWallMessage>> lastByAccount(Set<RefObjectTypeEnum> filter);

	public FutureResult<List<IWallMessage>> list(Date date,
			List<Long> accountId, Set<RefObjectTypeEnum> types, Boolean hasJoin,
			MoodEnum mood, Boolean bestMoment, MetaId afterId, Integer nb,
			Boolean nested, Boolean masterNested, String sortBy);

	public FutureResult<IWallMessage> publishTagLine(String tagline);

	public FutureResult<IWallMessage> publishRef(String tagline, RefObjectTypeEnum fullyQualifiedName,
			MetaId metaId);

	public FutureResult<IWallMessage> setMood(MetaId messageId, Set<MoodEnum> add,
			Set<MoodEnum> remove, String clientOpId);

	public FutureResult<IComment> comment(MetaId wallMessageId, String string,
			String uniqueId);

	public FutureResult<List<IWallMessage>> listbyids(List<MetaId> id, Boolean masterNested);

	public FutureResult<Map<Long, AccountActivityBean>> activityById(Boolean masterNested);

	public FutureResult<AccountActivityBean> activityGet(Long accountId, Boolean masterNested);

}
