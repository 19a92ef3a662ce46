/*
 * Models one row of the member filter list, in one of three kinds chosen by the constructor: a
 * whole-family row with neither member nor profile, an extended family member row, or a profile
 * row. Each constructor nulls the other reference, so at most one is set, and the selected flag is
 * fixed when the row is built.
 */
package com.draladex.app.event.browse.memberfilter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draladex.R;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.profile.IProfile;

public class Item {
    @NonNull
    private final Context mContext;
    @Nullable
    private final IExtendedFamilyMember mMember;
    private final IProfile mProfile;
    private boolean mIsSelected;

    public Item(@NonNull Context context, boolean isSelected) {
        mContext = context;
        mMember = null;
        mProfile = null;
        mIsSelected = isSelected;
    }

    public Item(@NonNull Context context, IExtendedFamilyMember member, boolean isSelected) {
        mContext = context;
        mMember = member;
        mProfile = null;
        mIsSelected = isSelected;
    }

    public Item(@NonNull Context context, IProfile profile, boolean isSelected) {
        mContext = context;
        mMember = null;
        mProfile = profile;
        mIsSelected = isSelected;
    }

    /**
     * A member takes precedence over a profile, and the string resource labels the whole-family
     * row built by the context-only constructor.
     */
    public String getFirstName() {
        if (mMember != null) {
            return mMember.getFirstName();
        }
        if (mProfile != null) {
            return mProfile.getFirstName();
        }
        return mContext.getResources().getString(R.string.event_browse_btnMemberFilter_all);
    }

    public IExtendedFamilyMember getMember() {
        return mMember;
    }

    public IProfile getProfile() {
        return mProfile;
    }

    public boolean getIsSelected() {
        return mIsSelected;
    }
}
