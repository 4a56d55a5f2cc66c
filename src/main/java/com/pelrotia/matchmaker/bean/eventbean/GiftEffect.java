/*
 * Describes an effect resource through four fields: an id, an int type, a general URL and an
 * Android-specific URL. It converts to and from Gson-mapped JSON, builds an org.json JSONObject,
 * and supports Android Parcels and Java serialization. Parceling always uses a fixed field order:
 * id, type, URL, Android URL. The CREATOR builds an empty instance and fills it with
 * readFromParcel. isNotValid flags an effect that lacks an id or a URL, and toString prints all
 * four fields.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftEffect implements Serializable, Parcelable {
    /**
     * Unlike the combo-level classes, this CREATOR uses the no-argument constructor and then
     * readFromParcel, so readFromParcel must stay in step with writeToParcel.
     */
    public static final Parcelable.Creator<GiftEffect> CREATOR = new Parcelable.Creator<GiftEffect>() {

        @Override
        public GiftEffect createFromParcel(Parcel parcel) {
            return parseFromParcel(parcel);
        }

        @Override
        public GiftEffect[] newArray(int i) {
            return newItemArray(i);
        }

        public GiftEffect parseFromParcel(Parcel parcel) {
            GiftEffect giftEffect = new GiftEffect();
            giftEffect.readFromParcel(parcel);
            return giftEffect;
        }

        public GiftEffect[] newItemArray(int i) {
            return new GiftEffect[i];
        }
    };
    /**
     * The Gson keys match the field names; any field missing from the JSON keeps its default,
     * which is null for strings and 0 for resourceType.
     */
    @Expose
    @SerializedName("androidResourceUrl")
    private String androidResourceUrl;
    @Expose
    @SerializedName("resourceId")
    private String resourceId;
    @Expose
    @SerializedName("resourceType")
    private int resourceType;
    @Expose
    @SerializedName("resourceUrl")
    private String resourceUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    public GiftEffect() {
    }

    public String getAndroidResourceUrl() {
        return this.androidResourceUrl;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public int getResourceType() {
        return this.resourceType;
    }

    public String getResourceUrl() {
        return this.resourceUrl;
    }

    /**
     * Returns true when resourceId or resourceUrl is null or empty; androidResourceUrl and
     * resourceType are not checked. For example, id "a" with url "" gives true.
     */
    public boolean isNotValid() {
        return TextUtils.isEmpty(this.resourceId) || TextUtils.isEmpty(this.resourceUrl);
    }

    /**
     * Reads in the same order that writeToParcel writes; a change on one side only would misalign
     * the fields, such as reading an int where a string was written.
     */
    public void readFromParcel(Parcel parcel) {
        this.resourceId = parcel.readString();
        this.resourceType = parcel.readInt();
        this.resourceUrl = parcel.readString();
        this.androidResourceUrl = parcel.readString();
    }

    public void setAndroidResourceUrl(String androidResourceUrl) {
        this.androidResourceUrl = androidResourceUrl;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * putOpt skips a key whose value is null, so a null id or URL leaves that key out;
     * resourceType is always present, boxed as an Integer.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("resourceId", this.resourceId);
            jsonObject.putOpt("resourceType", Integer.valueOf(this.resourceType));
            jsonObject.putOpt("resourceUrl", this.resourceUrl);
            jsonObject.putOpt("androidResourceUrl", this.androidResourceUrl);
        } catch (JSONException e) {
            // Return whatever was filled in before the failure
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        // A null string prints as the text null inside the quotes, for example resourceId='null'.
        StringBuilder sb = new StringBuilder();
        sb.append("GiftEffect{resourceId='");
        sb.append(this.resourceId);
        sb.append('\'');
        sb.append(", resourceType=");
        sb.append(this.resourceType);
        sb.append(", resourceUrl='");
        sb.append(this.resourceUrl);
        sb.append('\'');
        sb.append(", androidResourceUrl='");
        sb.append(this.androidResourceUrl);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order must match readFromParcel, which is also used by CREATOR.
        parcel.writeString(this.resourceId);
        parcel.writeInt(this.resourceType);
        parcel.writeString(this.resourceUrl);
        parcel.writeString(this.androidResourceUrl);
    }
}
