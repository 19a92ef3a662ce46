/*
 * Carries a dish sync result: ids of deleted dishes, dishes updated or created, a sync token, a
 * date and an isSync flag, through the ISyncBean contract.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id = 8003)
public class DishSyncBean implements Serializable, ISyncBean<DishBean> {
	private static final long serialVersionUID = 2398334193719977288L;
	String syncToken;
	Date date;
	/**
	 * Both lists start empty, so getters return a non-null list unless a setter was given null.
	 */
	List<MetaId> deletedIds = new ArrayList<MetaId>();
	List<DishBean> updatedCreated = new ArrayList<DishBean>();
	/**
	 * Defaults to true for a new instance.
	 */
	boolean isSync = true;

	@Override
	public List<MetaId> getDeletedIds() {
		return deletedIds;
	}

	@Encodable
	@Override
	public void setDeletedIds(List<MetaId> deletedIds) {
		// Replaces the list reference; later changes to the passed list show through this bean.
		this.deletedIds = deletedIds;
	}

	@Override
	public List<DishBean> getUpdatedCreated() {
		return updatedCreated;
	}

	@Encodable
	@Override
	public void setUpdatedCreated(List<DishBean> updatedCreated) {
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
