/*
 * Models one entry of the personal feature list and makes it Parcelable. Identity rests only on
 * id: equals and hashCode both ignore every other field. Only part of the state survives a Parcel
 * round trip.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.bean.ShowRecharge;
import com.pelrotia.matchmaker.bean.User;

/**
 * 我的功能列表
 */
public class MineListBean implements Parcelable {

    public int type;
    public int id;
    public int icon;
    public String title;
    public String content;
    public String rightIcon;
    public String gotoStr;
    public User user;
    public ShowRecharge showRecharge;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two entries with the same id are equal even if their type, title or content differ, so
     * collections deduplicate by id alone.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof MineListBean)) {
            return false;
        }
        return (this.id == ((MineListBean) obj).id);
    }

    @Override
    public int hashCode() {
        // Returns id so that equal objects, which share an id, always get the same hash.
        return id;
    }

    @Override
    public String toString() {
        // Leaves out rightIcon, user and showRecharge, and prints the int icon under the label
        // iconUrl.
        return "MineListBean{" +
                "type=" + type +
                ", id=" + id +
                ", iconUrl='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", gotoStr='" + gotoStr + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only type, icon, id, title, content and gotoStr; rightIcon, user and showRecharge
        // are not written and come back null after unparceling.
        dest.writeInt(this.type);
        dest.writeInt(this.icon);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.gotoStr);
    }

    public MineListBean() {
    }

    protected MineListBean(Parcel in) {
        // Reads in the same order the fields were written (type, icon, id), since swapping any two
        // int reads would silently exchange their values.
        this.type = in.readInt();
        this.icon = in.readInt();
        this.id = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.gotoStr = in.readString();
    }

    public static final Parcelable.Creator<MineListBean> CREATOR = new Parcelable.Creator<MineListBean>() {
        @Override
        public MineListBean createFromParcel(Parcel source) {
            return new MineListBean(source);
        }

        @Override
        public MineListBean[] newArray(int size) {
            return new MineListBean[size];
        }
    };
}
