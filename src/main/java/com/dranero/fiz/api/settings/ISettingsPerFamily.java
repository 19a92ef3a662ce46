/*
 * Contract for the settings one account keeps for one family: geolocation sharing, calendar
 * layout, dish display, default reminder unit, value and type, and an editable flag. Each property
 * is a nullable wrapper type with a getter and a setter. Only the setters carry @Encodable, so
 * they mark which properties the encoding covers. SettingsPerFamilyBean is the implementation in
 * this package.
 */
package com.dranero.fiz.api.settings;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;

import java.io.Serializable;

@EncodableClass
public interface ISettingsPerFamily extends Serializable {

	/**
	 * The accountId and familyId pair tells whose settings these are and for which family.
	 */
	@Encodable(isNullable = true)
	public void setAccountId(Long accountId);

	public Long getAccountId();

	@Encodable(isNullable = true)
	public void setFamilyId(MetaId familyId);

	public MetaId getFamilyId();

	@Encodable(isNullable = true)
	public void setGeolocSharing(GeolocSharingEnum geolocSharing);

	public GeolocSharingEnum getGeolocSharing();

	/**
	 * Stored as a plain Integer, and nothing here checks its range.
	 */
	@Encodable(isNullable = true)
	public void setCalendarFirstDayOfWeek(Integer calendarFirstDayOfWeek);

	public Integer getCalendarFirstDayOfWeek();

	@Encodable(isNullable = true)
	public void setCalendarWeekNb(Boolean calendarWeekNb);

	public Boolean getCalendarWeekNb();

	@Encodable(isNullable = true)
	public void setShowDishes(Boolean showDishes);

	public Boolean getShowDishes();

	@Encodable(isNullable = true)
	public void setDefaultReminderUnit(ReminderUnitEnum defaultReminderUnit);

	public ReminderUnitEnum getDefaultReminderUnit();

	@Encodable(isNullable = true)
	public void setDefaultReminderValue(Integer defaultReminderValue);

	public Integer getDefaultReminderValue();

	@Encodable(isNullable = true)
	public void setDefaultReminderType(ReminderTypeEnum defaultReminderType);

	public ReminderTypeEnum getDefaultReminderType();

	/**
	 * The setter's parameter is named editableFlag while the getter is getEditable; both refer to
	 * the same editable property.
	 */
	@Encodable(isNullable = true)
	public void setEditable(Boolean editableFlag);

	public Boolean getEditable();

}
