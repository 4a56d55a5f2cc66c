/*
 * Plain holder of a user's uid, name and avatar, all strings.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class SenderAndReceiverBean {
    public String uid;
    public String name;
    public String avatar;
}
