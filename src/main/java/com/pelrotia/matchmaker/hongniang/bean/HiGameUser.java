/*
 * Models a user profile that arrives from JSON through parseUser, is sent across Android Parcels
 * through writeToParcel and the Parcel constructor, and is flattened into an event map by
 * getEventParams. Two users count as equal when their hi_id strings match, and hashCode follows
 * the same rule, so users key hash sets and maps by hi_id alone. The Parcel format has no field
 * names: nullable Doubles and booleans are encoded as bytes, and the writer and the reader must
 * list fields in the same order. Field initializers supply defaults for fields that parseUser
 * leaves unset, such as location and mute state.
 */
package com.pelrotia.matchmaker.hongniang.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;
import org.json.JSONObject;

public class HiGameUser implements Parcelable {
    /**
     * Values for the relation field; parseUser stores whatever integer the JSON holds, with no
     * check against these four.
     */
    public static final int USER_RELATION_FANS = 3;
    public static final int USER_RELATION_FOLLOWERS = 2;
    public static final int USER_RELATION_FRIEND = 1;
    public static final int USER_RELATION_NULL = 0;
    public boolean canFollow;
    public String contactName;
    public boolean isHaveBindAlipay;
    public String phone;
    public List<RecentGame> recentPlayGameList;
    public String reg_time;
    public int zhimaCerStatus;
    public String city;
    public String name;
    public String avatar;
    public String gender;
    public String hi_id;
    public String birthtime;
    public int age;
    public int constellation;
    /**
     * Location starts at 0.0 rather than null, but a Parcel can still carry null here, because the
     * reader sets the field to null when its presence byte is 0.
     */
    public Double loc_lng = Double.valueOf(0.0d);
    public Double loc_lat = Double.valueOf(0.0d);
    public boolean loc_type = true;
    /**
     * -1 lies outside the USER_RELATION constants, so it stays distinct from USER_RELATION_NULL
     * until parseUser or a Parcel sets the field; parseUser uses optInt, which gives 0 when the
     * key is missing.
     */
    public int relation = -1;
    public long timestamp;
    public String distance;
    public int charm;
    public String id;
    public int isMute;

    @Override
    public int describeContents() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[74] = true;
        return 0;
    }

    /**
     * Returns false for every instance; no field is consulted.
     */
    public boolean isMomoVip() {
        $jacocoInit()[75] = true;
        return false;
    }

    /**
     * Sets isMute to 0 and canFollow to true; every other field keeps its initializer or the Java
     * default (null, 0 or false) until parseUser or the caller fills it.
     */
    public HiGameUser() {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[0] = true;
        $jacocoInit[1] = true;
        this.isMute = 0;
        this.canFollow = true;
        $jacocoInit[2] = true;
    }

    /**
     * Builds a user from a JSON object using optString and optInt, so a missing key yields the
     * org.json default instead of an exception. Location, timestamp, charm, isHaveBindAlipay and
     * recentPlayGameList are not read and keep their defaults. A null object throws
     * NullPointerException at the first optString call.
     */
    public static HiGameUser parseUser(JSONObject object) {
        boolean[] $jacocoInit = $jacocoInit();
        HiGameUser hiGameUser = new HiGameUser();
        $jacocoInit[76] = true;
        hiGameUser.hi_id = object.optString("hi_id");
        $jacocoInit[77] = true;
        hiGameUser.name = object.optString("name");
        $jacocoInit[78] = true;
        hiGameUser.avatar = object.optString("avatar");
        $jacocoInit[79] = true;
        hiGameUser.gender = object.optString("gender");
        $jacocoInit[80] = true;
        hiGameUser.age = object.optInt("age");
        $jacocoInit[81] = true;
        hiGameUser.constellation = object.optInt("constellation");
        $jacocoInit[82] = true;
        hiGameUser.city = object.optString("city");
        $jacocoInit[83] = true;
        // The JSON key is "birthday", even though the field is birthtime.
        hiGameUser.birthtime = object.optString("birthday");
        $jacocoInit[84] = true;
        hiGameUser.reg_time = object.optString("reg_time");
        $jacocoInit[85] = true;
        hiGameUser.relation = object.optInt("relation");
        $jacocoInit[86] = true;
        // Checking has() first leaves phone null when the key is absent instead of taking the
        // optString fallback; contact_name and id below follow the same rule.
        if (!object.has("phone")) {
            $jacocoInit[87] = true;
        } else {
            $jacocoInit[88] = true;
            hiGameUser.phone = object.optString("phone");
            $jacocoInit[89] = true;
        }
        if (!object.has("contact_name")) {
            $jacocoInit[90] = true;
        } else {
            $jacocoInit[91] = true;
            hiGameUser.contactName = object.optString("contact_name");
            $jacocoInit[92] = true;
        }
        if (!object.has("id")) {
            $jacocoInit[93] = true;
        } else {
            $jacocoInit[94] = true;
            hiGameUser.id = object.optString("id");
            $jacocoInit[95] = true;
        }
        $jacocoInit[96] = true;
        return hiGameUser;
    }

    /**
     * Builds a new map on each call. A null field is stored as a null value, and the type argument
     * goes under the key "type".
     */
    public HashMap<String, Object> getEventParams(String type) {
        boolean[] $jacocoInit = $jacocoInit();
        HashMap<String, Object> hashMap = new HashMap<>();
        $jacocoInit[97] = true;
        hashMap.put("hi_id", this.hi_id);
        $jacocoInit[98] = true;
        hashMap.put("avatar", this.avatar);
        $jacocoInit[99] = true;
        hashMap.put("relation", Integer.valueOf(this.relation));
        $jacocoInit[100] = true;
        hashMap.put("gender", this.gender);
        $jacocoInit[101] = true;
        hashMap.put("age", Integer.valueOf(this.age));
        $jacocoInit[102] = true;
        hashMap.put("type", type);
        $jacocoInit[103] = true;
        hashMap.put("name", this.name);
        $jacocoInit[104] = true;
        return hashMap;
    }

    /**
     * Compares only hi_id, through TextUtils.equals, so every other field is ignored and two users
     * whose hi_id are both null are equal. For example, users with hi_id "a1" and names "x" and
     * "y" are equal. The instanceof test also admits subclasses.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        boolean[] $jacocoInit = $jacocoInit();
        if (obj == null) {
            $jacocoInit[105] = true;
            return false;
        } else if (!(obj instanceof HiGameUser)) {
            $jacocoInit[108] = true;
            return false;
        } else {
            HiGameUser hiGameUser = (HiGameUser) obj;
            $jacocoInit[106] = true;
            boolean equals = TextUtils.equals(hiGameUser.hi_id, this.hi_id);
            $jacocoInit[107] = true;
            return equals;
        }
    }

    /**
     * Hashes hi_id alone, using 0 for null, so users that equals treats as the same (same hi_id,
     * or both null) always get the same hash code.
     */
    @Override // java.lang.Object
    public int hashCode() {
        return this.hi_id == null ? 0 : this.hi_id.hashCode();
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Each Double goes out as a
     * presence byte, followed by the value only when the field is present: a null loc_lat writes
     * byte 0 alone, and a loc_lat of 31.2 writes byte 1 and then 31.2. Booleans go out as a single
     * byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        boolean[] $jacocoInit = $jacocoInit();
        if (this.loc_lat == null) {
            $jacocoInit[38] = true;
            parcel.writeByte((byte) 0);
            $jacocoInit[39] = true;
        } else {
            parcel.writeByte((byte) 1);
            $jacocoInit[40] = true;
            parcel.writeDouble(this.loc_lat.doubleValue());
            $jacocoInit[41] = true;
        }
        if (this.loc_lng == null) {
            $jacocoInit[42] = true;
            parcel.writeByte((byte) 0);
            $jacocoInit[43] = true;
        } else {
            parcel.writeByte((byte) 1);
            $jacocoInit[44] = true;
            parcel.writeDouble(this.loc_lng.doubleValue());
            $jacocoInit[45] = true;
        }
        parcel.writeString(this.gender);
        $jacocoInit[46] = true;
        parcel.writeString(this.name);
        $jacocoInit[47] = true;
        parcel.writeString(this.hi_id);
        $jacocoInit[48] = true;
        parcel.writeString(this.birthtime);
        $jacocoInit[49] = true;
        parcel.writeString(this.avatar);
        $jacocoInit[50] = true;
        byte bindAlipay = 1;
        if (this.isHaveBindAlipay) {
            $jacocoInit[51] = true;
        } else {
            $jacocoInit[52] = true;
            bindAlipay = 0;
        }
        parcel.writeByte(bindAlipay);
        $jacocoInit[53] = true;
        byte locType = 1;
        if (this.loc_type) {
            $jacocoInit[54] = true;
        } else {
            $jacocoInit[55] = true;
            locType = 0;
        }
        parcel.writeByte(locType);
        $jacocoInit[56] = true;
        parcel.writeInt(this.zhimaCerStatus);
        $jacocoInit[57] = true;
        parcel.writeInt(this.age);
        $jacocoInit[58] = true;
        parcel.writeInt(this.constellation);
        $jacocoInit[59] = true;
        parcel.writeString(this.city);
        $jacocoInit[60] = true;
        parcel.writeString(this.reg_time);
        $jacocoInit[61] = true;
        // The list is written as a typed list, and the reader rebuilds it with RecentGame.CREATOR,
        // so RecentGame's own write order and read order must agree as well.
        parcel.writeTypedList(this.recentPlayGameList);
        $jacocoInit[62] = true;
        parcel.writeInt(this.relation);
        $jacocoInit[63] = true;
        parcel.writeString(this.phone);
        $jacocoInit[64] = true;
        parcel.writeString(this.contactName);
        $jacocoInit[65] = true;
        parcel.writeLong(this.timestamp);
        $jacocoInit[66] = true;
        parcel.writeString(this.distance);
        $jacocoInit[67] = true;
        parcel.writeInt(this.charm);
        $jacocoInit[68] = true;
        parcel.writeString(this.id);
        $jacocoInit[69] = true;
        parcel.writeInt(this.isMute);
        $jacocoInit[70] = true;
        byte follow = 0;
        if (this.canFollow) {
            $jacocoInit[71] = true;
            follow = 1;
        } else {
            $jacocoInit[72] = true;
        }
        parcel.writeByte(follow);
        $jacocoInit[73] = true;
    }

    /**
     * Rebuilds a user in the exact order writeToParcel used; one extra or missing read would
     * misalign every field after it, for example putting the bytes of age into constellation. It
     * first assigns the same defaults as the field initializers, and every one of those fields is
     * then overwritten from the Parcel.
     */
    protected HiGameUser(Parcel parcel) {
        boolean[] $jacocoInit = $jacocoInit();
        $jacocoInit[3] = true;
        this.loc_lng = Double.valueOf(0.0d);
        this.loc_lat = Double.valueOf(0.0d);
        $jacocoInit[4] = true;
        this.loc_type = true;
        this.relation = -1;
        this.isMute = 0;
        this.canFollow = true;
        $jacocoInit[5] = true;
        // A 0 byte means the writer had null, so the field becomes null and no double is read; any
        // other byte is followed by the value.
        if (parcel.readByte() == 0) {
            this.loc_lat = null;
            $jacocoInit[6] = true;
        } else {
            this.loc_lat = Double.valueOf(parcel.readDouble());
            $jacocoInit[7] = true;
        }
        if (parcel.readByte() == 0) {
            this.loc_lng = null;
            $jacocoInit[8] = true;
        } else {
            this.loc_lng = Double.valueOf(parcel.readDouble());
            $jacocoInit[9] = true;
        }
        this.gender = parcel.readString();
        $jacocoInit[10] = true;
        this.name = parcel.readString();
        $jacocoInit[11] = true;
        this.hi_id = parcel.readString();
        $jacocoInit[12] = true;
        this.birthtime = parcel.readString();
        $jacocoInit[13] = true;
        this.avatar = parcel.readString();
        $jacocoInit[14] = true;
        boolean bindAlipay;
        // Any nonzero byte reads as true, which matches the 1 the writer uses for true.
        if (parcel.readByte() != 0) {
            $jacocoInit[15] = true;
            bindAlipay = true;
        } else {
            $jacocoInit[16] = true;
            bindAlipay = false;
        }
        this.isHaveBindAlipay = bindAlipay;
        $jacocoInit[17] = true;
        boolean locType;
        if (parcel.readByte() != 0) {
            $jacocoInit[18] = true;
            locType = true;
        } else {
            $jacocoInit[19] = true;
            locType = false;
        }
        this.loc_type = locType;
        $jacocoInit[20] = true;
        this.zhimaCerStatus = parcel.readInt();
        $jacocoInit[21] = true;
        this.age = parcel.readInt();
        $jacocoInit[22] = true;
        this.constellation = parcel.readInt();
        $jacocoInit[23] = true;
        this.city = parcel.readString();
        $jacocoInit[24] = true;
        this.reg_time = parcel.readString();
        $jacocoInit[25] = true;
        // Reads the typed list written by writeTypedList, using RecentGame.CREATOR to build each
        // element.
        this.recentPlayGameList = parcel.createTypedArrayList(RecentGame.CREATOR);
        $jacocoInit[26] = true;
        this.relation = parcel.readInt();
        $jacocoInit[27] = true;
        this.phone = parcel.readString();
        $jacocoInit[28] = true;
        this.contactName = parcel.readString();
        $jacocoInit[29] = true;
        this.timestamp = parcel.readLong();
        $jacocoInit[30] = true;
        this.distance = parcel.readString();
        $jacocoInit[31] = true;
        this.charm = parcel.readInt();
        $jacocoInit[32] = true;
        this.id = parcel.readString();
        $jacocoInit[33] = true;
        this.isMute = parcel.readInt();
        $jacocoInit[34] = true;
        boolean follow = false;
        if (parcel.readByte() != 0) {
            $jacocoInit[35] = true;
            follow = true;
        } else {
            $jacocoInit[36] = true;
        }
        this.canFollow = follow;
        $jacocoInit[37] = true;
    }

    /**
     * The static Creator that Android uses to rebuild users: createFromParcel goes through
     * readUser to the protected Parcel constructor, and newArray returns an all-null array of the
     * requested length.
     */
    public static final Creator<HiGameUser> CREATOR = new Creator<HiGameUser>() {
        private static transient /* synthetic */ boolean[] $jacocoData;

        {
            $jacocoInit()[0] = true;
        }

        private static /* synthetic */ boolean[] $jacocoInit() {
            boolean[] zArr = $jacocoData;
            if (zArr != null) {
                return zArr;
            }
            boolean[] probes = Offline.getProbes(1714185018205474345L, "com/pelrotia/matchmaker/hongniang/bean/HiGameUser$1", 5);
            $jacocoData = probes;
            return probes;
        }

        public HiGameUser readUser(Parcel parcel) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameUser hiGameUser = new HiGameUser(parcel);
            $jacocoInit[1] = true;
            return hiGameUser;
        }

        public HiGameUser[] newUserArray(int i) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameUser[] hiGameUserArr = new HiGameUser[i];
            $jacocoInit[2] = true;
            return hiGameUserArr;
        }

        @Override // android.os.Parcelable.Creator
        public HiGameUser createFromParcel(Parcel parcel) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameUser readUser = readUser(parcel);
            $jacocoInit[4] = true;
            return readUser;
        }

        @Override // android.os.Parcelable.Creator
        public HiGameUser[] newArray(int i) {
            boolean[] $jacocoInit = $jacocoInit();
            HiGameUser[] newUserArray = newUserArray(i);
            $jacocoInit[3] = true;
            return newUserArray;
        }
    };
    private static transient /* synthetic */ boolean[] $jacocoData;

    static {
        $jacocoInit()[109] = true;
    }

    /**
     * Loads this class's 110-slot JaCoCo probe array on the first call and caches it in
     * $jacocoData; the probes are indexed 0 to 109, and the static initializer sets the last one.
     */
    private static /* synthetic */ boolean[] $jacocoInit() {
        boolean[] zArr = $jacocoData;
        if (zArr != null) {
            return zArr;
        }
        boolean[] probes = Offline.getProbes(-257758046670784154L, "com/pelrotia/matchmaker/hongniang/bean/HiGameUser", 110);
        $jacocoData = probes;
        return probes;
    }
}
