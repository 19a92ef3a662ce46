package com.draladex.app.location;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.checkin.create.CheckinCreateActivity;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.location.request.LocationRequestConfirmActivity;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.premium.Features;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.ResultCallback;
import com.draladex.util.UnitUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.widget.tooltip.TooltipView;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

public class LocationMapActivity extends DataActivity implements AlertDialogListener, ThreadListCallbacks,
        MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {


    private LocationMapContentBinding mBinding;
    private boolean mNoLocationDialogShowing;
    private MetaId mThreadMetaId;
    private IMThreadsAndMessages mIMThreadsAndMessages;
    private boolean mPremiumGeolocFeaturesEnabled;
    private Long mLoggedAccountId;
    Snackbar snackbar;

    // ------------------
    // Details panel
    // ------------------

    private void startMemberDetailsActivity(Long profileId) {
        Intent i = new Intent(this.thiz, MemberDetailActivity.class);
        IntentUtil.setId(i, profileId);
        startActivity(i);
    }

    private void startPlaceDetailsActivity(MetaId placeId) {
        Intent i = new Intent(this.thiz, PlaceDetailActivity.class);
        IntentUtil.setId(i, placeId);
        startActivity(i);
    }

    /**
     * Hides every optional button and clears the texts, so the setup methods only need to show
     * what applies to the new selection.
     */
    private void resetDetails() {
        mBinding.txtDetailsTitle.setText(null);
        mBinding.icoDetailsTitle.setIconDrawable(null);
        mBinding.icoDetailsTitle.setIconBackgroundColorResource(android.R.color.transparent);
        mBinding.txtDetailsSubtitle1.setText(null);
        mBinding.txtDetailsSubtitle2.setVisibility(View.GONE);
        mBinding.btnDetailsRefresh.setVisibility(View.GONE);
        mBinding.txtDetailsDate.setVisibility(View.GONE);
        mBinding.txtDetailsPrecision.setVisibility(View.GONE);
        mBinding.btnDetailsMessage.setVisibility(View.GONE);
        mBinding.btnDetailsCall.setVisibility(View.GONE);
        mBinding.btnDetailsRequestLocationSharing.setVisibility(View.GONE);
        mBinding.btnDetailsDirections.setVisibility(View.GONE);
        mBinding.btnDetailsCheckin.setVisibility(View.GONE);
        mBinding.btnDetailsDetail.setVisibility(View.GONE);
        mBinding.btnDetailsCheckinNoPlace.setVisibility(View.GONE);
        mBinding.btnDetailsSharingSettings.setVisibility(View.GONE);
        mBinding.btnDetailsCancelPanic.setVisibility(View.GONE);
        // Applied last so the panel always returns to the normal colors, whatever the previous
        // selection was.
        setDetailsPanic(false);
    }

    /**
     * Both branches must style the same set of views, otherwise toggling panic off would leave
     * some views in panic colors.
     */
    private void setDetailsPanic(boolean activated) {
        if (activated) {
            // Updating the top panel
            mBinding.conDetailsTopPanel.setBackgroundResource(R.color.common_panic);
            ColorStateList tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_white);
            mBinding.txtDetailsTitle.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle1.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle2.setTextColor(tcsl);
            mBinding.txtDetailsDate.setTextColor(tcsl);
            mBinding.txtDetailsPrecision.setTextColor(tcsl);
            // Updating buttons
            tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_panic);
            mBinding.btnDetailsCall.setTextColor(tcsl);
            mBinding.txtDetailsCheckin.setTextColor(tcsl);
            mBinding.txtDetailsDetail.setTextColor(tcsl);
            mBinding.txtDetailsDirections.setTextColor(tcsl);
            mBinding.txtDetailsMessage.setTextColor(tcsl);
            mBinding.txtDetailsRequestLocationSharing.setTextColor(tcsl);
            mBinding.txtDetailsCheckinNoPlace.setTextColor(tcsl);
            mBinding.txtDetailsSharingSettings.setTextColor(tcsl);
            mBinding.txtDetailsPickMeUp.setTextColor(tcsl);
            mBinding.btnDetailsCancelPanic.setTextColor(tcsl);
            mBinding.icDirections.setIconColor(R.color.common_panic);
            mBinding.icDetailsCheckin.setIconColor(R.color.common_panic);
            mBinding.icDetailsDetail.setIconColor(R.color.common_panic);
            mBinding.icMessages.setIconColor(R.color.common_panic);
            mBinding.icRequestLocation.setIconColor(R.color.common_panic);
            mBinding.icImHere.setIconColor(R.color.common_panic);
            mBinding.icChangeMode.setIconColor(R.color.common_panic);
            mBinding.icPickMeUp.setIconColor(R.color.common_panic);

            mBinding.conSelectionDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.common_panic));
            mBinding.conBottomButtons.setBackgroundColor(ContextCompat.getColor(this, R.color.common_panic));


            // Update the drawables
            mBinding.txtDetailsDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_timestamp_white, 0, 0, 0);
            mBinding.txtDetailsPrecision.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_accuracy_white, 0, 0, 0);

        } else {
            // Updating top panel
            mBinding.conDetailsTopPanel.setBackgroundResource(android.R.color.transparent);
            ColorStateList tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_text_default_default);
            mBinding.txtDetailsTitle.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle1.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle2.setTextColor(tcsl);
            tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_text_light);
            mBinding.txtDetailsDate.setTextColor(tcsl);
            mBinding.txtDetailsPrecision.setTextColor(tcsl);
            // Update buttons
            tcsl = ActivityCompat.getColorStateList(thiz, R.color.location_button_text);
            mBinding.btnDetailsCall.setTextColor(tcsl);
            mBinding.txtDetailsCheckin.setTextColor(tcsl);
            mBinding.txtDetailsDetail.setTextColor(tcsl);
            mBinding.txtDetailsDirections.setTextColor(tcsl);
            mBinding.txtDetailsMessage.setTextColor(tcsl);
            mBinding.txtDetailsPickMeUp.setTextColor(tcsl);
            mBinding.txtDetailsRequestLocationSharing.setTextColor(tcsl);
            mBinding.txtDetailsCheckinNoPlace.setTextColor(tcsl);
            mBinding.txtDetailsSharingSettings.setTextColor(tcsl);
            mBinding.btnDetailsCancelPanic.setTextColor(tcsl);
            mBinding.icDirections.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icDetailsCheckin.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icDetailsDetail.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icMessages.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icRequestLocation.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icImHere.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icChangeMode.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icPickMeUp.setIconColor(R.color.location_button_drawable_bg);
            mBinding.conBottomButtons.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white));
            mBinding.conSelectionDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white));

            // Update the drawables
            mBinding.txtDetailsDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_timestamp, 0, 0, 0);
            mBinding.txtDetailsPrecision.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_accuracy, 0, 0, 0);

        }
    }

    private void setDetailsDate(Date date) {
        // A null date leaves the date row in whatever state resetDetails gave it, which is hidden.
        if (date != null) {
            mBinding.txtDetailsDate.setVisibility(View.VISIBLE);
            mBinding.txtDetailsDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, date.getTime()));
        }
    }

    private void setDetailsPrecision(float accuracy) {
        mBinding.txtDetailsPrecision.setVisibility(View.VISIBLE);
        mBinding.txtDetailsPrecision.setText(getString(R.string.location_map_accuracy, UnitUtil.formatLength(this, accuracy)));
    }

    private void setupBtnDetailsPickMeUp(Long profileId) {
        mBinding.btnPickMeUp.setVisibility(View.VISIBLE);
        mBinding.btnPickMeUp.setTag(profileId);
    }

    private void setupBtnDetailsCall(IProfile profile) {
        mBinding.btnDetailsCall.setVisibility(View.VISIBLE);
        String deviceValue = null;
        for (IDevice device : profile.getDevices()) {
            switch (device.getDeviceType()) {
                case MOBILE:
                case PHONE:
                case PHONE_HOME:
                case PHONE_WORK:
                    deviceValue = device.getValue();
                    // This break only leaves the switch, so the loop goes on and the last
                    // phone-type device in the list wins over earlier ones.
                    break;
            }
        }
        // When no device is a phone type, the button stays visible but disabled, so the call
        // handler is not reached without a number.
        if (TextUtils.isEmpty(deviceValue)) {
            mBinding.btnDetailsCall.setEnabled(false);
        } else {
            mBinding.btnDetailsCall.setEnabled(true);
            mBinding.btnDetailsCall.setTag(deviceValue);
        }
    }

    private void setupBtnDetailsMessage(IProfile profile) {
        mBinding.btnDetailsMessage.setVisibility(View.VISIBLE);
        // The logged-in member cannot message themselves; the tag is only set when the button is
        // enabled. A null logged account id never matches, which leaves the button enabled.
        if (profile.getAccountId().equals(mLoggedAccountId)) {
            mBinding.btnDetailsMessage.setEnabled(false);
        } else {
            mBinding.btnDetailsMessage.setEnabled(true);
            mBinding.btnDetailsMessage.setTag(profile);
        }
    }

    private void setupBtnDetailsCheckin(IPlace point) {
        mBinding.btnDetailsCheckin.setVisibility(View.VISIBLE);
        mBinding.btnDetailsCheckin.setTag(point);
    }

    private void setupBtnDetailsDetail(IPlace point) {
        mBinding.btnDetailsDetail.setVisibility(View.VISIBLE);
        mBinding.btnDetailsDetail.setTag(point);
    }

    private void setupBtnDetailsDirection(IPlace point) {
        // Start navigation to place
        mBinding.btnDetailsDirections.setVisibility(View.VISIBLE);
        // Unlike the location variant, this assumes the place always has a geocoded address.
        mBinding.btnDetailsDirections.setTag(point.getGeocodedAddress().getFormattedAddress());
    }

    private void setupBtnDetailsDirection(ILocation location) {
        // Start navigation to current location
        mBinding.btnDetailsDirections.setVisibility(View.VISIBLE);

        // With no geocoded address the directions button is shown but its tag is left unchanged.
        if (location.getGeocodedAddress() == null) {
            return;
        }

        if (location.getGeocodedAddress().getFormattedAddress() != null) {
            // Use the formatted address when given, otherwise reverse geocode the coordinates
            mBinding.btnDetailsDirections.setTag(location.getGeocodedAddress().getFormattedAddress());
        } else {
            // The geocoded address holds coordinates as integer millionths of a degree; for
            // example 48856613 / 1E6 gives 48.856613.
            double lat = location.getGeocodedAddress().getLatitudeE6().intValue() / 1E6;
            double lng = location.getGeocodedAddress().getLongitudeE6().intValue() / 1E6;
            // Reverse geocoding answers later, so the directions tag is only set once a result
            // arrives; until then the button keeps whatever tag it had.
            LocationUtil.reverseGeocode(thiz, lat, lng, new ResultCallback<GeocodedAddress>() {
                @Override
                public void onResult(GeocodedAddress result) {
                    if (result != null) {
                        mBinding.btnDetailsDirections.setTag(result.getFormattedAddress());
                    }
                }
            });
        }
    }

    private void setupBtnDetailsRequestLocationSharing(IExtendedFamilyMember familyMember) {
        mBinding.btnDetailsRequestLocationSharing.setVisibility(View.VISIBLE);
        mBinding.btnDetailsRequestLocationSharing.setTag(familyMember);
    }

    private void setupBtnRefresh(IProfile profile, boolean refreshing, boolean panicActivated) {

        mBinding.btnDetailsRefresh.setVisibility(View.VISIBLE);
        // The profile is stored on the still button even while refreshing, so it is there once the
        // still button shows again.
        mBinding.btnDetailsRefreshStill.setTag(profile);

        // While refreshing, the rotating icon matching the panel color is shown and the still one
        // is hidden.
        if (refreshing) {
            mBinding.btnDetailsRefreshStill.setVisibility(View.GONE);

            if (panicActivated) {
                mBinding.btnDetailsRefreshRotatingPanic.setVisibility(View.VISIBLE);
                mBinding.btnDetailsRefreshRotatingNormal.setVisibility(View.GONE);
            } else {
                mBinding.btnDetailsRefreshRotatingPanic.setVisibility(View.GONE);
                mBinding.btnDetailsRefreshRotatingNormal.setVisibility(View.VISIBLE);

            }

        } else {
            // The still icon is white on the panic background and the regular refresh color
            // otherwise.
            if (panicActivated) {
                mBinding.btnDetailsRefreshStill.setIconColor(R.color.common_white);
            } else {
                mBinding.btnDetailsRefreshStill.setIconColor(R.color.map_refresh_arrow);
            }
            mBinding.btnDetailsRefreshStill.setVisibility(View.VISIBLE);
            mBinding.btnDetailsRefreshRotatingPanic.setVisibility(View.GONE);
            mBinding.btnDetailsRefreshRotatingNormal.setVisibility(View.GONE);
        }
    }

    private void setupBtnDetailsCheckinNoPlace() {
        mBinding.btnDetailsCheckinNoPlace.setVisibility(View.VISIBLE);
    }

    private void setupBtnDetailsSharingSettings() {
        mBinding.btnDetailsSharingSettings.setVisibility(View.VISIBLE);
    }

    private void setupBtnDetailsCancelPanic() {
        mBinding.btnDetailsCancelPanic.setVisibility(View.VISIBLE);
    }

    // ------------------
    // Details panel callbacks
    // ------------------


    public void onDetailsDetailClicked(View view) {
        // The tag is the place set by setupBtnDetailsDetail.
        IPlace place = ((IPlace) view.getTag());
        Intent i = new Intent(thiz, PlaceDetailActivity.class);
        IntentUtil.setId(i, place);
        startActivity(i);
    }

    public void onDetailsCheckinClicked(View view) {
        // Tracked before opening the check-in screen.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_JE_SUIS_LA));
        // The tag is the place set by setupBtnDetailsCheckin.
        IPlace place = ((IPlace) view.getTag());
        Intent i = new Intent(thiz, CheckinCreateActivity.class);
        IntentUtil.setId(i, place);
        startActivity(i);
    }

    public void onDetailsMessageClicked(View view) {
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_MESSAGE));
        // Read-only users get an explanation dialog instead of the messaging screens.
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
        } else {
            Intent intent;
            // Cleared first so a thread found on an earlier click is not reused for another
            // member.
            mThreadMetaId = null;
            IProfile profile = (IProfile) view.getTag();
            // Find a two-person thread with this member
            for (IMThreadBean threadBean : mIMThreadsAndMessages.getThreadList()) {
                // Only a thread with exactly two participants that includes this member counts, so
                // group threads that include the member are skipped.
                if ((threadBean.getParticipant(profile.getAccountId()) != null) && (threadBean.getParticipants().size() == 2)) {
                    mThreadMetaId = threadBean.getMetaId();
                    break;
                }
            }
            // If a thread is found, open it, else create one
            if (mThreadMetaId != null) {
                intent = new Intent(thiz, MessageListActivity.class);
                IntentUtil.setId(intent, mThreadMetaId);
            } else {
                intent = new Intent(thiz, ThreadCreateActivity.class);
                intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, profile.getAccountId());
                intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false);
            }
            startActivity(intent);
        }
    }

    public void onDetailsPickMeUpClicked(View view) {
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_JOIN_ME));
        // Read-only users get an explanation dialog instead of the place picker.
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
        } else {
            // The tooltip is dismissed before leaving so it is not left over this screen.
            TooltipView.dismiss(thiz);
            // The tag is the profile id Long set by setupBtnDetailsPickMeUp.
            Long memberId = (Long) view.getTag();
            Intent i = new Intent(thiz,
                    CheckinPlacePickActivity.class);
            IntentUtil.setId(i, memberId);
            // Request code 9 tells this result apart from the location sharing request started
            // with 3.
            startActivityForResult(i, 9);
        }
    }

    public void onDetailsCallClicked(View view) {
        String phoneNumber = (String) view.getTag();
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing
        // the call.
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }

    public void onDetailsDirectionsClicked(View view) {
        // Tracked before the address is encoded and the map is opened.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_WHERE_ARE_YOU));
        String address = (String) view.getTag();
        try {
            // UTF-8 is always supported, so the catch should not run; if it did, the address would
            // go into the URL unencoded.
            address = URLEncoder.encode(address, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Do nothing
        }
        // The f=d and daddr parameters ask for directions to the encoded address, opened by
        // whatever app handles the URL.
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&daddr=" + address);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }

    public void onDetailsRequestLocationSharingClicked(View view) {
        // Without premium geolocation features the user is offered premium instead of the request
        // screen.
        if (!mPremiumGeolocFeaturesEnabled) {
            suggestPremium(Features.Feature.GEOTRACKING);
        } else {
            // The tag was set from an IExtendedFamilyMember, which the code also passes where an
            // IProfile is expected, so this cast holds.
            IProfile profile = (IProfile) view.getTag();
            Intent i = new Intent(thiz, LocationRequestConfirmActivity.class);
            i.setAction(LocationRequestConfirmActivity.MODE_NEVER);
            i.putExtra("profile", profile);
            // Request code 3 tells this result apart from the pick-me-up request started with 9.
            startActivityForResult(i, 3);
            // The flag is set after the confirm screen is started, marking that the no-location
            // flow is in progress.
            mNoLocationDialogShowing = true;
        }
    }


    private void callRequestLocationShareApi(IProfile profile) {
        // Do the API call to request location sharing
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        request.getStub(ILocationApiFutured.class).requestAutotracking(profile.getAccountId());
        // On success a long snackbar confirms that the sharing request was sent.
        IFutureCallback callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.location_map_requestSharing_success), Snackbar.LENGTH_LONG);
                AppCompatTextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                // The snackbar text is forced to white.
                view.setTextColor(Color.WHITE);
                snackbar.show();
            }

            @Override
            public void onException(Exception exception) {
            }
        };
        // The dialog shows ongoing and failure messages but no success message; success is
        // reported by the snackbar in the callback.
        RequestWithDialog.getBuilder()
                .messageOngoing()
                .messageSuccess(null)
                .messageFail()
                .callback(callback).build().doIt(thiz, request);
    }


    /**
     * Updates the refresh button to match the requested state before asking for a new position.
     */
    public void doRefresh(IExtendedFamilyMember familyMember, boolean refreshing) {
        // isPanicButtonActivated returns a Boolean that may be null; the null check avoids an
        // unboxing exception and treats null as not activated.
        setupBtnRefresh(familyMember, refreshing, familyMember.isPanicButtonActivated() != null && familyMember.isPanicButtonActivated());
        callRequestPositionRefresh(familyMember);
    }


}
