/*
 * Declares the remote messaging operations grouped under the api name im: creating threads,
 * sending messages with optional media, listing threads and messages, and marking threads read. It
 * also reads premium rights and syncs messages either one thread at a time or in batches.
 * Parameters are named and constrained by annotations; for example, text is limited to 5000 bytes
 * of UTF-8 and client operation ids to 100.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.FizApiPremiumRequiredException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.media.AcceptMimeType;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.Date;
import java.util.List;

@ApiInterface(name = "im")
public interface IIMApi {

	@ApiMethod(name = "newthread")
	public IIMThread newThread(@Encodable("to") Long[] to, @Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String clientOpId);

	/**
	 * Both threadId and to may be null. media must match one of the image/, video/ or audio/ mime
	 * type prefixes declared on it, and the method declares checked quota and premium exceptions
	 * that callers must catch or rethrow.
	 */
	@ApiMethod(name = "send")
	public IIMMessage send(@Encodable(value = "threadId", isNullable = true) MetaId threadId, @Encodable(value = "to", isNullable = true) Long[] to,
			@Encodable(value = "text", isNullable = true, maxUTF8length = 5000) String text,
			@AcceptMimeType(value = { "image/", "video/", "audio/" }, isIMPremiumValidation = true) @Encodable(value = "media", isNullable = true) FizFile media,
			@Encodable(value = "type", isNullable = true) IMMessageTypeEnum type, @Encodable(value = "externalId", isNullable = true, maxUTF8length = 500) String externalId, @Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String clientOpId) throws FizMediaQuotaExceededException, FizApiPremiumRequiredException;

	@ApiMethod(name = "threadlist")
	public List<? extends IIMThread> threadlist(@Encodable(value = "filter", isNullable = true) MetaId filter, @Encodable(value = "isLoggedFamily", isNullable = true) Boolean isLoggedFamily);

	/**
	 * Deprecated overload under the name messagelist; the newer one shares the Java name but is
	 * published as messagelist2. Both take a nullable pg, so a call such as messagelist(id, null)
	 * does not compile until null is cast to one of the request types.
	 */
	@ApiMethod(name = "messagelist")
	@Deprecated
	public PaginatedCollection<? extends IIMMessage> messagelist(@Encodable("threadId") MetaId threadId, @Encodable(value = "pg", isNullable = true) PaginationRequest pg);

	@ApiMethod(name = "messagelist2")
	public SimplePaginatedCollection<? extends IIMMessage> messagelist(@Encodable("threadId") MetaId threadId, @Encodable(value = "pg", isNullable = true) SimplePaginationRequest pg);

	/**
	 * The Java parameter is opId, but its encoded name is clientOpId, the same name used by
	 * newthread and send.
	 */
	@ApiMethod(name = "markasread")
	public IIMThread markasread(@Encodable("threadId") MetaId threadId, @Encodable(value = "clientOpId", isNullable = true, maxUTF8length = 100) String opId);

	@ApiMethod(name = "getpremium")
	public PremiumRightBean getIMPremiumBean();

	@ApiMethod(name = "messagesync")
	public MessageSyncBean messagesync(@Encodable(value = "threadId") MetaId threadId, @Encodable(value = "syncToken", isNullable = true) String syncToken, @Encodable(value = "date", isNullable = true) Date date);

	@ApiMethod(name = "messagelistgrp")
	public List<SimplePaginatedCollection<? extends IIMMessage>> messagelistgroup(@Encodable(value = "threadId") MetaId[] threadIds, @Encodable(value = "count", isNullable = true) Integer count);

	@ApiMethod(name = "messagesyncgrp")
	public List<MessageSyncBean> messagesyncgroup(@Encodable("request") SyncRequest[] request);

}
