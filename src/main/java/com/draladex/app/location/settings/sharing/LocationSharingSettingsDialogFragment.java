/*
 * Shows a full-screen dialog where the user picks how a family member's location is shared: never,
 * places only, always, or always until an end date (the temporary mode). newInstance stores the
 * profile and location in the arguments, onCreate reads them back, and onCreateDialog inflates the
 * layout, highlights the current mode and wires each tile. Each mode tile updates the shared
 * ILocation's end date, re-tints the tiles through setSelectedOption and reports the mode to the
 * callbacks. Choosing never closes the dialog at once; other modes close it only when location
 * permission is already held. A custom temporary length comes back from TemporaryDurationChooser
 * through onActivityResult.
 */
package com.draladex.app.location.settings.sharing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.location.TemporaryDurationChooser;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.ui.TextTokenExpander;
import com.draladex.widget.AvatarView;
import com.draladex.widget.TintedRelativeRoundedCorner;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

import java.util.Date;

public class LocationSharingSettingsDialogFragment extends AppCompatDialogFragment {

    /**
     * Request code for the duration chooser; onActivityResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_CODE_TEMPORARY_VALUE = 12;

    /**
     * Creates and attaches an empty Bundle on first use, so newInstance can store values before
     * the fragment has any arguments.
     */
    private Bundle getArgs() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        return args;
    }

    private IProfile mFamilyMember;

    private ILocation mLocation;

    /**
     * The profile and location are stored as Serializable arguments so the framework can restore
     * them when it recreates the fragment.
     */
    public static LocationSharingSettingsDialogFragment newInstance(IProfile mFamilyMember, ILocation mLocation) {
        LocationSharingSettingsDialogFragment locationSharingSettingsDialogFragment = new LocationSharingSettingsDialogFragment();
        locationSharingSettingsDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialogFullScreen);
        locationSharingSettingsDialogFragment.getArgs().putSerializable("familyMember", mFamilyMember);
        locationSharingSettingsDialogFragment.getArgs().putSerializable("location", mLocation);
        return locationSharingSettingsDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used directly here, so the fragment relies on having been built
        // through newInstance.
        mFamilyMember = (IProfile) getArguments().getSerializable("familyMember");
        mLocation = (ILocation) getArguments().getSerializable("location");
        getActivity().setTheme(R.style.dialogFullScreen);


    }

    LocationSharingSettingsCallbacks callbacks;


    /**
     * Prefers the parent fragment over the host activity and returns null when neither passes the
     * instanceof check.
     */
    private LocationSharingSettingsCallbacks getCallbacks() {
        LocationSharingSettingsCallbacks callbacks = null;

        Fragment f = getParentFragment();
        if (f instanceof AlertDialogListener) {
            callbacks = (LocationSharingSettingsCallbacks) f;
        } else {
            Activity a = getActivity();
            if (a instanceof AlertDialogListener) {
                callbacks = (LocationSharingSettingsCallbacks) a;
            }
        }
        return callbacks;

    }

    /**
     * Root of the inflated layout that setSelectedOption, clearAllOptions and the timer callback
     * look tiles up in; it stays null until onCreateDialog inflates it.
     */
    private View view;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogFullScreen);

        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.LOCATE_SHARE));
        callbacks = getCallbacks();

        // Inflated with a null parent because the AlertDialog builder attaches it as the dialog's
        // content.
        view = LayoutInflater.from(getContext()).inflate(R.layout.location_map_sharing_settings_dialog, null, false);

        AvatarView avatarView = view.findViewById(R.id.vieAvatar);
        avatarView.fill(mFamilyMember);
        // Replaces the {firstName} token in the layout's texts with the member's first name.
        TextTokenExpander textTokenExpander = new TextTokenExpander("{firstName}", mFamilyMember.getFirstName());
        textTokenExpander.visit(view);

        // A missing mode is stored as NEVER, which keeps the switch in setSelectedOption from
        // receiving null.
        if (mLocation.getAuthorized() == null) {
            mLocation.setAuthorized(GeolocSharingEnum.NEVER);
        }
        setSelectedOption(mLocation.getAuthorized());

        Chronometer temporaryChronometer = view.findViewById(R.id.txtTempTitle);
        // Default label, replaced only while a temporary share is still running.
        temporaryChronometer.setText(getString(R.string.location_sharingMode_temporary, "1h"));

        // A temporary share is ALWAYS with an end date still in the future; only then does the
        // countdown run.
        if (mLocation.getAuthorized() == GeolocSharingEnum.ALWAYS && mLocation.getAuthorizedEndDate() != null && mLocation.getAuthorizedEndDate().after(new Date())) {
            // Chronometer bases use the elapsedRealtime clock, so the wall-clock end date is
            // shifted by the gap between the two clocks. Example: wall clock 1,000,000 ms, elapsed
            // 200,000 ms and end date 1,060,000 ms give base 260,000, which is 60 seconds ahead of
            // elapsed time.
            temporaryChronometer.setBase(mLocation.getAuthorizedEndDate().getTime() - (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
            temporaryChronometer.setOnChronometerTickListener(chronometer -> {
                // Milliseconds left; with base 260,000 and elapsed 230,000 this is 30,000, shown
                // as 30 seconds.
                long time = chronometer.getBase() - SystemClock.elapsedRealtime();

                chronometer.setText(getString(R.string.location_sharingMode_temporary, DateTimeUtil.formatChronoTime(Math.abs(time / 1000))));

                // Once the end is reached, the label goes back to the default duration and the
                // clock stops.
                if (time <= 0) {
                    chronometer.setText(getString(R.string.location_sharingMode_temporary, getString(R.string.location_sharingMode_temporary_1h)));
                    chronometer.stop();

                    // The re-tint and the location list refresh are posted to the current thread's
                    // message queue, so they run after this tick callback returns; the
                    // network-only request fetches the list anew.
                    new Handler().post(() -> {
                        ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareNever)).tint(ContextCompat.getColor(view.getContext(), R.color.location_mode_bg_never));
                        ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareTemporary)).tint(0xfff0f0f0); //gray
                        // reload location list as values have changed
                        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                        DataAccessFactory.getDataAccess().getLocationList(cacheRequest, CacheControl.NETWORK);
                        cacheRequest.doIt();
                    });

                }
            });
            temporaryChronometer.start();
        }

        // Opens the duration chooser for the member; its answer arrives in onActivityResult under
        // REQUEST_CODE_TEMPORARY_VALUE.
        view.findViewById(R.id.btnChangeDuration).setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), TemporaryDurationChooser.class);
            mLocation.getAccountId();
            IntentUtil.setProfile(intent, mFamilyMember);
            startActivityForResult(intent, REQUEST_CODE_TEMPORARY_VALUE);

        });

        //Action buttons
        view.findViewById(R.id.conShareTemporary).setOnClickListener(view -> {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SHARE_TEMPORALLY));

            // End date one hour from now; setting it before setSelectedOption makes the ALWAYS
            // case tint the temporary tile rather than the always tile.
            Date t = new Date();
            t.setTime(t.getTime() + DateUtils.HOUR_IN_MILLIS);
            mLocation.setAuthorizedEndDate(t);

            setSelectedOption(GeolocSharingEnum.ALWAYS);

            // The duration is passed in seconds, 3,600 here.
            callbacks.onLocationSharingSettingsModeClick(mFamilyMember, mLocation, GeolocSharingEnum.ALWAYS, DateUtils.HOUR_IN_MILLIS / 1000); //1 hour

            // Without the location permission, and on Android 10 and later also background
            // location, the dialog stays open.
            if (hasPermissionAlready()) {
                dismiss();
            }

        });

        view.findViewById(R.id.conShareNever).setOnClickListener(view -> {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SHARE_NEVER));
            mLocation.setAuthorizedEndDate(new Date());
            setSelectedOption(GeolocSharingEnum.NEVER);

            callbacks.onLocationSharingSettingsModeClick(mFamilyMember, mLocation, GeolocSharingEnum.NEVER);
            // Never closes the dialog whatever the permission state.
            dismiss();
        });

        view.findViewById(R.id.conSharePlaceOnly).setOnClickListener(view -> {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SHARE_LOCATION));

            mLocation.setAuthorizedEndDate(new Date());
            setSelectedOption(GeolocSharingEnum.PLACES);

            callbacks.onLocationSharingSettingsModeClick(mFamilyMember, mLocation, GeolocSharingEnum.PLACES);

            if (hasPermissionAlready()) {
                dismiss();
            }
        });

        view.findViewById(R.id.conShareAlways).setOnClickListener(view -> {
            AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SHARE_ALWAYS));
            // An end date of now is not after the Date taken later in setSelectedOption, so the
            // always tile is tinted, not the temporary one.
            mLocation.setAuthorizedEndDate(new Date());
            setSelectedOption(GeolocSharingEnum.ALWAYS);

            callbacks.onLocationSharingSettingsModeClick(mFamilyMember, mLocation, GeolocSharingEnum.ALWAYS);

            if (hasPermissionAlready()) {
                dismiss();
            }
        });

        view.findViewById(R.id.icoCloseDialog).setOnClickListener(view -> dismiss());
        builder.setView(view);
        return builder.create();
    }


    /**
     * Resets all four tiles to white so that only the tile tinted afterwards stands out.
     */
    private void clearAllOptions(){
        int color = ContextCompat.getColor(view.getContext(), R.color.common_white);

        ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareNever)).tint(color);
        ((TintedRelativeRoundedCorner) view.findViewById(R.id.conSharePlaceOnly)).tint(color);
        ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareTemporary)).tint(color);
        ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareAlways)).tint(color);
    }

    /**
     * True only when foreground location is granted and, from Android 10 (Q) on, background
     * location too; below Q the foreground grant alone is enough.
     */
    private boolean hasPermissionAlready() {
        if (!PermissionManager.checkPermission(getContext(), FWPermission.LOCATION)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionManager.checkPermission(getContext(), FWPermission.BACKGROUND_LOCATION);
        }

        return true;
    }

    /**
     * Does nothing before the layout exists; ALWAYS maps to the temporary tile when the end date
     * is still ahead and to the always tile otherwise.
     */
    private void setSelectedOption(GeolocSharingEnum option){
        if(view == null){
            return;
        }

        clearAllOptions();

        switch (option){
            case NEVER:
                ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareNever)).tint(ContextCompat.getColor(view.getContext(), R.color.location_mode_bg_never));
                break;
            case PLACES:
                ((TintedRelativeRoundedCorner) view.findViewById(R.id.conSharePlaceOnly)).tint(ContextCompat.getColor(view.getContext(), R.color.location_mode_bg_placeOnly));
                break;
            case ALWAYS:
                if (mLocation.getAuthorizedEndDate() != null && mLocation.getAuthorizedEndDate().after(new Date())) {
                    ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareTemporary)).tint(ContextCompat.getColor(view.getContext(), R.color.location_mode_bg_temporary));
                } else {
                    ((TintedRelativeRoundedCorner) view.findViewById(R.id.conShareAlways)).tint(ContextCompat.getColor(view.getContext(), R.color.location_mode_bg_always));
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TEMPORARY_VALUE) {
            if (resultCode == Activity.RESULT_OK) {
                // Falls back to 60 minutes when the extra is missing. Example: 30 minutes gives
                // 1,800 seconds and an end date 1,800,000 ms from now.
                int nbMinutes = data.getIntExtra(TemporaryDurationChooser.nbMinutes, 60);
                long selectedTemporaryDuration = nbMinutes * 60;//in seconds

                Date t = new Date();
                t.setTime(t.getTime() + (selectedTemporaryDuration * 1000));
                mLocation.setAuthorizedEndDate(t);


                // Reported as ALWAYS with the chosen length in seconds; the future end date is
                // what marks it as temporary.
                callbacks.onLocationSharingSettingsModeClick(mFamilyMember, mLocation, GeolocSharingEnum.ALWAYS, selectedTemporaryDuration);

                if (hasPermissionAlready()) {
                    dismiss();
                }
            }
        }
    }
    /**
     * Shows the dialog under AlertDialogFragment's tag and catches any Throwable raised while
     * showing it.
     */
    private void show(FragmentManager fm) {
        try {
            show(fm, AlertDialogFragment.FRAGMENT_TAG);
        } catch (Throwable t) {
        }
    }

    /**
     * Public entry point that shows the dialog on the activity's support fragment manager.
     */
    public void show(FragmentActivity fragmentActivity) {
        show(fragmentActivity.getSupportFragmentManager());
    }
}
