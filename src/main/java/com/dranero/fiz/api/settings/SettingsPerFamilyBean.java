/*
 * Plain mutable implementation of ISettingsPerFamily. Each interface getter and setter maps
 * directly to one private field, with no checks or defaults, so every property is null until set.
 * The @EncodableClass mark lets it travel as an API value, for example as the inlined argument and
 * the result of setPerFamily.
 */
package com.dranero.fiz.api.settings;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;

@EncodableClass
public class SettingsPerFamilyBean implements ISettingsPerFamily {

	/**
	 * Fixed serial version, needed because the interface extends Serializable; change it only to
	 * reject old serialized forms.
	 */
	private static final long serialVersionUID = -2647418347532701900L;

	/**
	 * The accountId and familyId pair identifies which account's settings for which family this
	 * object holds.
	 */
	private Long accountId;
	private MetaId familyId;
	private GeolocSharingEnum geolocSharing;
	private Integer calendarFirstDayOfWeek;
	/**
	 * Backs the calendarWeekNb property, although the field itself is spelled caledarWeekNb.
	 */
	private Boolean caledarWeekNb;
	private Boolean showDishes;
	private ReminderUnitEnum defaultReminderUnit;
	private Integer defaultReminderValue;
	private ReminderTypeEnum defaultReminderType;
	private Boolean editable;

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public MetaId getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	@Override
	public GeolocSharingEnum getGeolocSharing() {
		return geolocSharing;
	}

	@Override
	public void setGeolocSharing(GeolocSharingEnum geolocSharing) {
		this.geolocSharing = geolocSharing;
	}

	@Override
	public Integer getCalendarFirstDayOfWeek() {
		return calendarFirstDayOfWeek;
	}

	@Override
	public void setCalendarFirstDayOfWeek(Integer calendarFirstDayOfWeek) {
		this.calendarFirstDayOfWeek = calendarFirstDayOfWeek;
	}

	/**
	 * Reads the caledarWeekNb field, so renaming the field must update this getter and its setter
	 * together.
	 */
	@Override
	public Boolean getCalendarWeekNb() {
		return caledarWeekNb;
	}

	@Override
	public void setCalendarWeekNb(Boolean caledarWeekNb) {
		this.caledarWeekNb = caledarWeekNb;
	}

	@Override
	public Boolean getShowDishes() {
		return showDishes;
	}

	@Override
	public void setShowDishes(Boolean showDishes) {
		this.showDishes = showDishes;
	}

	@Override
	public ReminderUnitEnum getDefaultReminderUnit() {
		return defaultReminderUnit;
	}

	@Override
	public void setDefaultReminderUnit(ReminderUnitEnum defaultReminderUnit) {
		this.defaultReminderUnit = defaultReminderUnit;
	}

	@Override
	public Integer getDefaultReminderValue() {
		return defaultReminderValue;
	}

	@Override
	public void setDefaultReminderValue(Integer defaultReminderValue) {
		this.defaultReminderValue = defaultReminderValue;
	}

	@Override
	public ReminderTypeEnum getDefaultReminderType() {
		return defaultReminderType;
	}

	@Override
	public void setDefaultReminderType(ReminderTypeEnum defaultReminderType) {
		this.defaultReminderType = defaultReminderType;
	}

	@Override
	public Boolean getEditable() {
		return editable;
	}

	/**
	 * Stores the editableFlag argument in the editable field that getEditable returns.
	 */
	@Override
	public void setEditable(Boolean editableFlag) {
		this.editable = editableFlag;
	}

}
