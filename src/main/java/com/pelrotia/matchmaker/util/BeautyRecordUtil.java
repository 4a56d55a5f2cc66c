package com.pelrotia.matchmaker.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Exposure records of the beauty lists; the rules are those of {@link DisplayRecordUtil}.
 */
public class BeautyRecordUtil extends DisplayRecordUtil {

    public BeautyRecordUtil(RecyclerView recyclerView, List dataList, String key) {
        super(recyclerView, dataList, key);
    }

    public BeautyRecordUtil(RecyclerView recyclerView, List dataList, String key, boolean bannerShown) {
        super(recyclerView, dataList, key, bannerShown);
    }
}
