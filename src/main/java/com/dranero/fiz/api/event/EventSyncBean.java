/*
 * Packages one round of event synchronization: ids of deleted events, events created or updated, a
 * flag, a date, a token and an optional calendar id, each behind a plain getter and setter. The
 * lists start empty and isSync starts true, but the setters replace them wholesale, so a list set
 * later can be null.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@EncodableClass(id=706324869)
public class EventSyncBean implements ISyncBean<IEvent> {

	/**
	 * Fields are package-private, so classes in this package can reach them without going through
	 * the accessors.
	 */
	List<MetaId> deletedIds =new ArrayList<MetaId>();
	List<IEvent> updatedCreated = new ArrayList<IEvent>();
	boolean isSync=true;
	Date date;
	String syncToken;
	MetaId calendarId;
	
	@Override
	public List<MetaId> getDeletedIds()
	{
		return deletedIds;
	}

	@Override
	@Encodable
	public void setDeletedIds(List<MetaId> deletedIds)
	{
		this.deletedIds = deletedIds;
	}

	@Override
	public List<IEvent> getUpdatedCreated()
	{
		return updatedCreated;
	}

	@Override
	@Encodable
	public void setUpdatedCreated(List<IEvent> updatedCreated)
	{
		this.updatedCreated = updatedCreated;
	}

	@Override
	public boolean getIsSync()
	{
		return isSync;
	}

	@Override
	@Encodable
	public void setIsSync(boolean isSync)
	{
		this.isSync = isSync;
	}

	public MetaId getCalendarId()
	{
		return calendarId;
	}
	
	@Encodable(isNullable=true)
	public void setCalendarId(MetaId calendarId)
	{
		this.calendarId = calendarId;
	}
	
	@Override
	public Date getDate()
	{
		return date;
	}

	@Override
	@Encodable
	public void setDate(Date date)
	{
		this.date = date;
	}

	@Override
	public String getSyncToken()
	{
		return syncToken;
	}

	@Override
	@Encodable
	public void setSyncToken(String syncToken)
	{
		this.syncToken = syncToken;
	}

}
