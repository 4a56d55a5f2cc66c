/*
 * Serializable holder for a status code and a list of label items whose type comes from
 * SelfTagBean.
 */
package com.pelrotia.matchmaker.bean;

import com.pelrotia.matchmaker.hongniang.bean.SelfTagBean;

import java.io.Serializable;
import java.util.ArrayList;

public class Tags implements Serializable {
    public int     status;
    public ArrayList<SelfTagBean.LableItem> list;
}
