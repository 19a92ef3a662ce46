/*
 * Declares settings calls that return FutureResult wrappers instead of direct results: read and
 * write of the settings, read and write per family, and shutdowngeolocsharing.
 */
package com.dranero.fiz.api.settings;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

/**
 * The asynchronous twin of ISettingsApi: same methods, results wrapped in FutureResult.
 */
public interface ISettingsApiFutured {
	public FutureResult<SettingsBean> get();

	public FutureResult<ISettingsPerFamily> getPerFamily(MetaId familyId);

	/**
	 * The first eleven parameters are all Boolean in a fixed order, so swapping two of them still
	 * compiles; the last parameter is the mail notification type.
	 */
	public FutureResult<SettingsBean> set(Boolean pushGlobal, Boolean pushForEvent, Boolean pushForMessage, Boolean pushForCheckin, Boolean pushForPicture,
			Boolean geoTrackingHistory, Boolean reminderNotificationEnabled, Boolean pushForTask, Boolean pushForStatus, Boolean pushForComment,
			Boolean pushForBestMoment, MailNotificationTypeEnum pushByEmail);

	public FutureResult<ISettingsPerFamily> setPerFamily(ISettingsPerFamily settingsPerFamily);

	public FutureResult<Boolean> shutdowngeolocsharing();
}
