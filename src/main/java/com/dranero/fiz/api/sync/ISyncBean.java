package com.dranero.fiz.api.sync;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.util.Date;
import java.util.List;

/**
 * Internal class used for synchronization
 * @param <T>
 */
@EncodableClass(id = 1896517879)
public interface ISyncBean<T extends Object> {
	
	/**
	 * @return date of the webservice request (String Json)
	 * @deprecated since use of syncToken instead 
	 */
	@Deprecated
	public Date getDate();

	/**
	 * Update date of the webservice request (String Json)
	 * @deprecated since use of syncToken instead 
	 */
	@Deprecated
	public void setDate(Date date);
		
	/**
	 * @return list of objects to update and create (found in database)
	 */
	public List<T> getUpdatedCreated();
	
	/**
	 * Update list of objects to update and create
	 */
	public void setUpdatedCreated(List<T> list);
	
	/**
	 * @return list of objects to delete (found in database) - if deleted objects are kept in database for perf, field is still <> to null
	 */
	public List<MetaId> getDeletedIds();
	
	/**
	 * Update deleted ids list
	 */
	public void setDeletedIds(List<MetaId> deletedIds);

	/**
	 * @return true if full sync, false otherwise
	 */
	public boolean getIsSync();
	
	/**
	 * Set as full sync or not
	 */
	public void setIsSync(boolean isSync);
	
	/**
	 * @return token for sync
	 */
	public String getSyncToken();
	
	/**
	 * Update sync token
	 */
	public void setSyncToken(String token);	
}
