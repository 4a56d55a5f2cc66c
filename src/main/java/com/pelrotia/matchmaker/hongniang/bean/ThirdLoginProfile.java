/*
 * Holds a profile of avatar, name, birthday and gender strings and makes it Parcelable.
 * writeToParcel writes the four fields and the Parcel constructor reads them back in the same
 * order, with CREATOR building instances through that constructor.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ThirdLoginProfile implements Parcelable {
    public String avatar;
    public String name;
    public String birthday;
    public String gender;

    public ThirdLoginProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.name);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
    }

    /**
     * Reordering these reads without changing writeToParcel would swap values between fields,
     * since strings in a Parcel carry no field names.
     */
    protected ThirdLoginProfile(Parcel in) {
        this.avatar = in.readString();
        this.name = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
    }

    public static final Creator<ThirdLoginProfile> CREATOR = new Creator<ThirdLoginProfile>() {
        @Override
        public ThirdLoginProfile createFromParcel(Parcel source) {
            return new ThirdLoginProfile(source);
        }

        @Override
        public ThirdLoginProfile[] newArray(int size) {
            return new ThirdLoginProfile[size];
        }
    };
}
