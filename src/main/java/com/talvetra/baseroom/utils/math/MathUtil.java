/*
 * clamp returns min when min exceeds max; otherwise it returns value bounded to [min, max].
 */
package com.talvetra.baseroom.utils.math;

public class MathUtil {
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
