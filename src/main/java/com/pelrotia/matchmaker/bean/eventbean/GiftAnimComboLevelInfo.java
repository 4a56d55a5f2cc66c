/*
 * Holds two combo-level entries, read from the JSON keys "level2" and "level3". Each entry gives
 * an image, a GiftEffect and an int threshold taken from the JSON key "eventNum". Both classes
 * also move across Android Parcels. The outer class writes each entry with writeParcelable, and
 * each entry then writes its threshold, image and nested GiftEffect. The protected Parcel
 * constructors read the same fields back in the same order. Only getters exist, so values come
 * only from Gson or from a Parcel.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GiftAnimComboLevelInfo implements Parcelable {
    /**
     * The Android framework finds CREATOR by that name and rebuilds instances through the
     * protected Parcel constructor; newArray returns an array of the requested size filled with
     * nulls.
     */
    public static final Parcelable.Creator<GiftAnimComboLevelInfo> CREATOR = new Parcelable.Creator<GiftAnimComboLevelInfo>() {

        @Override
        public GiftAnimComboLevelInfo createFromParcel(Parcel parcel) {
            return parseFromParcel(parcel);
        }

        @Override
        public GiftAnimComboLevelInfo[] newArray(int i) {
            return newItemArray(i);
        }

        public GiftAnimComboLevelInfo parseFromParcel(Parcel parcel) {
            return new GiftAnimComboLevelInfo(parcel);
        }

        public GiftAnimComboLevelInfo[] newItemArray(int i) {
            return new GiftAnimComboLevelInfo[i];
        }
    };
    @Expose
    @SerializedName("level2")
    private ComboLevelMaterial comboLevel2Material;
    @Expose
    @SerializedName("level3")
    private ComboLevelMaterial comboLevel3Material;

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    public GiftAnimComboLevelInfo() {
    }

    public ComboLevelMaterial getComboLevel2Material() {
        return this.comboLevel2Material;
    }

    public ComboLevelMaterial getComboLevel3Material() {
        return this.comboLevel3Material;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor must read in this same order, level2 then level3, or the two
        // levels swap. A null entry is written as a null marker and read back as null.
        parcel.writeParcelable(this.comboLevel2Material, i);
        parcel.writeParcelable(this.comboLevel3Material, i);
    }

    protected GiftAnimComboLevelInfo(Parcel parcel) {
        // Passes the nested class's loader so that its CREATOR can be found when reading.
        this.comboLevel2Material = (ComboLevelMaterial) parcel.readParcelable(ComboLevelMaterial.class.getClassLoader());
        this.comboLevel3Material = (ComboLevelMaterial) parcel.readParcelable(ComboLevelMaterial.class.getClassLoader());
    }

    public static class ComboLevelMaterial implements Parcelable {
        public static final Parcelable.Creator<ComboLevelMaterial> CREATOR = new Parcelable.Creator<ComboLevelMaterial>() {

            @Override
            public ComboLevelMaterial createFromParcel(Parcel parcel) {
                return parseFromParcel(parcel);
            }

            @Override
            public ComboLevelMaterial[] newArray(int i) {
                return newItemArray(i);
            }

            public ComboLevelMaterial parseFromParcel(Parcel parcel) {
                return new ComboLevelMaterial(parcel);
            }

            public ComboLevelMaterial[] newItemArray(int i) {
                return new ComboLevelMaterial[i];
            }
        };
        @Expose
        private GiftEffect giftEffect;
        @Expose
        private String img;
        /**
         * Filled from the JSON key "eventNum"; if that key is missing, the value stays 0.
         */
        @Expose
        @SerializedName("eventNum")
        private int levelThreshold;

        @Override
        public int describeContents() {
            return 0;
        }

        public ComboLevelMaterial() {
        }

        public GiftEffect getGiftEffect() {
            return this.giftEffect;
        }

        public String getImg() {
            return this.img;
        }

        public int getLevelThreshold() {
            return this.levelThreshold;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Parcel values carry no names, so the Parcel constructor must read threshold, image
            // and effect in exactly this order.
            parcel.writeInt(this.levelThreshold);
            parcel.writeString(this.img);
            parcel.writeParcelable(this.giftEffect, i);
        }

        protected ComboLevelMaterial(Parcel parcel) {
            this.levelThreshold = parcel.readInt();
            this.img = parcel.readString();
            // GiftEffect's CREATOR builds an empty instance and fills it through readFromParcel.
            this.giftEffect = (GiftEffect) parcel.readParcelable(GiftEffect.class.getClassLoader());
        }
    }
}
