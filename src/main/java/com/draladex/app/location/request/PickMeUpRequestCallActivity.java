/*
 * Presents a pick-me-up request from a push message as a dialog-style screen and lets the user
 * accept it, answer by message, or close it. onCreate records the request id in a static set
 * shared by all instances and clears the matching notifications. onInitViews builds the dialog
 * only for ACTION_DIALOG intents. It fills the text from the push message's geocoded address and
 * the avatar from the sender's profile. Every button and onDestroy take the id back out of the
 * set, so isSubscriberIfAlreadyPresent reports whether a screen for that request is open.
 * callApiAcceptReject queues a reply, a device registration and a location list reload on one
 * cache request run behind a progress dialog.
 */
package com.draladex.app.location.request;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.applicationmanagement.NotificationsActionsIntentService;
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
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PickMeUpRequestCallActivity extends BaseActivity {

    /**
     * Class name plus a dot, so every action string below is namespaced by this class.
     */
    private static final String PREFIX = PickMeUpRequestCallActivity.class.getName() + '.';

    public static final String ACTION_DIALOG = PREFIX + "ACTION_DIALOG";

    public static final String ACTION_ACCEPT = PREFIX + "ACTION_ACCEPT";

    public static final String ACTION_ACCEPT_TEMPORARY = PREFIX + "ACTION_ACCEPT_TEMPORARY";

    public static final String ACTION_REFUSE = PREFIX + "ACTION_REFUSE";

    /**
     * Holds ids from onCreate until one of the three buttons or onDestroy removes them. The set is
     * static, so all instances share it.
     */
    private static final Set<String> alreadyPresentsubscriberId = new HashSet<>();

    /**
     * Family scope read from the launching intent in onCreate; callApiAcceptReject switches to it
     * after a successful acceptance.
     */
    String fscope;

    /**
     * Returns true once an activity for this id has been created, and until one of its buttons has
     * closed it or it has been destroyed.
     */
    public static final boolean isSubscriberIfAlreadyPresent(String subscriberId) {
        return alreadyPresentsubscriberId.contains(subscriberId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fscope = IntentUtil.getFamilyScope(getIntent());
        Intent newIntent = getIntent();
        // Being a HashSet, a second screen for the same id adds nothing, and whichever screen
        // closes first removes the id for both.
        alreadyPresentsubscriberId.add(IntentUtil.getId(newIntent));
        // The request is now on screen, so pending location sharing request notifications and
        // their counter are cleared.
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);
    }

    /**
     * Initialize views
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // The dialog is only shown for the dialog action
        if (ACTION_DIALOG.equals(getIntent().getAction())) {
            // layout
            setContentView(R.layout.pickme_up_requests_dialog_contents);
            // views
            findViewById(R.id.txtTitle).setVisibility(View.GONE);
            TextView vMsg = (TextView) findViewById(R.id.txtMessage);
            final IProfile profile = IntentUtil.getProfile(getIntent());
            PushMessageBean msg = (PushMessageBean) getIntent().getSerializableExtra("message");
            // Without a "message" extra the text view keeps its layout text; with one, the address
            // line, zip code and town fill the format string in that order.
            if (msg != null) {
                vMsg.setText(getString(R.string.notification_pickmeup_joinme, msg.getGeocodedAddress().getAttribute4Line(), msg.getGeocodedAddress().getAttribute3ZipCode(), msg.getGeocodedAddress().getAttribute2Town()));
            }
            AvatarView vAvatar = (AvatarView) findViewById(R.id.vieAvatar);
            // The avatar shows the profile carried by the launching intent, which is also the
            // profile the buttons pass on.
            vAvatar.fill(profile);
            findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PickMeUpRequestCallActivity.this, LocationMapActivity.class);
                    // The map receives the requester's account id and profile.
                    intent.putExtra(LocationMapActivity.EXTRA_ACCOUNT_ID, IntentUtil.getProfile(getIntent()).getAccountId());
                    IntentUtil.setProfile(intent, IntentUtil.getProfile(getIntent()));
                    startActivity(intent);
                    // The acceptance goes through the notification action service, keyed by the
                    // request id read as a long.
                    NotificationsActionsIntentService.acceptPickMeUpRequest(IntentUtil.getIdAsLong(getIntent()), PickMeUpRequestCallActivity.this.thiz);
                    // Removing before finish makes isSubscriberIfAlreadyPresent false at once
                    // instead of waiting for onDestroy.
                    alreadyPresentsubscriberId.remove(IntentUtil.getId(getIntent()));
                    finish();
                }

            });
            findViewById(R.id.btnMessage).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(PickMeUpRequestCallActivity.this, MessageListActivity.class);
                    // Only this ThreadCreateActivity intent is started; it preselects the
                    // requester's account with EXTRA_SELECT_FAMILY false, and the request itself
                    // gets no reply here.
                    intent = new Intent(PickMeUpRequestCallActivity.this.thiz, ThreadCreateActivity.class);
                    intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, IntentUtil.getProfile(getIntent()).getAccountId());
                    intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false);
                    startActivity(intent);
                    alreadyPresentsubscriberId.remove(IntentUtil.getId(getIntent()));
                    finish();
                }

            });
            // Closing drops the id and finishes without sending any reply to the request.
            findViewById(R.id.icoCloseRequest).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alreadyPresentsubscriberId.remove(IntentUtil.getId(getIntent()));
                    finish();
                }

            });

        }
    }

    /**
     * Not calling super keeps the screen open on Back, so it ends only through its buttons or when
     * the system destroys it.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        // Also covers destruction without a button press; removing an id a button already removed
        // has no effect.
        alreadyPresentsubscriberId.remove(IntentUtil.getId(getIntent()));
        super.onDestroy();
    }

    /**
     * Accept or reject a geoloc request
     *
     * @param pAccept   is the accept/reject request
     * @param pInviteId the invite id, only sent when positive
     */
    private void callApiAcceptReject(boolean pAccept, long pInviteId) {

        // The client request is wrapped in one cache request, so the reply, the device update and
        // the list sync below all run when doIt executes it.
        IApiClientRequest requestSyncTask = ApiClientRequestFactory.newRequest();
        CacheRequest pRequestCache = DataAccessFactory.newCacheRequest(requestSyncTask);
        DataAccess dataCache = DataAccessFactory.getDataAccess();
        Long reqId = IntentUtil.getIdAsLong(getIntent());

        //create maps of 1 entry in order to keep the web service interface
        Map<Long, Boolean> geoReqReplies = new HashMap<Long, Boolean>();
        geoReqReplies.put(reqId, pAccept);
        Map<Long, Long> geoReqInviteIds = null;
        // An invite id of zero or less sends a null invite map, so only positive ids reach the
        // service.
        if (pInviteId > 0) {
            geoReqInviteIds = new HashMap<Long, Long>();
            geoReqInviteIds.put(reqId, pInviteId);
        }
        requestSyncTask.getStub(ILocationApiFutured.class).respondToGeolocRequest(geoReqReplies, geoReqInviteIds, null, null);

        // register activity/device
        LocationDeviceFlags loc = new LocationDeviceFlags();
        // The device is identified by its unique device id from EnvironmentUtil.
        loc.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(this));
        dataCache.locationDeviceFlagUpdate(pRequestCache, loc);
        // sync the location list
        dataCache.getLocationList(pRequestCache, CacheControl.NETWORK);

        // Built before the callback so onResult can add the acceptedInvite extra and start it.
        final Intent intent = new Intent(thiz, LocationMapActivity.class);
        // Shows an ongoing message but no success message, does not show an error dialog on
        // failure, and finishes this activity on success.
        RequestWithDialog.getBuilder().messageOngoing().messageSuccess(null).messageFail().showErrorOnFail(false).finishOnSuccess(true).callback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean pResult) {
                // A refusal only closes the screen through finishOnSuccess; an acceptance also
                // opens the map.
                if (pAccept) {
                    //switch to the right family, and open the location map
                    MultiFamilyManager.get().setFamilyScope(fscope);
                    intent.putExtra("acceptedInvite", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onException(Exception pException) {
                Log.e(pException, "Could not accept/reject requests");
                // With showErrorOnFail off, a failure is only logged, and the screen is closed by
                // hand.
                finish();
            }
        }).build().doIt(this, pRequestCache);
    }

}
