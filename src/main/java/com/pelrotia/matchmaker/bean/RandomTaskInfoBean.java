/*
 * Holds one task's id, text, type, expiry and display flags, tied to a remote user id.
 */
package com.pelrotia.matchmaker.bean;

public class RandomTaskInfoBean {
    public String taskId;
    public String title;
    public String desc;
    public String randomType;

    public long expire;
    public boolean needShow;
    public boolean canDraw;
    public boolean todayHasTask;
    public String remoteUid;

    /**
     * Sets every field except todayHasTask, which stays false. The parameters come in a different
     * order from the fields: remoteUid first, taskId fifth.
     */
    public RandomTaskInfoBean(String remoteUid, String title, String randomType, String desc,
                              String taskId, long expire, boolean canDraw, boolean needShow) {

        this.title = title;
        this.desc = desc;
        this.taskId = taskId;
        this.expire = expire;
        this.needShow = needShow;
        this.canDraw = canDraw;
        this.randomType = randomType;
        this.remoteUid = remoteUid;
    }
}
