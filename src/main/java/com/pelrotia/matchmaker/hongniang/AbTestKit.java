/*
 * Holds one public, mutable static string that starts as null.
 */
package com.pelrotia.matchmaker.hongniang;

public class AbTestKit {

    public static String batchSayHiExp;

}
