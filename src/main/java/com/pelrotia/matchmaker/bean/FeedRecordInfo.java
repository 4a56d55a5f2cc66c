/*
 * Holds four public String fields with snake_case names and no logic.
 */
package com.pelrotia.matchmaker.bean;

public class FeedRecordInfo {
    public String button_id;
    public String inner_source; // 上一级页面的参数
    public String news_id; // 新鲜事id
    public String to;
}
