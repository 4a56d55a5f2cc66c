/*
 * Carries one gift's data, filled by Gson from JSON and passed between Android components as a
 * Parcelable. @SerializedName fixes the JSON key where it differs from the field, so comboLevel
 * reads "effect_level" and comboLevelInfo reads "repeat_effect". writeToParcel and the Parcel
 * constructor move the same thirteen fields in the same order, and nothing else ties them
 * together. isVideoGift and getGiftPlayType both depend on the gift effect's resource type, and
 * the play type falls back to the level.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoGiftInfo implements Parcelable {
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String img;
    @Expose
    private int level;
    @Expose
    private String price;

    @Expose
    @SerializedName("repeatId")
    private String repeatId;
    @Expose
    @SerializedName("repeatTimes")
    private int repeatTimes;
    @Expose
    @SerializedName("effect_num")
    private int effectNum;

    @Expose
    @SerializedName("gift_effect")
    private GiftEffect giftEffect;

    @Expose
    @SerializedName("giftInfoExt")
    private String giftInfoExt;

    @Expose
    @SerializedName("gift_num")
    private int giftNum;

    @Expose
    @SerializedName("effect_level")
    private int comboLevel;

    @Expose
    @SerializedName("repeat_effect")
    private GiftAnimComboLevelInfo comboLevelInfo;

    public VideoGiftInfo() {
    }

    public String getGiftInfoExt() {
        return giftInfoExt;
    }

    public void setGiftInfoExt(String giftInfoExt) {
        this.giftInfoExt = giftInfoExt;
    }

    public GiftEffect getGiftEffect() {
        return giftEffect;
    }

    public void setGiftEffect(GiftEffect giftEffect) {
        this.giftEffect = giftEffect;
    }

    public String getRepeatId() {
        return repeatId;
    }

    public void setRepeatId(String repeatId) {
        this.repeatId = repeatId;
    }

    public int getRepeatTimes() {
        return repeatTimes;
    }

    public void setRepeatTimes(int repeatTimes) {
        this.repeatTimes = repeatTimes;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getEffectNum() {
        return effectNum;
    }

    public void setEffectNum(int effectNum) {
        this.effectNum = effectNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }


    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Never returns null: a missing name comes back as an empty string, so callers can use it
     * directly.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    /**
     * comboLevel and comboLevelInfo have no setters here; in this class they are filled only by
     * Gson or by the Parcel constructor.
     */
    public int getComboLevel() {
        return comboLevel;
    }
    public GiftAnimComboLevelInfo getComboLevelInfo() {
        return comboLevelInfo;
    }

    /**
     * 是否为视频礼物
     */
    public boolean isVideoGift() {
        // True exactly when getGiftPlayType would return 4: an effect is present and its resource
        // type is not zero.
        return getGiftEffect() != null && getGiftEffect().getResourceType() != 0;
    }

    /**
     * 根据礼物特效和等级确定礼物播放方式
     */
    public int getGiftPlayType() {
        // A gift effect with a nonzero resource type wins with 4. Otherwise levels 1 to 4 map to 0
        // to 3 by switching on level - 1, and any other level, including 0 or a negative one,
        // falls to 0. Example: level 3 switches on 2 and returns 2, while level 5 switches on 4
        // and returns 0.
        int i = 0;
        if (this.giftEffect != null) {
            if (this.giftEffect.getResourceType() != 0) {
                i = 4;
                return i;
            }
        }
        switch (this.level - 1) {
            case 0:
                i = 0;
                break;
            case 1:
                i = 1;
                break;
            case 2:
                i = 2;
                break;
            case 3:
                i = 3;
                break;
            default:
                i = 0;
                break;
        }
        return i;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back. Adding, removing
     * or reordering a field here without the same change there shifts every later value. Null
     * strings and null Parcelables are written with markers and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.price);
        dest.writeInt(this.level);
        dest.writeInt(this.repeatTimes);
        dest.writeString(this.repeatId);
        dest.writeParcelable(this.giftEffect, flags);
        dest.writeInt(this.giftNum);
        dest.writeInt(this.comboLevel);
        dest.writeParcelable(this.comboLevelInfo, flags);
        dest.writeInt(this.effectNum);
        dest.writeString(this.giftInfoExt);
    }

    protected VideoGiftInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.img = in.readString();
        this.price = in.readString();
        this.level = in.readInt();
        this.repeatTimes = in.readInt();
        this.repeatId = in.readString();
        // GiftEffect's class loader lets the Parcel find and build that class when reading.
        this.giftEffect = in.readParcelable(GiftEffect.class.getClassLoader());
        this.giftNum = in.readInt();
        this.comboLevel = in.readInt();
        this.comboLevelInfo = in.readParcelable(GiftAnimComboLevelInfo.class.getClassLoader());
        this.effectNum = in.readInt();
        this.giftInfoExt = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances; newArray only
     * sizes an array of nulls.
     */
    public static final Parcelable.Creator<VideoGiftInfo> CREATOR = new Parcelable.Creator<VideoGiftInfo>() {
        @Override
        public VideoGiftInfo createFromParcel(Parcel source) {
            return new VideoGiftInfo(source);
        }

        @Override
        public VideoGiftInfo[] newArray(int size) {
            return new VideoGiftInfo[size];
        }
    };
}
