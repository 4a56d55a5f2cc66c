/*
 * Wraps one list of VideoDescListItem behind a getter.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class VideoDescList {
    private List<VideoDescListItem> list;

    public List<VideoDescListItem> getList() {
        return list;
    }
}
