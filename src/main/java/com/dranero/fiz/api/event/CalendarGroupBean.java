/*
 * Groups a user's calendars by origin: their own, family, suggested and timetable calendars, plus
 * Google and Outlook credentials that each hold linked calendars. It also has single google and
 * outlook calendars. getActivated merges the activated calendars from the six collections into one
 * TreeSet, so order follows CalendarBean.compareTo and calendars that compare equal appear once.
 * The single google and outlook fields are not part of that merge.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.google.GoogleCredentialBean;
import com.dranero.fiz.api.outlook.OutlookCredentialBean;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

@EncodableClass
public class CalendarGroupBean implements Serializable {

	private static final long			serialVersionUID	= 8137025210200291922L;
	/**
	 * getActivated loops over mine, families, suggested, timetables, googles and outlooks with no
	 * null checks. Each must therefore be set, even if empty, before it is called, and their
	 * setters are non-nullable.
	 */
	private Collection<CalendarBean>	mine;
	private Collection<CalendarBean>	families;
	private Collection<CalendarBean>	suggested;
	private CalendarBean 				google;
	private CalendarBean 				outlook;
	private Collection<GoogleCredentialBean> googles;
	private Collection<OutlookCredentialBean> outlooks;

	/**
	 * Each CalendarTimetableBean is a CalendarBean, so these join the same set in getActivated.
	 */
	private Collection<CalendarTimetableBean> timetables;

	public Collection<CalendarBean> getMine() {
		return mine;
	}
	
	@Encodable
	public void setMine(Collection<CalendarBean> mine) {
		this.mine = mine;
	}

	public Collection<CalendarBean> getFamilies() {
		return families;
	}

	@Encodable
	public void setFamilies(Collection<CalendarBean> families) {
		this.families = families;
	}

	public Collection<CalendarBean> getSuggested() {
		return suggested;
	}

	@Encodable
	public void setSuggested(Collection<CalendarBean> suggestedCalendars) {
		this.suggested = suggestedCalendars;
	}

	public CalendarBean getGoogle() {
		return google;
	}

	/**
	 * Nullable, unlike the collection setters.
	 */
	@Encodable(isNullable = true)
	public void setGoogle(CalendarBean google) {
		this.google = google;
	}

	/**
	 * Builds a new set on each call, so changing the result does not change this group. For
	 * example, if calendar A is activated in both mine and families, it appears once. A TreeSet
	 * calls compareTo, so any bean with a null metaId throws.
	 */
	public Collection<CalendarBean> getActivated() {
		Set<CalendarBean> activated = new TreeSet<>();
		for (CalendarBean c : mine) {
			if (c.isActivated()) {
				activated.add(c);
			}
		}
		for (CalendarBean c : families) {
			if (c.isActivated()) {
				activated.add(c);
			}
		}
		for (CalendarBean c : suggested) {
			if (c.isActivated()) {
				activated.add(c);
			}
		}
		for (CalendarBean c : timetables) {
			if (c.isActivated()) {
				activated.add(c);
			}
		}

		for (GoogleCredentialBean g : this.getGoogles()) {
			// A credential with no linked list is skipped rather than failing.
			if (g.getLinked() != null) {
				for (CalendarBean c : g.getLinked()) {
					if (c.isActivated()) {
						activated.add(c);
					}
				}
			}
		}
		for (OutlookCredentialBean g : this.getOutlooks()) {
			if (g.getLinked() != null) {
				for (CalendarBean c : g.getLinked()) {
					if (c.isActivated()) {
						activated.add(c);
					}
				}
			}
		}

		return activated;
	}

	public Collection<GoogleCredentialBean> getGoogles() {
		return googles;
	}

	@Encodable
	public void setGoogles(Collection<GoogleCredentialBean> google) {
		this.googles = google;
	}
	
	public Collection<OutlookCredentialBean> getOutlooks() {
		return outlooks;
	}

	@Encodable
	public void setOutlooks(Collection<OutlookCredentialBean> outlooks) {
		this.outlooks = outlooks;
	}

	public CalendarBean getOutlook() {
		return outlook;
	}

	@Encodable(isNullable = true)
	public void setOutlook(CalendarBean outlook) {
		this.outlook = outlook;
	}

	public Collection<CalendarTimetableBean> getTimetables() {
		return timetables;
	}

	@Encodable
	public void setTimetables(Collection<CalendarTimetableBean> timetables) {
		this.timetables = timetables;
	}

}
