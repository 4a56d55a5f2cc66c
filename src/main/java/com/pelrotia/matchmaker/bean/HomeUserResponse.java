/*
 * Home-page user feed: a list of UserResponse items plus paging and filter values (index, remain,
 * provinceId, age bounds). Each UserResponse implements MultiItemEntity from the
 * BaseRecyclerViewAdapterHelper library, so a multi-type adapter reads getItemType to pick a
 * layout per row. VideoEntity holds one video's URL and first-frame image.
 */
package com.pelrotia.matchmaker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeUserResponse {

    public ArrayList<UserResponse> infos;
    public int index;
    public int remain;
    /**
     * This provinceId is an int, while UserResponse.provinceId is a String, so the two are
     * compared only after converting one of them.
     */
    public int provinceId;
    public int maxAge;
    public int minAge;


    public static class UserResponse implements MultiItemEntity {
        public String hostId;
        public String uid;
        public String cid;
        public String userName;
        public String icon;
        public String iconUrl;
        public List<String> photoUrl;
        public List<User.MahjongCard> majiangCardList;
        public String logInfo;
        public boolean fixRecommend;
        public String declaration;
        public int userSex;
        public int realApprove;
        public int phoneApprove;
        public int makerApprove;
        public String roomid;
        //0没在语音直播间里,1在普通直播间,2在副嘉宾位上。
        public String roomMode;
        public String age;
        public String profession;
        public String distance;
        public String height;
        public List<String> styleNew;
        public boolean follow;
        public int videoApprove;
        public String videoDesc;
        public String recoFr;
        public String firstMsg;
        public boolean onMic;
        public String online;
        //在语音房上麦时间
        public String onlineText;
        /**脸龄等级 0无 1黄 2绿*/
        public int faceLv;
        public String onlineTime;
        public VideoEntity videoInfo;//视频资料
        //主持上麦所在的位置，null 没在位置上 1主持位 2嘉宾位1 3 嘉宾位1，4嘉宾位3
        public String seatId;
        public String roomOwnerId;
        //是否首页tab
        public boolean showTab;
        public int decFlag;
        public String address;
        public String voice;//语音介绍url
        public int voiceLen;//语音介绍时长
        public int isNewUser;//是否是新用户打招呼功能使用, 0：非新用户，1：新用户
        /**
         * isPlay is an int flag, while isPlayPhotoVideo and isPlayVideo are booleans.
         */
        public int isPlay;//是否正在播放语音
        public boolean isPlayPhotoVideo;//是否正在播放
        public String roomName;
        public boolean isPlayVideo;
        public String provinceId;

        public String onSuperCallVideoSeat; // 1 已在超售视频位

        public int type; //type消息类型，0：普通消息，1：合拍卡片 显示

        public int realPersonStatus;//与客服真人对话状态 0无功能状态；1开始对话 2对话中 3对话结束


        /**
         * itemType is not public like the other fields, and stays 0 until setItemType is called,
         * so every row maps to view type 0 until then.
         */
        private int itemType;

        /**
         * The multi-type adapter calls this to choose the row layout, so it must return one of the
         * view types registered with that adapter.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int viewType) {
            this.itemType = viewType;
        }
    }

    public static class VideoEntity {
        public String videoFirstFrame;
        public String videoUrl;
    }
}
