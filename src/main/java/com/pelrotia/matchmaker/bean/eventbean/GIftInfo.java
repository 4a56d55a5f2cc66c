/*
 * Plain data holder with public mutable gift fields: string id, name, image, level and count, plus
 * int price and repeat times.
 */
package com.pelrotia.matchmaker.bean.eventbean;

public class GIftInfo {
    public String gift_num;
    public String id;
    public String img;
    public String level;
    public String name;
    public int price;
    public int repeatTimes;

    public GIftInfo() {
    }
}
