/*
 * Holds a seat's user and media details as public strings, with identity defined by uid and mid
 * alone.
 */
package com.pelrotia.matchmaker.bean.eventbean;

import androidx.annotation.Nullable;

import com.pelrotia.matchmaker.util.StringUtils2;

import java.io.Serializable;
import java.util.Objects;

public class BuyerSeat implements Serializable {
    public String now;
    public String micId;
    public String bubbleText;
    public String uid;
    public String avatar;
    public String starValue;
    public String name;
    public String iconUrl;
    public String iconBorder;
    public String diamond;
    public String downSeatTime;
    public String videoState;
    public String voiceState;
    public String bubbleHighLight;
    public String mid;

    public String height;
    public String age;
    public String city;

    public String region;

    public String location;
    public String makerFlag;
    public String sex;
    public String makerLv;

    public String micUrl;


    /**
     * Two seats are equal when StringUtils2.isEqual matches both uid and mid; name, micId and
     * every other field are ignored, so a seat with a changed avatar still equals its old copy. A
     * null or non-BuyerSeat argument gives false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof BuyerSeat)) {
            return false;
        }
        BuyerSeat buyerSeat = (BuyerSeat) obj;
        if (StringUtils2.isEqual(this.uid, buyerSeat.uid) && StringUtils2.isEqual(this.mid, buyerSeat.mid)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes only uid and mid, the same two fields equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(uid, mid);
    }
}
