/*
 * Holds one batch of recipe sync results behind the ISyncBean getters and setters: ids of deleted
 * recipes, recipes created or updated, a sync flag, a sync token and a date. Both lists start
 * empty rather than null, and each list setter replaces its list wholesale.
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

@EncodableClass(id = 8002)
public class RecipeSyncBean implements Serializable,ISyncBean<RecipeBean> {
	private static final long serialVersionUID = -773522875702481361L;
	/**
	 * Getters hand back this same list instance, so a caller that adds to it changes the bean.
	 */
	List<MetaId> deletedIds=new ArrayList<MetaId>();
	List<RecipeBean> updatedCreated =new ArrayList<RecipeBean>();
	/**
	 * Stays true until a caller sets it.
	 */
	boolean isSync = true;
	String syncToken;
	Date date;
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
	public List<RecipeBean> getUpdatedCreated() {
		return updatedCreated;
	}
	@Override
	@Encodable
	public void setUpdatedCreated(List<RecipeBean> updatedCreated) {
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
	public void setDate(Date fromDate) {
		this.date = fromDate;		
	}
	@Override
	public String getSyncToken() {
		return syncToken;
	}
	@Override
	@Encodable
	public void setSyncToken(String toToken) {
		this.syncToken = toToken;		
	}		
}
