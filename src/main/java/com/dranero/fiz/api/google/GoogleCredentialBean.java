/*
 * Describes one linked credential: its MetaId, an optional display name, the calendars that could
 * be linked and the calendars already linked as CalendarBean values. It is the result type of the
 * login2, savetoken2 and getcredential methods of IGoogleApi.
 */
package com.dranero.fiz.api.google;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.CalendarBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@EncodableClass()
public class GoogleCredentialBean implements Serializable {

	private static final long serialVersionUID = 8222350744573878627L;

	public MetaId getCredentialId() {
		return credentialId;
	}

	@Encodable()
	public void setCredentialId(MetaId credentialId) {
		this.credentialId = credentialId;
	}

	public Collection<GoogleLinkableCalendarBean> getLinkable() {
		return linkable;
	}

	@Encodable(isNullable = true)
	public void setLinkable(Collection<GoogleLinkableCalendarBean> linkable) {
		this.linkable = linkable;
	}

	public Collection<CalendarBean> getLinked() {
		return linked;
	}

	@Encodable()
	public void setLinked(Collection<CalendarBean> linked) {
		this.linked = linked;
	}

	public String getName() {
		return name;
	}

	@Encodable(isNullable = true)
	public void setName(String name) {
		this.name = name;
	}

	private MetaId credentialId;
	/**
	 * It has no initializer and is declared nullable, so callers must handle null here, unlike
	 * linked, which starts as an empty list.
	 */
	private Collection<GoogleLinkableCalendarBean> linkable;
	private Collection<CalendarBean> linked = new ArrayList<CalendarBean>();
	private String name;
}
