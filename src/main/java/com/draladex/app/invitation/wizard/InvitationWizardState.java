/*
 * Holds the wizard's UI state (mode, Done visibility, grid flag and invitation fields) and writes
 * it to a Parcel, so that the activity can keep it in its saved instance bundle and read it back
 * later. Values are read back by position, so writeToParcel and the Parcel constructor must keep
 * the same field order and the same encoding.
 */
package com.draladex.app.invitation.wizard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InvitationWizardState implements Parcelable {

    InvitationWizardActivity.Mode mMode;
    boolean mDoneVisible = true;

    Invitation mInvitationToSend;

    ArrayList<Invitation> mSmsInvitationListToSend;

    boolean mIsGridMode;

    InvitationWizardState() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected InvitationWizardState(final Parcel in) {
        mMode = (InvitationWizardActivity.Mode) in.readValue(InvitationWizardActivity.Mode.class.getClassLoader());
        mDoneVisible = in.readByte() != 0x00;
        mInvitationToSend = (Invitation) in.readValue(Invitation.class.getClassLoader());
        // A presence byte comes before the list, so a null list is restored as null rather than as
        // an empty list.
        if (in.readByte() == 0x01) {
            mSmsInvitationListToSend = new ArrayList<Invitation>();
            in.readList(mSmsInvitationListToSend, Invitation.class.getClassLoader());
        } else {
            mSmsInvitationListToSend = null;
        }
        mIsGridMode = in.readByte() != 0x00;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(mMode);
        // Each boolean takes one byte, 1 for true and 0 for false, and is read back as true for
        // any non-zero byte.
        dest.writeByte((byte) (mDoneVisible ? 0x01 : 0x00));
        dest.writeValue(mInvitationToSend);
        if (mSmsInvitationListToSend == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mSmsInvitationListToSend);
        }
        dest.writeByte((byte) (mIsGridMode ? 0x01 : 0x00));
    }

    public static final Parcelable.Creator<InvitationWizardState> CREATOR = new Parcelable.Creator<InvitationWizardState>() {
        public InvitationWizardState createFromParcel(final Parcel in) {
            return new InvitationWizardState(in);
        }

        public InvitationWizardState[] newArray(final int size) {
            return new InvitationWizardState[size];
        }
    };
}
