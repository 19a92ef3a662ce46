/*
 * Wraps a family member and that member's location for one row of the sharing settings list, and
 * turns the location's authorized mode into row text, icon, background colour and countdown
 * visibility. Temporary means ALWAYS with an end date still in the future, which switches ALWAYS
 * to its temporary variants. A null location or mode gives a null text, and the never icon and
 * colour.
 */
package com.draladex.app.location.settings.sharing;

import android.content.Context;
import android.view.View;

import com.draladex.R;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

import java.util.Date;

public class Item {

    private final Context mContext;

    private final ILocation mLocation;

    private final IExtendedFamilyMember mMember;

    /**
     * Either argument may be null; every getter below checks before using them.
     */
    public Item(Context pContext, ILocation pLocation, IExtendedFamilyMember pMember) {
        mContext = pContext;
        mLocation = pLocation;
        mMember = pMember;
    }

    public String getFirstName() {
        if (mMember != null) {
            return mMember.getFirstName();
        }
        // An empty string, not null, when there is no member, so bound text views always get a
        // value.
        return "";
    }

    public String getSharingModeText() {
        if (mLocation == null || mLocation.getAuthorized() == null) {
            // Text falls back to null here, while icon and colour fall back to their never
            // variants.
            return null;
        }

        switch (mLocation.getAuthorized()) {
            case ALWAYS:
                // ALWAYS with an end date one hour ahead gives the temporary text; a null or past
                // end date gives the always text.
                return getIsTemporary()
                       ? mContext.getString(R.string.location_sharingMode_temporary)
                       : mContext.getString(R.string.location_sharingMode_always);
            case NEVER:
                return mContext.getString(R.string.location_sharingMode_never);
            case PLACES:
                return mContext.getString(R.string.location_sharingMode_placeOnly);
        }
        // Reached for any mode not matched above.
        return mContext.getString(R.string.location_sharingMode_never);
    }

    /**
     * Maps the temporary flag to a view visibility for data binding.
     */
    public int getTempVisibility() {
        return getIsTemporary()
               ? View.VISIBLE
               : View.GONE;
    }

    public boolean getIsTemporary() {
        if (mLocation == null) {
            return false;
        }
        // Compared with the current time on each call, so the result turns false once the end date
        // passes, with no change to the location.
        return mLocation.getAuthorized() == GeolocSharingEnum.ALWAYS && mLocation.getAuthorizedEndDate() != null && mLocation.getAuthorizedEndDate().after(new Date());
    }

    /**
     * Same case mapping as getSharingModeText, returning drawable resource ids.
     */
    public int getSharingModeIcon() {
        if (mLocation == null || mLocation.getAuthorized() == null) {
            return R.drawable.ic_selective_location_sharing_never;
        }

        switch (mLocation.getAuthorized()) {
            case ALWAYS:
                return getIsTemporary()
                       ? R.drawable.ic_selective_location_sharing_temporary
                       : R.drawable.ic_selective_location_sharing_always;
            case NEVER:
                return R.drawable.ic_selective_location_sharing_never;
            case PLACES:
                return R.drawable.ic_selective_location_sharing_places_only;
        }
        return R.drawable.ic_selective_location_sharing_never;
    }

    /**
     * Same case mapping again, returning colour resource ids.
     */
    public int getSharingModeBgColor() {
        if (mLocation == null || mLocation.getAuthorized() == null) {
            return R.color.location_mode_bg_never;
        }

        switch (mLocation.getAuthorized()) {
            case ALWAYS:
                return getIsTemporary()
                       ? R.color.location_mode_bg_temporary
                       : R.color.location_mode_bg_always;
            case NEVER:
                return R.color.location_mode_bg_never;
            case PLACES:
                return R.color.location_mode_bg_placeOnly;
        }
        return R.color.location_mode_bg_never;
    }

    public IProfile getMember() {
        return mMember;
    }

    public ILocation getLocation() {
        return mLocation;
    }
}
