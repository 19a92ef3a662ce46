package com.draladex.backend.cache;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.im.IIMThread;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EncodableClass
public class IMThreadBean implements IIMThread {

	private static final long serialVersionUID = 4582919552842192738L;

	private MetaId metaId;
	/**
	 * getParticipant casts every element to IMParticipantBean. A list holding any other
	 * IIMParticipant implementation fails there with ClassCastException.
	 */
	private List<? extends IIMParticipant> participants;
	private Date lastMessageDate;
	private Date messagelistmodifDate;
	private int messageCount;
	private boolean isMultiFamily;
	private int unreadCount;
	/**
	 * This is a lazily built index. It is not serialized and is rebuilt on first lookup after
	 * deserialization.
	 */
	private transient Map<Long, IMParticipantBean> participantsById;
	private String clientOpId;
	
	/**
	 * @return pointer on the IMThread
	 */
	@Override
	public MetaId getMetaId() {
		return metaId;
	}
	/**
	 * @param pointer on the IMThread
	 */
	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}
	/**
	 * @return list of the IMParticipant
	 */
	@Override
	public List<? extends IIMParticipant> getParticipants() {
		return participants;
	}
	/**
	 * @param list of the IMParticipant
	 */
	@Override
	public void setParticipants(List<? extends IIMParticipant> participants) {
		this.participants = participants;
		// Dropping the index forces the next getParticipant to rebuild it from the new list.
		// Without this, lookups would return participants from the old list.
		participantsById=null;
	}
	/**Used for sorting
	 * @return the last message date
	 */
	@Override
	public Date getSortingDate() {
		// The comparator sorts on this value and throws if it is null.
		return lastMessageDate;
	}
	/**
	 * @param the last message date
	 */
	@Override
	public void setSortingDate(Date lastMessageDate) {
		this.lastMessageDate = lastMessageDate;
	}
	/**
	 * @return date of last modification of the message list
	 */
	@Override
	public Date getMessageListModifDate() {
		return messagelistmodifDate;
	}
	/**
	 * @param date of last modification of the message list
	 */
	@Override
	public void setMessageListModifDate(Date messagesdifDate) {
		this.messagelistmodifDate = messagesdifDate;
	}
	/**
	 * @return number of messages
	 */
	@Override
	public int getMessageCount() {
		return messageCount;
	}
	/**
	 * @param number of messages
	 */
	@Override
	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}
	/**
	 * @return get the MultiFamily flag
	 */
	@Override
	public boolean getIsMultiFamily() {
		return isMultiFamily;
	}
	/**
	 * @param MultiFamily
	 */
	@Override
	public void setIsMultiFamily(boolean isMultiFamily) {
		this.isMultiFamily=isMultiFamily;
	}
	/**
	 * @return get the unread message count
	 */
	@Override
	public int getUnreadCount() {
		return unreadCount;
	}
	/**
	 * @param unreadCount the unread message count
	 */
	@Override
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
	// Lazily builds the account id index of the participants
	public IMParticipantBean getParticipant(long accountId) {
		if(participantsById == null) {
			participantsById = new HashMap<Long, IMParticipantBean>();
			for(IIMParticipant p : participants) {
				participantsById.put(p.getAccountId(), (IMParticipantBean) p);
			}
		}
		return participantsById.get(accountId);
	}
	
	/**
	 * @return Operation ID
	 */
	@Override
	public String getClientOpId() {
		return clientOpId;
	}
	/**
	 * Set Operation ID.
	 * @param clientOpId Operation ID
	 */
	@Override
	public void setClientOpId(String clientOpId) {
		this.clientOpId = clientOpId;
	}
	
	/**
	 * Participants, the multi-family flag and the unread count do not affect equality. Two threads
	 * that differ only in those fields are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		IMThreadBean that = (IMThreadBean) obj;

		if(metaId!=null ? !metaId.equals(that.metaId) : that.metaId != null) return false;
		if(lastMessageDate!=null ? !lastMessageDate.equals(that.lastMessageDate) : that.lastMessageDate != null) return false;
		if(messagelistmodifDate!=null ? !messagelistmodifDate.equals(that.messagelistmodifDate) : that.messagelistmodifDate != null) return false;
		if(messageCount!=that.messageCount) return false;
		if(clientOpId != null ? !clientOpId.equals(that.clientOpId) : that.clientOpId != null) return false;

		return true;
	}
	
	/**
	 * This uses the same fields as equals and must stay in sync with it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 0;
		result = prime * result + ((metaId != null) ? metaId.hashCode() : 0);
		result = prime * result + ((lastMessageDate != null) ? lastMessageDate.hashCode() : 0);
		result = prime * result + ((messagelistmodifDate != null) ? messagelistmodifDate.hashCode() : 0);
		result = prime * result + messageCount;
		result = prime * result + ((clientOpId != null) ? clientOpId.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "IMThreadBean [metaId=" + metaId + ", participants=" + participants + ", lastMessageDate=" + lastMessageDate + ", messagelistmodifDate=" + messagelistmodifDate + ", messageCount=" + messageCount + ", isMultiFamily=" + isMultiFamily + "]";
	}
}
