/*
 * Holds the three counters a maintenance cleaning call returns; @Encodable is placed on the
 * setters only, and each getter reads back its field.
 */
package com.dranero.fiz.api.maintenance;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Return data for cleaning methods
 *
 */
@EncodableClass
public class CleanResultBean
{

	public long getMemoryFree()
	{
		return memoryFree;
	}

	@Encodable
	public void setMemoryFree(long memoryFree)
	{
		this.memoryFree = memoryFree;
	}

	public long getDeletedCount()
	{
		return deletedCount;
	}

	@Encodable
	public void setDeletedCount(long deletedCount)
	{
		this.deletedCount = deletedCount;
	}

	public long getDbDeleteCount()
	{
		return dbDeleteCount;
	}

	@Encodable
	public void setDbDeleteCount(long dbDeleteCount)
	{
		this.dbDeleteCount = dbDeleteCount;
	}

	/**
	 * All three counters start at zero, so any counter that a result never sets reads back as 0.
	 */
	long memoryFree = 0;
	long dbDeleteCount = 0;
	long deletedCount = 0;
}
