/*
 * Holds one room entry as plain strings (room id, name, host id, nickname, avatar, sex, player
 * count, room type, city, goto string) and makes it Parcelable. writeToParcel and the Parcel
 * constructor handle the ten fields in the same fixed order, and CREATOR builds beans through that
 * constructor. Equality and hash code use only roomId, so beans with the same room id count as one
 * in sets and maps.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class RoomPlayingBean implements Parcelable {
    public String roomId;
    public String name;//	String	房间名称
    public String hostId;//	用户id（room_host_id）
    public String nickname;//	String	用户昵称
    public String avatar;//	String	房主头像
    public String sex;//	String	房间性别
    public String playerCount;
    public String roomType;// 直播间类型
    public String city;
    public String gotoStr;
    public RoomPlayingBean() {}

    @Override
    public int describeContents() {
        return 0;
    }

    // Two beans are the same room when their room ids match
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }
        if(obj instanceof RoomPlayingBean){
            RoomPlayingBean roomPlayingBean = (RoomPlayingBean) obj;
            return TextUtils.equals(roomPlayingBean.roomId,roomId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null roomId hashes to 0, which agrees with equals, since TextUtils.equals treats two
        // null ids as equal.
        return roomId == null ? 0 : roomId.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.name);
        dest.writeString(this.hostId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.sex);
        dest.writeString(this.playerCount);
        dest.writeString(this.roomType);
        dest.writeString(this.city);
        dest.writeString(this.gotoStr);
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. A new field has to go
     * into both places at the same position.
     */
    protected RoomPlayingBean(Parcel in) {
        this.roomId = in.readString();
        this.name = in.readString();
        this.hostId = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.sex = in.readString();
        this.playerCount = in.readString();
        this.roomType = in.readString();
        this.city = in.readString();
        this.gotoStr = in.readString();
    }

    public static final Creator<RoomPlayingBean> CREATOR = new Creator<RoomPlayingBean>() {
        @Override
        public RoomPlayingBean createFromParcel(Parcel source) {
            return new RoomPlayingBean(source);
        }

        @Override
        public RoomPlayingBean[] newArray(int size) {
            return new RoomPlayingBean[size];
        }
    };
}
