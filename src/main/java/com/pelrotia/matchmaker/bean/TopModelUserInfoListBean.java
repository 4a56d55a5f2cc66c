/*
 * Wraps a list of TopModelUserInfo items behind a read-only getter.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class TopModelUserInfoListBean {

    private List<TopModelUserInfo> topModelUserInfoList;

    public List<TopModelUserInfo> getTopModelUserInfoList() {
        return topModelUserInfoList;
    }
}
