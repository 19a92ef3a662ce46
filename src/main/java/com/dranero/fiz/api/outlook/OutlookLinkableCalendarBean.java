/*
 * Encodable, serializable bean describing one Outlook calendar offered for linking: its Outlook
 * id, name, color and whether it is already linked.
 */
package com.dranero.fiz.api.outlook;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class OutlookLinkableCalendarBean implements Serializable {

	private static final long serialVersionUID = -9193890127275106869L;

	/**
	 * Fields are package-private, so classes in this package can read them without the accessors.
	 */
	String color;
	/**
	 * A primitive, so it is false until setLinked is called and can never be null.
	 */
	boolean linked;
	String name;
	String outlookId;

	public String getOutlookId() {
		return outlookId;
	}

	@Encodable()
	public void setOutlookId(String outlookId) {
		this.outlookId = outlookId;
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

	/**
	 * All four setters are declared non-nullable, so color, name and outlookId are expected to be
	 * present when encoded.
	 */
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
}
