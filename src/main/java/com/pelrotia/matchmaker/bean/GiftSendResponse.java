/*
 * Balance text and a GiftItemBean describing a random gift, if any.
 */
package com.pelrotia.matchmaker.bean;

public class GiftSendResponse {
    public String balance;
    public GiftItemBean random_gift_info;
}
