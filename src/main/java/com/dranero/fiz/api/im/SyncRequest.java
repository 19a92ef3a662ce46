/*
 * Names one item to sync by its MetaId, with an optional date and sync token. It is the element
 * type of the request array given to IIMApi.messagesyncgroup.
 */
package com.dranero.fiz.api.im;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.util.Date;

@EncodableClass()
public class SyncRequest {

	public MetaId getItemId() {
		return itemId;
	}

	@Encodable()
	public void setItemId(MetaId itemId) {
		this.itemId = itemId;
	}

	public Date getDate() {
		return date;
	}

	@Encodable(isNullable = true)
	public void setDate(Date date) {
		this.date = date;
	}

	public String getSyncToken() {
		return syncToken;
	}

	@Encodable(isNullable = true)
	public void setSyncToken(String syncToken) {
		this.syncToken = syncToken;
	}

	MetaId itemId;
	Date date;
	String syncToken;

	/**
	 * No-argument constructor for filling through setters; all fields stay null until set.
	 */
	public SyncRequest() {
	}

	public SyncRequest(MetaId itemId, Date date, String syncToken) {
		this.itemId = itemId;
		this.date = date;
		this.syncToken = syncToken;
	}
}
