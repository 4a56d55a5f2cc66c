package com.pelrotia.matchmaker.bean.eventbean;

public class RefreshLikeMeItemEvent {
    /**
     * 0 表示 LikeMeItem  刷新我喜欢的
     */
    public int type;


    /**
     * The meaning of ext depends on type; see the two-argument constructor.
     */
    public String ext;

    //可能是关注的播放点击的eventid
    public String eventId;

    public String name;

    /**
     * With this constructor, ext, eventId and name stay null.
     */
    public RefreshLikeMeItemEvent(int type) {
        this.type = type;
    }

    /**
     * 0 表示 LikeMeItem  刷新我喜欢的
     *
     * @param type
     * @param ext  type 为1 时候有效，  1 ： 刷新我喜欢的  并不刷新动态完成 2：刷新完成 0：中心端刷新不提醒
     */
    public RefreshLikeMeItemEvent(int type, String ext) {
        this.type = type;
        this.ext = ext;
    }

    /**
     * Each wider constructor sets one more field, and any field left out stays null.
     */
    public RefreshLikeMeItemEvent(int type, String ext, String eventId) {
        this.type = type;
        this.ext = ext;
        this.eventId = eventId;
    }

    public RefreshLikeMeItemEvent(int type, String ext, String eventId, String name) {
        this.type = type;
        this.ext = ext;
        this.eventId = eventId;
        this.name = name;
    }
}
