/*
 * Result holding an int sendStatus and count with category and productId strings, read through
 * getters after the fields are filled.
 */
package com.pelrotia.matchmaker.bean;

public class CheckCallGiftBean {
    public int sendStatus;
    public String category;
    public String productId;
    public int count;

    public int getSendStatus() {
        return sendStatus;
    }

    public String getCategory() {
        return category;
    }

    public String getProductId() {
        return productId;
    }

    public int getCount() {
        return count;
    }
}
