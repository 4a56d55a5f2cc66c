/*
 * Carries the result of a login (token, register value, third-party profile, IM token) and makes
 * it Parcelable so it can cross Android component boundaries.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResult implements Parcelable {
    public String token;

    public int registerValue;

    /**
     * 第三方的信息
     */
    public ThirdLoginProfile profile;

    public String imToken;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (token, registerValue, profile, imToken) must match the read order in
        // the Parcel constructor exactly, because a Parcel is read back by position.
        dest.writeString(this.token);
        dest.writeInt(this.registerValue);
        dest.writeParcelable(this.profile, flags);
        dest.writeString(this.imToken);
    }

    public LoginResult() {
    }

    protected LoginResult(Parcel in) {
        this.token = in.readString();
        this.registerValue = in.readInt();
        // The nested profile is read with ThirdLoginProfile's class loader so the Parcel can
        // rebuild that Parcelable type.
        this.profile = in.readParcelable(ThirdLoginProfile.class.getClassLoader());
        this.imToken = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild LoginResult objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            return new LoginResult(source);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
