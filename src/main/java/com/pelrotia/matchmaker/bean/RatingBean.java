/*
 * One rating option: id, score and name, all kept as strings.
 */
package com.pelrotia.matchmaker.bean;

public class RatingBean {
    public String id;
    public String score;
    public String name;
}
