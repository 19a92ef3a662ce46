/*
 * Declares the remote settings API under the interface name "settings". The get and set calls read
 * and change the account-wide SettingsBean, and set returns the bean as it stands afterwards. The
 * getperfamily and setperfamily calls do the same for an ISettingsPerFamily. The
 * shutdowngeolocsharing call stops location sharing and answers with a boolean. Every parameter of
 * set is declared nullable, so a caller may send any subset of its twelve values.
 */
package com.dranero.fiz.api.settings;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;

@ApiInterface(name = "settings")
public interface ISettingsApi {

	// ////////////////////////////////////////////////////////////////////////
	// Settings
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * get settings
	 * 
	 * @return SettingsBean
	 */
	@ApiMethod(name = "get")
	public SettingsBean get();

	/**
	 * Get parameters specific to a family id
	 * 
	 * @param familyId
	 */
	@ApiMethod(name = "getperfamily")
	public ISettingsPerFamily getPerFamily(
			@Encodable(value = "familyId", isNullable = true) MetaId familyId);

	/**
	 * set settings
	 */
	@ApiMethod(name = "set")
	public SettingsBean set(
			@Encodable(value = "pushGlobal", isNullable = true) Boolean pushGlobal,
			@Encodable(value = "pushForEvent", isNullable = true) Boolean pushForEvent,
			@Encodable(value = "pushForMessage", isNullable = true) Boolean pushForMessage,
			@Encodable(value = "pushForCheckin", isNullable = true) Boolean pushForCheckin,
			@Encodable(value = "pushForPicture", isNullable = true) Boolean pushForPicture,
			@Encodable(value = "geoTrackingHistory", isNullable = true) Boolean geoTrackingHistory,
			@Encodable(value = "reminderNotificationEnabled", isNullable = true) Boolean reminderNotificationEnabled,
			@Encodable(value = "pushForTask", isNullable = true) Boolean pushForTask,
			@Encodable(value = "pushForStatus", isNullable = true) Boolean pushForStatus,
			@Encodable(value = "pushForComment", isNullable = true) Boolean pushForComment,
			@Encodable(value = "pushForBestMoment", isNullable = true) Boolean pushForBestMoment,
			@Encodable(value = "pushByEmail", isNullable = true) MailNotificationTypeEnum pushByEmail);

	/**
	 * set settings specific per family
	 * 
	 * @param settingsPerFamily
	 */
	@ApiMethod(name = "setperfamily")
	public ISettingsPerFamily setPerFamily(
			@Encodable(isInlined = true) ISettingsPerFamily settingsPerFamily);

	/**
	 * Stop geoloc sharing
	 */
	@ApiMethod(name = "shutdowngeolocsharing")
	boolean shutdowngeolocsharing();
}
