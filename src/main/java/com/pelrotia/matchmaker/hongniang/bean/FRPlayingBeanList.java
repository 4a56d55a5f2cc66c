package com.pelrotia.matchmaker.hongniang.bean;

import java.util.List;

/**
 * Pairs a list of T items with an int total count, both set by the constructor.
 */
public class FRPlayingBeanList<T> {

    public FRPlayingBeanList(List<T> list, int totalCount) {
        this.list = list;
        this.totalCount = totalCount;
    }

    public List<T> list;
    public int totalCount;
}
