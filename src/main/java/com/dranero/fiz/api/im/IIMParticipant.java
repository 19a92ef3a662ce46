/*
 * Defines one participant of a chat thread: account identity and first name, picture URIs and
 * media, the dates of the last sent, received and read messages, a status within the thread,
 * family flags, a default-picture flag and a color. The setters for first name, account id, status
 * and isInFamily declare no isNullable. Every other setter declares isNullable = true.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.media.IMedia;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;
import java.util.List;

@EncodableClass()
public interface IIMParticipant extends Serializable {

	/**
	 * Firstname of the thread's participant
	 */
	public String getAccountFirstname();

	/**
	 * Counted in UTF-8 bytes, so names with multi-byte characters fit fewer than 45 characters.
	 */
	@Encodable(maxUTF8length = 45)
	public void setAccountFirstname(String accountFirstName);

	/**
	 * FIZ ID of the participant
	 */
	public Long getAccountId();

	@Encodable()
	public void setAccountId(Long accountId);

	/**
	 * URIs pointing to the account's picture.
	 */
	public URI[] getAccountPictureURIs();

	@Encodable(isNullable = true)
	public void setAccountPictureURIs(URI[] accountPictureURIs);

	public List<? extends IMedia> getAccountMedias();

	@Encodable(isNullable = true)
	public void setAccountMedias(List<? extends IMedia> accountMedias);

	public Date getLastSentMessageDate();

	@Encodable(isNullable = true)
	public void setLastSentMessageDate(Date lastSentMessageDate);

	public Date getLastReceivedMessageDate();

	@Encodable(isNullable = true)
	public void setLastReceivedMessageDate(Date lastReceivedMessageDate);

	public Date getLastReadMessageDate();

	@Encodable(isNullable = true)
	public void setLastReadMessageDate(Date lastReadMessageDate);

	/**
	 * Status of the participant in the thread.
	 */
	public ParticipantStatusEnum getParticipantStatus();

	@Encodable()
	public void setParticipantStatus(ParticipantStatusEnum participantStatus);

	/**
	 * A primitive boolean, so it cannot be null, unlike the Boolean returned by
	 * getIsLogguedAccount.
	 */
	public boolean getIsInFamily();

	@Encodable()
	public void setIsInFamily(boolean isInFamily);

	public Boolean getIsLogguedAccount();

	@Encodable(isNullable = true)
	public void setIsLogguedAccount(Boolean isLogguedAccount);

	public Boolean isAccountPictureDefault();

	@Encodable(isNullable = true)
	public void setAccountPictureDefault(Boolean accountPictureDefault);

	public String getColor();

	@Encodable(isNullable = true)
	public void setColor(String color);

}
