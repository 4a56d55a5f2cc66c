/*
 * Wraps a single id string, set at construction and changeable through setId.
 */
package com.pelrotia.matchmaker.hongniang.bean;

public class TaskCenterBean {

    private String id;

    public TaskCenterBean(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
