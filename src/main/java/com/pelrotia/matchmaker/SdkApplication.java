/*
 * Holds a single mutable static GameApplication reference, shared process-wide.
 */
package com.pelrotia.matchmaker;

public class SdkApplication {

    public static GameApplication gameApplication;
}
