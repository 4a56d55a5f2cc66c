/*
 * Carries six strings about a friend's room and passes them between Android components as a
 * Parcelable. writeToParcel writes the fields in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order. equals compares all six fields, while
 * hashCode uses roomId alone.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class FriendPlayingBean implements Parcelable {

    public String roomId;
    public String name;
    public String nickname;
    public String avatar;
    public String relation;
    public String gotoStr;

    public FriendPlayingBean() {
    }


    @Override
    public boolean equals(Object obj) {
        // TextUtils.equals treats two nulls as equal, so beans with the same unset fields match;
        // any other object falls through to Object.equals, which is false here.
        if (obj instanceof FriendPlayingBean) {
            FriendPlayingBean other = (FriendPlayingBean) obj;
            return TextUtils.equals(roomId, other.roomId)
                    && TextUtils.equals(name, other.name)
                    && TextUtils.equals(nickname, other.nickname)
                    && TextUtils.equals(avatar, other.avatar)
                    && TextUtils.equals(relation, other.relation)
                    && TextUtils.equals(gotoStr, other.gotoStr);
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashing only roomId stays consistent with equals, because equal beans share a roomId;
        // beans in one room that differ elsewhere simply share a hash.
        return roomId == null ? 0 : roomId.hashCode();
    }

    @Override
    public String toString() {
        return "FriendPlayingBean{" +
                "roomId='" + roomId + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", relation='" + relation + '\'' +
                ", gotoStr='" + gotoStr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order roomId, name, nickname, avatar, relation, gotoStr must match the reads in the
        // Parcel constructor; a field added or moved in one place has to change in the other as
        // well.
        dest.writeString(this.roomId);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.relation);
        dest.writeString(this.gotoStr);
    }

    protected FriendPlayingBean(Parcel in) {
        this.roomId = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.relation = in.readString();
        this.gotoStr = in.readString();
    }

    public static final Creator<FriendPlayingBean> CREATOR = new Creator<FriendPlayingBean>() {

        @Override
        public FriendPlayingBean createFromParcel(Parcel source) {
            return new FriendPlayingBean(source);
        }

        @Override
        public FriendPlayingBean[] newArray(int size) {
            return new FriendPlayingBean[size];
        }
    };
}
