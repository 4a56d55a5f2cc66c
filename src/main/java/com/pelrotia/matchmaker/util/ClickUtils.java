package com.pelrotia.matchmaker.util;

/**
 * Same fast-click window as {@link SingleClickUtil}.
 */
public class ClickUtils {

    public static boolean isFastClick() {
        return SingleClickUtil.isFastClick();
    }
}
