package com.draladex.app.family.list;

/**
 * A section title row of the circle lists (circles, invitations, manage menu, other circles).
 */
public class FamilyListSectionHeader {

	private final String title;

	public FamilyListSectionHeader(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
