/*
 * Carries the data of one person being invited: picture, names, contact details, credentials, role
 * and account id. It is Parcelable, so it can be passed between Android components. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. Nullable Long
 * fields use a presence byte before the value.
 */
package com.draladex.app.invitation.wizard;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranero.fiz.api.account.FamilyRoleTypeEnum;

import java.io.File;

public class Invitation implements Parcelable {

    public File pictureFile;

    public Bitmap pictureBitmap;

    public String firstName;

    public String email;

    public String mobile;

    public Long birthday;

    public String login;

    public String password;

    public FamilyRoleTypeEnum role;

    public String userDefinedRole;

    public Long accountId;

    public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {

        @Override
        public Invitation createFromParcel(Parcel in) {
            return new Invitation(in);
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };

    public Invitation() {
    }

    /**
     * Each read must follow writeToParcel field by field, or later fields get shifted values;
     * birthday is read last because it is written last.
     */
    protected Invitation(Parcel in) {
        pictureFile = (File) in.readSerializable();
        // readValue/writeValue write a type tag before the value, so a null bitmap or role comes
        // back as null.
        pictureBitmap = (Bitmap) in.readValue(Bitmap.class.getClassLoader());
        firstName = in.readString();
        email = in.readString();
        mobile = in.readString();
        login = in.readString();
        password = in.readString();
        role = (FamilyRoleTypeEnum) in.readValue(FamilyRoleTypeEnum.class.getClassLoader());
        userDefinedRole = in.readString();
        // A zero byte means the writer had no value and wrote no long after it; for example
        // accountId 42 is written as byte 1 followed by 42.
        if (in.readByte() == 0) {
            accountId = null;
        } else {
            accountId = in.readLong();
        }
        if (in.readByte() != 0) {
            birthday = in.readLong();
        } else {
            birthday = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // pictureFile goes through Java serialization, which matches readSerializable in the
        // constructor.
        dest.writeSerializable(pictureFile);
        dest.writeValue(pictureBitmap);
        dest.writeString(firstName);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(login);
        dest.writeString(password);
        dest.writeValue(role);
        dest.writeString(userDefinedRole);
        if (accountId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(accountId);
        }
        if (birthday == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(birthday);
        }
    }

    @Override
    public String toString() {
        // The text leaves out the bitmap and the mobile number, but it includes the password.
        return "Invitation [pictureFile=" + pictureFile + ", firstName=" + firstName + ", email=" + email + ", birthday=" + birthday + ", login=" + login + ", password=" + password + ", role=" + role + ", userDefinedRole=" + userDefinedRole + ", accountId=" + accountId + "]";
    }

}
