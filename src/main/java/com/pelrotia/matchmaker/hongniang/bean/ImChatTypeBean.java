/*
 * Holds a single mutable public string named type and has no behavior.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class ImChatTypeBean {
    public String type;
}
