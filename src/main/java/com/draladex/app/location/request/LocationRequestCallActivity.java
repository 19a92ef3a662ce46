/*
 * Answers an incoming location sharing request. It can do so directly from notification actions
 * (refuse, accept, accept temporarily) in onCreate, or through a dialog with accept, one-hour and
 * close controls when started with ACTION_DIALOG or the FORCE_SHOW_WINDOW extra. Every path goes
 * through callApiAcceptReject. For an accept, that method first asks for the location permission
 * and, from Android Q, once for background location. onRequestPermissionsResult then calls it
 * again with the same accept mode. Once permissions are handled, it sends one request that answers
 * the request id, records this device as the location device when accepting, and reloads the
 * location list. It then refreshes again, opens the map after an accept, and finishes.
 */
package com.draladex.app.location.request;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.HashMap;
import java.util.Map;

public class LocationRequestCallActivity extends BaseActivity {

  /**
   * Value sent as the duration for the one-hour button and ACTION_ACCEPT_TEMPORARY. Any duration
   * above zero makes callApiAcceptReject attach it to the response.
   */
  private static final int DURATION_TEMPORARY = 3600;

  /**
   * Prefixing each action with the full class name keeps the action strings distinct from other
   * intents' actions.
   */
  private static final String PREFIX = LocationRequestCallActivity.class.getName() + ".";
  public static final String ACTION_DIALOG = PREFIX + "ACTION_DIALOG";

  public static final String ACTION_ACCEPT = PREFIX + "ACTION_ACCEPT";

  public static final String ACTION_ACCEPT_TEMPORARY = PREFIX + "ACTION_ACCEPT_TEMPORARY";

  public static final String ACTION_REFUSE = PREFIX + "ACTION_REFUSE";

  /**
   * The two request codes also record which kind of accept to resume once the permission result
   * arrives: 456 for a permanent accept, 457 for a temporary one.
   */
  private static final int REQUEST_PERMISSION_LOCATION_FOR_ACCEPT = 456;
  private static final int REQUEST_PERMISSION_FOR_TEMPORARY = 457;
  /**
   * Set before each background request and cleared by the dialog buttons. It limits each accept
   * attempt to one background prompt, so a refusal falls through to sending the answer.
   */
  private boolean hasAskedForBackgroundPermission; // whether the background location permission was already requested

  /**
   * Read in onCreate and applied to MultiFamilyManager just before the API call, so the response
   * goes to the family the request came from.
   */
  private String fscope;

  @Override
  protected void onCreate(Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);

    fscope = IntentUtil.getFamilyScope(getIntent());

    Intent intent = getIntent();

    // Clear notification
    NotificationManager.clearNotificationAndResetCounter(this,
        NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);

    // Notification actions are answered here without any layout. Only the dialog mode in
    // onInitViews sets content. The three checks are independent, but at most one action can
    // match.
    if (ACTION_REFUSE.equals(intent.getAction())) {
      // Reject request
      callApiAcceptReject(false, -1L);
    }
    if (ACTION_ACCEPT.equals(intent.getAction())) {
      // Accept request
      callApiAcceptReject(true, -1);
    }
    if (ACTION_ACCEPT_TEMPORARY.equals(intent.getAction())) {
      // Accept temporary request
      callApiAcceptReject(true, DURATION_TEMPORARY);
    }
  }

  @Override
  protected void onInitViews(Bundle pSavedInstanceState) {
    // Display the activity in a dialog
    if (ACTION_DIALOG.equals(getIntent().getAction()) || getIntent().getBooleanExtra("FORCE_SHOW_WINDOW", false)) {
      // The same layout is used by LocationRequestConfirmActivity. Here the title is hidden and
      // the message names the requester.
      setContentView(R.layout.location_sharing_requests_dialog_contents);

      // Hide header
      findViewById(R.id.txtTitle).setVisibility(View.GONE);

      TextView txtMessage = findViewById(R.id.txtMessage);

      IProfile profile = IntentUtil.getProfile(getIntent());
      // Display profile
      txtMessage.setText(getString(R.string.location_sharing_requests_message, profile.getFirstName()));
      // Profile avatar
      AvatarView vieAvatar = findViewById(R.id.vieAvatar);
      vieAvatar.fill(profile);

      findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p_view) {
          // Each tap starts a fresh attempt, allowing one more background-location prompt.
          hasAskedForBackgroundPermission = false;
          callApiAcceptReject(true, -1);
        }
      });

      // Show TemporaryFlag option
      findViewById(R.id.btnOneHour).setVisibility(View.VISIBLE);
      findViewById(R.id.btnOneHour).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p_view) {
          hasAskedForBackgroundPermission = false;
          callApiAcceptReject(true, DURATION_TEMPORARY);
        }
      });

      findViewById(R.id.icoCloseRequest).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View p_view) {
          // Reject request
          callApiAcceptReject(false, -1L);
        }
      });
    }
  }

  /**
   * super is not called, so in dialog mode back sends a rejection and the activity closes through
   * the request callback's finish. Outside dialog mode, back does nothing.
   */
  @Override
  public void onBackPressed() {
    // Dismiss the dialog
    if (ACTION_DIALOG.equals(getIntent().getAction()) || getIntent().getBooleanExtra("FORCE_SHOW_WINDOW", false)) {
      // Reject request
      callApiAcceptReject(false, -1);
    }
  }

  @Override
  public void onRequestPermissionsResult(int pRequestCode, String[] pPermissions, int[] pGrantResults) {
    super.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);

    // When the location permission is still denied, neither branch makes a call, so no answer is
    // sent.
    if (pRequestCode == REQUEST_PERMISSION_LOCATION_FOR_ACCEPT) {
      if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
        // Example on Android Q or later: location is granted, background is not, and it has not
        // been asked yet. The background prompt is shown with the same request code, so its result
        // returns here. With the flag now set, the branch then goes on to call
        // callApiAcceptReject(true, -1) whatever the background answer was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionManager.checkPermission(thiz, FWPermission.BACKGROUND_LOCATION) && !hasAskedForBackgroundPermission) {
          hasAskedForBackgroundPermission = true;
          showPermissionRationale(FWPermission.BACKGROUND_LOCATION, pRequestCode);
          return;
        }

        callApiAcceptReject(true, -1);
      }
    } else if (pRequestCode == REQUEST_PERMISSION_FOR_TEMPORARY) {
      if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PermissionManager.checkPermission(thiz, FWPermission.BACKGROUND_LOCATION) && !hasAskedForBackgroundPermission) {
          hasAskedForBackgroundPermission = true;
          showPermissionRationale(FWPermission.BACKGROUND_LOCATION, pRequestCode);
          return;
        }

        callApiAcceptReject(true, DURATION_TEMPORARY);
      }
    }
  }

  private void callApiAcceptReject(final boolean pAccept, final long pDuration) {
    if (pAccept) {
      // A duration of -1 maps to 456 and a duration of 3600 maps to 457, so the later permission
      // result resumes the same kind of accept.
      int requestCode = pDuration <= 0 ? REQUEST_PERMISSION_LOCATION_FOR_ACCEPT : REQUEST_PERMISSION_FOR_TEMPORARY;
      if (!PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
        showPermissionRationale(FWPermission.LOCATION, requestCode);
        return;
      }
      // The background-location check only applies from API 29, where it is a separate permission.
      // The flag stops a refused prompt from being shown again within the same attempt.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        && ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED
        && !hasAskedForBackgroundPermission) {
        hasAskedForBackgroundPermission = true;
        showPermissionRationale(FWPermission.BACKGROUND_LOCATION, requestCode);
        return;
      }
    }


    // Set before the request objects are built, so the calls below run in the requester's family
    // scope.
    MultiFamilyManager.get().setFamilyScope(fscope);

    final IApiClientRequest apicr = ApiClientRequestFactory.newRequest();
    final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apicr);
    cacheRequest.forceDeduplicatorDisabled();


    final DataAccess dataAccess = DataAccessFactory.getDataAccess();

    // Request id
    Intent intent = getIntent();
    // The request id may arrive in either extra form. Both maps below are keyed by this single id.
    Long idL = IntentUtil.getIdAsLong(intent);
    if (idL == null) {
      idL = Long.valueOf(IntentUtil.getId(intent));
    }

    Map<Long, Boolean> mapToAcceptBool = new HashMap<>();
    mapToAcceptBool.put(idL, pAccept);

    // A null duration map is sent for refusals and for permanent accepts. Only a positive
    // duration, as in temporary accepts, produces an entry.
    Map<Long, Long> mapToDuration = null;
    if (pDuration > 0) {
      mapToDuration = new HashMap<>();
      mapToDuration.put(idL, pDuration);
    }

    ILocationApiFutured stub = apicr.getStub(ILocationApiFutured.class);
    // The stub comes from the same apicr that backs cacheRequest, the request that doIt runs at
    // the end.
    stub.respondToGeolocRequest(mapToAcceptBool, mapToDuration, null, null);

    if (pAccept) {
      // Save device Id
      LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
      // This saved id is what LocationProvidersChangedService later compares against before it
      // reports this device's location-settings state.
      locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(this));
      dataAccess.locationDeviceFlagUpdate(cacheRequest, locationDeviceFlags);
    }

    dataAccess.getLocationList(cacheRequest, CacheControl.NETWORK);

    // Failures show no error dialog, because onException only logs and finishes. On success the
    // helper is also set to finish the activity.
    RequestWithDialog.getBuilder().messageOngoing().messageSuccess(null).messageFail().showErrorOnFail(false)
        .finishOnSuccess(true).callback(new IFutureCallback<Boolean>() {

      @Override
      public void onResult(Boolean pResult) {
        // A second read with WAIT_CONCURRENT reloads the location list after the answer is sent.
        // Its errors are ignored so that the map still opens.
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        dataAccess.getLocationList(cacheRequest, CacheControl.WAIT_CONCURRENT);
        try {
          cacheRequest.doItAndGet();
        } catch (Exception e) {
          // ignored
        }

        if (pAccept) {
          // If the user accept the request, then display the map
          Intent intent = new Intent(thiz, LocationMapActivity.class);
          // Tell LocationMapActivity that the user just accepted an invitation
          intent.putExtra("acceptedInvite", true);

          // The acceptedInvite extra tells LocationMapActivity that the user has just accepted an
          // invitation.
          startActivity(intent);
        }

        // just close ourselves
        finish();
      }

      @Override
      public void onException(Exception pException) {
        Log.e(pException, "Could not accept/reject requests");

        // just close ourselves
        finish();
      }
    }).build().doIt(this, cacheRequest);

  }

}
