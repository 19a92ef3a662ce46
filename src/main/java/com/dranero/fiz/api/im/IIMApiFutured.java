/*
 * Mirrors IIMApi with every result wrapped in a FutureResult and no annotations, so parameter
 * limits and nullability are declared only on IIMApi. The parameters match IIMApi except for some
 * names; for example, newThread calls its first parameter ids here, while IIMApi uses to.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.List;

public interface IIMApiFutured {

	public FutureResult<List<SimplePaginatedCollection<? extends IIMMessage>>> messagelistgroup(MetaId[] threadIds, Integer count);

	public FutureResult<List<MessageSyncBean>> messagesyncgroup(SyncRequest[] request);

	public FutureResult<IIMThread> markasread(MetaId threadId, String opId);

	public FutureResult<IIMThread> newThread(Long[] ids, String clientOpId);

	/**
	 * Unlike IIMApi.send, this method declares no checked exceptions.
	 */
	public FutureResult<IIMMessage> send(MetaId threadId, Long[] to, String text, FizFile media, IMMessageTypeEnum type, String externalId, String clientOpId);

	public FutureResult<List<? extends IIMThread>> threadlist(MetaId filter, Boolean isLoggedFamily);

	/**
	 * As in IIMApi, these two overloads differ only in the request type, so passing a literal null
	 * for pg needs a cast to pick one.
	 */
	public FutureResult<PaginatedCollection<? extends IIMMessage>> messagelist(MetaId threadId, PaginationRequest pg);

	public FutureResult<SimplePaginatedCollection<? extends IIMMessage>> messagelist(MetaId threadId, SimplePaginationRequest pg);

	public FutureResult<PremiumRightBean> getIMPremiumBean();

	public FutureResult<MessageSyncBean> messagesync(MetaId threadId, String syncToken, Date date);

}
