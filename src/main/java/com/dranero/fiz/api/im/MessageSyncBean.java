/*
 * Holds one batch of message sync results under ISyncBean, returned by messagesync and
 * messagesyncgroup: deleted message ids, updated or created messages, an isSync flag, a date and a
 * sync token. The lists start empty, isSync starts true, and the getters return the live lists.
 * Unlike TimetableSyncBean, this class is not Serializable and its date setter is @Encodable.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 1618477554)
public class MessageSyncBean implements ISyncBean<IIMMessage> {

	public List<MetaId> getDeletedIds() {
		return deletedIds;
	}

	@Encodable()
	public void setDeletedIds(List<MetaId> deletedIds) {
		this.deletedIds = deletedIds;
	}

	public List<IIMMessage> getUpdatedCreated() {
		return updatedCreated;
	}

	@Encodable()
	public void setUpdatedCreated(List<IIMMessage> updatedCreated) {
		this.updatedCreated = updatedCreated;
	}

	public boolean getIsSync() {
		return isSync;
	}

	@Encodable()
	public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}

	public Date getDate() {
		return date;
	}

	@Encodable()
	public void setDate(Date date) {
		this.date = date;
	}

	public String getSyncToken() {
		return syncToken;
	}

	@Encodable()
	public void setSyncToken(String syncToken) {
		this.syncToken = syncToken;
	}

	List<MetaId> deletedIds = new ArrayList<MetaId>();
	List<IIMMessage> updatedCreated = new ArrayList<IIMMessage>();
	boolean isSync = true;

	Date date;
	String syncToken;
}
