package com.talvetra.momo.service.bean;

/**
 * The settings of the signed-in account, shared by its pages.
 */
public class Preference {
    private static final Preference CURRENT = new Preference();

    public static Preference getCurrentPreference() {
        return CURRENT;
    }
}
