/*
 * Private list of InfosBean entries, each a uid and icon string, exposed only by getters; nothing
 * in the class assigns them.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class GreetReCommendResponse {
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public static class InfosBean {
        private String uid;
        private String icon;

        public String getUid() {
            return uid;
        }

        public String getIcon() {
            return icon;
        }
    }
}
