/*
 * List item implementing MultiItemEntity, so getItemType hands the stored itemType to a multi-type
 * adapter to pick a layout. It also carries content, name, id, duration, guid and status, set by
 * the full constructor or directly.
 */
package com.pelrotia.matchmaker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Info implements MultiItemEntity {
    public String content;
    public String name;
    public int id;
    public int duration;
    public String guid;
    public String status;
    public int itemType;
    /**
     * isPlay is an int rather than a boolean, read through getPlay and changed through setPlay,
     * the only setter.
     */
    public int isPlay;

    public Info() {
    }

    public Info(String content, String name, int id, int duration, String guid, String status, int itemType, int isPlay) {
        this.content = content;
        this.name = name;
        this.id = id;
        this.duration = duration;
        this.guid = guid;
        this.status = status;
        this.itemType = itemType;
        this.isPlay = isPlay;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getDuration() {
        return duration;
    }

    public String getGuid() {
        return guid;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getPlay() {
        return isPlay;
    }

    public void setPlay(int play) {
        isPlay = play;
    }
}
