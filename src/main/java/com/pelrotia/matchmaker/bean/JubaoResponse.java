/*
 * Carries a single boolean result.
 */
package com.pelrotia.matchmaker.bean;

public class JubaoResponse {
    public boolean result;
}
