/*
 * Holds one account's state within a conversation thread: its status, the dates it last received,
 * read and sent a message, and display data such as first name, medias, picture URIs and color.
 * IMThreadBean indexes these beans by account id. IMMessageBean compares its creation date with
 * lastReadMessageDate and lastReceivedMessageDate to answer its read and received checks. Equality
 * and hashing cover only account id, read date, received date and status, so two beans that differ
 * only in display fields, flags or sent date are equal.
 */
package com.draladex.backend.cache;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.ParticipantStatusEnum;
import com.dranero.fiz.api.media.IMedia;

import java.net.URI;
import java.util.Date;
import java.util.List;

@EncodableClass
public class IMParticipantBean implements IIMParticipant {

	private static final long serialVersionUID = 5067789603772531892L;

	private Long accountId;
	private ParticipantStatusEnum status;
	/**
	 * Messages created at or before this date count as received by this account in
	 * IMMessageBean.isReceived.
	 */
	private Date lastReceivedMessageDate;
	/**
	 * Messages created at or before this date count as read by this account in
	 * IMMessageBean.isRead.
	 */
	private Date lastReadMessageDate;
	private Date lastSentMessageDate;
	/**
	 * Boxed, so unlike isInFamily it can be null when never set.
	 */
	private Boolean isLogguedAccount;
	private boolean isInFamily;
	
	private String accountFirstname;
	private List<? extends IMedia> accountMedias;
	private URI[] accountPictureUris;
	/**
	 * Stored as a primitive behind Boolean accessors, so it defaults to false and the getter never
	 * returns null.
	 */
	private boolean accountPictureDefault;
	private String color;

	@Override
	public Long getAccountId() {
		return accountId;
	}
	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	@Override
	public ParticipantStatusEnum getParticipantStatus() {
		return status;
	}
	@Override
	public void setParticipantStatus(ParticipantStatusEnum status) {
		this.status = status;
	}
	@Override
	public Date getLastReceivedMessageDate() {
		return lastReceivedMessageDate;
	}
	@Override
	public void setLastReceivedMessageDate(Date lastReceivedMessageDate) {
		this.lastReceivedMessageDate = lastReceivedMessageDate;
	}
	@Override
	public Date getLastReadMessageDate() {
		return lastReadMessageDate;
	}
	@Override
	public void setLastReadMessageDate(Date lastReadMessageDate) {
		this.lastReadMessageDate = lastReadMessageDate;
	}
	@Override
	public Date getLastSentMessageDate() {
		return lastSentMessageDate;
	}
	@Override
	public void setLastSentMessageDate(Date lastSentMessageDate) {
		this.lastSentMessageDate = lastSentMessageDate;
	}
	@Override
	public Boolean getIsLogguedAccount() {
		return isLogguedAccount;
	}
	@Override
	public void setIsLogguedAccount(Boolean isMe) {
		this.isLogguedAccount = isMe;
	}

	@Override
	public boolean getIsInFamily() {
		return isInFamily;
	}
	@Override
	public void setIsInFamily(boolean isInFamily) {
		this.isInFamily = isInFamily;
	}
	@Override
	public String getAccountFirstname() {
		return accountFirstname;
	}
	@Override
	public void setAccountFirstname(String accountFirstname) {
		this.accountFirstname = accountFirstname;
	}
	@Override
	public List<? extends IMedia> getAccountMedias() {
		return accountMedias;
	}
	@Override
	public void setAccountMedias(List<? extends IMedia> accountMedias) {
		this.accountMedias = accountMedias;
	}
	@Override
	public void setAccountPictureURIs(URI[] accountPictureUris) {
		this.accountPictureUris = accountPictureUris;
	}
	@Override
	public URI[] getAccountPictureURIs() {
		return accountPictureUris;
	}
	@Override
	public Boolean isAccountPictureDefault() {
		return accountPictureDefault;
	}
	@Override
	public void setAccountPictureDefault(Boolean accountPictureDefault) {
		// Unboxing the argument means passing null throws NullPointerException.
		this.accountPictureDefault = accountPictureDefault;
	}
	
	@Override
	public void setColor(String color) {
		this.color=color;
	}

	@Override
	public String getColor() {
		return this.color;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Hashes the same four fields that equals compares, in the same set, so equal beans share
		// a hash code.
		int result = 1;
		result = prime * result + ((accountId == null) ? 0 : accountId.hashCode());
		result = prime * result + ((lastReadMessageDate == null) ? 0 : lastReadMessageDate.hashCode());
		result = prime * result + ((lastReceivedMessageDate == null) ? 0 : lastReceivedMessageDate.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		// The class check above guarantees this cast succeeds.
		IMParticipantBean other = (IMParticipantBean) obj;
		if (accountId == null) {
			if (other.accountId != null) {
				return false;
			}
		} else if (!accountId.equals(other.accountId)) {
			return false;
		}
		if (lastReadMessageDate == null) {
			if (other.lastReadMessageDate != null) {
				return false;
			}
		} else if (!lastReadMessageDate.equals(other.lastReadMessageDate)) {
			return false;
		}
		if (lastReceivedMessageDate == null) {
			if (other.lastReceivedMessageDate != null) {
				return false;
			}
		} else if (!lastReceivedMessageDate.equals(other.lastReceivedMessageDate)) {
			return false;
		}
		// Enum constants are singletons, so reference comparison is enough and also handles null
		// statuses.
		if (status != other.status) {
			return false;
		}
		return true;
	}
	
	@Override
	public String toString() {
		// Display fields, the sent date and color are not included in this text.
		return "IMParticipantBean [accountId=" + accountId + ", status=" + status + ", lastReceivedMessageDate=" + lastReceivedMessageDate + ", lastReadMessageDate=" + lastReadMessageDate + ", isLogguedAccount=" + isLogguedAccount + ", isInFamily=" + isInFamily + "]";
	}
}
