/*
 * Defines a chat thread as a bean interface with a sorting date, unread and total message counts,
 * a multi-family flag, the date the message list last changed and the participant list. It also
 * inherits MetaId and client operation id accessors. None of its setters declares isNullable, and
 * both counts are primitive ints.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasClientSideOperationId;
import com.dranero.fiz.api.common.IHasMetaId;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 1698643863)
public interface IIMThread extends IHasMetaId, Serializable, IHasClientSideOperationId {

	public Date getSortingDate();

	@Encodable()
	public void setSortingDate(Date sortingDate);

	public int getUnreadCount();

	@Encodable()
	public void setUnreadCount(int unreadCount);

	public int getMessageCount();

	@Encodable()
	public void setMessageCount(int messageCount);

	public boolean getIsMultiFamily();

	@Encodable()
	public void setIsMultiFamily(boolean isMultiFamily);

	public Date getMessageListModifDate();

	@Encodable()
	public void setMessageListModifDate(Date messageListModifDate);

	public List<? extends IIMParticipant> getParticipants();

	@Encodable()
	public void setParticipants(List<? extends IIMParticipant> participants);

}
