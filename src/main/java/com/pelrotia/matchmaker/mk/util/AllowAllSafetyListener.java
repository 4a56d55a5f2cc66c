/*
 * Gives the MK configuration a listener whose isSafe answers true for any URL passed in, without
 * looking at it.
 */
package com.pelrotia.matchmaker.mk.util;

import talvetra.com.mklibrary.core.safety.SafetyListener;

/**
 * 所有URL均视为安全
 */
class AllowAllSafetyListener extends SafetyListener {
    @Override
    public boolean isSafe(String url) {
        return true;
    }
}
