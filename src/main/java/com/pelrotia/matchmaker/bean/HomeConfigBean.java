/*
 * Home page config: a list of Home entries and an int entry switch.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeConfigBean {

    private List<Home> homeList;

    private int faceScoreSquareEntrySwitch;

    /**
     * Never returns null: a missing list yields a fresh empty ArrayList, so adding to it leaves
     * this bean unchanged.
     */
    public List<Home> getHomeList() {
        return homeList == null ? new ArrayList<Home>() : homeList;
    }

    public int getFaceScoreSquareEntrySwitch() {
        return faceScoreSquareEntrySwitch;
    }
}
