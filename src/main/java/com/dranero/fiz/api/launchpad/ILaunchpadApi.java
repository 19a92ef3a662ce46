/*
 * Declares the remote launchpad API. ApiInterface and ApiMethod give the names used on the wire,
 * such as "launchpad" with "get", "get2", "get3", "condition", "click" and "seen". Each Encodable
 * parameter names its encoded field and says whether null is accepted. A client fetches a
 * LaunchpadBean, optionally passing a LaunchpadConditionBean, or fetches the conditions alone. It
 * also reports section clicks and seen screens, and each of those calls returns a boolean.
 */
package com.dranero.fiz.api.launchpad;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.place.GeocodedAddress;

import java.util.Collection;
import java.util.Date;

@ApiInterface(name = "launchpad")
public interface ILaunchpadApi {

	/**
	 * The call to action is chosen by a nullable activityWanted flag rather than by an action
	 * list; all three arguments may be null.
	 */
	@Deprecated
	@ApiMethod(name = "get")
	LaunchpadBean getlaunchpad(@Encodable(value = "address", isNullable = true) GeocodedAddress address, @Encodable(value = "conditions", isNullable = true) LaunchpadConditionBean conditions, @Encodable(value = "activityWanted", isNullable = true) Boolean activityWanted);

	/**
	 * Takes the wanted call-to-action types as a nullable collection in place of the flag used by
	 * get.
	 */
	@ApiMethod(name = "get2")
	LaunchpadBean getlaunchpad2(@Encodable(value = "address", isNullable = true) GeocodedAddress address, @Encodable(value = "conditions", isNullable = true) LaunchpadConditionBean conditions, @Encodable(value = "actions", isNullable = true) Collection<CallToActionTypeEnum> actions);

	/**
	 * Every argument is nullable, including the token; LaunchpadBean also carries a nullable token
	 * string.
	 */
	@ApiMethod(name = "get3")
	LaunchpadBean getlaunchpad3(@Encodable(value = "token", isNullable = true) String token, @Encodable(value = "address", isNullable = true) GeocodedAddress address, @Encodable(value = "conditions", isNullable = true) LaunchpadConditionBean conditions);

	@ApiMethod(name = "condition")
	LaunchpadConditionBean getLaunchpadConditions(@Encodable(value = "activityWanted", isNullable = true) Boolean activityWanted);

	/**
	 * The section is required; the visit date may be null.
	 */
	@ApiMethod(name = "click")
	boolean clicksection(@Encodable("section") SectionEnum section, @Encodable(value = "date", isNullable = true) Date visitdate);

	/**
	 * The screen key is required; the clear flag may be null.
	 */
	@ApiMethod(name = "seen")
	boolean hasseen(@Encodable("screen") ScreenSeenKeyEnum screen, @Encodable(value = "clear", isNullable = true) Boolean clear);
}
