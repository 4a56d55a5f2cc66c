package com.pelrotia.matchmaker.hongniang.utils;

import java.util.ArrayList;

/**
 * The monthly income ranges (yuan) a user picks from on the profile form.
 */
public class IncomeUtils {

    public static ArrayList<String> getIncomeOptions() {
        return CityUtil.getIncomeRanges();
    }
}
