/*
 * Carries eight string fields and an int cost as one Parcelable record, so Android intents or
 * bundles can pass it. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Any field added,
 * removed or reordered must change on both sides together.
 */
package com.pelrotia.matchmaker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MicListBean implements Parcelable {
    public String name;
    public String avatar;
    public String age;
    public String height;
    public String city;
    public String province;
    public String loveValue;
    public String sex;
    public int cost;

    public MicListBean() {
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.age);
        dest.writeString(this.height);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.loveValue);
        dest.writeString(this.sex);
        dest.writeInt(this.cost);
    }

    protected MicListBean(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.age = in.readString();
        this.height = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.loveValue = in.readString();
        this.sex = in.readString();
        this.cost = in.readInt();
    }

    /**
     * Android looks up this static field by name when unparceling.
     */
    public static final Creator<MicListBean> CREATOR = new Creator<MicListBean>() {
        @Override
        public MicListBean createFromParcel(Parcel source) {
            return new MicListBean(source);
        }

        @Override
        public MicListBean[] newArray(int size) {
            return new MicListBean[size];
        }
    };
}
