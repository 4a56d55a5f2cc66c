/*
 * Holds three strings for one keyword entry: the keyword, a text colour and a goto string. Each is
 * set and read through plain accessors with no validation or defaults.
 */
package com.pelrotia.matchmaker.hongniang.im.beans;

import java.io.Serializable;

/**
 * Equality is inherited from Object, so two instances holding the same three values are still
 * distinct in sets and maps.
 */
public class GotoBean implements Serializable {
    private String keyWord;//关键字
    private String textColor;
    private String gotoStr;

    public String getGotoStr() {
        return gotoStr;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setGotoStr(String gotoStr) {
        this.gotoStr = gotoStr;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        return "GotoBean{" +
                "keyWord='" + keyWord + '\'' +
                ", textColor='" + textColor + '\'' +
                ", gotoStr='" + gotoStr + '\'' +
                '}';
    }

}
