/*
 * Describes one media item by id, path, size and duration, plus selection state, and lets it cross
 * process or component boundaries as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the same nine fields in the same order, because a Parcel carries values only by position.
 * Identity rests on path alone, so equals and hashCode treat two items with one path as the same
 * item whatever their other fields.
 */
package com.pelrotia.matchmaker.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Photo implements Parcelable {
    public long id;
    public String path;
    public String tempPath;
    public int width;
    public int height;
    public long duration;
    public boolean isCheck;
    /**
     * Both positions start at -1, not 0, unless read back from a Parcel.
     */
    public int positionInAll = -1;
    public int positionInSelect = -1;

    public Photo() {
    }

    public Photo(long id, String path) {
        this.id = id;
        this.path = path;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later value.
     */
    protected Photo(Parcel in) {
        id = in.readLong();
        path = in.readString();
        tempPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        duration = in.readLong();
        // isCheck travels as a byte: writing gives 1 or 0, and any nonzero byte reads back as
        // true.
        isCheck = in.readByte() != 0;
        positionInAll = in.readInt();
        positionInSelect = in.readInt();
    }

    public String getTempPath() {
        return tempPath;
    }

    /**
     * Compares only path: Photos with ids 1 and 2 but the same path are equal, and two with null
     * paths are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        return TextUtils.equals(path, ((Photo) o).path);
    }

    @Override
    public int hashCode() {
        // Hashes path alone, with 0 for null, so equal Photos always share a hash code.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(tempPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(duration);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeInt(positionInAll);
        dest.writeInt(positionInSelect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild Photo objects and arrays through the protected Parcel constructor.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
