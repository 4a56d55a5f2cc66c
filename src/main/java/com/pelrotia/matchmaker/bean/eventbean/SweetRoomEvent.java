/*
 * Event object carrying the details of one gift action in a room: a long time plus price, gift id,
 * target user, category and page type as strings. The constructor fills every field at once, and
 * getters return them unchanged.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class SweetRoomEvent {
    public long time;
    public String price;
    public String giftId;
    public String toUserId;
    public String category;
    public String pageType;

    /**
     * Fields stay public and mutable despite the getters, so a receiver of the event can change
     * them in place.
     */
    public SweetRoomEvent(long time, String price, String giftId, String toUserId, String category, String pageType) {
        this.time = time;
        this.price = price;
        this.giftId = giftId;
        this.toUserId = toUserId;
        this.category = category;
        this.pageType = pageType;
    }

    public long getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getCategory() {
        return category;
    }

    public String getPageType() {
        return pageType;
    }
}
