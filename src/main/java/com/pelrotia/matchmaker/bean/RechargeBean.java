/*
 * Holds a balance string and a list of items, exposed only through getters.
 */
package com.pelrotia.matchmaker.bean;

import java.util.ArrayList;

public class RechargeBean {
    private String balance;
    private ArrayList<Item> items;

    public String getBalance() {
        return balance;
    }

    public ArrayList<Item> getItems() {
        return items;
    }
}
