/*
 * Carries one sync batch of places: the ids deleted, the places created or updated, a date, a sync
 * token and an isSync flag. The lists start empty and isSync starts true, so a bean that is never
 * filled reads as a sync with no changes rather than as null lists.
 */
package com.dranero.fiz.api.place;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = -1710402830)
public class PlaceSyncBean implements ISyncBean<IPlace> {

	List<MetaId> deletedIds = new ArrayList<MetaId>();
	List<IPlace> updatedCreated = new ArrayList<IPlace>();
	boolean isSync = true;
	/**
	 * date and syncToken have no default and stay null until set.
	 */
	Date date;
	String syncToken;
	
	@Override
	public List<MetaId> getDeletedIds() {
		return deletedIds;
	}
	@Override
	@Encodable
	public void setDeletedIds(List<MetaId> deletedIds) {
		this.deletedIds = deletedIds;
	}
	@Override
	public List<IPlace> getUpdatedCreated() {
		return updatedCreated;
	}
	@Override
	@Encodable
	public void setUpdatedCreated(List<IPlace> updatedCreated) {
		this.updatedCreated = updatedCreated;
	}
	@Override
	public boolean getIsSync() {
		return isSync;
	}
	@Override
	@Encodable
	public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}
	@Override
	public Date getDate() {
		return date;
	}
	@Override
	@Encodable
	public void setDate(Date date) {
		this.date = date;
	}
	@Override
	public String getSyncToken() {
		return syncToken;
	}
	@Override
	@Encodable
	public void setSyncToken(String syncToken) {
		this.syncToken = syncToken;
	}
	
	
	
	
}
