/*
 * Holds one batch of timetable sync results under the ISyncBean contract: ids of deleted
 * timetables, timetables that were updated or created, an isSync flag, a date and a sync token.
 * Both lists start empty and isSync starts true, so a freshly built bean reads as an empty synced
 * batch until setters replace them.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 0x28)
public class TimetableSyncBean implements Serializable, ISyncBean<TimetableBean> {

	private static final long serialVersionUID = 602146098436642858L;

	/**
	 * Returns the live list, not a copy, so changes made by the caller show up in this bean.
	 */
	public List<MetaId> getDeletedIds() {
		return deletedIds;
	}

	@Encodable()
	public void setDeletedIds(List<MetaId> deletedIds) {
		this.deletedIds = deletedIds;
	}

	public List<TimetableBean> getUpdatedCreated() {
		return updatedCreated;
	}

	@Encodable()
	public void setUpdatedCreated(List<TimetableBean> updatedCreated) {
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
	List<TimetableBean> updatedCreated = new ArrayList<TimetableBean>();
	boolean isSync = true;

	Date date;
	String syncToken;
}
