package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

/**
 * Every value is display text with its unit, such as "175cm" or "20岁".
 */
public class UserTag implements Serializable {

    /**
     * distance : 500km
     * age : 20岁
     * height : 175cm
     * profession : 教育培训
     * area : 1070km
     */

    public String distance;
    public String age;
    public String height;
    public String profession;
    public String area;
    public String voice;
}
