/*
 * Serializable group record; male and female counts are kept as strings while iconStatus is an
 * int.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class GroupReponse implements Serializable {
    public String groupId;
    public String groupName;
    public String desc;
    public String iconUrl;
    public int iconStatus;
    public String maleNum;
    public String femaleNum;
    public String name;
    public String type;
}
