package com.pelrotia.matchmaker.hongniang.utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The monthly income ranges (yuan) a user picks from on the profile form.
 */
public class IncomeUtils {

    public static ArrayList<String> getIncomeOptions() {
        return new ArrayList<>(Arrays.asList(
                "3000以下", "3000-5000", "5000-8000", "8000-12000", "12000-20000", "20000-50000", "50000以上"));
    }
}
