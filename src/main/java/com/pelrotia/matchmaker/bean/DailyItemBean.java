/*
 * Holds an isImage flag, an image URL and a DailyRecommend.MemberListDTO member.
 */
package com.pelrotia.matchmaker.bean;

public class DailyItemBean {
    public boolean isImage;
    public String imageUrl;
    public DailyRecommend.MemberListDTO member;
}
