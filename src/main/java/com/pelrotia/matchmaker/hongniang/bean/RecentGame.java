/*
 * Parcelable record of a recently played game. playID, name, icon and a timestamp are written in
 * that order and read back in the same order by the Parcel constructor, which CREATOR reaches
 * through its helper methods.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentGame implements Parcelable {
    public String name;
    public String icon;
    public Long time;
    public String playID;

    public RecentGame() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.playID);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        // time must be set before writing, since unboxing a null Long throws NullPointerException.
        dest.writeLong(this.time.longValue());
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing one order requires
     * changing the other.
     */
    protected RecentGame(Parcel in) {
        this.playID = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.time = Long.valueOf(in.readLong());
    }

    public static final Parcelable.Creator<RecentGame> CREATOR = new Parcelable.Creator<RecentGame>() {

        public RecentGame readFromParcel(Parcel dest) {
            return new RecentGame(dest);
        }

        public RecentGame[] newGameArray(int size) {
            return new RecentGame[size];
        }

        @Override // android.os.Parcelable.Creator
        public RecentGame createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public RecentGame[] newArray(int i) {
            return newGameArray(i);
        }
    };
}
