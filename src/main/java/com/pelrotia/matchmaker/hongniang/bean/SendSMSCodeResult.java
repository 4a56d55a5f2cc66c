/*
 * Holds a success flag and an int register value and makes them Parcelable. writeToParcel and the
 * Parcel constructor use the same order: boolean first, then int.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SendSMSCodeResult implements Parcelable {

    public boolean isSuccess;
    public int registerValue;//是否需要注册

    public SendSMSCodeResult() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written as one byte, 1 for true and 0 for false. The reader maps any nonzero
        // byte back to true.
        dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
        dest.writeInt(this.registerValue);
    }

    protected SendSMSCodeResult(Parcel in) {
        this.isSuccess = in.readByte() != 0;
        this.registerValue = in.readInt();
    }

    public static final Creator<SendSMSCodeResult> CREATOR = new Creator<SendSMSCodeResult>() {
        @Override
        public SendSMSCodeResult createFromParcel(Parcel source) {
            return new SendSMSCodeResult(source);
        }

        @Override
        public SendSMSCodeResult[] newArray(int size) {
            return new SendSMSCodeResult[size];
        }
    };
}
