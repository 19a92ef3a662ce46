/*
 * Contact sync result returned by IContactApi.listforSync. It carries a sync token and a date, an
 * isSync flag, the contacts created or updated, and the ids of deleted contacts. Each setter is
 * marked @Encodable so that the codec can fill the bean, and the fields are package-private.
 */
package com.dranero.fiz.api.addressbook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = -292618997)
public class ContactSyncBean implements ISyncBean<IContact> {

	/* ===========================  Members ================================ */

	String			syncToken;
	Date			date;
	/**
	 * isSync starts as true and both lists start empty, so a bean built with new has non-null
	 * lists. The setters can still replace either list with null.
	 */
	boolean			isSync				= true;
	List<IContact>	updatedCreated		= new ArrayList<>();
	List<MetaId>	deletedIds			= new ArrayList<>();

	/* ===========================  Methods ================================ */

	@Override
	public List<MetaId> getDeletedIds() {
		return deletedIds;
	}

	@Encodable
	@Override
	public void setDeletedIds(List<MetaId> deletedIds) {
		// Stores the caller's list itself. Later additions to that list appear in this bean.
		this.deletedIds = deletedIds;
	}

	@Override
	public List<IContact> getUpdatedCreated() {
		return updatedCreated;
	}

	@Encodable
	@Override
	public void setUpdatedCreated(List<IContact> updatedCreated) {
		this.updatedCreated = updatedCreated;
	}

	@Override
	public boolean getIsSync() {
		return isSync;
	}

	@Encodable
	@Override
	public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Encodable
	@Override
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public String getSyncToken() {
		return syncToken;
	}

	@Encodable
	@Override
	public void setSyncToken(String syncToken) {
		this.syncToken = syncToken;
	}

}
