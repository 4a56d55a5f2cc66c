/*
 * Page of FamilyHotBean entries with index and remain; only the list has a getter.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class FamilyHotListBean {
    public int index;
    public int remain;
    public List<FamilyHotBean> infos;

    public List<FamilyHotBean> getInfos() {
        return infos;
    }
}
