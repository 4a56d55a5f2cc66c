/*
 * Holds a target page with string parameters and writes it to an Android Parcel. The page and
 * action accessors read and write the same field. writeToParcel and the Parcel constructor share
 * one layout: a string, a count, then that many key/value string pairs.
 */
package com.pelrotia.matchmaker.innergoto.constant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;

public class NotifyActionEntity implements Parcelable {

    private String page;
    /**
     * Null until getParams or the Parcel constructor creates a map; setParams can make it null
     * again.
     */
    private Map<String, String> params;

    public NotifyActionEntity() {
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /** The goto's action: the page (host) it opens, e.g. "WebView_Page_Protocol". */
    public String getAction() {
        return page;
    }

    public void setAction(String action) {
        this.page = action;
    }

    /**
     * Creates an empty map on first use, so callers can put entries straight into the returned
     * map.
     */
    public Map<String, String> getParams() {
        if(params == null) {
            params = new HashMap<>();
        }
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NotifyActionEntity{");
        sb.append("page='").append(page).append('\'');
        sb.append(", prm={");
        // Reads the field directly, so a null map prints as empty braces without being created;
        // page "A" with {k=v} gives NotifyActionEntity{page='A', prm={k='v'}}.
        if (params != null) {
            StringJoiner sj = new StringJoiner(", ");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sj.add(entry.getKey() + "='" + entry.getValue() + "'");
            }
            sb.append(sj);
        }
        sb.append("}}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.page);
        // A null map is written as count 0 and comes back from the Parcel as an empty, non-null
        // map.
        dest.writeInt(this.params == null ? 0 : this.params.size());
        if(!CollectionUtils.isMapEmpty(this.params)) {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    /**
     * Reads in the exact order writeToParcel writes; changing only one side shifts every later
     * read.
     */
    protected NotifyActionEntity(Parcel in) {
        this.page = in.readString();
        int paramSize = in.readInt();
        this.params = new HashMap<>(paramSize);
        for (int i = 0; i < paramSize; i++) {
            String k = in.readString();
            String v = in.readString();
            this.params.put(k, v);
        }
    }

    public static final Creator<NotifyActionEntity> CREATOR = new Creator<NotifyActionEntity>() {
        @Override
        public NotifyActionEntity createFromParcel(Parcel source) {
            return new NotifyActionEntity(source);
        }

        @Override
        public NotifyActionEntity[] newArray(int size) {
            return new NotifyActionEntity[size];
        }
    };
}
