/*
 * Wraps a list of IntimacyBean entries.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class IntimacyListBean {
    public List<IntimacyBean> infos;
}
