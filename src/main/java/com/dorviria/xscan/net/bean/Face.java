/*
 * Serializable data holder for one tracked face: an int track id, a string track id and the list
 * of People entries attached to it, all read and written through plain getters and setters.
 */
package com.dorviria.xscan.net.bean;

import java.io.Serializable;
import java.util.List;

public class Face implements Serializable {

    /**
     * Null until setPeoples is called; the stored list is the caller's own object.
     */
    private List<People> peoples;

    private int trackId;

    private String uniqueTrackId;

    public Face() {
    }

    public List<People> getPeoples() {
        return this.peoples;
    }

    public int getTrackId() {
        return this.trackId;
    }

    public String getUniqueTrackId() {
        return this.uniqueTrackId;
    }

    public void setPeoples(List<People> peoples) {
        this.peoples = peoples;
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

    public void setUniqueTrackId(String uniqueTrackId) {
        this.uniqueTrackId = uniqueTrackId;
    }

}
