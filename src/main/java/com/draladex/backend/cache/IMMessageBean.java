/*
 * Holds one instant message's fields for encoding and, once initParentThread links it to its
 * thread, answers per-account read and received checks. It does this by comparing its creation
 * date with that participant's last read or last received date, which the thread holds. The thread
 * link is transient, so Java serialization drops it and both checks return false until
 * initParentThread is called again. Equality and hashing use the ids, text, sender, creation date
 * and client operation id, but not medias, pictures, type or external id.
 */
package com.draladex.backend.cache;

import com.draladex.util.media.MediaType;
import com.draladex.util.media.MediaUtil;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMMessage;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.media.IMedia;

import java.net.URI;
import java.util.Date;
import java.util.List;

@EncodableClass
public class IMMessageBean implements IIMMessage {

	private static final long serialVersionUID = -5658078807642475371L;
	
	private MetaId metaId;
	private MetaId threadId;
	private String text;
	private Long fromId;
	private Date creationDate;
	private List<? extends IMedia> medias;
	private String clientOpId;
	/**
	 * Not set by any setter or by equals; only initParentThread fills it, and isRead and
	 * isReceived need it to look up participants.
	 */
	private transient IMThreadBean parentThread;
	private URI[] pictureURIs;
	
	private String mExternalId;
	private IMMessageTypeEnum mType;

	/**
	 * @return unique ID for the IMMessage
	 */	
	@Override
	public MetaId getMetaId() {
		return metaId;
	}
	/**
	 * @param unique ID for the IMMessage
	 */	
	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}
	@Override
	public MetaId getThreadId() {
		return threadId;
	}
	@Override
	public void setThreadId(MetaId threadId) {
		this.threadId = threadId;
	}
	@Override
	public String getText() {
		return text;
	}
	@Override
	public void setText(String text) {
		this.text = text;
	}
	@Override
	public Long getFromId() {
		return fromId;
	}
	@Override
	public void setFromId(Long fromId) {
		this.fromId = fromId;
	}
	@Override
	public Date getCreationDate() {
		return creationDate;
	}
	@Override
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	@Override
	public List<? extends IMedia> getMedias() {
		return medias;
	}
	@Override
	public void setMedias(List<? extends IMedia> medias) {
		this.medias = medias;
	}
	public void initParentThread(IMThreadBean thread) {
		this.parentThread = thread;
	}
	
	/**
	 * A message counts as read when it was created at or before the participant's last read date.
	 * For example, creation 10:00 with last read 10:00 gives true, and creation 10:01 gives false.
	 * A missing thread, an account not in the thread or a null read date each give false.
	 */
	public boolean isRead(long accountId) {
		if(parentThread==null) {
			return false;
		}
		IMParticipantBean participant = parentThread.getParticipant(accountId);
		if(participant==null) {
			return false;
		}
		Date date = participant.getLastReadMessageDate();
		// The date null check comes first, but a null creationDate still throws
		// NullPointerException here when a read date exists.
		return (date!=null && creationDate.compareTo(date)<=0);
	}
	/**
	 * Same lookup and inclusive date test as isRead, but against the participant's last received
	 * date instead of the last read date.
	 */
	public boolean isReceived(long accountId) {	
		if(parentThread==null) {
			return false;
		}
		IMParticipantBean participant = parentThread.getParticipant(accountId);
		if(participant==null) {
			return false;
		}
		Date date = participant.getLastReceivedMessageDate();
		return (date!=null && creationDate.compareTo(date)<=0);
	}
	@Override
	public URI[] getPictureURIs() {
		return pictureURIs;
	}
	@Override
	public void setPictureURIs(URI[] pictureURIs) {
		this.pictureURIs = pictureURIs;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		IMMessageBean that = (IMMessageBean) obj;

		// Each field test treats two nulls as equal. The six fields compared here are the same six
		// hashed in hashCode, so equal beans always get equal hash codes.
		if(metaId!=null ? !metaId.equals(that.metaId) : that.metaId != null) return false;
		if(threadId!=null ? !threadId.equals(that.threadId) : that.threadId != null) return false;
		if(text!=null ? !text.equals(that.text) : that.text != null) return false;
		if(fromId!=null ? !fromId.equals(that.fromId) : that.fromId != null) return false;
		if(creationDate!=null ? !creationDate.equals(that.creationDate) : that.creationDate != null) return false;
		if(clientOpId != null ? !clientOpId.equals(that.clientOpId) : that.clientOpId != null) return false;

		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		// Starts from 0, so a bean with all six fields null hashes to 0.
		result = prime * result + ((metaId != null) ? metaId.hashCode() : 0);
		result = prime * result + ((threadId != null) ? threadId.hashCode() : 0);
		result = prime * result + ((text != null) ? text.hashCode() : 0);
		result = prime * result + ((fromId != null) ? fromId.hashCode() : 0);
		result = prime * result + ((creationDate != null) ? creationDate.hashCode() : 0);
		result = prime * result + ((clientOpId != null) ? clientOpId.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		// clientOpId, pictureURIs, type and external id are left out of this text.
		return "IMMessageBean [metaId=" + metaId + ", threadId=" + threadId + ", text=" + text + ", fromId=" + fromId + ", creationDate=" + creationDate + ", medias=" + medias + "]";
	}
	public MediaType getMediaType() {
		// The media type is worked out by MediaUtil from this whole bean, not from a stored field.
		return MediaUtil.getMediaType(this);
	}
	@Override
	public String getExternalId() {
		return mExternalId;
	}
	@Override
	public IMMessageTypeEnum getType() {
		return mType;
	}
	@Override
	public void setExternalId(String id) {
		mExternalId = id;
	}
	@Override
	public void setType(IMMessageTypeEnum type) {
		mType = type;
	}	
}
