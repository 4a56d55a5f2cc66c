/*
 * Groups a user's display fields and two int values as public fields with no logic.
 */
package com.pelrotia.matchmaker.bean;

public class LoverBean {
    public String avatar;
    public String iconUrl;
    public String iconBorder;
    public String firstName;
    public String twoName;
    public String sexName;
    public int defalltId;
    public int angelLv;
}
