/*
 * Holds one photo's id, image address and selected flag, read by Gson through its @Expose fields
 * and passed between Android components as a Parcelable. setPhoto overwrites this instance in
 * place from another. equals and hashCode both rest on guid, so lookups in lists and sets depend
 * on it being set. The Parcel constructor must read fields in the same order writeToParcel writes
 * them.
 */
package com.pelrotia.matchmaker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.pelrotia.matchmaker.util.StringUtils2;

public class PersonPhotoBean implements Parcelable {
    /**
     * 图片ID
     */
    @Expose
    public String guid;
    /**
     * 图片地址
     */
    @Expose
    public String imgUrl;

    /**
     * 是否有选中
     */
    @Expose
    public int isSelected;

    public String getGuid() {
        return guid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsSelected() {
        return isSelected;
    }

    /**
     * Copies all three fields, so callers holding this reference see the new values; a null
     * argument or the same instance leaves it unchanged.
     */
    public void setPhoto(PersonPhotoBean photo) {
        if (photo == null) {
            return;
        }
        if (photo != this) {
            this.guid = photo.guid;
            this.imgUrl = photo.imgUrl;
            this.isSelected = photo.isSelected;
        }
    }

    @Override
    public String toString() {
        return "Photo{" +
                "guid=" + guid + "isSelected=" + isSelected +
                ", imgUrl=" + imgUrl +
                "}";
    }

    public PersonPhotoBean() {
    }

    public PersonPhotoBean(String guid, String imgUrl) {
        this.guid = guid;
        this.imgUrl = imgUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PersonPhotoBean)) {
            return false;
        }
        // When this object's guid fails StringUtils2.isNotEmpty the result is false for any
        // argument, this object itself included.
        if (!StringUtils2.isNotEmpty(this.guid)) {
            return false;
        }
        PersonPhotoBean photo = (PersonPhotoBean) obj;
        // TextUtils.equals counts two nulls as equal, so both guid and imgUrl must match; the same
        // guid with a different imgUrl gives false.
        if (TextUtils.equals(this.guid, photo.guid) && TextUtils.equals(this.imgUrl, photo.imgUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses guid alone, which agrees with equals because equal photos always share guid.
        return this.guid == null ? 0 : this.guid.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order guid, imgUrl, isSelected is a format shared with the Parcel constructor;
        // reordering one side mixes up the fields.
        dest.writeString(this.guid);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.isSelected);
    }

    protected PersonPhotoBean(Parcel in) {
        this.guid = in.readString();
        this.imgUrl = in.readString();
        this.isSelected = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<PersonPhotoBean> CREATOR = new Parcelable.Creator<PersonPhotoBean>() {
        @Override
        public PersonPhotoBean createFromParcel(Parcel source) {
            return new PersonPhotoBean(source);
        }

        @Override
        public PersonPhotoBean[] newArray(int size) {
            return new PersonPhotoBean[size];
        }
    };
}
