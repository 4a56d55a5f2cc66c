/*
 * Holds string fields for one dynamic-list entry: an image, text, a goto string and a person's
 * details.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class DynamicListBean {

    public DynamicListBean() {
    }

    public String address;
    public String des;
    public String gotoStr;
    public String image;
    public String age;
    public String height;
    public String name;
    public String relation;
}
