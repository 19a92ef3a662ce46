/*
 * Reply of the sync call in IItemTrackerApi: a mutable holder for the sync date and token, the ids
 * that were deleted, the trackers that were created or updated, and an isSync flag. Each setter is
 * marked Encodable so the encoding layer can fill it. Getters return the stored lists themselves,
 * so a caller who changes a returned list changes the bean.
 */
package com.dranero.fiz.api.itemtracker;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 1533985074)
public class ItemTrackerSyncBean implements ISyncBean<IItemTracker> {

	/**
	 * Date and token start null until their setters run.
	 */
	Date date;
	String syncToken;

	/**
	 * Both lists start empty, but the setters store whatever list they get, so passing null makes
	 * the getter return null.
	 */
	List<MetaId> deletedIds = new ArrayList<MetaId>();

	List<IItemTracker> updatedCreated = new ArrayList<IItemTracker>();

	/**
	 * Starts true; only setIsSync changes it.
	 */
	boolean isSync = true;

	public ItemTrackerSyncBean() {
	}

	@Override
	public List<MetaId> getDeletedIds() {
		return this.deletedIds;
	}

	@Override
	@Encodable
	public void setDeletedIds(List<MetaId> deletedExpenseIds) {
		this.deletedIds = deletedExpenseIds;
	}

	@Override
	public List<IItemTracker> getUpdatedCreated() {
		return this.updatedCreated;
	}

	@Override
	@Encodable
	public void setUpdatedCreated(List<IItemTracker> updatedCreated) {
		this.updatedCreated = updatedCreated;
	}

	@Override
	public boolean getIsSync() {
		return this.isSync;
	}

	@Override
	@Encodable
	public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}

	@Override
	public Date getDate() {
		return this.date;
	}

	@Override
	@Encodable
	public void setDate(Date date) {
		this.date = date;
	}

	@Override
	public String getSyncToken() {
		return this.syncToken;
	}

	@Override
	@Encodable
	public void setSyncToken(String syncToken) {
		this.syncToken = syncToken;
	}

}
