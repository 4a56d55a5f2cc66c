/*
 * Gift list response: balance text, a list of tabbed GiftListItem groups and a CustomList of extra
 * gifts.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;
import java.util.List;

public class GiftListResponse {
    public String balance;
    public ArrayList<GiftListItem> gift_list;
    public CustomList list;

    /**
     * Returns the first non-null tab whose is_package equals 1, or null if the list is null or
     * none matches.
     */
    public GiftListItem getPackage() {
        if (gift_list == null) {
            return null;
        }
        for (GiftListItem item : gift_list) {
            if (item != null && item.is_package == 1) {
                return item;
            }
        }
        return null;
    }

    public static class GiftListItem {
        public int tab_id;
        public String tab_name;
        public int is_package;
        public Boolean isSubItem;
        public List<GiftItemBean> list;
        public boolean isSelected;
    }

    public static class CustomList {
        public List<GiftItemBean> custom;
    }
}
