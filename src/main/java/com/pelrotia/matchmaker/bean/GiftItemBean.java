/*
 * Serializable gift entry, mostly strings, with an int is_package, optional Label, Banner and
 * PackageItem parts and a selection flag.
 */
package com.pelrotia.matchmaker.bean;

import java.io.Serializable;

public class GiftItemBean implements Serializable {
    public String id;
    public String pid;
    public String bid;
    public String name;
    public String img;
    public String price;
    public String pricelabel;
    public String present;
    public String expire;
    public String extra;
    public String gotoAction;
    public int is_package;
    public Label label;
    public Banner banner;
    public PackageItem packageItem;
    /**
     * Selection state lives in the object; isSelected and setSelected read and write this public
     * field.
     */
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public static class Label implements Serializable {
        public String text;
        public String color;
    }

    public static class Banner implements Serializable {
        public String image;
        public String gotoStr;
    }

    /**
     * remain is an int count next to a label string.
     */
    public static class PackageItem implements Serializable {
        public String label;
        public int remain;
    }
}
