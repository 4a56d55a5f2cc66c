/*
 * Holds one page of a video list: an int index, an int remain count and the video entries. Each
 * VideoItem keeps every value as a String, including uid, price, salePrice, age and follow, so
 * callers parse numbers themselves and must handle null or non-numeric text.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class VideoListResponse {


    /**
     * index : 3
     * infos : [{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"},{"videoDesc":"我的视频描述我的视频描述我的视频描述我的视…","uid":"1036","realNameApprove":"1","avatar":"1","name":"昵称昵","price":"1","salePrice":"1","age":"19","follow":"0","realApprove":"1"}]
     * remain : 3
     */

    public int index;
    /**
     * Plain ints, defaulting to zero when never set.
     */
    public int remain;
    /**
     * Null until assigned, so check it before iterating.
     */
    public List<VideoItem> infos;

    /**
     * Static, so items can be created without an outer response instance.
     */
    public static class VideoItem {
        /**
         * videoDesc : 我的视频描述我的视频描述我的视频描述我的视…
         * uid : 1036
         * realNameApprove : 1
         * avatar : 1
         * name : 昵称昵
         * price : 1
         * salePrice : 1
         * age : 19
         * follow : 0
         * realApprove : 1
         */

        public String videoDesc;
        /**
         * uid is text, so compare it with equals, not ==.
         */
        public String uid;
        public String realNameApprove;
        public String avatar;
        public String name;
        /**
         * price and salePrice are separate texts, and nothing here relates or compares them.
         */
        public String price;
        public String salePrice;
        public String age;
        public String follow;
        public String realApprove;
    }
}
