/*
 * Public-field holder for a video switch, type, end time, prize id and icon, and rate.
 */
package com.pelrotia.matchmaker.bean;

public class QueryLightBean {
    public boolean showVideo;
    public int type;
    public int endLightBurstTime;
    public String prizeId;
    public String prizeIcon;
    public String rate;
}
