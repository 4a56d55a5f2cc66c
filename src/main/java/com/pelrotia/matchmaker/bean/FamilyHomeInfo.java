/*
 * Serializable family record: ids, name, icon, an int guestOpen and a list of labels.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;
import java.util.List;

public class FamilyHomeInfo implements Serializable {
    public String familyId;
    public String familyOwnerId;
    public String name;
    public String icon;
    public int guestOpen;
    public List<String> labels;
}
