/*
 * Runs a ten-second on-screen countdown before sending a panic alert, while a background task
 * fetches a recent device location to attach to it. onCreate either asks for location permission
 * or starts the lookup directly, and onRequestPermissionsResult starts it once permission is held.
 * onResume runs the ticking runnable, which reposts itself every second until the count reaches
 * zero and calls sendAlert; onPause cancels the pending tick. sendAlert bundles the panic call, a
 * device-flag update and a family-list refresh into one cache request run behind a dialog; success
 * opens the ongoing-panic screen and enqueues the notification job, failure turns this screen into
 * a retry prompt. mCurrentLocation is written on a background thread and read by sendAlert, so it
 * can still be null when the alert goes out.
 */
package com.draladex.app.panic.countdown;

import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.PanicCountdownBinding;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.color.ColorUtil;
import com.draladex.util.handler.HandlerUtil;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.concurrent.TimeUnit;

public class PanicCountdownActivity extends BaseActivity {

    /**
     * Request code for the permission prompt; onRequestPermissionsResult ignores the code and
     * rechecks the LOCATION permission itself.
     */
    private static final int REQUEST_PERMISSION_PANIC = 456;

    private PanicCountdownBinding mBinding;

    private Location mCurrentLocation;
    /**
     * Seconds left, shown from 10 down to 0. The value survives onPause, so resuming continues
     * from where the count stopped instead of restarting.
     */
    private int mCountdownValue = 10;

    private Runnable mCountdownRunnable = new Runnable() {
        @Override
        public void run() {
            mBinding.txtCountdown.setText(String.valueOf(mCountdownValue));
            // Alternating images on even and odd values animates the bell: 10 shows panic_bell_0,
            // 9 shows panic_bell_1, and so on.
            mBinding.imgBell.setImageResource(mCountdownValue % 2 == 0 ? R.drawable.panic_bell_0 : R.drawable.panic_bell_1);

            // At zero the runnable sends the alert and does not reschedule itself.
            if (mCountdownValue == 0) {
                sendAlert();
            } else {
                mCountdownValue--;
                // While paused no further tick is queued; onResume restarts the chain by calling
                // run directly.
                if (!isPaused()) {
                    HandlerUtil.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.panic_countdown);

        // Alpha 192 of 255 makes the panic colour about three-quarters opaque over the background.
        mBinding.conRoot.setBackgroundColor(ColorUtil.getColorWithAlpha(this, R.color.common_panic, 192));

        // First ask for permissions
        if (!PermissionManager.checkPermission(this, FWPermission.LOCATION)) {
            // Android 10 and later get FOREGROUND_LOCATION, older versions LOCATION; in both cases
            // the lookup starts only from the permission callback, while the countdown runs
            // regardless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PermissionManager.askPermissionAndroid(this, FWPermission.FOREGROUND_LOCATION, REQUEST_PERMISSION_PANIC);
            } else {
                PermissionManager.askPermissionAndroid(this, FWPermission.LOCATION, REQUEST_PERMISSION_PANIC);
            }
        } else {
            startLocationLookup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the current value at once and starts the one-second chain, whether or not location
        // permission has been granted yet.
        mCountdownRunnable.run();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If permission is still refused, no lookup runs and the alert is sent with a null
        // location.
        if (PermissionManager.checkPermission(this, FWPermission.LOCATION)) {
            startLocationLookup();
        }
    }

    private void startLocationLookup() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Blocks the worker thread for at most 9 seconds, one second less than the full
                // countdown.
                mCurrentLocation = LocationUtil.getRecentLocation(PanicCountdownActivity.this, 9, TimeUnit.SECONDS);
                return null;
            }
        }.executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
    }


    @Override
    protected void onPause() {
        // Removing the queued tick stops the countdown, and so the alert, from firing while the
        // screen is not in front.
        HandlerUtil.getMainHandler().removeCallbacks(mCountdownRunnable);

        super.onPause();
    }


    private void sendAlert() {
        // Send PanicButton alert
        IApiClientRequest req = ApiClientRequestFactory.newRequest();
        // mCurrentLocation may be null here if the lookup has not finished or never started.
        GeocodedAddress geocodedAddress = LocationUtil.locationToGeocodedAddress(mCurrentLocation);

        ILocationApiFutured locationApi = req.getStub(ILocationApiFutured.class);
        // The call goes onto req, which cacheReq wraps together with the two data-access calls
        // below; doIt at the end runs them as one request.
        locationApi.alarmPanicButton(geocodedAddress);

        CacheRequest cacheReq = DataAccessFactory.newCacheRequest(req);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // Update this device's location flags
        LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
        locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(this));
        dataAccess.locationDeviceFlagUpdate(cacheReq, locationDeviceFlags);

        // Refresh the family list from the network
        dataAccess.getExtendedFamilyList(cacheReq, CacheControl.NETWORK);

        // Activity started once the alert has been sent
        Intent intent = new Intent(this, PanicOngoingActivity.class);
        // The location extra is attached even when it is null.
        intent.putExtra(PanicOngoingActivity.EXTRA_LOCATION, mCurrentLocation);

        IFutureCallback<Boolean> futureCallback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // Enqueues the notification job with the panic state forced on and no network
                // wait, so the worker shows the notification without querying the server; the
                // builder also finishes this activity and starts intent.
                PanicOngoingNotificationJobIntentService.showHideNotification(PanicCountdownActivity.this, false, true, mCurrentLocation);
            }

            @Override
            public void onException(Exception e) {
                // Panic button has failed
                mBinding.txtIntro.setText(R.string.panic_countdown_fail);
                mBinding.imgBell.setImageResource(R.drawable.panic_countdown_no_connection);
                // The send-now button becomes Retry, and pressing it calls sendAlert again through
                // onSendNowClicked.
                mBinding.btnSendNow.setText(R.string.common_retry);
                mBinding.txtCountdown.setText(null);
            }
        };

        // showErrorOnFail(false) leaves failure display to onException, which rewrites this screen
        // instead of showing an error.
        RequestWithDialog.getBuilder()
                .messageOngoing()
                .showErrorOnFail(false)
                .finishOnSuccess(true)
                .startActivityOnSuccess(intent)
                .callback(futureCallback)
                .build()
                .doIt(this, cacheReq);
    }

    public void onSendNowClicked(View v) {
        // Cancels the pending tick first so the countdown cannot send a second alert after this
        // one.
        HandlerUtil.getMainHandler().removeCallbacks(mCountdownRunnable);

        sendAlert();
    }

    public void onClearPanicClicked(View v) {
        // Finishing pauses the activity, and onPause removes the pending tick, so no alert is
        // sent.
        finish();
    }

}
