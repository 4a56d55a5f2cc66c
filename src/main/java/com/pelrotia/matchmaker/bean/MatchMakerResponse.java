/*
 * Public fields for a reply holding an int flag, links and a list of titles.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class MatchMakerResponse {
    public int makerFlag;
    public String url;
    public List<String> friendRoomTitles;
    public String vipRoomFlag;
    public String vipRoomUrl;
}
