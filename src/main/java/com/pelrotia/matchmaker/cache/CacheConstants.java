/*
 * Integer constants that BitmapCache and its implementers inherit, so they can be used without
 * qualification.
 */
package com.pelrotia.matchmaker.cache;

/**
 * Each name's suffix equals its value and all values are distinct. The list is not in numeric
 * order, and several numbers between 0 and 40 have no constant.
 */
public interface CacheConstants {
    int PROBE_28 = 28;
    int PROBE_29 = 29;
    int PROBE_31 = 31;
    int PROBE_32 = 32;
    int PROBE_33 = 33;
    int PROBE_34 = 34;
    int PROBE_35 = 35;
    int PROBE_36 = 36;
    int PROBE_37 = 37;
    int PROBE_38 = 38;
    int PROBE_39 = 39;
    int PROBE_40 = 40;
    int PROBE_13 = 13;
    int PROBE_14 = 14;
    int PROBE_15 = 15;
    int PROBE_16 = 16;
    int PROBE_0 = 0;
    int PROBE_1 = 1;
    int PROBE_2 = 2;
    int PROBE_3 = 3;
    int PROBE_10 = 10;
    int PROBE_4 = 4;
    int PROBE_5 = 5;
    int PROBE_6 = 6;
    int PROBE_7 = 7;
    int PROBE_17 = 17;
    int PROBE_11 = 11;
    int PROBE_12 = 12;
    int PROBE_18 = 18;
    int PROBE_20 = 20;
    int PROBE_21 = 21;
    int PROBE_22 = 22;
    int PROBE_23 = 23;
    int PROBE_24 = 24;
    int PROBE_25 = 25;
    int PROBE_26 = 26;
    int PROBE_27 = 27;
    int PROBE_10086 = 10086;
}
