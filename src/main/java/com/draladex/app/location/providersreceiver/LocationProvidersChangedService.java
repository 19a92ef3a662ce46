/*
 * Runs on an IntentService worker thread each time it is started; LocationProvidersChangedReceiver
 * starts it through a delayed alarm. It first checks whether the device's location settings
 * satisfy a low-accuracy location request, waiting up to one second. It then fetches the location
 * device flags, account state and per-family settings from the network in one batched request. The
 * backend flag is only updated when the flags exist, the account's premium level allows
 * geolocation and this device is the registered location device. After a successful update it
 * either shows a "location disabled" warning notification or cancels it, depending on the settings
 * check and the family's sharing setting.
 */
package com.draladex.app.location.providersreceiver;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.applicationmanagement.NotificationHelper;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.ISettingsPerFamily;

import java.util.concurrent.TimeUnit;

public class LocationProvidersChangedService extends IntentService {

  /**
   * Derived from the class name so that showNotification and cancelNotification address the same
   * notification. String.hashCode is fixed by the language, so the ID is the same on every run.
   */
  private static final int NOTIFICATION_ID = LocationProvidersChangedService.class.getName().hashCode();

  public LocationProvidersChangedService() {
    super(LocationProvidersChangedService.class.getSimpleName());
  }

  @Override
  protected void onHandleIntent(Intent pIntent) {
    // The result is computed once, before any network work. It is reused both as the value sent to
    // the backend and as the choice between showing and cancelling the notification.
    boolean locationSettingsOk = LocationUtil.checkLocationSettings(this, getLocationSettingsRequest(), 1,
        TimeUnit.SECONDS);

    DataAccess dataAccess = DataAccessFactory.getDataAccess();
    // All three reads below are queued on this one request. Their getCurrent values are only
    // filled once doItAndGet runs inside the try block.
    CacheRequest dataAccessRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
    CacheResult<LocationDeviceFlags> flagsResult = dataAccess.getLocationDeviceFlag(dataAccessRequest,
        CacheControl.NETWORK);
    CacheResult<AccountStateBean> accountStateC = dataAccess.getAccountState(dataAccessRequest, CacheControl.NETWORK);
    CacheResult<ISettingsPerFamily> settingsPerFamilyC = dataAccess.getSettingsPerFamily(dataAccessRequest,
        CacheControl.NETWORK);
    try {
      dataAccessRequest.doItAndGet();

      String deviceId = EnvironmentUtil.getUniqueDeviceId(this);

      LocationDeviceFlags flags = flagsResult.getCurrent();
      // Without flags there is nothing to compare or update, so the service stops and leaves any
      // existing notification as it is.
      if (flags == null) {
        return;
      }
      AccountStateBean accountState = accountStateC.getCurrent();
      if (!accountState.getPremium().isGeoLocAvailable()) {
        return;
      }

      // Only the device whose id was saved when a sharing request was accepted (see
      // LocationRequestCallActivity) reports its location-settings state. Any other logged-in
      // device stops here.
      if (!deviceId.equals(flags.getLocationDeviceId())) {
        return;
      }

      // A fresh request is built because the first one has already been executed. The new flags
      // object carries only the service-active field for the update.
      dataAccessRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
      flags = new LocationDeviceFlags();
      flags.setLocationServiceActive(locationSettingsOk);
      dataAccess.locationDeviceFlagUpdate(dataAccessRequest, flags);
      try {
        dataAccessRequest.doItAndGet();
      } catch (Exception e) {
        // Returning here keeps the notification untouched, so it only changes after the backend
        // has accepted the new state.
        Log.w(e, "Could not set the location device flags");
        return;
      }

      // Notification
      if (locationSettingsOk || settingsPerFamilyC.getCurrent().getGeolocSharing() == GeolocSharingEnum.NEVER) {
        // Reached when the settings check passed, or when the family's sharing setting is NEVER.
        // In either case no warning is needed.
        cancelNotification();
      } else {
        showNotification();
      }

    } catch (Exception e) {
      // Exceptions from the batched fetch, or from reading its results, end up here. They are
      // logged, and the notification is left unchanged.
      Log.w(e, "Could not get the location device flags");
    }


  }

  /**
   * Warn user (in notification) that location/gps is disabled
   */
  private void showNotification() {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(),
        "sprint_location");
    builder.setSmallIcon(R.drawable.ic_stat_generic);

    String notificationTitleStr = getString(R.string.locationDisabled_notification_title);
    String notificationMessageStr = getString(R.string.locationDisabled_notification_content);
    builder.setTicker(notificationTitleStr);
    builder.setContentTitle(notificationTitleStr);
    builder.setContentText(notificationMessageStr);
    builder.setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessageStr));

    Intent resultIntent = new Intent(this, LocationMapActivity.class);

    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 0 for this activity
    // before creating this one.
    PendingIntent pendingIntent =
        PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    builder.setContentIntent(pendingIntent);

    // Tapping the notification opens the map and removes the notification at the same time.
    builder.setAutoCancel(true);

    builder.setColor(ResourcesCompat.getColor(getResources(), R.color.common_primary, null)); // Couleur mode compatibilite pour min api < 21
    Notification notification = builder.build();
    NotificationManager notificationManager = new NotificationHelper(getApplication()).getNotificationManager();
    // Reusing NOTIFICATION_ID replaces a warning that is already shown instead of adding a second
    // one.
    notificationManager.notify(NOTIFICATION_ID, notification);
  }

  /**
   * Hide unavailability warning notification
   */
  private void cancelNotification() {
    NotificationHelper notificationHelper = new NotificationHelper(getApplication());
    NotificationManager notificationManager = notificationHelper.getNotificationManager();
    notificationManager.cancel(NOTIFICATION_ID);

  }

  private LocationSettingsRequest getLocationSettingsRequest() {
    LocationRequest locationRequest = GeotrackingManager.getLocationRequestLowAccuracy();
    // The request only describes the settings to check. setAlwaysShow affects a resolution dialog,
    // and this service never shows one.
    return new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true).build();
  }
}
