/*
 * Square entry data: a list of avatar strings with one line of text.
 */
package com.pelrotia.matchmaker.bean;

import java.util.List;

public class SquareEntryBean {
    public List<String> avatarList;
    public String text;
}
