/*
 * Wraps a list of RatingBean options, which is null when unset.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class RatingListBean {
    public List<RatingBean> buttonList;
}
