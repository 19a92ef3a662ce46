/*
 * Callbacks a host provides to the location sharing settings screen: opening a member's settings,
 * choosing a sharing mode with or without an expiry time, clicking the header, and starting an
 * invite.
 */
package com.draladex.app.location.settings.sharing;

import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

public interface LocationSharingSettingsCallbacks {

    void onLocationSharingSettingsClick(IProfile profile, ILocation location);

    void onLocationSharingSettingsModeClick(IProfile dialogProfile, ILocation dialogLocation, GeolocSharingEnum chosenAuthorization);

    void onLocationSharingSettingsModeClick(IProfile dialogProfile, ILocation dialogLocation, GeolocSharingEnum chosenAuthorization, long expireSharingTime);

    void onLocationSharingSettingsHeaderClick();

    void onInviteClick();
}
