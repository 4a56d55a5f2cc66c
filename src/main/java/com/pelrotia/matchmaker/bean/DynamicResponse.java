/*
 * Holds a response made of two int counters, a list of user entries (Infos, each with an optional
 * UserTag) and a list of Banner items, and lets the whole tree pass through an Android Parcel.
 * Each class writes its fields in a fixed sequence in writeToParcel. Its protected Parcel
 * constructor reads them back in that same sequence, and its CREATOR calls that constructor. The
 * outer class hands each list to the nested CREATOR for that list. Adding or moving a field means
 * changing both methods together, or every later read lands on the wrong value.
 */
package com.pelrotia.matchmaker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DynamicResponse implements Parcelable {

    public int index;
    public int remain;
    public ArrayList<Infos> infos;
    public ArrayList<Banner> banner;

    public static class Infos implements Parcelable {
        // not written to the parcel
        public String labelIcon;
        /**
         * Like labelIcon, labelState is left out of writeToParcel, so both come back null after a
         * parcel round trip.
         */
        public String labelState;
        public String uid;
        public int userSex;
        public int makerLv;
        public String age;
        public String icon;
        public String iconUrl;
        public String userName;
        public String roomMode;
        public String height;
        public String city;
        public String labelMessage;
        public String province;
        public String reason;
        public String roomName;
        public String roomid;
        public String address;
        public String logInfo;
        public int status;

        public int makerApprove ;  // 是否是陪玩
        public int realApprove ;   // 实名认证
        public int videoApprove ;
        public int phoneApprove ;
        public int followStatus ;
        public int makerStar;
        /**
         * Nested Parcelable that may be null; it is written last, so it trails every other Infos
         * value in the parcel.
         */
        public UserTag userTag;



        public Infos() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.uid);
            dest.writeInt(this.userSex);
            dest.writeInt(this.makerLv);
            dest.writeString(this.age);
            dest.writeString(this.icon);
            dest.writeString(this.iconUrl);
            dest.writeString(this.userName);
            dest.writeString(this.roomMode);
            dest.writeString(this.height);
            dest.writeString(this.city);
            dest.writeString(this.labelMessage);
            dest.writeString(this.province);
            dest.writeString(this.reason);
            dest.writeString(this.roomName);
            dest.writeString(this.roomid);
            dest.writeString(this.address);
            dest.writeString(this.logInfo);
            dest.writeInt(this.status);

            dest.writeInt(this.makerApprove);
            dest.writeInt(this.realApprove);
            dest.writeInt(this.videoApprove);
            dest.writeInt(this.phoneApprove);
            dest.writeInt(this.followStatus);
            dest.writeInt(this.makerStar);
            // writeParcelable records the class name before the data, or a null marker when
            // userTag is null; flags 0 is passed instead of the caller's flags.
            dest.writeParcelable(this.userTag, 0);
        }

        /**
         * Reads strictly in the order writeToParcel wrote; a single swapped line would shift every
         * later value onto the wrong field.
         */
        protected Infos(Parcel in) {
            this.uid = in.readString();
            this.userSex = in.readInt();
            this.makerLv = in.readInt();
            this.age = in.readString();
            this.icon = in.readString();
            this.iconUrl = in.readString();
            this.userName = in.readString();
            this.roomMode = in.readString();
            this.height = in.readString();
            this.city = in.readString();
            this.labelMessage = in.readString();
            this.province = in.readString();
            this.reason = in.readString();
            this.roomName = in.readString();
            this.roomid = in.readString();
            this.address = in.readString();
            this.logInfo = in.readString();
            this.status = in.readInt();
            this.makerApprove = in.readInt();
            this.realApprove = in.readInt();
            this.videoApprove = in.readInt();
            this.phoneApprove = in.readInt();
            this.followStatus = in.readInt();
            this.makerStar = in.readInt();

            // The UserTag class loader lets readParcelable resolve the class name that
            // writeParcelable stored; a null marker yields null.
            this.userTag = in.readParcelable(UserTag.class.getClassLoader());
        }

        /**
         * The framework and createTypedArrayList look up this public static CREATOR by name to
         * rebuild Infos objects.
         */
        public static final Parcelable.Creator<Infos> CREATOR = new Parcelable.Creator<Infos>() {
            @Override
            public Infos createFromParcel(Parcel source) {
                return new Infos(source);
            }

            @Override
            public Infos[] newArray(int size) {
                return new Infos[size];
            }
        };
    }


    /**
     * Parcel layout is age as an int, then area, distance, height and profession as strings.
     */
    public static class UserTag implements Parcelable {

        public int age;
        public String area;
        public String distance;
        public String height;
        public String profession;

        public UserTag() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.age);
            dest.writeString(this.area);
            dest.writeString(this.distance);
            dest.writeString(this.height);
            dest.writeString(this.profession);
        }

        protected UserTag(Parcel in) {
            this.age = in.readInt();
            this.area = in.readString();
            this.distance = in.readString();
            this.height = in.readString();
            this.profession = in.readString();
        }

        public static final Parcelable.Creator<UserTag> CREATOR = new Parcelable.Creator<UserTag>() {
            @Override
            public UserTag createFromParcel(Parcel source) {
                return new UserTag(source);
            }

            @Override
            public UserTag[] newArray(int size) {
                return new UserTag[size];
            }
        };
    }

    public static class Banner implements Parcelable {
        public int id;
        public String banner_name;
        public String goto_url;
        public String pic_url;

        public Banner() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.banner_name);
            // pic_url is written before goto_url, which differs from the declaration order; what
            // matters is that the Banner Parcel constructor reads them in this same order.
            dest.writeString(this.pic_url);
            dest.writeString(this.goto_url);
        }

        protected Banner(Parcel in) {
            this.id = in.readInt();
            this.banner_name = in.readString();
            this.pic_url = in.readString();
            this.goto_url = in.readString();
        }

        public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel source) {
                return new Banner(source);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };
    }

    /**
     * Leaves infos and banner null until they are assigned.
     */
    public DynamicResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer layout is index, remain, the infos list, then the banner list; the Parcel
        // constructor must read them in that order.
        dest.writeInt(this.index);
        dest.writeInt(this.remain);
        // writeTypedList writes the size and then each element without its class name, and a null
        // list becomes a -1 size marker; this is why the reader must supply the element CREATOR.
        dest.writeTypedList(this.infos);
        dest.writeTypedList(this.banner);
    }

    protected DynamicResponse(Parcel in) {
        this.index = in.readInt();
        this.remain = in.readInt();
        // createTypedArrayList returns null when a null list was written, so infos and banner may
        // be null after unparcelling, and an empty list stays empty.
        this.infos = in.createTypedArrayList(Infos.CREATOR);
        this.banner = in.createTypedArrayList(Banner.CREATOR);
    }

    public static final Parcelable.Creator<DynamicResponse> CREATOR = new Parcelable.Creator<DynamicResponse>() {
        @Override
        public DynamicResponse createFromParcel(Parcel source) {
            return new DynamicResponse(source);
        }

        @Override
        public DynamicResponse[] newArray(int size) {
            return new DynamicResponse[size];
        }
    };
}
