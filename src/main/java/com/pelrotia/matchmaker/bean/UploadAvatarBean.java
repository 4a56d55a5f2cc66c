/*
 * Serializable record of one avatar upload, holding its index, status and head icon name and URL.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class UploadAvatarBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public int index;
    public String status;
    public String headIcon;
    public String headIconUrl;
}
