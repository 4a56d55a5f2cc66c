/*
 * Serializable holder for an entry animation's resource type, URL and id.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class EnterRoomAnimBean implements Serializable {
    public int resourceType;//1：U3D;2:SVGA
    public String resourceUrl;
    public String resourceId;
}
