/*
 * Describes one calendar offered for linking, with its external id, name and color, plus a linked
 * flag that defaults to false. It is the element type of GoogleCredentialBean.getLinkable.
 */
package com.dranero.fiz.api.google;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass()
public class GoogleLinkableCalendarBean implements Serializable {

	private static final long serialVersionUID = -9193890127275106869L;

	public String getGoogleId() {
		return googleId;
	}

	@Encodable()
	public void setGoogleId(String googleId) {
		this.googleId = googleId;
	}

	public String getName() {
		return name;
	}

	@Encodable()
	public void setName(String name) {
		this.name = name;
	}

	public String getColor() {
		return color;
	}

	@Encodable()
	public void setColor(String color) {
		this.color = color;
	}

	public boolean isLinked() {
		return linked;
	}

	@Encodable()
	public void setLinked(boolean linked) {
		this.linked = linked;
	}

	String googleId;
	String name;
	String color;
	boolean linked;
}
