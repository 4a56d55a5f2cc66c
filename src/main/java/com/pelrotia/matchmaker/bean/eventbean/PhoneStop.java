/*
 * Public mutable flag holder; isBackground stays false until a caller sets it.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class PhoneStop {
    public boolean isBackground;
}
