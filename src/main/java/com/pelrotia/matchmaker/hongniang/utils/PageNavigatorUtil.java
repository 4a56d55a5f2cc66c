/*
 * Exposes the request code 303 and a navigateToPage method that takes a context, a url and a
 * request code.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.content.Context;

/**
 * <p>Description: 包含路由跳转所需要的一些常量定义</p>
 */
public class PageNavigatorUtil {
    public static final int REQUEST_CODE = 303;

    public static void navigateToPage(Context context, String url, int REQUEST_CODE) {
    }
}
