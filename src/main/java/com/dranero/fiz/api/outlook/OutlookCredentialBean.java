/*
 * Encodable, serializable result bean for an Outlook credential: its id, an optional name, the
 * calendars it could link (OutlookLinkableCalendarBean) and the calendars already linked
 * (CalendarBean).
 */
package com.dranero.fiz.api.outlook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@EncodableClass
public class OutlookCredentialBean implements Serializable {

	private static final long serialVersionUID = -7573753082523419452L;
	private MetaId credentialId;
	private String name;
	private Collection<OutlookLinkableCalendarBean> linkable;
	/**
	 * Starts as an empty list, so getLinked returns non-null unless setLinked is given null;
	 * linkable has no initializer and stays null until set.
	 */
	private Collection<CalendarBean> linked= new ArrayList<CalendarBean>();

	public MetaId getCredentialId() {
		return this.credentialId;
	}
	
	/**
	 * credentialId and linked are declared non-nullable for encoding, while name and linkable
	 * accept null.
	 */
	@Encodable()
	public void setCredentialId(MetaId credentialId) {
		this.credentialId = credentialId;
	}

	public String getName() {
		return name;
	}
	
	@Encodable(isNullable = true )
	public void setName(String name) {
		this.name = name;
	}

	public Collection<OutlookLinkableCalendarBean> getLinkable() {
		return linkable;
	}

	@Encodable(isNullable = true )
	public void setLinkable(Collection<OutlookLinkableCalendarBean> linkable) {
		this.linkable = linkable;
	}
	

	public Collection<CalendarBean> getLinked() {
		return linked;
	}

	@Encodable()
	public void setLinked(Collection<CalendarBean> linked) {
		this.linked = linked;
	}
}
