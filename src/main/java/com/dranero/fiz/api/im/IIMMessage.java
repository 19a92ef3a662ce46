/*
 * Defines a single chat message as a bean interface: creation date, owning thread id, sender id,
 * text, type and an optional external id. It also inherits the media and MetaId accessors. Every
 * setter is @Encodable, and only externalId is declared nullable.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMedia;

import java.io.Serializable;
import java.util.Date;

@EncodableClass(id = -883752934)
public interface IIMMessage extends IHasMedia, Serializable, IHasMetaId {

	public Date getCreationDate();

	@Encodable()
	public void setCreationDate(Date creationDate);

	public MetaId getThreadId();

	@Encodable()
	public void setThreadId(MetaId threadId);

	public Long getFromId();

	@Encodable()
	public void setFromId(Long fromId);

	public String getText();

	@Encodable()
	public void setText(String text);

	public IMMessageTypeEnum getType();

	@Encodable()
	public void setType(IMMessageTypeEnum type);

	public String getExternalId();

	@Encodable(isNullable = true)
	public void setExternalId(String externalId);
}
