/*
 * Asynchronous mirror of ILaunchpadApi, with the same method names and parameter order, but each
 * result is wrapped in a FutureResult and boolean results become Boolean.
 */
package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Collection;
import java.util.Date;

public interface ILaunchpadApiFutured {

	/**
	 * Keeps the deprecated get variant so the two interfaces still match method for method.
	 */
	FutureResult<LaunchpadBean> getlaunchpad(GeocodedAddress address, LaunchpadConditionBean conditions, Boolean activityWanted);

	FutureResult<LaunchpadBean> getlaunchpad2(GeocodedAddress address, LaunchpadConditionBean conditions, Collection<CallToActionTypeEnum> actions);

	FutureResult<LaunchpadBean> getlaunchpad3(String token, GeocodedAddress address, LaunchpadConditionBean conditions);

	FutureResult<LaunchpadConditionBean> getLaunchpadConditions(Boolean activityWanted);

	FutureResult<Boolean> clicksection(SectionEnum section, Date visitdate);

	FutureResult<Boolean> hasseen(ScreenSeenKeyEnum screen, Boolean clear);
}
